package com.qualavik.teacher.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 基类 MVP Fragment. The presenter is attached with the host activity in onCreate, before
 * initView and loadData run, and detached in onDestroy.
 */
public abstract class BaseMvpFragment<V extends IView, P extends IPresenter<V>> extends BaseFragment {

    private P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachView(getIView(), mActivity);
    }

    @Override
    public void onDestroy() {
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
