/*
 * MVP contract for login. The presenter's doLogin takes the login parameters. The model's login
 * also takes a RequestCallback and the BaseActivity. The view is passed the resulting LoginBean
 * through loginSucc.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.bean.LoginBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;

import java.util.Map;

public interface LoginContract {

    interface LoginModel extends IModel {

        void login(RequestCallback callback, Map<String, String> params, BaseActivity baseActivity);
    }

    interface LoginView extends IView {

        void loginSucc(LoginBean loginBean);
    }

    interface LoginPresenter extends IPresenter<LoginView> {

        void doLogin(Map<String, String> params);

    }
}
