/*
 * Launches the profile-toggle screen and checks its seek bar. It starts at 21 with the edit label
 * visible. Setting 90 leaves the progress at 79, and the labels swap: the profile label becomes
 * visible and the edit label invisible.
 */
package com.rensara.activity

import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import com.rensara.AppTest
import com.rensara.R
import org.junit.Assert.assertEquals
import org.junit.Test

class TestOneActivityTest : AppTest() {
    @Test
    fun opensOnMyProfileAndSwitchesToEditProfile() {
        val screen = launch(TestOneActivity::class.java)
        val seekbar = screen.findViewById<AppCompatSeekBar>(R.id.seekbar)
        assertEquals(21, seekbar.progress)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_editProfile).visibility)
        seekbar.progress = 90
        assertEquals(79, seekbar.progress)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_myProfile).visibility)
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.tv_editProfile).visibility)
    }
}
