// Stand-in for Doodle's (cn.hzw.doodle) IDoodleShape: the type of DoodleShape's constants.
package cn.hzw.doodle.core;

/**
 * 画笔形状 (hand-write, arrow, rectangle); DoodleShape holds the ones there are.
 */
public interface IDoodleShape {
}
