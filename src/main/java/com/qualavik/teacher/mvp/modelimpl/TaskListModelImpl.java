/*
 * Supplies task lists through the generic list contract. getData passes the parameter map to
 * getTaskList on the common service and, after the activity's RxUtils transformer is applied,
 * reports the outcome only through the callback wrapped by a DataBeanConsumer.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.IListContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

public class TaskListModelImpl implements IListContract.IListModel {

    @Override
    public void getData(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getCommonService().getTaskList(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }
}
