package com.qualavik.teacher.common.base;

/**
 * MVP VIEW 接口,主要显示加载
 */
public interface IView {

    /**
     * Each call should be matched by a call to hideLoading.
     */
    void showLoading();

    void hideLoading();
}
