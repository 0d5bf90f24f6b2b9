// Stand-in for MPAndroidChart's Description (no registry serves that library): only what this app calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description text. The stand-in chart has no description text to draw, so only the
 * switch is kept.
 */
public class Description {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
