/*
 * A text view that follows the user's finger. On press it records the touch point in its own
 * coordinates. On each move it shifts its layout bounds by the offset between the current point
 * and that press point. Because event coordinates are relative to the view, which has just moved,
 * the press point stays under the finger.
 */
package com.qualavik.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class MoveTextView extends TextView {
    private float startx;
    private float starty;
    private float endx;
    private float endy;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int hor;
    private int ver;

    public MoveTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MoveTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveTextView(Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startx = event.getX();
                starty = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                endx = event.getX();
                endy = event.getY();
                left = getLeft();
                top = getTop();
                right = getRight();
                bottom = getBottom();
                // The offset is truncated to whole pixels. For example, a press at (10, 5) and a
                // move to (25.7, 5) give hor 15 and ver 0, so the view moves 15 px to the right.
                hor = (int) (endx - startx);
                ver = (int) (endy - starty);
                // A move of less than one pixel truncates to 0, so no relayout happens.
                if(hor!=0||ver!=0) {
                    this.layout(left + hor, top + ver, right + hor, bottom + ver); // 更新位置
                }
                break;
        }
        // Every action is consumed, including ACTION_DOWN, so the rest of the gesture keeps
        // arriving here.
        return true;
    }
}
