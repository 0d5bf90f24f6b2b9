/*
 * Wraps each API response as a result code, a message and a typed payload. isOK only compares the
 * code with the shared success constant and never looks at data.
 */
package com.qualavik.teacher.bean;

import com.qualavik.teacher.constants.Constants;

/**
 * 接口返回的外层结构：ret 为结果码，msg 为提示信息，data 为具体数据。
 */
public class DataBean<T> {

    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * 结果码等于 Constants.RESULT_OK 时为成功
     */
    public boolean isOK() {
        return ret == Constants.RESULT_OK;
    }
}
