// Stand-in for Doodle's (cn.hzw.doodle) IDoodleColor: only what this app and the items call.
package cn.hzw.doodle.core;

import android.graphics.Paint;

/**
 * 画笔颜色
 */
public interface IDoodleColor {

    /** Puts this colour on the paint an item draws with. */
    void config(Paint paint);

    IDoodleColor copy();
}
