// Stand-in for Doodle's (cn.hzw.doodle) IDoodleItem: what the view needs to draw an item.
package cn.hzw.doodle.core;

import android.graphics.Canvas;

/**
 * One thing drawn on the image (a stroke, a shape or a text), in image coordinates.
 */
public interface IDoodleItem {

    void draw(Canvas canvas);
}
