/*
 * Tests the weekly mental well-being scale and how the dashboard triggers it. The dashboard starts
 * the scale only while no score has been saved for the current week. A filled-in scale posts one
 * score with an answer per statement and returns to the dashboard. An incomplete scale posts
 * nothing. Rows in the statement list are scrolled into view before their check boxes are read or
 * clicked, because the RecyclerView only binds visible rows.
 */
package com.rensara.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.rensara.AppTest
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.fragment.DashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MentalWellBeingScaleActivityTest : AppTest() {

    /** Starts the dashboard; returns what it started once its previous-scores check has its reply. */
    private fun dashboard(intent: Intent = Intent(app, MainActivity::class.java)): Intent? {
        val main = launch(MainActivity::class.java, intent)
        // The dashboard's private previousWeekLiveData is read through reflection. Its value
        // becoming non-null is the only visible sign that the previous-scores reply has arrived
        // and the dashboard has decided whether to open the scale.
        val field = DashboardFragment::class.java.getDeclaredField("previousWeekLiveData").apply { isAccessible = true }
        idleUntil {
            val fragment = main.supportFragmentManager.findFragmentByTag("Dashboard")
            (fragment?.let { field.get(it) } as LiveData<*>?)?.value != null
        }
        // Gives the dashboard a moment after the reply to start the scale before
        // nextStartedActivity is read.
        idleFor(100)
        return shadowOf(app).nextStartedActivity
    }

    private fun scale(intent: Intent = Intent(app, MentalWellBeingScaleActivity::class.java)): MentalWellBeingScaleActivity {
        val screen = launch(MentalWellBeingScaleActivity::class.java, intent)
        // The list is ready once all 7 statements are bound through its adapter.
        idleUntil { screen.binding.listStatements.adapter?.itemCount == 7 }
        return screen
    }

    private val boxes = listOf(R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4, R.id.checkbox5)

    /** The row of statement [row], scrolled into the list's view. */
    private fun row(screen: MentalWellBeingScaleActivity, row: Int): View {
        // Scrolling then idling makes the row bind, so findViewHolderForAdapterPosition does not
        // return null for rows below the fold.
        screen.binding.listStatements.scrollToPosition(row)
        idleFor(50)
        return screen.binding.listStatements.findViewHolderForAdapterPosition(row)!!.itemView
    }

    /** Ticks column [column] (1..5) in row [row]. */
    private fun tick(screen: MentalWellBeingScaleActivity, row: Int, column: Int) =
        row(screen, row).findViewById<CheckBox>(boxes[column - 1]).performClick()

    @Test
    fun theDashboardOpensTheScaleInWeekOneAndNoLongerOnceItIsSaved() {
        signIn()
        // Marks the additional information as filled so the splash screen routes to MainActivity
        // instead of the information form.
        server.store.users.values.single().is_fill_add_info = 1
        launch(SplashActivity::class.java)
        val opened = dashboard(nextStarted())!!
        assertEquals(MentalWellBeingScaleActivity::class.java.name, opened.component!!.className)

        val screen = scale(opened)
        assertEquals("Ann Lee", screen.binding.txtName.text.toString())
        assertEquals("Mental Well-Being Scale For Week 1", screen.binding.tvSubSubTitle.text.toString())
        assertEquals("I have been feeling hopeful about what lies ahead",
            row(screen, 0).findViewById<TextView>(R.id.tv_statement).text.toString())
        // Row r gets column 1 + r % 5: rows 0 to 6 get columns 1, 2, 3, 4, 5, 1, 2, so every
        // column is used at least once.
        for (row in 0 until 7) tick(screen, row, 1 + row % 5)
        tick(screen, 0, 4) // a second tick in a row replaces the first
        assertEquals(listOf(false, false, false, true, false), boxes.map { row(screen, 0).findViewById<CheckBox>(it).isChecked })
        screen.binding.btnUpdate.performClick()
        val back = nextStarted()
        assertEquals(MainActivity::class.java.name, back.component!!.className)

        val saved = server.store.scores.single()
        assertEquals(1, saved.week_no)
        // Keys are statement numbers from 1. Columns map to 1 none_of_the_time, 2 rarely, 3
        // some_of_the_time, 4 often, 5 all_of_the_time. Statement 1 holds "often" from the
        // replacing tick in column 4.
        assertEquals(mapOf("1" to "often", "2" to "rarely", "3" to "some_of_the_time", "4" to "often", "5" to "all_of_the_time",
            "6" to "none_of_the_time", "7" to "rarely"), saved.answers)

        // With week 1 saved, opening the dashboard again starts nothing.
        assertNull(dashboard(back))
    }

    @Test
    fun everyStatementNeedsAnAnswer() {
        signIn()
        val screen = scale()
        // Only rows 0 to 5 are ticked, so the seventh statement stays unanswered.
        for (row in 0 until 6) tick(screen, row, 3)
        screen.binding.btnUpdate.performClick()
        assertEquals("Please select all options", toast())
        idleFor(500)
        assertTrue(server.store.scores.isEmpty())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
