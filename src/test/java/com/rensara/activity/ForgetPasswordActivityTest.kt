package com.rensara.activity

import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.rensara.AppTest
import com.rensara.R
import com.rensara.model.ForgetPassword
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ForgetPasswordActivityTest : AppTest() {
    @Before
    fun registerAnn() { signIn() }

    private fun ask(email: String): ForgetPasswordActivity {
        val screen = launch(ForgetPasswordActivity::class.java)
        screen.findViewById<TextView>(R.id.et_email).text = email
        screen.findViewById<TextView>(R.id.btn_sendOtp).performClick()
        return screen
    }

    @Test
    fun theOtpReplyGoesToTheOtpScreen() {
        val screen = ask("ann@example.com")
        val next = nextStarted()
        assertEquals(OtpActivity::class.java.name, next.component!!.className)
        val reply = next.getSerializableExtra("forgetPwd") as ForgetPassword
        assertEquals("ann@example.com", reply.userEmail)
        assertEquals(server.store.findUserByEmail("ann@example.com").otp, reply.OTP)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theEmailIsCheckedBeforeAnyRequest() {
        var screen = ask("")
        idleFor(100)
        assertEquals("Please Enter Your Email", screen.findViewById<TextInputLayout>(R.id.tl_email).error.toString())
        // There is no dot after the @, so it fails the screen's email check.
        screen = ask("ann@example")
        idleFor(100)
        assertEquals("Please Enter Valid Email", screen.findViewById<TextInputLayout>(R.id.tl_email).error.toString())
        idleFor(500)
        assertNull(server.store.findUserByEmail("ann@example.com").otp)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anUnknownEmailShowsTheServersMessage() {
        ask("bob@example.com")
        assertEquals("We can't find a user with that email address.", toast())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
