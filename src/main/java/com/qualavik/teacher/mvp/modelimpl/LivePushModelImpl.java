/*
 * Fetches live-push information. The parameter map goes to getLivePushMsg on the common service,
 * the returned stream is composed with the activity's transformer from RxUtils, and a
 * DataBeanConsumer built from the callback receives the outcome.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.LivePushContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

public class LivePushModelImpl implements LivePushContract.LivePushModel {
    @Override
    public void getLivePushData(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getCommonService().getLivePushMsg(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }
}
