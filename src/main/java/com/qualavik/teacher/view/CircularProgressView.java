/*
 * Draws a progress ring: a light grey full circle with a blue round-capped arc over it, starting
 * at the top and sweeping clockwise in proportion to an integer progress out of 100. setProgress
 * clamps the value and invalidates, and onDraw rebuilds the square bounds from the current size
 * and padding on every pass.
 */
package com.qualavik.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度: a grey ring with the progress drawn clockwise over it from the top.
 */
public class CircularProgressView extends View {

    private static final int MAX = 100;

    private int mProgress;

    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints share this 10dp stroke; onDraw insets the ring by half of the grey paint's
        // width, so the blue arc stays inside only while the two widths match.
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(strokeWidth);
        mBackPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#3C9BFF"));
    }

    /**
     * @param progress 0..100; values outside are clamped
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mBackPaint.getStrokeWidth() / 2;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The ring fits the smaller content side less one stroke width, centred: content of
        // 200x150 px with a 20 px stroke gives diameter 130, placed 35 px in from the left padding
        // and 10 px down from the top padding.
        float diameter = Math.min(contentWidth, contentHeight) - half * 2;
        float left = getPaddingLeft() + (contentWidth - diameter) / 2;
        float top = getPaddingTop() + (contentHeight - diameter) / 2;
        mRect.set(left, top, left + diameter, top + diameter);
        canvas.drawArc(mRect, 0, 360, false, mBackPaint);
        // Angle -90 is the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees, to the right-hand
        // side.
        canvas.drawArc(mRect, -90, 360f * mProgress / MAX, false, mProgressPaint);
    }
}
