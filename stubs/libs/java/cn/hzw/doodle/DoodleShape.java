// Stand-in for Doodle's (cn.hzw.doodle) DoodleShape: the shape constants this app names.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodleShape;

/**
 * 画笔形状: a freehand line, an arrow from the touch-down point to the finger, or a hollow
 * rectangle spanning them.
 */
public enum DoodleShape implements IDoodleShape {
    HAND_WRITE,
    ARROW,
    HOLLOW_RECT
}
