/*
 * Logs each call twice under one tag: the method and URL before sending, then the status, URL,
 * elapsed milliseconds and body once the response returns.
 */
package com.qualavik.teacher.net.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印每个请求的地址和应答的状态码、内容。应答内容用 peekBody 读取副本，不影响后续解析。
 */
public class OKLogInterceptor implements Interceptor {

    private static final String TAG = "OKLog";

    /**
     * 最多打印的应答字节数
     */
    private static final long MAX_LOG_BODY = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        // The time covers the rest of the chain, network included, but not the body peek that
        // follows.
        long took = System.currentTimeMillis() - start;
        // peekBody buffers up to MAX_LOG_BODY bytes in memory, so each logged response can hold up
        // to 1 MB extra while it is logged.
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + took + "ms) "
                + response.peekBody(MAX_LOG_BODY).string());
        return response;
    }
}
