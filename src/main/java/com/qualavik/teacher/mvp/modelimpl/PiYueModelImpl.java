/*
 * Gathers the PiYue requests. Five methods go to the marking service and uploadImages goes to the
 * upload service. Each one composes its stream with the activity's RxUtils transformer and
 * subscribes a DataBeanConsumer around the caller's callback. Nothing is returned, so callers see
 * results only through that callback.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.PiYueContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class PiYueModelImpl implements PiYueContract.PiYueModel {
    @Override
    public void getData(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getMarkingService().getPiYueData(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }

    @Override
    public void getStudentAnswers(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getMarkingService().getStudentAnswers(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }

    @Override
    public void markQuestion(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getMarkingService().markQuestion(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }


    /**
     * Unlike the other methods, this one types its callback as RequestCallback<DataBean<String>>,
     * so a caller has to pass a callback declared for a DataBean with a String payload. The
     * callback is still handed to a DataBeanConsumer in the same way as the others.
     */
    @Override
    public void recommend(RequestCallback<DataBean<String>> callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getMarkingService().recommend(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }

    /**
     * Files arrive as a map of okhttp RequestBody parts keyed by String and are sent together with
     * the parameter map in one multipartUpload call. Building those parts is left to the caller.
     */
    @Override
    public void uploadImages(RequestCallback callback, Map<String, String> param, HashMap<String, RequestBody> files, BaseActivity activity) {
        RetrofitManager.getUploadService().multipartUpload(param, files)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }


    @Override
    public void getCuijiaoData(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getMarkingService().getPiYueData(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }
}
