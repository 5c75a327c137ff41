/*
 * Drives the intro-video screen after signing in. It checks that the list shows one row per intro
 * video, with each row's title and the video id handed to its YouTube thumbnail. It then checks
 * that tapping a row's play button starts a view intent for that video's watch page.
 */
package com.rensara.activity

import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubeThumbnailView
import com.rensara.AppTest
import com.rensara.R
import org.junit.Assert.assertEquals
import org.junit.Test

class PreCourseSectionActivityTest : AppTest() {
    @Test
    fun showsOneThumbnailPerIntroVideoAndATapAsksThePlayerForIt() {
        signIn()
        val screen = launch(PreCourseSectionActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rv_watchList)
        // Waits until the adapter reports two items and the RecyclerView has laid out two
        // children, because the rows are read below as child views. The short idle lets their
        // bindings finish.
        idleUntil { list.adapter?.itemCount == 2 && list.childCount == 2 }
        idleFor(100)
        val rows = (0 until 2).map { list.getChildAt(it) }
        assertEquals("Intro", screen.findViewById<AppCompatTextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("Welcome to the Course", "How the App Works"),
            rows.map { it.findViewById<AppCompatTextView>(R.id.tv_VideoTitle).text.toString() })
        assertEquals(listOf("l_y1Qdte22i", "odJoKZ0XrDF"),
            rows.map { it.findViewById<YouTubeThumbnailView>(R.id.youtube_thumbnail).video })

        // Clicks the second row, so the started intent must carry the second video's id rather
        // than the first one's.
        rows[1].findViewById<ImageView>(R.id.btnYoutube_player).performClick()
        val player = nextStarted()
        assertEquals(Intent.ACTION_VIEW, player.action)
        assertEquals("https://www.youtube.com/watch?v=odJoKZ0XrDF", player.dataString)
    }
}
