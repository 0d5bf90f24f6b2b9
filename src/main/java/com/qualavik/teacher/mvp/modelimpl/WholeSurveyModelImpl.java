/*
 * Backs the whole-survey contract with the common service. getWholeSurveyData sends the parameter
 * map to getWholeSurveyResult, composes the stream with the activity's RxUtils transformer, and
 * subscribes a DataBeanConsumer, so the callback is the only route for the result.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.WholeSurveyContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

/**
 * 全局测试
 */

public class WholeSurveyModelImpl implements WholeSurveyContract.WholeSurveyModel {
    /**
     * The class holds no fields, so each call stands on its own. The activity is used only to
     * build the transformer that compose applies to the stream.
     */
    @Override
    public void getWholeSurveyData(RequestCallback callback, Map<String, String> param, BaseActivity activity) {

        RetrofitManager.getCommonService().getWholeSurveyResult(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }

    @Override
    public void uploadSurveyOptionsData(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getCommonService().getWholeSurveyResult(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));

    }
}
