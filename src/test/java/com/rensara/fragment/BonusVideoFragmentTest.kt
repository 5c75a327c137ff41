/*
 * Opens the bonus video tab and checks that the videos appear grouped under their titles, with
 * each thumbnail carrying its video id. It also checks that the play button starts an ACTION_VIEW
 * intent for the watch URL. The tall, narrow qualifier lets every group row and child row be laid
 * out, so getChildAt reaches them all.
 */
package com.rensara.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apistub.Store
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.youtube.player.YouTubeThumbnailView
import com.rensara.AppTest
import com.rensara.R
import com.rensara.base.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h2000dp")
class BonusVideoFragmentTest : AppTest() {
    @Test
    fun showsTheGroupedVideosAndPlaysTheTappedOne() {
        val uuid = signIn().data!!.uuid
        // Without a stored well-being score, the app opens the scale instead of the dashboard's
        // tabs.
        server.store.scores.add(Store.WellBeingScore().apply { user_uuid = uuid; week_no = 1 })
        val main = launch(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_five
        idleUntil { main.findViewById<RecyclerView>(R.id.rv_bounusVideo)?.adapter != null }
        idleFor(300)
        assertEquals("Ann Lee", main.findViewById<TextView>(R.id.tv_nameBonus).text.toString())
        val rv = main.findViewById<RecyclerView>(R.id.rv_bounusVideo)
        val groups = (0 until rv.childCount).map { rv.getChildAt(it) }
        assertEquals(listOf("Home Workouts", "Quick Recipes"), groups.map { it.findViewById<TextView>(R.id.tv_bonusVideoTitle).text.toString() })
        // Each group row holds its own nested list, so videos holds one list of child rows per
        // group: two in the first group and one in the second.
        val videos = groups.map { g -> g.findViewById<RecyclerView>(R.id.rv_bonusChildVideo).let { c -> (0 until c.childCount).map { c.getChildAt(it) } } }
        assertEquals(listOf(listOf("THJV_UFAfc5", "3qULNpz9r0R"), listOf("jguuoLLZEb_")), videos.map { g -> g.map { it.findViewById<YouTubeThumbnailView>(R.id.youtube_thumbnail).video } })
        assertEquals(View.VISIBLE, videos[1][0].findViewById<View>(R.id.btnYoutube_player).visibility)

        // The started URL is the watch page with the tapped row's video id as its v parameter.
        videos[1][0].findViewById<View>(R.id.btnYoutube_player).performClick()
        val play = nextStarted()
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals("https://www.youtube.com/watch?v=jguuoLLZEb_", play.dataString)
    }
}
