/*
 * Tests the weight graph reached from the profile screen, seeding the user's height and per-week
 * weights on the fake server first. openGraph() signs in, stores the weights as weeks 1, 2, 3 and
 * so on, taps the track-weight link and launches the intent that link started. With fewer than two
 * weights the screen shows a Sorry dialog instead, and dialogMessage() reads and dismisses it.
 */
package com.rensara.activity

import android.content.Intent
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.rensara.AppTest
import com.rensara.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class TrackWeightLossTest : AppTest() {

    private fun TrackWeightLoss.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Signs in with [weights] stored week by week and opens the graph from the profile screen. */
    private fun openGraph(vararg weights: Double): TrackWeightLoss {
        signIn()
        server.store.findUserByEmail("ann@example.com").apply {
            height_ft = "5"; height_inch = "7"
            // Index i is stored as week i + 1, so the first value is week 1.
            weights.forEachIndexed { i, kg -> this.weights[i + 1] = kg }
        }
        launch(ProfileActivity::class.java).findViewById<TextView>(R.id.tv_trackWeight).performClick()
        val next: Intent = nextStarted()
        assertEquals(TrackWeightLoss::class.java.name, next.component!!.className)
        idleFor(300) // the profile screen's own replies land first
        // The reply lands before the labels (units, OK, Sorry!) are translated.
        return launchAfterReplies(TrackWeightLoss::class.java, next)
    }

    /** Waits for the dialog the reply opens and returns its message; its OK closes the screen. */
    private fun dialogMessage(screen: TrackWeightLoss): String {
        // Waits until a dialog with a message view is showing, since the reply opens it
        // asynchronously.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvMessage) != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Sorry!", dialog.findViewById<TextView>(R.id.tvAlert).text.toString())
        // OK must finish the screen. The message is read afterwards from the same dialog object.
        dialog.findViewById<TextView>(R.id.btn_ok).performClick()
        assertTrue(screen.isFinishing)
        return dialog.findViewById<TextView>(R.id.tvMessage).text.toString()
    }

    @Test
    fun graphShowsOnePointPerStoredWeek() {
        val screen = openGraph(80.0, 81.5, 83.0)
        val chart = screen.findViewById<LineChart>(R.id.lineChart)
        idleUntil { chart.data != null }
        // From 80 to 83 kg is a rise of 3, so the title reads Weight Gain and the amount reads 3
        // Kg. The current weight is the last week's, shown without a decimal.
        assertEquals("83 Kg", screen.text(R.id.tv_grphWeight))
        assertEquals("5 ft 7 inch", screen.text(R.id.tv_graphHeight))
        assertEquals("Weight Gain", screen.text(R.id.tv_weightLossTitle))
        assertEquals("3 Kg", screen.text(R.id.tv_graphWeightLoss))
        val set = chart.data.getDataSetByIndex(0)
        assertEquals(listOf(80f, 81.5f, 83f), (0 until set.entryCount).map { set.getEntryForIndex(it).y })
        assertEquals(listOf("W 1", "W 2", "W 3"),
            (0 until set.entryCount).map { chart.xAxis.valueFormatter.getFormattedValue(set.getEntryForIndex(it).x, chart.xAxis) })
        assertEquals("", chart.xAxis.valueFormatter.getFormattedValue(12f, chart.xAxis)) // past the twelfth week
    }

    @Test
    fun onePointSaysTheGraphComesAfterSevenDays() {
        // A single stored weight is not enough to draw a graph.
        assertEquals("Your weight loss graph will be shown after seven days", dialogMessage(openGraph(80.0)))
    }

    @Test
    fun noPointAsksForAWeight() {
        // With no weights at all, the dialog asks for one instead.
        assertEquals("Please update your weight from edit profile", dialogMessage(openGraph()))
    }
}
