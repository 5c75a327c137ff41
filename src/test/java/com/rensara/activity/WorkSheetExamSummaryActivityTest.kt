/*
 * Walks from a week's test tab to the summary of a worksheet that has already been taken, checking
 * the refusal dialog and then the summary rows. The test stores a result through takeTest() with
 * chosen answers, opens week 1, switches to the test tab and taps the first worksheet row. The
 * dialog's view-result button starts the summary, whose rows show each chosen answer; the
 * correct-answer block is visible on the first row alone.
 */
package com.rensara.activity

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.rensara.AppTest
import com.rensara.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// a tall screen, so that every row of the lists is laid out
@Config(qualifiers = "h1200dp")
class WorkSheetExamSummaryActivityTest : AppTest() {
    @Test
    fun viewsAPastResultFromTheTestTab() {
        val user = signIn().data!!.uuid
        takeTest(user, "w01-a", "w01-a-q1" to "w01-a-q1-a", "w01-a-q2" to "w01-a-q2-b", "w01-a-q3" to "w01-a-q3-a")
        val week = openWeek(1)
        week.findViewById<View>(R.id.tv_test).performClick()
        rows(week.findViewById(R.id.rv_workSheet), 2)[0].performClick()
        var dialog: Dialog? = null
        // Assigns the latest dialog on each poll, so the variable ends up holding the one that has
        // the view-result button.
        idleUntil { dialog = ShadowDialog.getLatestDialog(); dialog?.findViewById<View>(R.id.btn_viewResult) != null }
        idleFor(100)
        assertEquals(listOf("Sorry!", "You have already completed this worksheet.", "View Result"),
            listOf(R.id.tv_title, R.id.tv_dialogText, R.id.btn_viewResult).map { dialog!!.findViewById<TextView>(it).text.toString() })
        dialog!!.findViewById<View>(R.id.btn_viewResult).performClick()
        // View result closes the dialog as it starts the summary.
        assertFalse(dialog!!.isShowing)

        val result = launch(WorkSheetExamSummaryActivity::class.java, nextStarted())
        val rows = rows(result.findViewById(R.id.rv_testSummary), 3)
        assertEquals("Q 1. Which goal is the most realistic for the first month?", rows[0].text(R.id.tv_question))
        assertEquals(listOf("Lose 10 kg", "Once a week", "Making it specific"), rows.map { it.text(R.id.tv_examFinalAns) })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), rows.map { it.findViewById<View>(R.id.ll_correctAns).visibility })
        assertEquals("Lose 1-2 kg", rows[0].text(R.id.tv_correctExamAns))
    }
}
