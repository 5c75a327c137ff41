/*
 * Checks the sign-up screen. A valid form registers with the fake server, stores the login and
 * token, and opens the additional-information step. Empty or invalid fields are reported on their
 * input layouts and no request is sent. A language is stored before each test. fill() types the
 * phone one character at a time so the screen's phone watcher formats it as it would for a real
 * user.
 */
package com.rensara.activity

import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.rensara.AppTest
import com.rensara.R
import com.rensara.utility.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RegistrationActivityTest : AppTest() {
    /**
     * Runs before each test, so the screen always has a stored language.
     */
    @Before
    fun chooseLanguage() = Util.setLanguagePreference(app, "LanguageInfo", "en")

    /** Types [phone] key by key, as the phone watcher expects, and fills the other fields. */
    private fun RegistrationActivity.fill(name: String, phone: String, email: String, pwd: String, cnf: String) {
        findViewById<EditText>(R.id.et_name).setText(name)
        // Clears the phone first because fill() may be called several times on the same screen
        // within one test.
        findViewById<EditText>(R.id.et_phone).setText("")
        phone.forEach { findViewById<EditText>(R.id.et_phone).append(it.toString()) }
        findViewById<EditText>(R.id.et_email).setText(email)
        findViewById<EditText>(R.id.et_pwd).setText(pwd)
        findViewById<EditText>(R.id.et_cnfPwd).setText(cnf)
        // Submitting is part of fill(), so each call is one attempt.
        findViewById<TextView>(R.id.btn_joinUs).performClick()
        idleFor(100)
    }

    private fun RegistrationActivity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    @Test
    fun registersAndLogsIn() {
        val screen = launch(RegistrationActivity::class.java)
        screen.fill("Ann Lee", "01632960000", "ann@example.com", "secret123", "secret123")
        // Eleven typed digits come out with a space after the fifth, and that formatted form is
        // also what the server stores.
        assertEquals("01632 960000", screen.findViewById<EditText>(R.id.et_phone).text.toString())
        assertEquals(AdditionalInformationActivity::class.java.name, nextStarted().component!!.className)
        assertEquals("Your account has been created.", toast())
        val user = server.store.findUserByEmail("ann@example.com")
        assertEquals("01632 960000", user.phone)
        assertEquals(user.uuid, Util.getLoginPreference(app, "LoginInfo", "")!!.data!!.uuid)
        // After registering, the session token is kept in Util as well as in the stored login.
        assertEquals(user.auth_token, Util.auth_token)
    }

    @Test
    fun emptyFieldsAreAllReported() {
        val screen = launch(RegistrationActivity::class.java)
        screen.findViewById<TextView>(R.id.btn_joinUs).performClick()
        idleFor(100)
        assertEquals("Please Enter Your Name", screen.error(R.id.tl_name))
        assertEquals("Please Enter Your Phone Number", screen.error(R.id.tl_phone))
        assertEquals("Please Enter Your Email", screen.error(R.id.tl_email))
        assertEquals("Please Enter Your Password", screen.error(R.id.tl_pwd))
        // An empty form gets an error on all five layouts at once.
        assertEquals("Confirm Password Should't be Blank", screen.error(R.id.tl_cnfmPwd))
    }

    @Test
    fun theFirstFailingCheckIsReported() {
        val screen = launch(RegistrationActivity::class.java)
        // Each attempt breaks one field in turn: a seven-digit phone, an email without a dot
        // suffix, a six-character password, then a mismatched confirmation.
        screen.fill("Ann Lee", "0163296", "ann@example.com", "secret123", "secret123")
        assertEquals("Please Enter Valid Phone Number", screen.error(R.id.tl_phone))
        screen.fill("Ann Lee", "01632960000", "ann@example", "secret123", "secret123")
        assertEquals("Please Enter Valid Email", screen.error(R.id.tl_email))
        screen.fill("Ann Lee", "01632960000", "ann@example.com", "secret", "secret")
        assertEquals("The password must be at least 8 characters", screen.error(R.id.tl_pwd))
        screen.fill("Ann Lee", "01632960000", "ann@example.com", "secret123", "secret124")
        assertEquals("Confirm Password mismatch", screen.error(R.id.tl_cnfmPwd))
        // Waits so that a late request would have had time to create a user.
        idleFor(500)
        assertTrue(server.store.users.isEmpty())
    }

    @Test
    fun aTakenEmailShowsTheServersMessage() {
        // Signing in registers the account whose email is reused below, so the server refuses it
        // and no screen starts.
        signIn()
        launch(RegistrationActivity::class.java).fill("Bob Lee", "01632960001", "ann@example.com", "secret456", "secret456")
        assertEquals("The email has already been taken.", toast())
        assertEquals(1, server.store.users.size)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
