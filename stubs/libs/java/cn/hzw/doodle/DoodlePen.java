// Stand-in for Doodle's (cn.hzw.doodle) DoodlePen: the pen constants this app names.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodlePen;

/**
 * 画笔. BRUSH draws the current shape in the current colour, ERASER wipes items back to the image,
 * TEXT and BITMAP make selectable items where the user taps (MarkingFragment creates them: a text,
 * and the award stamp). COPY and MOSAIC are only named by the app; they draw like BRUSH.
 */
public enum DoodlePen implements IDoodlePen {
    BRUSH,
    COPY,
    MOSAIC,
    ERASER,
    TEXT,
    BITMAP
}
