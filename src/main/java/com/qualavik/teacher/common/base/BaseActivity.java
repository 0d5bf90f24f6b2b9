package com.qualavik.teacher.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Subclasses supply the layout and initView, and may override loadData. onCreate sets the
 * layout, binds the views, then runs initView and loadData in that order.
 */
public abstract class BaseActivity extends SupportActivity {

    protected Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initView();
        loadData(getIntent(), savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Does nothing here; screens that load data override it (PhotoActivity does not).
     *
     * @param intent             启动的 Intent
     * @param savedInstanceState 恢复的状态,首次创建时为 null
     */
    protected void loadData(Intent intent, Bundle savedInstanceState) {
    }
}
