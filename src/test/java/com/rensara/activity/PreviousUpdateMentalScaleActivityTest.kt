/*
 * Exercises the screen that lists past mental well-being scale results, seeding the fake server's
 * store with a user, scores and worksheet results before each launch. The helpers share the uuid
 * set by user(), so user() must run before score() or finishWorksheets(). Each test reads rows
 * through header() and presses the take-test button through takeTest(). takeTest() returns the
 * class name of the activity that was started, or null when the screen refuses with a toast
 * instead.
 */
package com.rensara.activity

import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apistub.Store
import com.rensara.AppTest
import com.rensara.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PreviousUpdateMentalScaleActivityTest : AppTest() {
    /**
     * Set by user() and read by score() and finishWorksheets(). It is lateinit, so calling either
     * of those before user() throws.
     */
    private lateinit var uuid: String

    /**
     * Signs in and moves the stored user to [week], which is what the take-test rules are checked
     * against.
     */
    private fun user(week: Int) {
        uuid = signIn().data!!.uuid
        server.store.users.getValue(uuid).current_week = week
    }

    /** A stored scale for [week] with [column] ticked for every statement. */
    private fun score(week: Int, column: String) = server.store.scores.add(Store.WellBeingScore().apply {
        user_uuid = uuid
        week_no = week
        // Every seeded statement key gets the same column, so every row on screen should tick the
        // same box.
        server.store.seed.mental_statements.keys.forEach { answers[it] = column }
    })

    /**
     * Records a result for every worksheet of [week], which is what the week-twelve test checks
     * before it opens the scale.
     */
    private fun finishWorksheets(week: Int) = server.store.week(week).worksheets.forEach { ws ->
        server.store.results.add(Store.TestResult().apply { user_uuid = uuid; worksheet_uuid = ws.uuid; week_no = week })
    }

    private fun open(weeks: Int, currentWeek: Int): PreviousUpdateMentalScaleActivity {
        val screen = launch(PreviousUpdateMentalScaleActivity::class.java)
        // Waits on both the row count and currentWeek, so that later assertions on the take-test
        // button see the week the screen loaded.
        idleUntil { screen.binding.rvList.adapter?.itemCount == weeks && screen.currentWeek == currentWeek }
        return screen
    }

    /** The header of the row at [position]. */
    private fun header(screen: PreviousUpdateMentalScaleActivity, position: Int): String {
        // Scrolling first makes the RecyclerView bind the row at [position]. Without it,
        // findViewHolderForAdapterPosition can return null for an off-screen row.
        screen.binding.rvList.scrollToPosition(position)
        idleFor(100)
        return screen.binding.rvList.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tv_headerName).text.toString()
    }

    private fun takeTest(screen: PreviousUpdateMentalScaleActivity): String? {
        screen.binding.btnTakeTest.performClick()
        idleFor(500)
        // A null result means nothing was started, which is how the refused cases are told apart
        // from the ones that open the scale.
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun theStoredWeeksShowTheirStatementsAndAnswers() {
        user(1)
        score(1, "rarely")
        val scale = launch(MentalWellBeingScaleActivity::class.java)
        scale.binding.btnPreviousUpdate.performClick()
        // The intent the scale screen started is replayed into this launch, so the screen gets
        // whatever extras the previous-update button passed.
        val screen = launch(PreviousUpdateMentalScaleActivity::class.java, nextStarted())
        idleUntil { screen.binding.rvList.adapter?.itemCount == 1 }
        assertEquals("Data of Week 1", header(screen, 0))

        val week = screen.binding.rvList.findViewHolderForAdapterPosition(0)!!.itemView
        val rows = week.findViewById<RecyclerView>(R.id.listStatements)
        assertEquals(7, rows.childCount)
        val first = rows.getChildAt(0)
        assertEquals("I have been feeling hopeful about what lies ahead", first.findViewById<TextView>(R.id.tv_statement).text.toString())
        val boxes = listOf(R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4, R.id.checkbox5)
        for (i in 0 until 7)
            // The rarely answer shows as the second of the five boxes, for all seven statements.
            assertEquals(listOf(false, true, false, false, false), boxes.map { rows.getChildAt(i).findViewById<CheckBox>(it).isChecked })
        // Past answers are shown read-only.
        assertEquals(false, first.findViewById<CheckBox>(R.id.checkbox2).isEnabled)

        // week 1 and already taken
        assertNull(takeTest(screen))
        assertEquals("Complete Course To Take Test", toast())
    }

    @Test
    fun withNoScoreYetTheTestOpens() {
        user(1)
        val screen = open(0, 1)
        assertEquals(MentalWellBeingScaleActivity::class.java.name, takeTest(screen))
    }

    @Test
    fun inWeekTwelveTheTestWaitsForTheWeeksWorksheets() {
        user(12)
        score(1, "often")
        // The user is in week twelve with one stored score, from week one, so the list has one row
        // but the week's worksheets are still open.
        val screen = open(1, 12)
        assertNull(takeTest(screen))
        assertEquals("Complete Course To Take Test", toast())

        finishWorksheets(12)
        assertEquals(MentalWellBeingScaleActivity::class.java.name, takeTest(screen))
        val scale = launch(MentalWellBeingScaleActivity::class.java)
        idleUntil { scale.binding.listStatements.adapter?.itemCount == 7 }
        idleFor(100)
        assertEquals("Mental Well-Being Scale For Week 12", scale.binding.tvSubSubTitle.text.toString())
    }

    @Test
    fun inWeekTwelveASecondScoreEndsTheTests() {
        user(12)
        score(1, "often")
        // With a week-one and a week-twelve score stored, the button refuses with the all-taken
        // message even though the worksheets are finished.
        score(12, "all_of_the_time")
        finishWorksheets(12)
        val screen = open(2, 12)
        assertEquals(listOf("Data of Week 1", "Data of Week 12"), listOf(header(screen, 0), header(screen, 1)))
        assertNull(takeTest(screen))
        assertEquals("All Tests taken", toast())
    }
}
