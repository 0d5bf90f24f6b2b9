/*
 * Draws a one-line progress bar: a blue reached segment, the value as text such as "42%", then a
 * grey unreached segment out to the right padding. setProgress clamps to 0..100 and invalidates.
 * onMeasure makes the height the taller of the text line and the bar. onDraw sets aside the text
 * width and two gaps before it shares the rest of the width by progress.
 */
package com.qualavik.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 带百分比的进度条: the reached bar, the percentage text, then the unreached bar, on one line.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;
    private static final int REACHED_COLOR = Color.parseColor("#3498DB");
    private static final int UNREACHED_COLOR = Color.parseColor("#CCCCCC");

    private int mProgress;

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarHeight;
    private final float mTextOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBarHeight = dp(2);
        mTextOffset = dp(3);
        mReachedPaint.setColor(REACHED_COLOR);
        mUnreachedPaint.setColor(UNREACHED_COLOR);
        mTextPaint.setColor(REACHED_COLOR);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * @param progress 0..100; values outside are clamped
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The height is the text line (descent minus ascent) or the 2dp bar, whichever is taller,
        // rounded up, plus vertical padding; resolveSize lets an exact or at-most spec override
        // it.
        int height = (int) Math.ceil(Math.max(fm.descent - fm.ascent, mBarHeight)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float barTop = centerY - mBarHeight / 2;
        float barBottom = centerY + mBarHeight / 2;

        // The text sits right after the reached part, and is kept inside the view at 100%.
        float available = right - left - textWidth - mTextOffset * 2;
        // With 300 px of content, a 24 px wide "50%" and a 6 px offset, available is 264 and the
        // reached part ends 132 px from the left padding.
        float reachedEnd = left + available * mProgress / MAX;
        // At progress 0 the reached part has no width and is skipped.
        if (reachedEnd > left) {
            canvas.drawRect(left, barTop, reachedEnd, barBottom, mReachedPaint);
        }

        // The leading gap is added only after a reached part, so at 0 the text starts right at the
        // left padding.
        float textStart = reachedEnd + (mProgress > 0 ? mTextOffset : 0);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the glyphs on centerY.
        canvas.drawText(text, textStart, centerY - (fm.ascent + fm.descent) / 2, mTextPaint);

        float unreachedStart = textStart + textWidth + mTextOffset;
        // At 100 the reached end is right minus the text width and both gaps, so unreachedStart
        // lands exactly on right and no grey part is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, barTop, right, barBottom, mUnreachedPaint);
        }
    }
}
