/*
 * Maps any Throwable raised while making a request or parsing its response to an ApiException. The
 * ApiException carries one of the integer codes declared here and the original exception's
 * message. Callers pass the caught throwable to handleException and read the code off the result.
 * The first matching type test wins.
 */
package com.qualavik.teacher.net.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

/**
 * 自定义处理：json解析异常、网络异常
 */
public class CustomException {

    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 1002;
    /**
     * 协议出错
     */
    public static final int HTTP_ERROR = 1003;
    /**
     * 证书出错
     */
    public static final int SSL_ERROR = 1005;
    /**
     * 连接超时
     */
    public static final int TIMEOUT_ERROR = 1006;

    /**
     * 返回空
     */
    public static final int PARSE_EmptyERROR = 1007;

    /**
     * 文件找不到
     */
    public static final int FILE_NOT_FOUND=1008;



    /**
     * Tests the throwable's type in a fixed order and wraps e.getMessage() with the matching code.
     * Any type not listed, such as a plain IOException, falls through to UNKNOWN. A null argument
     * fails every instanceof test, so it reaches the final branch, where getMessage throws a
     * NullPointerException.
     */
    public static ApiException handleException(Throwable e) {
        ApiException apiException = null;
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            apiException = new ApiException(PARSE_ERROR, e.getMessage());
        } else if (e instanceof ConnectException) {
            apiException = new ApiException(NETWORK_ERROR, e.getMessage());
        } else if (e instanceof SSLHandshakeException) {
            apiException = new ApiException(SSL_ERROR, e.getMessage());
        } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException||e instanceof SSLException) {
            apiException = new ApiException(TIMEOUT_ERROR, e.getMessage());
        }else if (e instanceof EOFException||e instanceof NullPointerException){
            apiException = new ApiException(PARSE_EmptyERROR, e.getMessage());
        } else if (e instanceof FileNotFoundException) {
            apiException = new ApiException(FILE_NOT_FOUND, e.getMessage());
        }else {
            apiException = new ApiException(UNKNOWN, e.getMessage());
        }
        return apiException;
    }

}
