/*
 * Runs app start-up work once per start() call, on the IntentService worker thread so it stays off
 * the main thread. start() sends an Intent with a fixed action, and onHandleIntent runs
 * initApplication only for that action. initApplication sets up Common and crash logging when
 * storage write permission is already granted, copies screen metrics into Common's static fields,
 * configures Bugly with any stored user name and id, then starts the X5 web core setup.
 */
package com.qualavik.teacher.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.qualavik.teacher.R;
import com.qualavik.teacher.common.App;
import com.qualavik.teacher.common.Common;
import com.qualavik.teacher.utils.CrashUtils;
import com.qualavik.teacher.utils.FileUtils;
import com.qualavik.teacher.utils.SPUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

/**
 * App初始化服务
 */
public class InitializeService extends IntentService {

    private String TAG = InitializeService.this.getClass().getSimpleName();


    public InitializeService() {
        super("InitializeService");
    }

    /**
     * 启动初始化服务
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, InitializeService.class);
        // This action must equal the string checked in onHandleIntent, or the intent is ignored.
        intent.setAction("com.qualavik.teacher.InitializeService.init");
        ctx.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && "com.qualavik.teacher.InitializeService.init".equals(intent.getAction())) {
            initApplication();
        }
    }

    @SuppressLint("WrongConstant")
    private void initApplication() {
        App app = App.getInstance();
        // The permission is only checked, never requested; if it is not yet granted,
        // Common.Initialize and file crash logging are skipped for this run.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Common.Initialize(app);
            CrashUtils.init(FileUtils.LogPath);
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // These are pixel values for the orientation current when this runs, shared through
        // Common's static fields.
        Common.screenWidth = displayMetrics.widthPixels;
        Common.screenHeight = displayMetrics.heightPixels;
        Common.scaledDensity = displayMetrics.scaledDensity;

        initBugly();

        //初始化 X5 内核
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {}

            @Override
            public void onViewInitFinished(boolean arg0) {}
        });
    }


    private void initBugly(){

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setDeviceID("testDeviceId");
        // Empty defaults mean a missing user name or id is simply not attached to crash reports.
        String username = SPUtils.getUserInstance().getString("username", "");
        if(!TextUtils.isEmpty(username)) {
            CrashReport.setUserId(this, username);
        }
        String id = SPUtils.getUserInstance().getString("id", "");
        if(!TextUtils.isEmpty(id)) {
            CrashReport.putUserData(this, "id", id);
        }
        // User id and data are set before this call; the app id comes from a string resource.
        Bugly.init(this, getString(R.string.bugly_app_id), false, strategy);

    }
}
