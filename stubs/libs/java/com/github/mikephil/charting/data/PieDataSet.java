// Stand-in for MPAndroidChart's PieDataSet (no registry serves that library): only what this app calls.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices with their colours and where their labels go.
 */
public class PieDataSet {

    /**
     * Where the entry labels are drawn.
     */
    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    private final List<PieEntry> mValues;
    private final List<Integer> mColors = new ArrayList<>();
    private int mValueLineColor = Color.BLACK;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;

    /**
     * @param label the set's legend name; the stand-in draws no legend, so it is not kept
     */
    public PieDataSet(List<PieEntry> values, String label) {
        mValues = values;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public List<PieEntry> getValues() {
        return mValues;
    }

    /**
     * @param colors colour resource ids, resolved with the context; slice i takes colour i, and
     *               the colours repeat when there are more slices
     */
    public void setColors(int[] colors, Context context) {
        mColors.clear();
        for (int color : colors) {
            mColors.add(ContextCompat.getColor(context, color));
        }
    }

    /**
     * @return the colour of slice index
     */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    /**
     * Colour of the line from a slice to its outside label.
     */
    public void setValueLineColor(int color) {
        mValueLineColor = color;
    }

    public int getValueLineColor() {
        return mValueLineColor;
    }

    public void setXValuePosition(ValuePosition position) {
        mXValuePosition = position;
    }

    public ValuePosition getXValuePosition() {
        return mXValuePosition;
    }
}
