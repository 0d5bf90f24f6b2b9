/*
 * Base MVP presenter. It holds its view and activity through weak references, so a pending request
 * does not keep a closed screen in memory. attachView must be called first; it stores both
 * references and builds the model through createModel. getView and getActivity can return null, so
 * callers must check the result before using it.
 */
package com.qualavik.teacher.common.base;

import java.lang.ref.WeakReference;

/**
 * 基类 Presenter
 */
public abstract class BasePresenter<VIEW extends IView, MODEL extends IModel> implements IPresenter<VIEW> {

    private WeakReference<VIEW> mView;
    private WeakReference<BaseActivity> mActivity;
    /**
     * Held strongly; detachView does not clear it.
     */
    private MODEL mModel;

    @Override
    public void attachView(VIEW mvpView, BaseActivity activity) {
        mView = new WeakReference<>(mvpView);
        mActivity = new WeakReference<>(activity);
        // Each attach creates a new model instance.
        mModel = createModel();
    }

    @Override
    public void detachView() {
        // Only the view reference is cleared; the activity reference and the model stay set.
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    /**
     * 获取View对象
     *
     * @return
     */
    protected VIEW getView() {
        // Null before attachView, after detachView, or once the view has been garbage-collected.
        if (mView != null) {
            return mView.get();
        }
        return null;
    }

    protected BaseActivity getActivity() {
        if (mActivity != null) {
            return mActivity.get();
        }
        return null;
    }

    /**
     * 获取model对象
     *
     * @return
     */
    protected MODEL getModel() {
        return mModel;
    }

    protected abstract MODEL createModel();
}
