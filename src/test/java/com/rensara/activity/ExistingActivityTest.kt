/*
 * Checks that the returning-user screen shows its terms text and that "click here" opens
 * LoginActivity.
 */
package com.rensara.activity

import android.widget.TextView
import com.rensara.AppTest
import com.rensara.R
import org.junit.Assert.assertEquals
import org.junit.Test

class ExistingActivityTest : AppTest() {
    @Test
    fun opensAndClickHereOpensTheLogin() {
        val screen = launch(ExistingActivity::class.java)
        assertEquals("By logging in, you agree to shapeup's privacy policies And terms of use",
            screen.findViewById<TextView>(R.id.tv_termsPolicy).text.toString().trim())
        screen.findViewById<TextView>(R.id.tv_clickHere).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
    }
}
