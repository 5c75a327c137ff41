package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's ComponentBase (not served): an on/off flag. */
public abstract class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
