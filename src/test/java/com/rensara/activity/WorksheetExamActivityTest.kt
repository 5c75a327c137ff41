/*
 * Drives the worksheet exam screens end to end against the stub server: a row on the week's test
 * tab opens the intro dialog, its start button opens the exam, and submitting the last page opens
 * the summary. The exam helper skips the intro by launching the exam screen directly with the
 * worksheet's uuid and title extras. Pages live in a ViewPager, so the helpers first wait for its
 * adapter to hold every question, then search the laid-out pages for an option's text. The picture
 * test replaces Picasso's shared instance before signing in, so every picture the exam requests is
 * recorded.
 */
package com.rensara.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rensara.AppTest
import com.rensara.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.util.Collections

// a tall screen, so that every row of the lists is laid out
@Config(qualifiers = "h1200dp")
class WorksheetExamActivityTest : AppTest() {
    private fun exam(uuid: String, title: String) = launch(WorksheetExamActivity::class.java,
        Intent(app, WorksheetExamActivity::class.java).putExtra("worksheet_uuid", uuid).putExtra("worksheetTitle", title))

    /**
     * The pager's adapter is filled only after the questions arrive, so a tap made before its
     * count reaches n would find no pages.
     */
    private fun waitForQuestions(exam: Activity, n: Int) {
        val pager = exam.findViewById<ViewPager>(R.id.vp_workExam)
        idleUntil { pager.adapter?.count == n }
    }

    /** Taps the option that reads [answer] on whichever page shows it. */
    private fun choose(exam: Activity, answer: String) {
        var option: TextView? = null
        // The option text may not be bound yet, so the search repeats while idling. The click goes
        // to the text's parent, the row that takes the selection.
        idleUntil { option = findText(exam.findViewById(R.id.vp_workExam), answer); option != null }
        (option!!.parent as View).performClick()
    }

    @Test
    fun takesAWorksheetTestFromTheTestTab() {
        signIn()
        val week = openWeek(1)
        week.findViewById<View>(R.id.tv_test).performClick()
        // Only the first of the week's two worksheets is used; its intro and exam are checked
        // below.
        rows(week.findViewById(R.id.rv_workSheet), 2)[0].performClick()
        val intro = launch(WorksheetDialogActivity::class.java, nextStarted())
        idleFor(100)
        assertEquals("Before You Start: My Goals", intro.text(R.id.tv_title))
        assertEquals(1, intro.findViewById<RecyclerView>(R.id.rv_details).adapter!!.itemCount)
        intro.findViewById<View>(R.id.btn_startTest).performClick()

        val exam = launch(WorksheetExamActivity::class.java, nextStarted())
        waitForQuestions(exam, 3)
        val previous = exam.findViewById<Button>(R.id.btn_previous)
        val next = exam.findViewById<Button>(R.id.btn_next)
        assertEquals("My Goals", exam.text(R.id.tv_WorksheetTitle))
        // Worked trace: of the three questions, answers one and three match and the second does
        // not, so the score is 2 out of 3. Only the second summary row shows its correct answer.
        choose(exam, "Lose 1-2 kg")
        next.performClick()
        choose(exam, "Every day")
        next.performClick()
        // Two clicks from page one reach the last page, where the next button reads SUBMIT.
        // Stepping back restores NEXT, so one more click is needed before the third choice.
        idleFor(100)
        assertEquals("SUBMIT", next.text.toString())
        previous.performClick()
        idleFor(100)
        assertEquals("NEXT", next.text.toString())
        next.performClick()
        choose(exam, "Making it specific")
        next.performClick()

        val summary = launch(ExamSummaryActivity::class.java, nextStarted())
        val rows = rows(summary.findViewById(R.id.rv_testSummary), 3)
        assertEquals("You scored 2 out of 3.", toast())
        // The server's stored result must agree with the toast: exactly one result, with two
        // right.
        assertEquals(2, server.store.results.single().right)
        assertEquals("Q 2. How often should you weigh yourself on this course?", rows[1].text(R.id.tv_question))
        assertEquals(listOf("Lose 1-2 kg", "Every day", "Making it specific"), rows.map { it.text(R.id.tv_examFinalAns) })
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.ll_correctAns).visibility })
        assertEquals("Once a week", rows[1].text(R.id.tv_correctExamAns))
        // the week's other worksheet is still to be done
        assertEquals("OK", summary.text(R.id.btn_unlock))
    }

    @Test
    fun anUnansweredQuestionHoldsBackTheSubmit() {
        signIn()
        val exam = exam("w01-b", "My Food Diary")
        waitForQuestions(exam, 2)
        choose(exam, "Straight after eating")
        exam.findViewById<View>(R.id.btn_next).performClick()
        // Page two is left unanswered, so this second click is a submit attempt that must be
        // refused with a toast.
        exam.findViewById<View>(R.id.btn_next).performClick()
        assertEquals("Please Select All Question's Answer!", toast())
        // When an answer is missing nothing is started, so the summary never opens.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun eachPictureQuestionShowsItsOwnPicture() {
        // Picasso, as the app gets it, noting each picture asked for before fetching it as usual
        val loaded = Collections.synchronizedList(mutableListOf<String>())
        // Picasso's private static singleton field is overwritten through reflection, so the app's
        // requests for the shared instance get this one.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null,
            Picasso.Builder(app).addRequestHandler(object : RequestHandler() {
                // Returning false lets Picasso's own handlers fetch the picture as usual. The call
                // only records each requested file name.
                override fun canHandleRequest(data: Request) = false.also { loaded.add(data.uri.lastPathSegment!!) }
                override fun load(request: Request, networkPolicy: Int): RequestHandler.Result? = null
            }).build())
        signIn()
        val exam = exam("w01-a", "My Goals")
        waitForQuestions(exam, 3)
        exam.findViewById<View>(R.id.btn_next).performClick()
        // After moving to page two, the test waits for the first request and then idles longer so
        // any further requests can arrive. The recorded names must then be exactly the two
        // question pictures; the set collapses repeats.
        idleUntil { loaded.isNotEmpty() }
        idleFor(300)
        assertEquals(setOf("w01-a-q1.png", "w01-a-q2.png"), loaded.toSet())
    }
}
