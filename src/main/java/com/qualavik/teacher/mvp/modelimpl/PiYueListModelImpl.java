/*
 * Supplies the PiYue list through the generic list contract. getData sends the parameter map to
 * getPiYueList on the common service and reports the outcome only through the callback. Because it
 * implements IListModel, it can be used wherever that interface is expected.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.IListContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

public class PiYueListModelImpl implements IListContract.IListModel {

    @Override
    public void getData(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getCommonService().getPiYueList(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }
}
