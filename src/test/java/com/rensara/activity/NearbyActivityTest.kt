/*
 * Tests the nearby activity detail screen, which takes an activity UUID and loads its details from
 * the server. Details are compared once both the address and activityDetail are set. The screen
 * cues the activity's video in the YouTube player and enrols the user in a free activity. For a
 * paid partner activity it opens the booking link in a browser instead. Back after arriving from a
 * notification opens the dashboard and clears the notification flag.
 */
package com.rensara.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.youtube.player.YouTubePlayerView
import com.rensara.AppTest
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.utility.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NearbyActivityTest : AppTest() {
    /** Opens the screen as on a device, where its first frame (and the player's start) comes before the reply. */
    private fun open(uuid: String) = synchronized(server.store) { // the stand-in answers while holding its store
        launch(NearbyActivity::class.java, Intent(app, NearbyActivity::class.java).putExtra("activityTag", uuid)).also { idleFor(50) }
    }

    private fun NearbyActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Loading is complete only when the address is shown and activityDetail has been assigned,
     * since they are set at different points.
     */
    private fun NearbyActivity.loaded() = idleUntil { text(R.id.tv_activityAddress).isNotEmpty() && activityDetail != null }

    @Test
    fun showsTheActivityCuesItsVideoAndEnrols() {
        val login = signIn()
        val screen = open("ac-yoga")
        screen.loaded()
        assertEquals(listOf("Chair Yoga", "Chair Yoga", "St Mark's Hall", "£0", "Every Tue / 11:00"),
            listOf(R.id.tv_activityNameTitle, R.id.tv_activityName, R.id.tv_activityAddress, R.id.tv_activityPrice,
                R.id.tv_activityTimeDistanse).map { screen.text(it) })
        assertEquals("Gentle stretching for all abilities.", screen.text(R.id.tv_activityDetails).trim())
        val player = screen.findViewById<YouTubePlayerView>(R.id.youtube_player_activity)
        assertEquals(View.VISIBLE, player.visibility)
        // cuedVideo holds the id the screen passed to the player once both the player and the
        // details were ready.
        assertEquals("nd9LkdEj4dX", player.cuedVideo)

        screen.findViewById<View>(R.id.btn_activityEnroll).performClick()
        assertEquals("You have enrolled in Chair Yoga.", toast())
        val enrolment = server.store.activityEnrolments.single()
        assertEquals(listOf(login.data!!.uuid, "ac-yoga"), listOf(enrolment.user_uuid, enrolment.item_uuid))
    }

    @Test
    fun detailsThatComeBeforeThePlayerHaveTheirVideoCuedWhenItStarts() {
        signIn()
        // cuedAfterReplies (from AppTest) covers the other order, where the server's reply arrives
        // before the player has initialised. The same video must still be cued.
        assertEquals("nd9LkdEj4dX", cuedAfterReplies(NearbyActivity::class.java,
            Intent(app, NearbyActivity::class.java).putExtra("activityTag", "ac-yoga"), R.id.youtube_player_activity))
    }

    @Test
    fun aPaidPartnerActivityOpensItsBookingPageAFreeOneEnrols() {
        signIn()
        val paid = open("ac-swim")
        paid.loaded()
        // The paid activity shows its picture view, and its enrol button starts an ACTION_VIEW
        // intent to the partner's booking URL without recording an enrolment.
        assertEquals(View.VISIBLE, paid.findViewById<View>(R.id.iv_activityPicture).visibility)
        paid.findViewById<View>(R.id.btn_activityEnroll).performClick()
        val next = nextStarted()
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://riverside-pool.example/book", next.dataString)
        assertTrue(server.store.activityEnrolments.isEmpty())

        val free = open("ac-football")
        free.loaded()
        free.findViewById<View>(R.id.btn_activityEnroll).performClick()
        // The free activity records an enrolment for the signed-in user with its own UUID.
        assertEquals("You have enrolled in Walking Football.", toast())
        assertEquals("ac-football", server.store.activityEnrolments.single().item_uuid)
    }

    @Test
    fun backFromANotificationOpensTheDashboardOnce() {
        signIn()
        Util.backStackTag = true // set by SplashActivity for a notification
        val screen = open("ac-yoga")
        screen.onBackPressed()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(screen.isFinishing)
        // Back clears backStackTag, so only the first back press after a notification goes to the
        // dashboard.
        assertFalse(Util.backStackTag!!)
    }
}
