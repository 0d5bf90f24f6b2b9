/*
 * Drives two requests for the live push fragment, each with its own view outcome.
 * getLiveJoinRoonData goes through the model's getLiveJoinRoom and ends in updateJoin(), while
 * getLiveToSayData goes through getLiveToSay and ends in updateMsg(). Both share the LivePushBean
 * payload type. Both also follow one pattern: show loading, hide it first in either callback, and
 * show a toast only for ApiException messages.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.LivePushBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.LivePushFragmentContract;
import com.qualavik.teacher.mvp.modelimpl.LivePushFragmentModelImpl;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.utils.ToastUtils;

import java.util.Map;

public class LivePushFragmentPresenterImpl extends BasePresenter<LivePushFragmentContract.LivePushFragmentView, LivePushFragmentContract.LivePushFragmentModel> implements LivePushFragmentContract.LivePushFragmentPresenter {
    private String TAG = getClass().getSimpleName();

    @Override
    protected LivePushFragmentContract.LivePushFragmentModel createModel() {
        return new LivePushFragmentModelImpl();
    }

    @Override
    public void getLiveJoinRoonData(Map<String, String> param) {
        getView().showLoading();
        // The join result reaches updateJoin() only on success. On failure the view gets no join
        // update, just the cleared loading state and, for an ApiException, a toast.
        getModel().getLiveJoinRoom(new RequestCallback<DataBean<LivePushBean>>() {
            @Override
            public void onSuccess(DataBean<LivePushBean> s) {
                getView().hideLoading();
                getView().updateJoin(s.getData());
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                if (e instanceof ApiException) {
                    ToastUtils.showShort(((ApiException) e).getDisplayMessage());
                }
            }
        }, param, getActivity());
    }

    @Override
    public void getLiveToSayData(Map<String, String> param) {
        getView().showLoading();
        // A separate callback routes this reply to updateMsg() rather than updateJoin(), though
        // the payload type is the same.
        getModel().getLiveToSay(new RequestCallback<DataBean<LivePushBean>>() {
            @Override
            public void onSuccess(DataBean<LivePushBean> s) {
                getView().hideLoading();
                getView().updateMsg(s.getData());
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                if (e instanceof ApiException) {
                    ToastUtils.showShort(((ApiException) e).getDisplayMessage());
                }
            }
        }, param, getActivity());
    }
}
