/*
 * Fetches answer-report data. The parameter map goes to the common service's getAnswerReportList,
 * the stream is shaped by the transformer built for the activity, and the outcome reaches the
 * caller only through the RequestCallback that the DataBeanConsumer wraps.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.AnswerReportContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

public class AnswerReportModelImpl implements AnswerReportContract.AnswerReportModel {

    @Override
    public void getAnswerReportData(RequestCallback callback, Map<String, String> param, BaseActivity activity) {

        RetrofitManager.getCommonService().getAnswerReportList(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }
}
