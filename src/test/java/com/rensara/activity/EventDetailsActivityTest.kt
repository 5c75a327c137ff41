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

class EventDetailsActivityTest : AppTest() {
    /** Opens the screen as on a device, where its first frame (and the player's start) comes before the reply. */
    private fun open(uuid: String) = synchronized(server.store) { // the stand-in answers while holding its store
        // While the lock is held, the launch and 50 ms of idling finish, so the reply can only
        // come after the first frame.
        launch(EventDetailsActivity::class.java, Intent(app, EventDetailsActivity::class.java).putExtra("eventTag", uuid)).also { idleFor(50) }
    }

    private fun EventDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Waits for both the shown address and the loaded eventDetails, so later clicks act on a
     * loaded event.
     */
    private fun EventDetailsActivity.loaded() = idleUntil { text(R.id.tv_eventAddress).isNotEmpty() && eventDetails != null }

    @Test
    fun showsTheEventCuesItsVideoAndEnrols() {
        val login = signIn()
        val screen = open("ev-cooking")
        screen.loaded()
        // The name appears twice, once in the title bar and once in the body.
        assertEquals(listOf("Healthy Cooking Demo", "Healthy Cooking Demo", "Community Kitchen, High Street", "£0", "Sun 15 Jun / 14:00"),
            listOf(R.id.tv_eventNameTitle, R.id.tv_eventName, R.id.tv_eventAddress, R.id.tv_eventPrice, R.id.tv_eventTimeDistanse).map { screen.text(it) })
        assertEquals("Watch and taste three quick recipes.", screen.text(R.id.tv_overViewDetails).trim())
        val player = screen.findViewById<YouTubePlayerView>(R.id.youtube_player_event)
        assertEquals(View.VISIBLE, player.visibility)
        // The video is cued even though the player started before the details arrived.
        assertEquals("xnage77XYFi", player.cuedVideo)

        screen.findViewById<View>(R.id.btn_eventEnroll).performClick()
        assertEquals("You have enrolled in Healthy Cooking Demo.", toast())
        // Exactly one enrolment, linking this user to this event.
        val enrolment = server.store.eventEnrolments.single()
        assertEquals(listOf(login.data!!.uuid, "ev-cooking"), listOf(enrolment.user_uuid, enrolment.item_uuid))
    }

    @Test
    fun detailsThatComeBeforeThePlayerHaveTheirVideoCuedWhenItStarts() {
        signIn()
        assertEquals("xnage77XYFi", cuedAfterReplies(EventDetailsActivity::class.java,
            Intent(app, EventDetailsActivity::class.java).putExtra("eventTag", "ev-cooking"), R.id.youtube_player_event))
    }

    @Test
    fun aPaidPartnerEventOpensItsBookingPage() {
        signIn()
        val screen = open("ev-bootcamp")
        screen.loaded()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.iv_eventPicture).visibility)
        screen.findViewById<View>(R.id.btn_eventEnroll).performClick()
        val next = nextStarted()
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://partner-gym.example/bootcamp", next.dataString)
        assertTrue(server.store.eventEnrolments.isEmpty())
    }

    @Test
    fun enrollingAgainShowsTheServersRefusal() {
        val login = signIn()
        post("user/event_enroll", "user_uuid" to login.data!!.uuid, "event_uuid" to "ev-walk")
        val screen = open("ev-walk")
        screen.loaded()
        screen.findViewById<View>(R.id.btn_eventEnroll).performClick()
        assertEquals("You have already enrolled in Saturday Park Walk.", toast())
        // Still one enrolment, because the refusal added none.
        assertEquals(1, server.store.eventEnrolments.size)
    }

    @Test
    fun backFromANotificationOpensTheDashboardOnce() {
        signIn()
        Util.backStackTag = true // set by SplashActivity for a notification
        val screen = open("ev-walk")
        // With backStackTag true, back starts the dashboard and finishes this screen.
        screen.findViewById<View>(R.id.iv_back).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(screen.isFinishing)
        // The flag is cleared, so this happens only once.
        assertFalse(Util.backStackTag!!)
    }
}
