// Stand-in for Doodle's (cn.hzw.doodle) DoodleView: only what this app calls and overrides.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleSelectableItem;
import cn.hzw.doodle.core.IDoodleShape;
import cn.hzw.doodle.core.IDoodleTouchDetector;

/**
 * 涂鸦View: shows the image fitted and centred in the view (turned by the doodle rotation) and the
 * items on it. Items live in the image's own coordinates, so save() can draw them at the image's size.
 * In edit mode touches select and move items instead of drawing.
 */
public class DoodleView extends View implements IDoodle {

    private final Bitmap mBitmap;
    private final IDoodleListener mListener;
    private final IDoodleTouchDetector mTouchDetector;
    private IDoodleTouchDetector mDefaultTouchDetector;
    private final List<IDoodleItem> mItems = new ArrayList<>();

    private IDoodlePen mPen = DoodlePen.BRUSH;
    private IDoodleShape mShape = DoodleShape.HAND_WRITE;
    private IDoodleColor mColor = new DoodleColor(Color.RED);
    private float mSize = 6;
    private boolean mEditMode;
    private boolean mIsDrawableOutside;
    private int mRotation;

    /** image -> rotated image (whose top-left is at 0,0) */
    private final Matrix mRotateMatrix = new Matrix();
    /** image -> view, and back */
    private final Matrix mViewMatrix = new Matrix();
    private final Matrix mInverseMatrix = new Matrix();
    private float mScale = 1;
    private float mUnitSize = 1;
    private boolean mReady;

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mSelectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param optimizeDrawing not used: the view always redraws everything
     * @param touchDetector   takes the touches; when null, the one given to setDefaultTouchDetector does
     */
    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener,
                      IDoodleTouchDetector touchDetector) {
        super(context);
        mBitmap = bitmap;
        mListener = listener;
        mTouchDetector = touchDetector;
        mSelectionPaint.setStyle(Paint.Style.STROKE);
        mSelectionPaint.setColor(0xFF3399FF);
        computeMatrix();
    }

    public void setDefaultTouchDetector(IDoodleTouchDetector touchDetector) {
        mDefaultTouchDetector = touchDetector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IDoodleTouchDetector detector = mTouchDetector != null ? mTouchDetector : mDefaultTouchDetector;
        if (detector != null) {
            return detector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeMatrix();
        if (!mReady && w > 0 && h > 0) {
            mReady = true;
            mUnitSize = 1 / mScale;
            mListener.onReady(this);
        }
    }

    private void computeMatrix() {
        mRotateMatrix.setRotate(mRotation);
        RectF rotated = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mRotateMatrix.mapRect(rotated);
        mRotateMatrix.postTranslate(-rotated.left, -rotated.top);
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mScale = Math.min(getWidth() / rotated.width(), getHeight() / rotated.height());
        mViewMatrix.set(mRotateMatrix);
        mViewMatrix.postScale(mScale, mScale);
        mViewMatrix.postTranslate((getWidth() - rotated.width() * mScale) / 2,
                (getHeight() - rotated.height() * mScale) / 2);
        mViewMatrix.invert(mInverseMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(mViewMatrix);
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        if (!mIsDrawableOutside) {
            canvas.clipRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        }
        drawItems(canvas);
        // 选中框, two screen pixels wide; save() leaves it out
        mSelectionPaint.setStrokeWidth(2 / mScale);
        for (IDoodleItem item : mItems) {
            if (item instanceof IDoodleSelectableItem && ((IDoodleSelectableItem) item).isSelected()) {
                canvas.drawRect(((IDoodleSelectableItem) item).getBounds(), mSelectionPaint);
            }
        }
        canvas.restore();
    }

    /**
     * The items go on a layer of their own, so an eraser stroke clears only them and the image
     * under the layer shows through.
     */
    private void drawItems(Canvas canvas) {
        int count = canvas.saveLayer(null, null);
        for (IDoodleItem item : mItems) {
            item.draw(canvas);
        }
        canvas.restoreToCount(count);
    }

    @Override
    public void save() {
        RectF rotated = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mRotateMatrix.mapRect(rotated);
        Bitmap bitmap = Bitmap.createBitmap(Math.round(rotated.width()), Math.round(rotated.height()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.concat(mRotateMatrix);
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        drawItems(canvas);
        mListener.onSaved(this, bitmap, new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    public void setDoodleRotation(int degree) {
        mRotation = degree;
        computeMatrix();
        refresh();
    }

    @Override
    public void setPen(IDoodlePen pen) {
        mPen = pen;
        refresh();
    }

    @Override
    public IDoodlePen getPen() {
        return mPen;
    }

    @Override
    public void setShape(IDoodleShape shape) {
        mShape = shape;
        refresh();
    }

    IDoodleShape getShape() {
        return mShape;
    }

    @Override
    public void setSize(float size) {
        mSize = size;
        refresh();
    }

    @Override
    public float getSize() {
        return mSize;
    }

    @Override
    public void setColor(IDoodleColor color) {
        mColor = color;
        refresh();
    }

    @Override
    public IDoodleColor getColor() {
        return mColor;
    }

    @Override
    public float getUnitSize() {
        return mUnitSize;
    }

    @Override
    public void addItem(IDoodleItem item) {
        mItems.add(item);
        refresh();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /** The items, oldest first (the touch listener looks for the one under the finger). */
    List<IDoodleItem> getAllItem() {
        return mItems;
    }

    @Override
    public boolean undo() {
        if (mItems.isEmpty()) {
            return false;
        }
        mItems.remove(mItems.size() - 1);
        refresh();
        return true;
    }

    @Override
    public void clear() {
        mItems.clear();
        refresh();
    }

    @Override
    public void refresh() {
        invalidate();
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        refresh();
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    @Override
    public void setIsDrawableOutside(boolean isDrawableOutside) {
        mIsDrawableOutside = isDrawableOutside;
        refresh();
    }

    @Override
    public boolean isDrawableOutside() {
        return mIsDrawableOutside;
    }

    /** This stand-in has no magnifier, so there is nothing to scale. */
    @Override
    public void setZoomerScale(float scale) {
    }

    /** This stand-in has no magnifier, so there is nothing to turn on or off. */
    public void enableZoomer(boolean enable) {
    }

    /** The image is always shown fitted to the view (no pinch zoom), so there is no limit to keep. */
    @Override
    public void setDoodleMinScale(float minScale) {
    }

    /** The image is always shown fitted to the view (no pinch zoom), so there is no limit to keep. */
    @Override
    public void setDoodleMaxScale(float maxScale) {
    }

    /** Maps a point of the view to the image's own coordinates. */
    float[] toImagePoint(float x, float y) {
        float[] point = {x, y};
        mInverseMatrix.mapPoints(point);
        return point;
    }

    boolean isInsideImage(float[] point) {
        return point[0] >= 0 && point[1] >= 0 && point[0] <= mBitmap.getWidth() && point[1] <= mBitmap.getHeight();
    }
}
