// Stand-in for MPAndroidChart's PieData (no registry serves that library): only what this app calls.
package com.github.mikephil.charting.data;

/**
 * What a PieChart shows: one data set and whether the slice values are written on it.
 */
public class PieData {

    private final PieDataSet mDataSet;
    private boolean mDrawValues = true;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValues() {
        return mDrawValues;
    }
}
