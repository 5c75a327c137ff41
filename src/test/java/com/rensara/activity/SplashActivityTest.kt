/*
 * Checks where the splash screen routes. On a normal start this depends on the stored language,
 * login and profile; from a notification it depends on the type and uuid extras. open() launches
 * the splash and returns the intent it started next, so each call checks one routing decision. The
 * fake server's device registry shows when the splash registers the device.
 */
package com.rensara.activity

import android.content.Intent
import com.rensara.AppTest
import com.rensara.base.MainActivity
import com.rensara.model.ProfileDetails
import com.rensara.utility.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class SplashActivityTest : AppTest() {
    private fun open(intent: Intent = Intent(app, SplashActivity::class.java)): Intent {
        launch(SplashActivity::class.java, intent)
        return nextStarted()
    }

    private fun openFromNotification(type: String, uuid: String = "") =
        open(Intent(app, SplashActivity::class.java).putExtra("type", type).putExtra("uuid", uuid))

    @Test
    fun firstStartRegistersTheDeviceOnceAndAsksForALanguage() {
        // With no language stored, the splash asks for one and registers the device.
        assertEquals(ChooseLanguageActivity::class.java.name, open().component!!.className)
        assertEquals(1, server.store.devices.size)
        // After the registry is cleared, a second start does not register again.
        server.store.devices.clear()
        open()
        assertEquals(0, server.store.devices.size)
    }

    @Test
    fun aStoredLanguageWithoutALoginOpensTheIntro() {
        Util.setLanguagePreference(app, "LanguageInfo", "en")
        assertEquals(IntroActivity::class.java.name, open().component!!.className)
    }

    @Test
    fun aLoginIsRoutedByTheProfile() {
        val login = signIn()
        // The token is cleared so the assertion below shows that the splash restored it.
        Util.auth_token = null
        // The stored user has not yet filled the additional information.
        assertEquals(AdditionalInformationActivity::class.java.name, open().component!!.className)
        assertEquals(server.store.users[login.data!!.uuid]!!.auth_token, Util.auth_token)
        // Setting is_fill_add_info on the server switches the route to the dashboard, and the
        // refreshed profile is cached with the flag.
        server.store.users[login.data!!.uuid]!!.is_fill_add_info = 1
        assertEquals(MainActivity::class.java.name, open().component!!.className)
        assertEquals(1, Util.getProfilePreference(app, "ProfileInfo", "")!!.user!!.is_fill_add_info)
    }

    @Test
    fun aRefusedProfileDropsTheLoginAndAsksForALanguage() {
        signIn()
        // The profile request fails because the user store is emptied. The splash then clears both
        // preferences, shows the session message and falls back to the language choice.
        Util.setProfilePreference(app, "ProfileInfo", ProfileDetails())
        server.store.users.clear()
        assertEquals(ChooseLanguageActivity::class.java.name, open().component!!.className)
        assertEquals("Your session has expired. Please log in again.", toast())
        assertNull(Util.getLoginPreference(app, "LoginInfo", ""))
        assertNull(Util.getProfilePreference(app, "ProfileInfo", ""))
    }

    @Test
    fun aNotificationOpensItsContentWithTheBackStackFlag() {
        signIn()
        val targets = mapOf(
            "event" to Pair(EventDetailsActivity::class.java, "eventTag"),
            "recipe" to Pair(NutritionsDetailsActivity::class.java, "nutritionsDetailsTag"),
            "activity" to Pair(NearbyActivity::class.java, "activityTag"))
        for ((type, target) in targets) {
            // Reset before each type, so each pass proves the flag was set by that notification.
            Util.backStackTag = false
            // Each notification type opens its own detail screen, with the uuid passed in an extra
            // whose name depends on the type.
            val next = openFromNotification(type, "uuid-$type")
            assertEquals(target.first.name, next.component!!.className)
            assertEquals("uuid-$type", next.getStringExtra(target.second))
            assertEquals(true, Util.backStackTag)
        }
        // After three notification starts, the registry still holds only one device entry.
        assertEquals(setOf("device-1"), server.store.devices.keys)

        val recipe = openFromNotification("recipe", "uuid-recipe")
        // Back from a detail screen opened this way leads to the dashboard.
        Robolectric.buildActivity(NutritionsDetailsActivity::class.java, recipe).setup().get().onBackPressed()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)

        // bonus_video and news both open the dashboard. The redirection tag is true after
        // bonus_video and false after news.
        assertEquals(MainActivity::class.java.name, openFromNotification("bonus_video").component!!.className)
        assertEquals(true, Util.fromNotificatonRedirectionTag)
        assertEquals(MainActivity::class.java.name, openFromNotification("news").component!!.className)
        assertEquals(false, Util.fromNotificatonRedirectionTag)
    }

    @Test
    fun aNotificationWithoutALoginOpensTheLoginOrTheLanguageChoice() {
        // Without a login, a notification routes like a normal start: language choice first, then
        // login once a language is stored. No device is registered.
        assertEquals(ChooseLanguageActivity::class.java.name, openFromNotification("event", "e1").component!!.className)
        Util.setLanguagePreference(app, "LanguageInfo", "en")
        assertEquals(LoginActivity::class.java.name, openFromNotification("event", "e1").component!!.className)
        assertTrue(server.store.devices.isEmpty())
    }
}
