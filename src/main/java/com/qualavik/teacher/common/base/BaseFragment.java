/*
 * Base class for Fragmentation SupportFragment screens. A subclass supplies a layout id. It then
 * gets initView once the view exists and loadData with the fragment arguments after the activity
 * is created. The inflated root view is cached in the fragment and reused when the view is created
 * again. A ButterKnife binding is made on that root and released in onDestroyView.
 */
package com.qualavik.teacher.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {

    protected String TAG = getClass().getSimpleName();

    /**
     * Set in onAttach; the cast throws ClassCastException if the host activity is not a
     * BaseActivity.
     */
    protected BaseActivity mActivity;
    protected Unbinder mUnbinder;

    protected View mRootView;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept after onDestroyView, so a fragment coming back from the back stack
        // reuses the same view and its widget state instead of inflating again.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }

        // onDestroyView sets the unbinder to null, so views are bound again onto the cached root.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this, mRootView);
        }

        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By Android's lifecycle, onViewCreated runs before onActivityCreated, so loadData sees
        // views that initView has already set up.
        loadData(getArguments());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = (BaseActivity) activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references and nulls the unbinder, so the next
        // onCreateView binds again.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public abstract void initView(View view, Bundle savedInstanceState);

    /**
     * @param arguments 用于加载数据
     */
    public abstract void loadData(Bundle arguments);
}
