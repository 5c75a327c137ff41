package com.rensara.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubePlayerView
import com.google.android.youtube.player.YouTubeThumbnailView
import com.rensara.AppTest
import com.rensara.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// a tall screen, so that every row of the lists is laid out
@Config(qualifiers = "h1200dp")
class CourseDetailsActivityTest : AppTest() {
    @Test
    fun showsAWeeksReadingVideosAndWorksheetsUnderItsTabs() {
        signIn()
        val week = openWeek(1)
        // Week 1 has a single reading item.
        val reading = rows(week.findViewById(R.id.rv_readingList), 1)
        assertEquals(listOf("Week 1", "Read", "Watch", "Test"),
            listOf(R.id.tv_courseTitle, R.id.tv_read, R.id.tv_watch, R.id.tv_test).map { week.text(it) })
        assertEquals("Your Food and Activity Diary", reading[0].text(R.id.tv_courseName))
        reading[0].performClick()
        val pdf = nextStarted()
        // A reading row opens its PDF with a VIEW intent typed application/pdf that points at the
        // file under /files/.
        assertEquals(Intent.ACTION_VIEW, pdf.action)
        assertEquals("application/pdf", pdf.type)
        assertTrue(pdf.dataString!!.endsWith("/files/w01-reading.pdf"))
        shadowOf(app).checkActivities(true) // a device with no PDF viewer
        // Activity resolution is now checked and no app can view the PDF, so starting it fails;
        // the click must be handled without failing the test.
        reading[0].performClick()
        // Restores the default, so the YouTube link below is recorded even though no app resolves
        // it.
        shadowOf(app).checkActivities(false)

        week.findViewById<View>(R.id.tv_watch).performClick()
        // Two rows: the featured video and one more.
        val videos = rows(week.findViewById(R.id.rv_watchList), 2)
        // the videos are fetched again, and the featured one is cued in the player
        assertEquals("L_yVhQN-u_O", week.findViewById<YouTubePlayerView>(R.id.youtube_player_view).cuedVideo)
        assertEquals(View.GONE, week.findViewById<View>(R.id.ll_readingMaterial).visibility)
        // the featured video is the one in the player above, so its row stays hidden
        assertEquals(View.GONE, videos[0].findViewById<View>(R.id.rl_youtube).visibility)
        assertEquals("Setting Your Goals", videos[1].text(R.id.tv_VideoTitle))
        assertEquals("8I5RbdJaEKz", videos[1].findViewById<YouTubeThumbnailView>(R.id.youtube_thumbnail).video)
        videos[1].findViewById<View>(R.id.btnYoutube_player).performClick()
        // The play button opens the watch URL built from the row's video id.
        assertEquals("https://www.youtube.com/watch?v=8I5RbdJaEKz", nextStarted().dataString)

        week.findViewById<View>(R.id.tv_test).performClick()
        val sheets = rows(week.findViewById(R.id.rv_workSheet), 2)
        // Each tab hides the section of the tab shown before it.
        assertEquals(View.GONE, week.findViewById<View>(R.id.ll_watch).visibility)
        assertEquals(listOf("My Goals", "My Food Diary"), sheets.map { it.text(R.id.tv_worksheetTitle) })
    }

    @Test
    fun videosThatComeBeforeThePlayerHaveTheFeaturedOneCuedWhenItStarts() {
        signIn()
        // two replies: the videos and the reading material
        assertEquals("L_yVhQN-u_O", cuedAfterReplies(CourseDetailsActivity::class.java,
            Intent(app, CourseDetailsActivity::class.java).putExtra("CourseWeek", 1), R.id.youtube_player_view, 2))
    }

    @Test
    fun aWorksheetWithoutAnIntroOpensTheTestStraightAway() {
        signIn()
        val week = openWeek(1)
        week.findViewById<View>(R.id.tv_test).performClick()
        // The second worksheet, My Food Diary, has no intro, so its row starts
        // WorksheetExamActivity directly with its uuid and title.
        rows(week.findViewById(R.id.rv_workSheet), 2)[1].performClick()
        val exam = nextStarted()
        assertEquals(WorksheetExamActivity::class.java.name, exam.component!!.className)
        assertEquals("w01-b", exam.getStringExtra("worksheet_uuid"))
        assertEquals("My Food Diary", exam.getStringExtra("worksheetTitle"))
    }

    @Test
    fun aWorksheetWhoseStatusCannotBeFetchedStaysClosed() {
        signIn()
        val week = openWeek(1)
        week.findViewById<View>(R.id.tv_test).performClick()
        val sheets = rows(week.findViewById<RecyclerView>(R.id.rv_workSheet), 2)
        server.stop()
        sheets[0].performClick()
        // The newest dialog is the progress shown for that request; the test waits for it to
        // close.
        val progress = ShadowDialog.getLatestDialog()
        idleUntil { !progress.isShowing }
        // A short extra idle catches any screen start posted after the dialog closed; none must
        // come.
        idleFor(100)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
