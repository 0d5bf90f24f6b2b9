package com.qualavik.teacher.utils;

import android.content.res.Resources;

/**
 * 尺寸转换
 */
public class SizeUtils {

    /**
     * dp 转 px, rounded to the nearest pixel.
     */
    public static int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
