package com.qualavik.teacher.common.base;

/**
 * MVP Presenter 接口
 */
public interface IPresenter<VIEW extends IView> {

    // View接口注入
    void attachView(VIEW mvpView, BaseActivity activity);

    /**
     * After this call getView returns null, so late callbacks must check it.
     */
    void detachView();
}
