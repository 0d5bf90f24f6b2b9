// Stand-in for Doodle's (cn.hzw.doodle) DoodleTouchDetector: only what this app calls.
package cn.hzw.doodle;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import cn.hzw.doodle.core.IDoodleTouchDetector;

/**
 * Turns the first finger's touch events into taps and drags for a DoodleOnTouchGestureListener.
 * A touch becomes a drag once it has moved past the touch slop; otherwise lifting it is a tap.
 */
public class DoodleTouchDetector implements IDoodleTouchDetector {

    private final DoodleOnTouchGestureListener mListener;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mScrolling;

    public DoodleTouchDetector(Context context, DoodleOnTouchGestureListener listener) {
        mListener = listener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScrolling) {
                    if (Math.hypot(event.getX() - mDownX, event.getY() - mDownY) < mTouchSlop) {
                        break;
                    }
                    mScrolling = true;
                    mListener.onScrollBegin(mDownX, mDownY);
                }
                mListener.onScroll(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (mScrolling) {
                    mListener.onScrollEnd();
                } else {
                    mListener.onSingleTapUp(event.getX(), event.getY());
                }
                mScrolling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mScrolling) {
                    mListener.onScrollEnd();
                }
                mScrolling = false;
                break;
            default:
                break;
        }
        return true;
    }
}
