/*
 * Requests the creation of a live session for its view. geLiveCreate shows the loading state,
 * passes the caller's parameters and the activity to the model's getLiveCreateData, and forwards
 * the LiveCreateBean payload to update(). The loading state is hidden on both outcomes before
 * anything else runs.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.LiveCreateBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.LiveCreateContract;
import com.qualavik.teacher.mvp.modelimpl.LiveCreateModelImpl;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.utils.ToastUtils;

import java.util.Map;

public class LiveCreatePresenterImpl extends BasePresenter<LiveCreateContract.LiveCreateView, LiveCreateContract.LiveCreateModel> implements LiveCreateContract.LiveCreatePresenter {
    private String TAG = getClass().getSimpleName();

    @Override
    protected LiveCreateContract.LiveCreateModel createModel() {
        return new LiveCreateModelImpl();
    }

    @Override
    public void geLiveCreate(Map<String, String> param) {
        getView().showLoading();
        // On failure only an ApiException produces a toast with its display message. Other errors
        // leave the view with nothing but the hidden loading state.
        getModel().getLiveCreateData(new RequestCallback<DataBean<LiveCreateBean>>() {
            @Override
            public void onSuccess(DataBean<LiveCreateBean> s) {
                getView().hideLoading();
                getView().update(s.getData());
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                if (e instanceof ApiException)
                    ToastUtils.showShort(((ApiException) e).getDisplayMessage());
            }
        }, param, getActivity());
    }
}
