/*
 * Tests the profile screen against the fake server: loading the stored user, saving edits, field
 * checks, a server refusal, the camera upload, the language change, signing out and going back.
 * Each test signs in first. open() then launches the screen and waits until the email field is
 * filled, which shows the profile reply has been bound. Results are checked both in the server's
 * store through user() and in the profile cached in Util's preferences. A save must update both,
 * and a refusal must leave both unchanged.
 */
package com.rensara.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.rensara.AppTest
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.utility.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ProfileActivityTest : AppTest() {

    /**
     * Small Activity extensions that read, set and click views by id. type() sets the whole text
     * at once rather than simulating keys.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.type(id: Int, value: String) = findViewById<TextView>(id).setText(value)
    private fun Activity.click(id: Int) = findViewById<TextView>(id).performClick()

    /** Opens the profile as every caller does (no extras) and waits until it shows the stored user. */
    private fun open(): ProfileActivity {
        val screen = launch(ProfileActivity::class.java)
        idleUntil { screen.text(R.id.et_profileEmail).isNotEmpty() }
        return screen
    }

    /** Picks [position] in the list dialog the last click opened. */
    private fun pick(position: Int) {
        // Reads the latest dialog, so it must follow the click that opened the list.
        // performItemClick needs a row view, so one is built from the adapter.
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.lv_popupList)
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
        idleFor(100)
    }

    /**
     * Reads the signed-in user straight from the server's store, not from anything the app cached.
     */
    private fun user() = server.store.findUserByEmail("ann@example.com")

    @Test
    fun showsTheStoredProfileAndKeepsIt() {
        signIn()
        // The stored F is expected to show as Female, and the weight stored under week 1 fills the
        // weight field.
        user().apply { age = "34"; gender = "F"; height_ft = "5"; height_inch = "7"; weights[1] = 70.5 }
        val screen = open()
        assertEquals("Ann Lee", screen.text(R.id.tv_profileName))
        assertEquals("07700 900123", screen.text(R.id.et_profilePhone))
        assertEquals("34", screen.text(R.id.et_profileAge))
        assertEquals("Female", screen.text(R.id.et_profileGender))
        assertEquals("5", screen.text(R.id.et_profileHeightFt))
        assertEquals("7", screen.text(R.id.et_profileHeightInch))
        assertEquals("70.5", screen.text(R.id.et_profileWeight))
        assertEquals("English", screen.text(R.id.et_profileLanguage))
        // The loaded profile is also cached under the ProfileInfo preference.
        assertEquals("Ann Lee", Util.getProfilePreference(app, "ProfileInfo", "")!!.user!!.name)
    }

    @Test
    fun editSendsEveryFieldAndStoresTheUser() {
        signIn()
        val screen = open()
        screen.type(R.id.et_profileName, "Ann Smith")
        screen.type(R.id.et_profileAge, "35")
        screen.click(R.id.et_profileGender)
        // Position 1 of the gender list ends up stored as M, as the assertion below shows.
        pick(1)
        screen.type(R.id.et_profileHeightFt, "5")
        // Fractional values are sent as typed: 7.5 comes back as the stored inch value, and 72.25
        // lands in the week-1 weight.
        screen.type(R.id.et_profileHeightInch, "7.5")
        screen.type(R.id.et_profileWeight, "72.25")
        screen.type(R.id.et_profilePwd, "newsecret1")
        screen.type(R.id.et_profileCnfPwd, "newsecret1")
        screen.click(R.id.btn_profileSave)
        assertEquals("Your profile has been updated.", toast())
        val u = user()
        assertEquals(listOf("Ann Smith", "35", "M", "5", "7.5", "newsecret1"),
            listOf(u.name, u.age, u.gender, u.height_ft, u.height_inch, u.password))
        assertEquals(72.25, u.weights[1]!!, 0.0)
        assertEquals("Ann Smith", Util.getProfilePreference(app, "ProfileInfo", "")!!.user!!.name)
    }

    @Test
    fun editChecksTheFieldsBeforeSending() {
        signIn()
        val screen = open()
        screen.type(R.id.et_profileWeight, "1234")
        // A four-digit weight is rejected by the field itself, which stays empty before any save.
        assertEquals("", screen.text(R.id.et_profileWeight))
        screen.type(R.id.et_profileName, "")
        // The empty name blocks this save. The next save is blocked by the mismatched
        // confirmation, so the stored name never changes.
        screen.click(R.id.btn_profileSave)
        idleFor(100)
        assertEquals("Please Enter Your Name", screen.findViewById<TextInputLayout>(R.id.tl_profileName).error)
        screen.type(R.id.et_profileName, "Ann Smith")
        screen.type(R.id.et_profilePwd, "newsecret1")
        screen.type(R.id.et_profileCnfPwd, "newsecret2")
        screen.click(R.id.btn_profileSave)
        idleFor(100)
        assertEquals("Confirm Password mismatch", screen.findViewById<TextInputLayout>(R.id.tl_profileCnfPwd).error)
        assertEquals("Ann Lee", user().name)
    }

    @Test
    fun refusedEditShowsTheServerMessageAndKeepsTheStoredProfile() {
        // Registers a second account, so that changing the email to that account's address is
        // refused by the server.
        post("register", "name" to "Bob", "email" to "bob@example.com", "phone" to "07700 900124",
            "password" to "secret123", "type" to "A", "share_data" to "1")
        signIn()
        val screen = open()
        screen.type(R.id.et_profileEmail, "bob@example.com")
        screen.click(R.id.btn_profileSave)
        assertEquals("The email has already been taken.", toast())
        assertEquals("ann@example.com", user().email)
        assertEquals("ann@example.com", Util.getProfilePreference(app, "ProfileInfo", "")!!.user!!.email)
    }

    @Test
    fun pictureAsksForTheCameraThenUploadsItsShot() {
        signIn()
        val screen = open()
        screen.findViewById<View>(R.id.iv_profilePic).performClick()
        // Tapping the picture requests camera permission with request code 200. The test grants it
        // and delivers the result itself with the same code.
        assertEquals(200, shadowOf(screen).lastRequestedPermission.requestCode)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        screen.onRequestPermissionsResult(200, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val camera = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val shot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // The camera result carries a 4x4 bitmap in the data extra, which the screen uploads and
        // caches as the new picture.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", shot))
        assertEquals("Your profile picture has been updated.", toast())
        assertTrue(user().picture_data.isNotEmpty())
        assertEquals(user().picture, Util.getProfilePreference(app, "ProfileInfo", "")!!.user!!.picture)
    }

    @Test
    fun languagePickStoresItAndRetranslatesTheScreen() {
        signIn()
        val screen = open()
        screen.click(R.id.et_profileLanguage)
        idleFor(100)
        // Clearing the title means the wait below only succeeds once the screen has set its labels
        // again after the pick.
        screen.type(R.id.tv_profileTitle, "")
        // Position 2 of the language list is stored as ta and shown as Tamil.
        pick(2)
        idleUntil { screen.text(R.id.tv_profileTitle) == "My Profile" }
        assertEquals("ta", Util.getLanguagePreference(app, "LanguageInfo", ""))
        assertEquals("ta", screen.language)
        assertEquals("Tamil", screen.text(R.id.et_profileLanguage))
        // The progress dialog shown during retranslation must be dismissed once it ends.
        assertFalse(screen.progressDialog!!.isShowing)
    }

    @Test
    fun signOutDeregistersClearsTheSessionAndTheAppStartsLoggedOut() {
        signIn()
        // Sets the device id that sign-out asks the server to remove from its registry.
        Util.deviceId = "device-1"
        val screen = open()
        screen.click(R.id.tv_signOut)
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(screen.isFinishing)
        assertNull(Util.getLoginPreference(app, "LoginInfo", ""))
        assertNull(Util.getProfilePreference(app, "ProfileInfo", ""))
        assertFalse(server.store.devices.containsKey("device-1"))
        // With both preferences cleared, a fresh splash start goes to the intro rather than the
        // dashboard.
        launch(SplashActivity::class.java)
        assertEquals(IntroActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun refusedSignOutShowsTheMessageAndKeepsTheSession() {
        signIn()
        val screen = open()
        // Removing the user on the server makes the sign-out request fail with the session-expired
        // message. The local login must survive that failure.
        server.store.users.remove(user().uuid)
        screen.click(R.id.tv_signOut)
        assertEquals("Your session has expired. Please log in again.", toast())
        assertNotNull(Util.getLoginPreference(app, "LoginInfo", ""))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun backLeadsToTheDashboard() {
        signIn()
        // Back starts the dashboard and finishes the profile, without waiting for the profile to
        // load.
        val screen = launch(ProfileActivity::class.java)
        screen.onBackPressed()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(screen.isFinishing)
    }
}
