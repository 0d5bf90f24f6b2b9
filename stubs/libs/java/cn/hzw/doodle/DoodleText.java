// Stand-in for Doodle's (cn.hzw.doodle) DoodleText: only what this app calls.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleSelectableItem;

/**
 * 文字: a text placed with its top-left corner at a point of the image. The size is the text size in
 * image pixels. It keeps the pen that was in use when it was made (TEXT, or BITMAP for the award stamp).
 */
public class DoodleText implements IDoodleSelectableItem {

    private final IDoodlePen mPen;
    private String mText;
    private float mSize;
    private IDoodleColor mColor;
    private float mX, mY;
    private boolean mSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoodleText(IDoodle doodle, String text, float size, IDoodleColor color, float x, float y) {
        mPen = doodle.getPen();
        mText = text;
        mSize = size;
        mColor = color;
        mX = x;
        mY = y;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    @Override
    public IDoodlePen getPen() {
        return mPen;
    }

    @Override
    public IDoodleColor getColor() {
        return mColor;
    }

    @Override
    public void setColor(IDoodleColor color) {
        mColor = color;
    }

    @Override
    public float getSize() {
        return mSize;
    }

    @Override
    public void setSize(float size) {
        mSize = size;
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public RectF getBounds() {
        mPaint.setTextSize(mSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return new RectF(mX, mY, mX + mPaint.measureText(mText), mY + fm.descent - fm.ascent);
    }

    @Override
    public void translate(float dx, float dy) {
        mX += dx;
        mY += dy;
    }

    @Override
    public void draw(Canvas canvas) {
        mColor.config(mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mSize);
        canvas.drawText(mText, mX, mY - mPaint.getFontMetrics().ascent, mPaint);
    }
}
