// Stand-in for MPAndroidChart's PieChart (no registry serves that library): only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Draws the data set's entries as slices sized by their values, in the set's colours, with the
 * entry labels (inside or outside the slices), the values when the data asks for them, an optional
 * hole and the centre text. Sizes given in the setters are in dp.
 */
public class PieChart extends View {

    /**
     * Space between the pie's edge and an outside label, in dp.
     */
    private static final float LABEL_GAP_DP = 8f;

    private final float mDensity;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private PieData mData;

    private float mOffsetLeft;
    private float mOffsetTop;
    private float mOffsetRight;
    private float mOffsetBottom;
    /**
     * Where the first slice starts, in degrees clockwise from 3 o'clock.
     */
    private float mRotationAngle = 270f;
    private String mNoDataText = "";

    private boolean mDrawEntryLabels = true;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private boolean mDrawHoleEnabled = true;
    /**
     * Hole radius in percent of the pie's radius.
     */
    private float mHoleRadius = 50f;
    private boolean mRotationEnabled = true;
    private boolean mHighlightPerTapEnabled = true;

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mHolePaint.setColor(Color.WHITE);
        mLabelPaint.setColor(Color.WHITE);
        mLabelPaint.setTextSize(13f * mDensity);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(12f * mDensity);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setStrokeWidth(mDensity);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * Space kept free around the pie, in dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left * mDensity;
        mOffsetTop = top * mDensity;
        mOffsetRight = right * mDensity;
        mOffsetBottom = bottom * mDensity;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /**
     * Text drawn in the middle while no data is set.
     */
    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mLabelPaint.setColor(color);
    }

    public void setEntryLabelTextSize(float size) {
        mLabelPaint.setTextSize(size * mDensity);
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextSize(float size) {
        mCenterTextPaint.setTextSize(size * mDensity);
    }

    public void setCenterTextColor(int color) {
        mCenterTextPaint.setColor(color);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHoleEnabled = enabled;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setHoleColor(int color) {
        mHolePaint.setColor(color);
    }

    /**
     * Kept only: the stand-in has no touch rotation.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /**
     * Kept only: the stand-in has no tap highlighting.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /**
     * The stand-in does not animate: the next draw shows the whole chart.
     */
    public void animateY(int durationMillis) {
    }

    /**
     * Takes the data for the next draw; call invalidate() to redraw.
     */
    public void setData(PieData data) {
        mData = data;
    }

    public PieData getData() {
        return mData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + mOffsetLeft;
        float top = getPaddingTop() + mOffsetTop;
        float right = getWidth() - getPaddingRight() - mOffsetRight;
        float bottom = getHeight() - getPaddingBottom() - mOffsetBottom;
        float centerX = (left + right) / 2f;
        float centerY = (top + bottom) / 2f;

        if (mData == null) {
            drawCenteredText(canvas, mNoDataText, centerX, centerY, mCenterTextPaint);
            return;
        }

        PieDataSet dataSet = mData.getDataSet();
        List<PieEntry> entries = dataSet.getValues();
        boolean labelsOutside = mDrawEntryLabels
                && dataSet.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float labelGap = LABEL_GAP_DP * mDensity;

        float total = 0f;
        float widestLabel = 0f;
        for (PieEntry entry : entries) {
            total += entry.getValue();
            if (entry.getLabel() != null) {
                widestLabel = Math.max(widestLabel, mLabelPaint.measureText(entry.getLabel()));
            }
        }

        float radius = Math.min(right - left, bottom - top) / 2f;
        if (labelsOutside) {
            // Outside labels need room beside the pie, but the pie keeps at least half its size.
            radius -= Math.min(widestLabel + labelGap, radius / 2f);
        }
        float holeRadius = mDrawHoleEnabled ? radius * mHoleRadius / 100f : 0f;
        mOval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        float angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total > 0f ? 360f * entries.get(i).getValue() / total : 0f;
            mSlicePaint.setColor(dataSet.getColor(i));
            canvas.drawArc(mOval, angle, sweep, true, mSlicePaint);
            angle += sweep;
        }

        if (mDrawHoleEnabled) {
            canvas.drawCircle(centerX, centerY, holeRadius, mHolePaint);
        }

        mLinePaint.setColor(dataSet.getValueLineColor());
        float lineHeight = mLabelPaint.getFontSpacing();
        float ringMiddle = (radius + holeRadius) / 2f;
        angle = mRotationAngle;
        for (PieEntry entry : entries) {
            float sweep = total > 0f ? 360f * entry.getValue() / total : 0f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            angle += sweep;

            if (mData.isDrawValues()) {
                mLabelPaint.setTextAlign(Paint.Align.CENTER);
                drawCenteredText(canvas, formatValue(entry.getValue()),
                        centerX + cos * ringMiddle, centerY + sin * ringMiddle, mLabelPaint);
            }
            if (!mDrawEntryLabels || entry.getLabel() == null) {
                continue;
            }
            if (labelsOutside) {
                float edgeX = centerX + cos * radius;
                float edgeY = centerY + sin * radius;
                float labelX = centerX + cos * (radius + labelGap);
                float labelY = centerY + sin * (radius + labelGap);
                canvas.drawLine(edgeX, edgeY, labelX, labelY, mLinePaint);
                mLabelPaint.setTextAlign(cos >= 0f ? Paint.Align.LEFT : Paint.Align.RIGHT);
                drawCenteredText(canvas, entry.getLabel(), labelX, labelY, mLabelPaint);
            } else {
                // Below the value when both are drawn in the slice.
                float shift = mData.isDrawValues() ? lineHeight : 0f;
                mLabelPaint.setTextAlign(Paint.Align.CENTER);
                drawCenteredText(canvas, entry.getLabel(),
                        centerX + cos * ringMiddle, centerY + sin * ringMiddle + shift, mLabelPaint);
            }
        }

        if (mDrawCenterText && mCenterText != null) {
            drawCenteredText(canvas, mCenterText.toString(), centerX, centerY, mCenterTextPaint);
        }
    }

    /**
     * Draws text vertically centred on y, aligned on x by the paint's alignment.
     */
    private void drawCenteredText(Canvas canvas, String text, float x, float y, Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, x, y - (metrics.ascent + metrics.descent) / 2f, paint);
    }

    /**
     * Whole numbers without decimals, others as they are.
     */
    private String formatValue(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
