/*
 * Implements three class-rank model calls that share one pipeline. Each call sends the parameter
 * map to the common service, applies the transformer from RxUtils.allBindToLifecycle for the given
 * activity, and subscribes a DataBeanConsumer that wraps the caller's callback.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.ClassRankContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

public class ClassRankModelImpl implements ClassRankContract.ClassRankModel {
    @Override
    public void getClassRankData(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        // The compose step has to come before subscribe, because subscribing starts the Retrofit
        // call, and a transformer added after that point would not apply to it.
        RetrofitManager.getCommonService().getClassRankList(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }

    @Override
    public void getQuesRatioData(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getCommonService().getClassRankList(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }

    @Override
    public void getScoreBalanceData(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getCommonService().getClassRankList(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }
}
