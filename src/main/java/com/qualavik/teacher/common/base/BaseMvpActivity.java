package com.qualavik.teacher.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 基类 MVP Activity. The presenter is created and attached before the layout is set, so it is
 * ready in initView and loadData; it is detached in onDestroy.
 */
public abstract class BaseMvpActivity<V extends IView, P extends IPresenter<V>> extends BaseActivity {

    private P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter();
        mPresenter.attachView(getIView(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract P createPresenter();

    protected abstract V getIView();

    public P getPresenter() {
        return mPresenter;
    }
}
