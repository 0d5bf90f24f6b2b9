/*
 * Keeps one wrapper per preference file name in a static map, each opened through the application
 * context in private mode, and offers string and boolean reads and writes on it.
 */
package com.qualavik.teacher.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualavik.teacher.common.App;
import com.qualavik.teacher.constants.SPConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 存储, one instance per preference file named in SPConstants.
 */
public class SPUtils {

    private static final Map<String, SPUtils> mInstances = new HashMap<>();

    private final SharedPreferences mSp;

    private SPUtils(String spName) {
        mSp = App.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * 用户信息 (SPConstants.SP_USER)
     */
    public static SPUtils getUserInstance() {
        return getInstance(SPConstants.SP_USER);
    }

    /**
     * Synchronized so that two threads asking for a new name at once cannot each create and store
     * a wrapper. After the first call, every call with that name returns the same object.
     */
    public static synchronized SPUtils getInstance(String spName) {
        SPUtils spUtils = mInstances.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils(spName);
            mInstances.put(spName, spUtils);
        }
        return spUtils;
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // put sees the new value, but no disk result is reported.
        mSp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    /**
     * @return the stored value, or "" when the key is absent
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return mSp.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mSp.getBoolean(key, defaultValue);
    }
}
