package com.qualavik.teacher.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.qualavik.teacher.service.InitializeService;
import com.qualavik.teacher.service.WebSocketService;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application. It keeps the live activities so that exit() can finish them all.
 */
public class App extends Application {

    private static App mInstance;

    /**
     * Activities between onActivityCreated and onActivityDestroyed, oldest first.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static App getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Common.Initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }
        });
    }

    /**
     * 启动初始化服务和直播消息的 WebSocket 服务
     */
    public void startService() {
        InitializeService.start(this);
        startService(new Intent(this, WebSocketService.class));
    }

    /**
     * 退出应用: finishes every live activity, then ends the process.
     */
    public void exit() {
        // A copy, because finishing may remove activities from the list while it is walked.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
