/*
 * Checks that tapping Romanian stores "ro" as LanguageInfo at once, and that the screen opens
 * IntroActivity and finishes only after about two seconds: nothing has started at 1.5 s, and the
 * intro has started by 2.1 s.
 */
package com.rensara.activity

import android.widget.TextView
import com.rensara.AppTest
import com.rensara.R
import com.rensara.utility.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ChooseLanguageActivityTest : AppTest() {
    @Test
    fun aChosenLanguageIsStoredAndTheIntroOpensAfterTwoSeconds() {
        val screen = launch(ChooseLanguageActivity::class.java)
        screen.findViewById<TextView>(R.id.btn_romanian).performClick()
        assertEquals("ro", Util.getLanguagePreference(app, "LanguageInfo", ""))
        idleFor(1500)
        // The heading is still the English one after the choice.
        assertEquals("Choose Your Language", screen.findViewById<TextView>(R.id.tv_chooseLanguage).text.toString())
        assertNull(shadowOf(app).nextStartedActivity)
        idleFor(600)
        assertEquals(IntroActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(screen.isFinishing)
    }
}
