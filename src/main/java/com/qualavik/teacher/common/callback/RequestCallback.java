/*
 * Receives the outcome of a request: either a result of type T or the Throwable that ended it.
 */
package com.qualavik.teacher.common.callback;

public interface RequestCallback<T> {

    void onSuccess(T t);

    void onError(Throwable e);
}
