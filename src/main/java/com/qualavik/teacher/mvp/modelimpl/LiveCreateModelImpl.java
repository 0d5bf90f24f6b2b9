/*
 * Requests live-creation data. The parameter map is sent through the common service's
 * getLiveCreateMsg, and the stream is composed with the activity's transformer from RxUtils. The
 * reply reaches the caller only through the RequestCallback wrapped in a DataBeanConsumer.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.LiveCreateContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

public class LiveCreateModelImpl implements LiveCreateContract.LiveCreateModel {
    @Override
    public void getLiveCreateData(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getCommonService().getLiveCreateMsg(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }
}
