package com.qualavik.teacher.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.qualavik.teacher.constants.Constants;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * 本地文件夹: everything lives under Constants.QUALAVIK_T on external storage. Each path ends with
 * a separator, so callers append a file name directly.
 */
public class FileUtils {

    public static final String BasePath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + Constants.QUALAVIK_T + File.separator;

    /**
     * 崩溃日志
     */
    public static final String LogPath = BasePath + "log" + File.separator;

    /**
     * 下载的更新 apk
     */
    public static final String UpdatePath = BasePath + "update" + File.separator;

    /**
     * 批阅后保存的图片
     */
    public static final String ImagePath = BasePath + "image" + File.separator;

    /**
     * 拍照、录像的资源
     */
    public static final String resPath = BasePath + "res" + File.separator;

    /**
     * 创建文件夹. Without the storage permission the folders are simply not made.
     */
    public static void init() {
        new File(LogPath).mkdirs();
        new File(UpdatePath).mkdirs();
        new File(ImagePath).mkdirs();
        new File(resPath).mkdirs();
    }

    /**
     * 判断本地文件夹是否存在: asks for the storage permission when it is missing, and makes the
     * folders once it is granted.
     */
    public static void checkPath(FragmentActivity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            init();
        } else {
            PermissionUtils.requestPermissions(activity, mInitOnGranted, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Same as checkPath(FragmentActivity), asking through the fragment.
     */
    public static void checkPath(Fragment fragment) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            init();
        } else {
            PermissionUtils.requestPermissions(fragment, mInitOnGranted, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private static final Consumer<Boolean> mInitOnGranted = new Consumer<Boolean>() {
        @Override
        public void accept(Boolean granted) {
            if (granted) {
                init();
            }
        }
    };
}
