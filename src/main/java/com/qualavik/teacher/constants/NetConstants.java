/*
 * Holds the API base URL, which can be changed and falls back to a fixed root URL. It also holds
 * an optional image base URL that falls back to the API base. Changing the base URL resets
 * RetrofitManager, so requests built after the change use the new address.
 */
package com.qualavik.teacher.constants;

import android.text.TextUtils;

import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.utils.StringUtils;

public class NetConstants {

    private final static String rootUrl = "http://server.example/api/public/";

    private static String BaseUrl = rootUrl;

    private static String TeacherImageBaseUrl;

    public static String getBaseUrl() {
        return TextUtils.isEmpty(BaseUrl) ? rootUrl : BaseUrl;
    }

    /**
     * Null or empty input restores the root URL. RetrofitManager is reset in both branches.
     */
    public static void updateBaseUrl(String baseUrl) {
        if (StringUtils.isEmpty(baseUrl)) {
            BaseUrl = rootUrl;
            RetrofitManager.reset();
            return;
        }
        BaseUrl = baseUrl;
        RetrofitManager.reset();
    }

    public static String getTeacherImageBaseUrl() {
        // Unset or empty falls back to getBaseUrl(), so it tracks any base URL change.
        return TextUtils.isEmpty(TeacherImageBaseUrl) ? getBaseUrl() : TeacherImageBaseUrl;
    }

    public static void setTeacherImageBaseUrl(String baseUrl) {
        TeacherImageBaseUrl = baseUrl;
    }

    public static String getRootUrl() {
        return rootUrl;
    }
}
