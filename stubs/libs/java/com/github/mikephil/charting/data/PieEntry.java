// Stand-in for MPAndroidChart's PieEntry (no registry serves that library): only what this app calls.
package com.github.mikephil.charting.data;

/**
 * One slice: its size and its label.
 */
public class PieEntry {

    private final float mValue;
    private final String mLabel;

    public PieEntry(float value, String label) {
        mValue = value;
        mLabel = label;
    }

    public float getValue() {
        return mValue;
    }

    public String getLabel() {
        return mLabel;
    }
}
