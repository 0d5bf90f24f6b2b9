/*
 * Handles resource deletion. deleteResources sends the parameter map to the common service method
 * of the same name, composes the stream with the activity's transformer, and reports the outcome
 * only through the wrapped callback.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.ResourcesContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

public class ResourcesModelImpl implements ResourcesContract.ResourcesModel {
    @Override
    public void deleteResources(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getCommonService().deleteResources(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }
}
