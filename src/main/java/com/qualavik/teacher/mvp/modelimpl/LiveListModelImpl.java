/*
 * Loads the live list by passing the parameter map to getLiveList on the common service. The
 * method returns nothing, so the caller learns the outcome only from the callback wrapped by
 * DataBeanConsumer, after the activity-based transformer has been applied.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.LiveListContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

public class LiveListModelImpl implements LiveListContract.LiveListModel {

    @Override
    public void getLiveListData(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getCommonService().getLiveList(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }
}
