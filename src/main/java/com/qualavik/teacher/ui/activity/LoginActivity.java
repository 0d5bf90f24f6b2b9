/*
 * Reads the account and password from two fields, adds the app's version code and passes the
 * parameters to the presenter made in createPresenter. The presenter answers through the LoginView
 * methods: showLoading and hideLoading around the request, and loginSucc on success. The user
 * preference file written in loginSucc is read by initView on the next launch, so the keys
 * "username", "password" and "isRemember" must match in both places.
 */
package com.qualavik.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.qualavik.teacher.BuildConfig;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.LoginBean;
import com.qualavik.teacher.common.Common;
import com.qualavik.teacher.common.base.BaseMvpActivity;
import com.qualavik.teacher.constants.NetConstants;
import com.qualavik.teacher.mvp.contract.LoginContract;
import com.qualavik.teacher.mvp.presenterimpl.LoginPresenterImpl;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.qualavik.teacher.utils.SPUtils;
import com.qualavik.teacher.utils.manager.DialogManager;

/**
 * Signs the teacher in. A successful login keeps the token and the user's data, points requests at
 * the school's address from the answer and opens MainActivity.
 */
public class LoginActivity extends BaseMvpActivity<LoginContract.LoginView, LoginContract.LoginPresenter> implements LoginContract.LoginView {

    private EditText mEtAccount;
    private EditText mEtPassword;
    private CheckBox mCbRemember;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mEtAccount = findViewById(R.id.activity_login_account);
        mEtPassword = findViewById(R.id.activity_login_password);
        mCbRemember = findViewById(R.id.activity_login_remember);
        // The button is the only view given a listener here, so it is the only way this screen
        // starts a login.
        findViewById(R.id.activity_login_btn).setOnClickListener(this::onClick);
        // A remembered login fills both fields again; quitLogin clears the flag and the password.
        mEtAccount.setText(SPUtils.getUserInstance().getString("username", ""));
        if (SPUtils.getUserInstance().getBoolean("isRemember", false)) {
            mEtPassword.setText(SPUtils.getUserInstance().getString("password", ""));
            mCbRemember.setChecked(true);
        }
    }

    @Override
    protected void loadData(Intent intent, Bundle bundle) {

    }

    @Override
    protected LoginContract.LoginPresenter createPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    protected LoginContract.LoginView getIView() {
        return this;
    }

    private void onClick(View view) {
        // The account is trimmed but the password is sent as typed, so spaces at either end of a
        // password are kept.
        String account = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        // The build's version code goes to the server along with the credentials.
        getPresenter().doLogin(CommonServiceMapParams.getLoginParams(account, password, BuildConfig.VERSION_CODE));
    }

    @Override
    public void loginSucc(LoginBean loginBean) {
        Common.token = loginBean.getToken();
        Common.apiurl = loginBean.getApiurl();
        NetConstants.updateBaseUrl(loginBean.getApiurl());

        SPUtils sp = SPUtils.getUserInstance();
        sp.put("username", mEtAccount.getText().toString().trim());
        // When remember is unchecked, the password is overwritten with an empty string rather than
        // removed. The isRemember flag, not the password value, decides whether initView restores
        // it.
        sp.put("password", mCbRemember.isChecked() ? mEtPassword.getText().toString() : "");
        sp.put("isRemember", mCbRemember.isChecked());
        sp.put("realName", loginBean.getRealName());
        sp.put("subject", loginBean.getSubject());
        sp.put("headImg", loginBean.getHeadImg());
        // The class list is stored as a JSON string, because SPUtils only shows put overloads for
        // strings and booleans.
        sp.put("classList", new Gson().toJson(loginBean.getClassList()));
        sp.put("id", loginBean.getId());

        startActivity(new Intent(this, MainActivity.class));
        // finish removes the login screen, so pressing back in MainActivity does not return here.
        finish();
    }

    @Override
    public void showLoading() {
        DialogManager.getInstance().showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogManager.getInstance().dismissLoadingDialog();
    }
}
