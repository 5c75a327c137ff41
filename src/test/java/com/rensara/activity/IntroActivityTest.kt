/*
 * Checks the intro pager and its buttons. One test turns the pager and watches the dot strip
 * follow the current page. The other checks which screen each button starts and whether the intro
 * finishes. The language preference is set to English before each test, so the intro's title and
 * button text can be compared as literal strings.
 */
package com.rensara.activity

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rensara.AppTest
import com.rensara.R
import com.rensara.utility.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class IntroActivityTest : AppTest() {
    @Before
    fun chooseLanguage() = Util.setLanguagePreference(app, "LanguageInfo", "en")

    /**
     * Returns the indices of the dots whose drawable was created from selected_dot. Exactly one
     * index is expected, the current page.
     */
    private fun selectedDot(dots: LinearLayout) = (0 until dots.childCount).filter {
        shadowOf((dots.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.selected_dot
    }

    @Test
    fun thePagesTurnWithTheirDots() {
        val screen = launch(IntroActivity::class.java)
        // Gives the pager and dots time to lay out before they are read.
        idleFor(100)
        val pager = screen.findViewById<ViewPager>(R.id.vp_intro)
        val dots = screen.findViewById<LinearLayout>(R.id.ll_indictor)
        assertEquals(4, pager.adapter!!.count)
        assertEquals("Shape Up Is A Weight Management Course.", screen.findViewById<TextView>(R.id.tv_introTitle).text.toString())
        assertEquals("JOIN NOW", screen.findViewById<TextView>(R.id.btn_joinNow).text.toString())
        assertEquals(listOf(0), selectedDot(dots))
        // Jumping to the last of the 4 pages (index 3) must move the selected dot to index 3
        // without any other input.
        pager.currentItem = 3
        assertEquals(listOf(3), selectedDot(dots))
    }

    @Test
    fun joinNowOpensTheRegistrationAndLoginAndSkipOpenTheLogin() {
        var screen = launch(IntroActivity::class.java)
        screen.findViewById<TextView>(R.id.btn_joinNow).performClick()
        assertEquals(RegistrationActivity::class.java.name, nextStarted().component!!.className)
        // Join Now keeps the intro on the back stack, while Log In and Skip below both finish it.
        // Each button is tried on a fresh launch, because the previous screen may already be
        // finishing.
        assertFalse(screen.isFinishing)
        for (button in listOf(R.id.btn_logIn, R.id.tv_skip)) {
            screen = launch(IntroActivity::class.java)
            screen.findViewById<TextView>(button).performClick()
            assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
            assertTrue(screen.isFinishing)
        }
    }
}
