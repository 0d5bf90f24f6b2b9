/*
 * Wraps the app-wide PackageManager in one shared instance that looks up installed packages by
 * name and lists or resolves activities that declare a main entry. The PackageManager is fetched
 * from the App object on the first call to getInstance or getPackageManager, and the query methods
 * read that static field directly, so one of those calls must come first.
 */
package com.qualavik.teacher.utils;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.qualavik.teacher.common.App;

import java.util.List;

/**
 * 包管理工具
 */
public class AppPackageManager {

    /**
     * Created when the class loads and holds no fields of its own, so every caller shares the
     * static PackageManager below.
     */
    private static AppPackageManager mAppPackageManager = new AppPackageManager();
    /**
     * Stays null until checkNull runs, and the query methods use it without checking.
     */
    private static PackageManager mPackageManager;

    public static AppPackageManager getInstance() {
        checkNull();
        return mAppPackageManager;
    }

    /**
     * Fetches the PackageManager only once, because later calls find the field non-null and skip
     * the lookup.
     */
    private static void checkNull() {
        if (null == mPackageManager) {
            mPackageManager = App.getInstance().getPackageManager();
        }
    }

    public PackageManager getPackageManager() {
        checkNull();
        return mPackageManager;
    }

    /**
     * 根据packageName，查询应用信息
     */
    public ApplicationInfo queryAppInfoByPN(String packageName) {
        try {
            // A null or empty name returns null without asking the system.
            if (TextUtils.isEmpty(packageName)) {
                return null;
            }
            return mPackageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package is not installed, after the stack trace is printed.
        return null;

    }

    /**
     * 根据packageName，查询包信息
     */
    public PackageInfo queryPackageInfoByPN(String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return null;
            }
            return mPackageManager.getPackageInfo(packageName,
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据packageName，查询是否安装
     */
    public boolean queryAppExits(String packageName) {
        ApplicationInfo applicationInfo = null;
        try {
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }
            applicationInfo = mPackageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An uninstalled package gives false instead of an exception, the same result as an
            // empty name.
            return false;
        }
        return applicationInfo != null;
    }

    /**
     * 查询所有含主入口的已安装应用
     */
    public List<ResolveInfo> queryInstalledApps() {
        // No category is added, so any activity that declares ACTION_MAIN matches, not only
        // launcher entries.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        return mPackageManager.queryIntentActivities(intent, 0);
    }

    /**
     * 根据packageName，查询已安装应用的启动入口
     */
    public ResolveInfo queryInstalledAppByPN(String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        // The LAUNCHER category and the package filter narrow the match to that app's home-screen
        // entry, and resolveActivity returns null when it has none.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        return mPackageManager.resolveActivity(intent, 0);
    }
}
