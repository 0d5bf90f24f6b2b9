// Part of the stand-in for Doodle (cn.hzw.doodle): the stroke item DoodleView's touch listener draws.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleShape;

/**
 * One stroke, in image coordinates: a freehand line, an arrow or a hollow rectangle from the
 * touch-down point to the last finger position. An eraser stroke clears what the items below it
 * drew, so the image shows through.
 */
class DoodlePath implements IDoodleItem {

    private final IDoodlePen mPen;
    private final IDoodleShape mShape;
    private final IDoodleColor mColor;
    private final float mSize;
    private final Path mPath = new Path();
    private final float mStartX, mStartY;
    private float mEndX, mEndY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    DoodlePath(IDoodlePen pen, IDoodleShape shape, IDoodleColor color, float size, float x, float y) {
        mPen = pen;
        // 橡皮擦总是手绘
        mShape = pen == DoodlePen.ERASER ? DoodleShape.HAND_WRITE : shape;
        mColor = color;
        mSize = size;
        mStartX = mEndX = x;
        mStartY = mEndY = y;
        mPath.moveTo(x, y);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Moves the stroke's end to the finger's new position. */
    void lineTo(float x, float y) {
        mPath.lineTo(x, y);
        mEndX = x;
        mEndY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mPen == DoodlePen.ERASER) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mPaint.setColor(0xFF000000);
        } else {
            mColor.config(mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mSize);
        if (mShape == DoodleShape.ARROW) {
            drawArrow(canvas);
        } else if (mShape == DoodleShape.HOLLOW_RECT) {
            canvas.drawRect(Math.min(mStartX, mEndX), Math.min(mStartY, mEndY),
                    Math.max(mStartX, mEndX), Math.max(mStartY, mEndY), mPaint);
        } else {
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * The size is the head's length; the shaft is a sixth of it wide.
     */
    private void drawArrow(Canvas canvas) {
        float dx = mEndX - mStartX;
        float dy = mEndY - mStartY;
        float length = (float) Math.hypot(dx, dy);
        if (length == 0) {
            return;
        }
        float ux = dx / length;
        float uy = dy / length;
        float head = Math.min(mSize, length);
        float baseX = mEndX - ux * head;
        float baseY = mEndY - uy * head;
        mPaint.setStrokeWidth(Math.max(1, mSize / 6));
        canvas.drawLine(mStartX, mStartY, baseX, baseY, mPaint);

        Path arrowHead = new Path();
        arrowHead.moveTo(mEndX, mEndY);
        arrowHead.lineTo(baseX - uy * head / 2, baseY + ux * head / 2);
        arrowHead.lineTo(baseX + uy * head / 2, baseY - ux * head / 2);
        arrowHead.close();
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(arrowHead, mPaint);
    }
}
