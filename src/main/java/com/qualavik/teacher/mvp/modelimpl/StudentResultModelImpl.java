/*
 * Fetches student results. The parameter map goes to getStudentResultList on the common service,
 * and the stream is composed with the transformer RxUtils builds for the activity. A
 * DataBeanConsumer delivers the outcome to the caller's RequestCallback, and the method itself
 * returns nothing.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.StudentResultContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

public class StudentResultModelImpl implements StudentResultContract.StudentResultModel {
    @Override
    public void getStudentResultData(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getCommonService().getStudentResultList(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));

    }
}
