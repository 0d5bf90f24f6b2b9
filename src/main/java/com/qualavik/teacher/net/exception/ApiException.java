/*
 * A checked exception carrying an int code and a display text. The text is also passed to the
 * superclass, so getMessage and getDisplayMessage return the same string.
 */
package com.qualavik.teacher.net.exception;

/**
 * 带结果码和可展示信息的异常：服务器返回的错误码，或 CustomException 中定义的本地错误码。
 */
public class ApiException extends Exception {

    private int code;
    private String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
