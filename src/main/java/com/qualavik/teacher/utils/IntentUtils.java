/*
 * Opens PiYueViewPagerActivity for one marking item, passing a fresh DoodleParams and the
 * PiYueBean as extras under keys from KeyConstants.
 */
package com.qualavik.teacher.utils;

import android.app.Activity;
import android.content.Intent;

import cn.hzw.doodle.DoodleParams;

import com.qualavik.teacher.bean.PiYueBean;
import com.qualavik.teacher.constants.KeyConstants;
import com.qualavik.teacher.ui.activity.PiYueViewPagerActivity;

/**
 * 页面跳转
 */
public class IntentUtils {

    /**
     * 打开批阅界面 with the default doodle parameters.
     */
    public static void startDoodle(Activity activity, PiYueBean piYueBean) {
        DoodleParams params = new DoodleParams();
        Intent intent = new Intent(activity, PiYueViewPagerActivity.class);
        // The receiving activity must read both extras back with these same keys.
        intent.putExtra(KeyConstants.Doodle_Params, params);
        intent.putExtra(KeyConstants.DATA, piYueBean);
        activity.startActivity(intent);
    }
}
