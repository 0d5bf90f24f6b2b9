// Stand-in for Doodle's (cn.hzw.doodle) DoodleOnTouchGestureListener: only what this app calls, with the
// single-finger gestures DoodleTouchDetector passes on.
package cn.hzw.doodle;

import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleSelectableItem;

/**
 * 涂鸦手势处理. With BRUSH or ERASER outside edit mode a drag draws a stroke with the current pen,
 * shape, colour and size. In edit mode, or with the TEXT or BITMAP pen, a tap selects the item under
 * it (or clears the selection), a drag moves the item it starts on, and with TEXT or BITMAP a tap on
 * empty image asks the selection listener to create an item there.
 */
public class DoodleOnTouchGestureListener {

    public interface ISelectionListener {
        /** The item was selected (selected true) or lost the selection (false). */
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        /** A tap on empty image with a TEXT or BITMAP pen; x and y are image coordinates. */
        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView mDoodle;
    private final ISelectionListener mSelectionListener;
    private IDoodleSelectableItem mSelectedItem;
    private DoodlePath mCurrentPath;
    private boolean mMovingItem;
    private float mLastX, mLastY;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener listener) {
        mDoodle = doodle;
        mSelectionListener = listener;
    }

    public IDoodleSelectableItem getSelectedItem() {
        return mSelectedItem;
    }

    /**
     * The new item is already the selected one when the listener hears that the old one lost the
     * selection.
     */
    public void setSelectedItem(IDoodleSelectableItem item) {
        IDoodleSelectableItem old = mSelectedItem;
        if (old == item) {
            return;
        }
        mSelectedItem = item;
        if (old != null) {
            old.setSelected(false);
            mSelectionListener.onSelectedItem(mDoodle, old, false);
        }
        if (item != null) {
            item.setSelected(true);
            mSelectionListener.onSelectedItem(mDoodle, item, true);
        }
        mDoodle.refresh();
    }

    /** The image is never moved or zoomed here, so it is always centred already: this only redraws. */
    public void center() {
        mDoodle.refresh();
    }

    /** Items are not scaled by gestures in this stand-in, so there is nothing to allow. */
    public void setSupportScaleItem(boolean supportScaleItem) {
    }

    private boolean selects() {
        IDoodlePen pen = mDoodle.getPen();
        return mDoodle.isEditMode() || pen == DoodlePen.TEXT || pen == DoodlePen.BITMAP;
    }

    /** The selectable item under the point, the selected one first, then the topmost. */
    private IDoodleSelectableItem findItem(float[] point) {
        if (mSelectedItem != null && mSelectedItem.getBounds().contains(point[0], point[1])) {
            return mSelectedItem;
        }
        List<IDoodleItem> items = mDoodle.getAllItem();
        for (int i = items.size() - 1; i >= 0; i--) {
            IDoodleItem item = items.get(i);
            if (item instanceof IDoodleSelectableItem
                    && ((IDoodleSelectableItem) item).getBounds().contains(point[0], point[1])) {
                return (IDoodleSelectableItem) item;
            }
        }
        return null;
    }

    /** A drag starts at the view point (x, y). */
    void onScrollBegin(float x, float y) {
        float[] point = mDoodle.toImagePoint(x, y);
        mLastX = point[0];
        mLastY = point[1];
        if (selects()) {
            IDoodleSelectableItem item = findItem(point);
            if (item != null) {
                setSelectedItem(item);
                mMovingItem = true;
            }
            return;
        }
        if (!mDoodle.isDrawableOutside() && !mDoodle.isInsideImage(point)) {
            return;
        }
        mCurrentPath = new DoodlePath(mDoodle.getPen(), mDoodle.getShape(), mDoodle.getColor().copy(),
                mDoodle.getSize(), point[0], point[1]);
        mDoodle.addItem(mCurrentPath);
    }

    /** The finger moved to the view point (x, y). */
    void onScroll(float x, float y) {
        float[] point = mDoodle.toImagePoint(x, y);
        if (mMovingItem) {
            mSelectedItem.translate(point[0] - mLastX, point[1] - mLastY);
            mDoodle.refresh();
        } else if (mCurrentPath != null) {
            mCurrentPath.lineTo(point[0], point[1]);
            mDoodle.refresh();
        }
        mLastX = point[0];
        mLastY = point[1];
    }

    void onScrollEnd() {
        mCurrentPath = null;
        mMovingItem = false;
    }

    /** A tap at the view point (x, y). */
    void onSingleTapUp(float x, float y) {
        if (!selects()) {
            return;
        }
        float[] point = mDoodle.toImagePoint(x, y);
        IDoodleSelectableItem item = findItem(point);
        if (item != null) {
            setSelectedItem(item);
        } else if (mSelectedItem != null) {
            setSelectedItem(null);
        } else if (!mDoodle.isEditMode()) {
            mSelectionListener.onCreateSelectableItem(mDoodle, point[0], point[1]);
        }
    }
}
