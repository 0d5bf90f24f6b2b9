// Stand-in for Doodle's (cn.hzw.doodle) IDoodleTouchDetector: only what DoodleView calls.
package cn.hzw.doodle.core;

import android.view.MotionEvent;

/**
 * Receives the doodle view's touch events.
 */
public interface IDoodleTouchDetector {

    boolean onTouchEvent(MotionEvent event);
}
