// Stand-in for MPAndroidChart's Legend (no registry serves that library): only what this app calls.
package com.github.mikephil.charting.components;

/**
 * The chart's legend. The stand-in chart draws no legend, so only the switch is kept.
 */
public class Legend {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
