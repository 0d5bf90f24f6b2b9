/*
 * Provides the resource list through the generic list contract. getData passes the parameter map
 * to getResourcesList on the common service, applies the activity's RxUtils transformer, and hands
 * the outcome to the callback through a DataBeanConsumer.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.IListContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

public class ResourceListModelImpl implements IListContract.IListModel {


    @Override
    public void getData(RequestCallback callback, Map<String, String> param, BaseActivity activity) {

        RetrofitManager.getCommonService().getResourcesList(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }
}
