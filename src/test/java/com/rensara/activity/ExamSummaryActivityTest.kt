package com.rensara.activity

import android.content.Intent
import android.view.View
import com.rensara.AppTest
import com.rensara.R
import com.rensara.base.MainActivity
import com.rensara.utility.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ExamSummaryActivityTest : AppTest() {
    private fun summary(user: String, worksheet: String, vararg answers: Pair<String, String>) = launch(ExamSummaryActivity::class.java,
        Intent(app, ExamSummaryActivity::class.java).putExtra("jsonData", testData(user, worksheet, *answers)))

    @Test
    fun theWeeksLastTestUnlocksTheNextWeek() {
        val user = signIn().data!!.uuid
        takeTest(user, "w01-a", "w01-a-q1" to "w01-a-q1-b", "w01-a-q2" to "w01-a-q2-b", "w01-a-q3" to "w01-a-q3-a")
        // Cleared so that the wait below sees the value set by this screen.
        Util.activateWeekTag = ""
        val screen = summary(user, "w01-b", "w01-b-q1" to "w01-b-q1-a", "w01-b-q2" to "w01-b-q2-a")
        idleUntil { Util.activateWeekTag == "True" }
        // Submitting the week's last test moved the user from week 1 to week 2.
        assertEquals(2, server.store.users[user]!!.current_week)
        assertEquals("Unlock week 2", screen.text(R.id.btn_unlock))
        screen.findViewById<View>(R.id.btn_unlock).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        // Pressing unlock clears the tag again.
        assertEquals("", Util.activateWeekTag)
    }

    @Test
    fun theLastWeekHasNoWeekToUnlock() {
        val user = signIn().data!!.uuid
        // Places the user in week 12 first, so finishing it leaves no next week.
        server.store.users[user]!!.current_week = 12
        takeTest(user, "w12-a", "w12-a-q1" to "w12-a-q1-b", "w12-a-q2" to "w12-a-q2-a")
        val screen = summary(user, "w12-b", "w12-b-q1" to "w12-b-q1-a", "w12-b-q2" to "w12-b-q2-b")
        // Two stored results mean the screen's submit arrived; the idle lets its reply reach the
        // screen.
        idleUntil { server.store.results.size == 2 }
        idleFor(100)
        assertEquals("OK", screen.text(R.id.btn_unlock))
        screen.findViewById<View>(R.id.btn_unlock).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(12, server.store.users[user]!!.current_week)
    }

    @Test
    fun aRefusedSubmitShowsTheReason() {
        val user = signIn().data!!.uuid
        takeTest(user, "w01-b", "w01-b-q1" to "w01-b-q1-a", "w01-b-q2" to "w01-b-q2-a")
        // Submitting w01-b a second time, even with other answers, is refused.
        summary(user, "w01-b", "w01-b-q1" to "w01-b-q1-b", "w01-b-q2" to "w01-b-q2-b")
        assertEquals("You have already completed this worksheet.", toast())
        assertEquals(1, server.store.results.size)
    }
}
