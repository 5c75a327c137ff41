package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** Stand-in for MPAndroidChart's LineData (not served): the data sets of a chart. */
public class LineData {
    private final List<LineDataSet> dataSets;
    private boolean highlightEnabled = true;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    /**
     * A bad index throws here, while MPAndroidChart returns null.
     */
    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }
}
