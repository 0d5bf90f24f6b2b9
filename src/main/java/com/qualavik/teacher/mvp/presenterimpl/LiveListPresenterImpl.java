/*
 * Wraps one request in the loading state. The view shows loading before the model call and hides
 * it as the first step of either callback, so the indicator is cleared whether the list arrives or
 * the call fails.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.LiveListBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.LiveListContract;
import com.qualavik.teacher.mvp.modelimpl.LiveListModelImpl;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.utils.ToastUtils;

import java.util.Map;

/**
 * Presenter for the live list. The request goes through the model's getLiveListData, and results
 * land in updateLiveList().
 */
public class LiveListPresenterImpl extends BasePresenter<LiveListContract.LiveListView, LiveListContract.LiveListModel> implements LiveListContract.LiveListPresenter {
    private String TAG = getClass().getSimpleName();

    @Override
    protected LiveListContract.LiveListModel createModel() {
        return new LiveListModelImpl();
    }

    @Override
    public void getLiveListData(Map<String, String> param) {
        getView().showLoading();
        getModel().getLiveListData(new RequestCallback<DataBean<LiveListBean>>() {
            @Override
            public void onSuccess(DataBean<LiveListBean> s) {
                getView().hideLoading();
                // The unwrapped payload of the DataBean is passed on, not the wrapper.
                getView().updateLiveList(s.getData());
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                // Only an ApiException is turned into a toast of its display message. Any other
                // Throwable is ignored, and the view receives no list update on failure.
                if (e instanceof ApiException) {
                    ToastUtils.showShort(((ApiException) e).getDisplayMessage());
                }
            }
        }, param, getActivity());
    }
}
