package com.qualavik.teacher.utils;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.qualavik.teacher.common.App;

import java.io.File;

/**
 * 应用相关工具
 */
public class AppUtils {

    /**
     * 安装 apk: opens the system installer on the file, shared through the FileProvider with the
     * given authority.
     */
    public static void installApp(File file, String authority) {
        App app = App.getInstance();
        Uri uri = FileProvider.getUriForFile(app, authority, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Started from the application context, so it needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        app.startActivity(intent);
    }
}
