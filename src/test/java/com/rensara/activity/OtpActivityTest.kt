/*
 * Checks OTP entry for the password reset. The setup signs in, asks the server to send an OTP for
 * Ann's email, and keeps the ForgetPassword reply with the email added. The tests open the OTP
 * screen with that reply and type up to four digits, one per box. The correct code leads to the
 * reset screen with the reply handed on. A missing or wrong digit shows a toast and starts
 * nothing.
 */
package com.rensara.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.rensara.AppTest
import com.rensara.R
import com.rensara.model.ForgetPassword
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OtpActivityTest : AppTest() {
    /**
     * The password/email reply shared by setup and every test. Its OTP field is the code the
     * screen checks against.
     */
    lateinit var reply: ForgetPassword

    /** The reply ForgetPasswordActivity hands on, with the user's email filled in. */
    @Before
    fun askForAnOtp() {
        signIn()
        reply = Gson().fromJson(post("password/email", "email" to "ann@example.com"), ForgetPassword::class.java)
        // The reply does not carry the email, so it is added here as ForgetPasswordActivity would.
        reply.userEmail = "ann@example.com"
    }

    private fun enter(digits: String) {
        val screen = launch(OtpActivity::class.java, Intent(app, OtpActivity::class.java).putExtra("forgetPwd", reply))
        // Digits are padded with spaces to four, and each space is trimmed to an empty box. For
        // example, "123" fills the first three boxes and leaves the fourth empty.
        listOf(R.id.et_one, R.id.et_two, R.id.et_three, R.id.et_four).zip(digits.padEnd(4).toList())
            .forEach { (id, digit) -> screen.findViewById<EditText>(id).setText(digit.toString().trim()) }
        screen.findViewById<TextView>(R.id.btn_verify).performClick()
    }

    @Test
    fun theRightOtpOpensTheNewPassword() {
        // The OTP comes from the user's record in the store, the value the server generated.
        enter(server.store.findUserByEmail("ann@example.com").otp)
        val next = nextStarted()
        assertEquals(ResetPasswordActivity::class.java.name, next.component!!.className)
        assertEquals(reply.OTP, (next.getSerializableExtra("resetPwd") as ForgetPassword).OTP)
    }

    @Test
    fun anEmptyDigitAsksForTheOtp() {
        enter(reply.OTP.substring(0, 3))
        assertEquals("Please Enter Your OTP!", toast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aWrongOtpIsRefused() {
        // Adds one and wraps within four digits, so the code always differs. For example, "0412"
        // becomes "0413", and "9999" becomes "0000".
        enter(((reply.OTP.toInt() + 1) % 10000).toString().padStart(4, '0'))
        assertEquals("Please Enter Correct OTP!", toast())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
