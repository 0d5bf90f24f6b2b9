/*
 * Checks for an app update. checkUpdate passes the caller's url together with the parameter map to
 * the common service's checkUpdate. The stream then goes through the activity's RxUtils
 * transformer, and the result reaches the caller only through a DataBeanConsumer that wraps the
 * callback.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.UpdateContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

public class UpdateModelImpl implements UpdateContract.UpdateModel {

    @Override
    public void checkUpdate(RequestCallback callback, String url, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getCommonService().checkUpdate(url,param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }

    @Override
    public void downloadUpdate() {

    }


}
