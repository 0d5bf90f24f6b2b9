// Stand-in for Doodle's (cn.hzw.doodle) IDoodleSelectableItem: only what this app and the touch listener call.
package cn.hzw.doodle.core;

import android.graphics.RectF;

/**
 * An item that can be selected and moved (text, the award stamp).
 */
public interface IDoodleSelectableItem extends IDoodleItem {

    /** The pen that was in use when the item was made. */
    IDoodlePen getPen();

    IDoodleColor getColor();

    void setColor(IDoodleColor color);

    float getSize();

    void setSize(float size);

    void setSelected(boolean selected);

    boolean isSelected();

    /** The area the item covers, in image coordinates. */
    RectF getBounds();

    void translate(float dx, float dy);
}
