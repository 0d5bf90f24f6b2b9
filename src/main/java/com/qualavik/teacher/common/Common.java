/*
 * Process-wide static state and helpers for the teacher app. It holds the Application, token,
 * screen metrics, API URL and the selected class, all set by other code. Initialize must run first
 * so that App is set; it also runs FileUtils.init. quitLogin returns the user to the login screen.
 * uriToFile turns a "file" or "content" Uri into a filesystem path through MediaStore.
 */
package com.qualavik.teacher.common;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.qualavik.teacher.constants.NetConstants;
import com.qualavik.teacher.ui.activity.LoginActivity;
import com.qualavik.teacher.utils.FileUtils;
import com.qualavik.teacher.utils.SPUtils;

public class Common {

    private static final String TAG = Common.class.getSimpleName();

    /**
     * Null until Initialize is called.
     */
    public static Application App;
    public static String token;
    public static int screenWidth;
    public static int screenHeight;
    public static String apiurl;
    public static float scaledDensity;

    /**
     * 是否使用手写批阅的图片 true,使用
     */
    public static boolean useTeacherMarkingImage;

    public static int curSelectedClass;

    /**
     * Sets App before FileUtils.init runs, so code reached from init can already read Common.App.
     */
    public static void Initialize(Application app) {
        App = app;
        FileUtils.init();
    }

    /**
     * Restores the root base URL, which also resets RetrofitManager. It then clears the
     * remembered-login flag and saved password in the user preferences. Last, it opens
     * LoginActivity and finishes the calling activity, so Back does not return to it.
     */
    public static void quitLogin(Activity activity) {
        //恢复Url
        NetConstants.updateBaseUrl(null);

        SPUtils.getUserInstance().put("isRemember", false);
        SPUtils.getUserInstance().put("password", "");

        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    /**
     * 获取文件路径
     *
     * @param uri
     * @param context
     * @return
     */
    public static String uriToFile(Uri uri, Context context) {
        // For "file" Uris, the decoded path is looked up in the external images table. The stored
        // path is returned when a row matches; otherwise the decoded path is returned. For
        // example, an encoded path "/sdcard/a%20b.jpg" is looked up as "/sdcard/a b.jpg". A file
        // Uri with no path returns null.
        if ("file".equals(uri.getScheme())) {
            String filename = uri.getEncodedPath();
            if (filename != null) {
                filename = Uri.decode(filename);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(_data=?)" so the path is passed as a bound argument
                // instead of being inserted into the SQL text.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{filename}, null);
                // A null cursor means the query could not run, so the Uri's own decoded path is
                // used instead.
                if (cur == null) {
                    return uri.getPath();
                }
                // With no matching row, filename keeps the decoded path set above.
                if (cur.moveToFirst()) {
                    int idx = cur
                            .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    filename = cur.getString(idx);
                }
                cur.close();
            }
            return filename;
        } else if ("content".equals(uri.getScheme())) {
            String filename = null;
            String[] projection = {MediaStore.Images.ImageColumns.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection,
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                    filename = cursor.getString(columnIndex);
                }
                cursor.close();
                return filename;
            } else {
                // A null cursor falls back to the Uri's path rather than returning null.
                return uri.getPath();
            }
        }
        // Any other scheme, including a Uri with no scheme, gives null.
        return null;
    }
}
