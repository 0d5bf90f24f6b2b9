/*
 * Fetches the latest task analysis result by sending the parameter map to the common service's
 * getLatelyTaskAnalysisResult. The stream passes through the activity's RxUtils transformer via
 * compose, and a DataBeanConsumer is subscribed so the outcome reaches only the supplied callback.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.TaskAnalysisContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

public class TaskAnalysisModelImpl implements TaskAnalysisContract.TaskAnalysisModel {
    @Override
    public void getLatelyTaskAnalysisResult(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getCommonService().getLatelyTaskAnalysisResult(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }
}
