/*
 * Runs the login request for the login view. doLogin shows loading, sends the caller's parameter
 * map and the activity through the model's login, and on success passes the LoginBean payload to
 * loginSucc(). Loading is hidden first on either outcome.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.LoginBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.LoginContract;
import com.qualavik.teacher.mvp.modelimpl.LoginModelImpl;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.utils.ToastUtils;

import java.util.Map;

public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView, LoginContract.LoginModel> implements LoginContract.LoginPresenter {

    private String TAG = getClass().getSimpleName();

    @Override
    protected LoginContract.LoginModel createModel() {
        return new LoginModelImpl();
    }

    @Override
    public void doLogin(Map<String, String> param) {
        getView().showLoading();
        getModel().login(new RequestCallback<DataBean<LoginBean>>() {
            @Override
            public void onSuccess(DataBean<LoginBean> s) {
                getView().hideLoading();
                getView().loginSucc(s.getData());
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();

                // A failed login shows a toast only when the error is an ApiException. Other
                // errors end with loading hidden and no message or callback to the view.
                if (e instanceof ApiException)
                    ToastUtils.showShort(((ApiException) e).getDisplayMessage());
            }
        }, param, getActivity());
    }
}
