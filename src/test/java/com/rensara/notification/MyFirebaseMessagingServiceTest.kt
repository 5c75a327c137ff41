package com.rensara.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.rensara.AppTest
import com.rensara.R
import com.rensara.activity.ChooseLanguageActivity
import com.rensara.activity.EventDetailsActivity
import com.rensara.activity.LoginActivity
import com.rensara.activity.NearbyActivity
import com.rensara.activity.NutritionsDetailsActivity
import com.rensara.base.MainActivity
import com.rensara.utility.Util
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MyFirebaseMessagingServiceTest : AppTest() {
    private val service get() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    /** Delivers a message with [data] and returns the notification posted and its tap intent. */
    private fun receive(vararg data: Pair<String, String>): Pair<Notification, Intent> {
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = manager.getNotification(0)
        return Pair(posted, shadowOf(posted.contentIntent).savedIntent)
    }

    @Test
    fun aMessageIsPostedWithATapIntentByType() {
        signIn()
        val (posted, tap) = receive("title" to "New event", "message" to "Yoga in the park", "type" to "event", "uuid" to "e1")
        assertEquals("New event", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Yoga in the park", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("Channel_id", posted.channelId)
        assertEquals("Shape-up", app.getSystemService(NotificationManager::class.java).getNotificationChannel("Channel_id").name)
        assertEquals(EventDetailsActivity::class.java.name, tap.component!!.className)
        assertEquals("e1", tap.getStringExtra("eventTag"))
        assertEquals("e2", receive("type" to "event", "uuid" to "e2").second.getStringExtra("eventTag"))

        val targets = mapOf(
            "recipe" to Pair(NutritionsDetailsActivity::class.java, "nutritionsDetailsTag"),
            "activity" to Pair(NearbyActivity::class.java, "activityTag"))
        for ((type, target) in targets) {
            val intent = receive("title" to "t", "message" to "m", "type" to type, "uuid" to "uuid-$type").second
            assertEquals(target.first.name, intent.component!!.className)
            assertEquals("uuid-$type", intent.getStringExtra(target.second))
        }
        assertEquals(MainActivity::class.java.name, receive("type" to "bonus_video").second.component!!.className)
        assertEquals(true, Util.fromNotificatonRedirectionTag)
        assertEquals(MainActivity::class.java.name, receive("type" to "news").second.component!!.className)
        assertEquals(false, Util.fromNotificatonRedirectionTag)
    }

    @Test
    fun withoutALoginTheTapOpensTheLanguageChoiceOrTheLogin() {
        assertEquals(ChooseLanguageActivity::class.java.name, receive("type" to "event", "uuid" to "e1").second.component!!.className)
        Util.setLanguagePreference(app, "LanguageInfo", "en")
        assertEquals(LoginActivity::class.java.name, receive("type" to "event", "uuid" to "e1").second.component!!.className)
    }

    @Test
    fun aNewTokenIsSentWithTheNextLogin() {
        signIn()
        Util.deviceId = "device-9"
        service.onNewToken("token-9")
        val login = launch(LoginActivity::class.java)
        login.findViewById<TextView>(R.id.et_email).text = "ann@example.com"
        login.findViewById<TextView>(R.id.et_pwd).text = "secret123"
        login.findViewById<TextView>(R.id.btn_login).performClick()
        nextStarted()
        assertEquals("token-9", server.store.devices["device-9"]!!.fcm_token)
    }
}
