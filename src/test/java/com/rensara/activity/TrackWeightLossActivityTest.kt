/*
 * Opens the weight-loss graph screen with no setup and checks that its chart starts with twelve
 * points, with the x formatter labelling the point at index 11 as W 12.
 */
package com.rensara.activity

import com.github.mikephil.charting.charts.LineChart
import com.rensara.AppTest
import com.rensara.R
import org.junit.Assert.assertEquals
import org.junit.Test

class TrackWeightLossActivityTest : AppTest() {
    @Test
    fun opensWithItsTwelveWeekGraph() {
        val chart = launch(TrackWeightLossActivity::class.java).findViewById<LineChart>(R.id.lineChart)
        val set = chart.data.getDataSetByIndex(0)
        assertEquals(12, set.entryCount)
        assertEquals("W 12", chart.xAxis.valueFormatter.getFormattedValue(set.getEntryForIndex(11).x, chart.xAxis))
    }
}
