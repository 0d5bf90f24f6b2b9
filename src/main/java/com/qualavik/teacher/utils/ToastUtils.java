/*
 * Shows a short toast with the application context, so callers need no activity; one overload
 * takes text and the other a string resource id.
 */
package com.qualavik.teacher.utils;

import android.widget.Toast;

import com.qualavik.teacher.common.App;

/**
 * Toast 工具, shown with the application context.
 */
public class ToastUtils {

    public static void showShort(CharSequence text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(App.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
