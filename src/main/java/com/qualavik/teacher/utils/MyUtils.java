package com.qualavik.teacher.utils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.qualavik.teacher.constants.Constants;

import java.io.File;

/**
 * 杂项工具
 */
public class MyUtils {

    /**
     * content:// Uri for a file path, shared through the app's FileProvider, e.g. as the camera's
     * output target.
     */
    public static Uri getUriFromFile(Context context, String path) {
        return FileProvider.getUriForFile(context, Constants.FILE_PROVIDER, new File(path));
    }
}
