package com.qualavik.teacher.utils;

/**
 * 日志: a wrapper over android.util.Log.
 */
public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
