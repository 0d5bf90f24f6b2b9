// Stand-in for Doodle's (cn.hzw.doodle) IDoodlePen: the type of DoodlePen's constants.
package cn.hzw.doodle.core;

/**
 * 画笔 (brush, eraser, text, ...); DoodlePen holds the ones there are.
 */
public interface IDoodlePen {
}
