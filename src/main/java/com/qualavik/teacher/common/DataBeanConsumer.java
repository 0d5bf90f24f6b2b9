/*
 * Adapts an RxJava Observer of DataBean responses to a RequestCallback. A bean for which isOK() is
 * true goes to onSuccess. A failed bean becomes an ApiException that carries its ret code and
 * message. Stream errors go to onError. A 401 response also posts a ReLoginEvent, so screens can
 * react outside this callback.
 */
package com.qualavik.teacher.common;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.event.ReLoginEvent;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.net.exception.CustomException;
import com.qualavik.teacher.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class DataBeanConsumer<T> implements Observer<DataBean<T>> {

    private String TAG = getClass().getSimpleName();

    /**
     * Raw type: onSuccess receives the whole DataBean, not the unwrapped T.
     */
    private RequestCallback mCallback;

    public DataBeanConsumer(RequestCallback callback) {
        mCallback = callback;
    }

    /**
     * The Disposable is not kept, so nothing in this class can cancel the request.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(DataBean<T> tDataBean) {

        if (tDataBean.isOK()) {
            mCallback.onSuccess(tDataBean);
        } else {
            // The ReLoginEvent is posted before the callback gets its error, so subscribers learn
            // of the 401 first.
            if (tDataBean.getRet() == 401) {
                EventBus.getDefault().post(new ReLoginEvent(true));
            }
            mCallback.onError(new ApiException(tDataBean.getRet(), tDataBean.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            // FILE_NOT_FOUND shows a not-found toast. The callback still receives the error.
            if (((ApiException) e).getCode() == CustomException.FILE_NOT_FOUND) {
                ToastUtils.showShort("文件未找到");
            }
        }
        // Every stream error reaches the callback, including the file-not-found case that has
        // already shown a toast.
        mCallback.onError(e);
    }

    @Override
    public void onComplete() {

    }
}
