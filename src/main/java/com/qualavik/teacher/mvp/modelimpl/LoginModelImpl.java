/*
 * Performs the login request. The parameter map is passed unchanged to the common service's login
 * call, the stream is composed with RxUtils.allBindToLifecycle for the activity, and the result is
 * delivered through the callback wrapped in a DataBeanConsumer.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.LoginContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

public class LoginModelImpl implements LoginContract.LoginModel {

    @Override
    public void login(RequestCallback callback, Map<String, String> param, BaseActivity activity) {

        RetrofitManager.getCommonService().login(param).
                compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }

}
