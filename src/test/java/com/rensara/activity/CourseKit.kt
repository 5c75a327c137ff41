package com.rensara.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rensara.AppTest

// Helpers shared by the course tests.

/** Opens week [no] as the dashboard's course strip does. */
internal fun AppTest.openWeek(no: Int): CourseDetailsActivity =
    launch(CourseDetailsActivity::class.java, Intent(app, CourseDetailsActivity::class.java).putExtra("CourseWeek", no))

/** The list's [n] rows, once they are shown and their labels have arrived. */
internal fun AppTest.rows(list: RecyclerView, n: Int): List<View> {
    // childCount counts only rows that are laid out, so the screen must be tall enough for n rows,
    // as CourseDetailsActivityTest's h1200dp config makes it.
    idleUntil { list.childCount == n }
    idleFor(100)
    // Views are returned by layout position, which matches adapter position only while the list is
    // not scrolled.
    return (0 until n).map { list.getChildAt(it) }
}

internal fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
internal fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** The first text view under [root] that shows [text]. */
internal fun findText(root: View, text: String): TextView? = when {
    root is TextView && root.text.toString() == text -> root
    // Depth-first with children in order, so the first match in layout order wins; null when
    // nothing matches.
    root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { findText(root.getChildAt(it), text) }.firstOrNull()
    else -> null
}

/** A submitted test in the form WorksheetExamActivity builds it: question uuid to chosen option uuid. */
internal fun testData(user: String, worksheet: String, vararg answers: Pair<String, String>): String = Gson().toJson(mapOf(
    "user_uuid" to user, "worksheet_uuid" to worksheet, "started_at" to "22-09-2020 10:10",
    "data" to answers.map { mapOf("question_uuid" to it.first, "selected_option_uuid" to it.second) }))

/** Stores a taken test with the stand-in. */
internal fun AppTest.takeTest(user: String, worksheet: String, vararg answers: Pair<String, String>) =
    post("user/post_test", "test_data" to testData(user, worksheet, *answers))
