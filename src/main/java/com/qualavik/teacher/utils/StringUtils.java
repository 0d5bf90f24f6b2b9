package com.qualavik.teacher.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * @return true for null or a zero-length sequence; blanks count as not empty
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
