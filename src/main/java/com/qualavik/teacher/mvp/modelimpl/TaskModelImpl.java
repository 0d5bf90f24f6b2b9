/*
 * Implements the task model's single operation. updateTaskState forwards the parameter map to the
 * common service's updateTaskState, composes the stream with RxUtils.allBindToLifecycle for the
 * activity, and delivers the outcome through a DataBeanConsumer built from the callback.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.TaskContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

public class TaskModelImpl implements TaskContract.TaskModel {
    @Override
    public void updateTaskState(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getCommonService().updateTaskState(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }
}
