package com.github.mikephil.charting.data;

import java.util.List;

/** Stand-in for MPAndroidChart's LineDataSet (not served): the entries and line style. */
public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private int[] colors;
    private int valueTextColor, circleColor;
    private float valueTextSize;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private boolean drawCircleHole = true, drawCircles = true, drawValues = true;
    private Mode mode = Mode.LINEAR;

    /**
     * The label is dropped here. MPAndroidChart's data set keeps it as its legend label.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * The width is stored as given. MPAndroidChart clamps it to 0 to 10 and converts it from dp to
     * pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
