/*
 * Checks for an application update and holds a download manager for a UpdateContract view.
 * checkUpdate shows a loading indicator, queries UpdateModelImpl, and hands the resulting
 * UpdateBean to checkComplete or toasts an ApiException message. downloadUpdate keeps one
 * RetrofitDownloadManager in a field for the life of this presenter.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.UpdateBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.constants.NetConstants;
import com.qualavik.teacher.mvp.contract.UpdateContract;
import com.qualavik.teacher.mvp.modelimpl.UpdateModelImpl;
import com.qualavik.teacher.net.download.DownloadListener;
import com.qualavik.teacher.net.download.RetrofitDownloadManager;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.utils.ToastUtils;

import java.util.Map;

public class UpdatePresenterImpl extends BasePresenter<UpdateContract.UpdateView,UpdateContract.UpdateModel> implements UpdateContract.UpdatePresenter {
    private String TAG = getClass().getSimpleName();
    private RetrofitDownloadManager mDownloadManager;

    @Override
    protected UpdateContract.UpdateModel createModel() {
        return new UpdateModelImpl();
    }

    @Override
    public void checkUpdate(Map<String, String> map) {
        getView().showLoading();
        // Unlike the other presenters' model calls, this one also passes
        // NetConstants.getRootUrl(), placed before the request map and activity.
        getModel().checkUpdate(new RequestCallback<DataBean<UpdateBean>>() {
            @Override
            public void onSuccess(DataBean<UpdateBean> dataBean) {
                getView().hideLoading();
                getView().checkComplete(dataBean.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideLoading();
                if(throwable instanceof ApiException){
                    ToastUtils.showShort(((ApiException) throwable).getDisplayMessage());
                }
            }
        }, NetConstants.getRootUrl(),map, getActivity());
    }

    @Override
    public void downloadUpdate(String url, DownloadListener downloadListener) {
        // The manager is created only on the first call. A later call with a different
        // DownloadListener keeps the first manager, which was built with the first listener.
        if(mDownloadManager == null) {
            mDownloadManager = new RetrofitDownloadManager(downloadListener);
        }
    }
}
