package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Description (not served). */
public class Description extends ComponentBase {
}
