/*
 * Fetches live push data for its view. getLivePushData shows the loading state, passes the
 * caller's parameters and the activity to the model, and on success hands the LivePushBean payload
 * to update(). Loading is hidden first in either callback.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.LivePushBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.LivePushContract;
import com.qualavik.teacher.mvp.modelimpl.LivePushModelImpl;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.utils.ToastUtils;

import java.util.Map;

public class LivePushPresenterImpl extends BasePresenter<LivePushContract.LivePushView, LivePushContract.LivePushModel> implements LivePushContract.LivePushPresenter {
    private String TAG = getClass().getSimpleName();

    @Override
    protected LivePushContract.LivePushModel createModel() {
        return new LivePushModelImpl();
    }

    @Override
    public void getLivePushData(Map<String, String> param) {
        getView().showLoading();
        getModel().getLivePushData(new RequestCallback<DataBean<LivePushBean>>() {
            @Override
            public void onSuccess(DataBean<LivePushBean> s) {
                getView().hideLoading();
                getView().update(s.getData());
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                // Only an ApiException yields a toast with its display message. Other failures
                // pass with no message and no call to update().
                if (e instanceof ApiException) {
                    ToastUtils.showShort(((ApiException) e).getDisplayMessage());
                }
            }
        }, param, getActivity());
    }
}
