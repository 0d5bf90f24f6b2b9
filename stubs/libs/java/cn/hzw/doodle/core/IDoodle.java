// Stand-in for Doodle's (cn.hzw.doodle) IDoodle: only what this app calls.
package cn.hzw.doodle.core;

/**
 * 涂鸦板: the image, the items drawn on it and the tool (pen, shape, colour, size) new strokes use.
 * Item coordinates and sizes are in the image's own pixels.
 */
public interface IDoodle {

    /** Rotates the image (and the items on it) to the given angle; only multiples of 90 are meant. */
    void setDoodleRotation(int degree);

    void setPen(IDoodlePen pen);

    IDoodlePen getPen();

    void setShape(IDoodleShape shape);

    void setSize(float size);

    float getSize();

    void setColor(IDoodleColor color);

    IDoodleColor getColor();

    /** Image pixels per screen pixel while the image is fitted into the view. */
    float getUnitSize();

    void addItem(IDoodleItem item);

    int getItemCount();

    /** Removes the last item; false when there was none. */
    boolean undo();

    /** Removes every item. */
    void clear();

    /** Draws the image with its items at the image's size and hands it to IDoodleListener.onSaved. */
    void save();

    /** Redraws the view. */
    void refresh();

    void setIsDrawableOutside(boolean isDrawableOutside);

    boolean isDrawableOutside();

    void setZoomerScale(float scale);

    void setDoodleMinScale(float minScale);

    void setDoodleMaxScale(float maxScale);
}
