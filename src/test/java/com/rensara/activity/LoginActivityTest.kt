/*
 * Checks the login screen. Before each test, Ann is registered on the server with the English
 * language preference set. A successful login stores the login reply and auth token, then routes
 * by the user's is_fill_add_info flag. Empty or malformed input is rejected on the device without
 * any request. The server's refusal of a wrong password is shown as a toast.
 */
package com.rensara.activity

import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.rensara.AppTest
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.utility.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LoginActivityTest : AppTest() {
    @Before
    fun registerAnn() {
        // English is chosen first so that field errors and toasts can be compared as literal
        // English strings.
        Util.setLanguagePreference(app, "LanguageInfo", "en")
        post("register", "name" to "Ann Lee", "email" to "ann@example.com", "phone" to "07700 900123",
            "password" to "secret123", "type" to "A", "share_data" to "1")
    }

    private fun logIn(email: String, password: String): LoginActivity {
        val screen = launch(LoginActivity::class.java)
        screen.findViewById<TextView>(R.id.et_email).text = email
        screen.findViewById<TextView>(R.id.et_pwd).text = password
        screen.findViewById<TextView>(R.id.btn_login).performClick()
        return screen
    }

    /**
     * Reads the error text shown under a TextInputLayout, or null when none is set.
     */
    private fun LoginActivity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    @Test
    fun logsInAndRoutesByTheAdditionalInformation() {
        logIn("ann@example.com", "secret123")
        assertEquals(AdditionalInformationActivity::class.java.name, nextStarted().component!!.className)
        val user = server.store.findUserByEmail("ann@example.com")
        // A successful login saves the server's reply in the LoginInfo preference and copies the
        // user's auth token into Util.auth_token.
        assertEquals(user.uuid, Util.getLoginPreference(app, "LoginInfo", "")!!.data!!.uuid)
        assertEquals(user.auth_token, Util.auth_token)
        // Setting the flag on the stored user alone changes the route on the next login, from
        // AdditionalInformationActivity to MainActivity.
        user.is_fill_add_info = 1
        logIn("ann@example.com", "secret123")
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun theFieldsAreCheckedBeforeAnyRequest() {
        var screen = logIn("", "")
        // Validation errors are set on the layouts, and the short idle lets them show before they
        // are read.
        idleFor(100)
        assertEquals("Please Enter Your Email", screen.error(R.id.tl_email))
        assertEquals("Please Enter Your Password", screen.error(R.id.tl_password))
        screen = logIn("ann@example", "secret123")
        idleFor(100)
        assertEquals("Please Enter Valid Email", screen.error(R.id.tl_email))
        // "secret" has 6 characters, so it fails the 8-character minimum even though the email is
        // valid.
        screen = logIn("ann@example.com", "secret")
        idleFor(100)
        assertEquals("The password must be at least 8 characters", screen.error(R.id.tl_password))
        idleFor(500)
        // After the three refused attempts, no screen was started and the user still has no auth
        // token, which a server login would have set.
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(server.store.findUserByEmail("ann@example.com").auth_token)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        logIn("ann@example.com", "wrong-password")
        assertEquals("These credentials do not match our records.", toast())
        assertNull(shadowOf(app).nextStartedActivity)
        // A refused login stores no LoginInfo reply.
        assertNull(Util.getLoginPreference(app, "LoginInfo", ""))
    }

    @Test
    fun forgotPasswordAndJoinUsOpenTheirScreens() {
        var screen = launch(LoginActivity::class.java)
        screen.findViewById<TextView>(R.id.tv_joinUs).performClick()
        assertEquals(RegistrationActivity::class.java.name, nextStarted().component!!.className)
        // Join Us leaves the login screen in place, while Forgot Password finishes it.
        assertFalse(screen.isFinishing)
        screen.findViewById<TextView>(R.id.tv_fPwd).performClick()
        assertEquals(ForgetPasswordActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(screen.isFinishing)
    }
}
