/*
 * Tests the new-password screen that follows the OTP step. A valid pair resets the password and
 * returns to login, bad pairs are stopped on the form, and an outdated OTP is refused by the
 * server. Each test first registers and signs in the account. otpReply() asks the fake server for
 * a reset reply, which also stores a fresh OTP on the user. reset() then launches the screen with
 * that reply and submits the two fields.
 */
package com.rensara.activity

import android.content.Intent
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.rensara.AppTest
import com.rensara.R
import com.rensara.model.ForgetPassword
import com.rensara.model.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ResetPasswordActivityTest : AppTest() {
    @Before
    fun registerAnn() { signIn() }

    /** The reply that OtpActivity hands on once its OTP matched. */
    private fun otpReply(): ForgetPassword {
        val reply = Gson().fromJson(post("password/email", "email" to "ann@example.com"), ForgetPassword::class.java)
        // userEmail is filled in here to match what the OTP step hands on together with the reply.
        reply.userEmail = "ann@example.com"
        return reply
    }

    private fun reset(reply: ForgetPassword, pwd: String, cnf: String): ResetPasswordActivity {
        // The reply travels to the screen in the resetPwd extra.
        val screen = launch(ResetPasswordActivity::class.java, Intent(app, ResetPasswordActivity::class.java).putExtra("resetPwd", reply))
        screen.findViewById<TextView>(R.id.et_newPwd).text = pwd
        screen.findViewById<TextView>(R.id.et_Pwd).text = cnf
        screen.findViewById<TextView>(R.id.btn_resetPwd).performClick()
        idleFor(100)
        return screen
    }

    /**
     * Tries a real login with [password] and returns the reply's code as a string, so the new and
     * old passwords can be compared.
     */
    private fun loginCode(password: String) =
        Gson().fromJson(post("login", "email" to "ann@example.com", "password" to password), Login::class.java).code

    @Test
    fun theNewPasswordLogsInAndTheOldOneNoLonger() {
        reset(otpReply(), "newsecret1", "newsecret1")
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        // A code of 200 for the new password and 401 for the old one show that the change took
        // effect on the server.
        assertEquals("200", loginCode("newsecret1"))
        assertEquals("401", loginCode("secret123"))
    }

    @Test
    fun thePasswordsAreCheckedBeforeAnyRequest() {
        val reply = otpReply()
        // The same reply is reused for all three attempts, each on a new screen. Empty fields
        // raise both errors at once.
        var screen = reset(reply, "", "")
        assertEquals("Please Enter New Password", screen.findViewById<TextInputLayout>(R.id.tl_newPwd).error.toString())
        assertEquals("Password mismatch", screen.findViewById<TextInputLayout>(R.id.tl_Pwd).error.toString())
        screen = reset(reply, "short", "short")
        assertEquals("Password must be at least 8 characters", screen.findViewById<TextInputLayout>(R.id.tl_newPwd).error.toString())
        screen = reset(reply, "newsecret1", "newsecret2")
        assertEquals("Password mismatch", screen.findViewById<TextInputLayout>(R.id.tl_Pwd).error.toString())
        // Waits so that a late request would have had time to change the stored password.
        idleFor(500)
        assertEquals("secret123", server.store.findUserByEmail("ann@example.com").password)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aStaleOtpShowsTheServersMessage() {
        val stale = otpReply()
        // Requests new OTPs until the stored one differs from the one in stale, so the reset is
        // sent with an OTP the server no longer holds.
        while (server.store.findUserByEmail("ann@example.com").otp == stale.OTP) otpReply()
        reset(stale, "newsecret1", "newsecret1")
        assertEquals("This OTP is invalid.", toast())
        assertEquals("secret123", server.store.findUserByEmail("ann@example.com").password)
    }
}
