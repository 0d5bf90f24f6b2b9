/*
 * Deletes a resource on the server for a ResourcesContract view. deleteResources shows a loading
 * indicator and passes the request map and host activity to ResourcesModelImpl. When the callback
 * fires, it hides the indicator before reporting the outcome in both branches.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.ResourcesBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.ResourcesContract;
import com.qualavik.teacher.mvp.modelimpl.ResourcesModelImpl;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.utils.ToastUtils;

import java.util.Map;

public class ResourcesPresenterImpl extends BasePresenter<ResourcesContract.ResourcesView, ResourcesContract.ResourcesModel> implements ResourcesContract.ResourcesPresenter {
    private String TAG = getClass().getSimpleName();

    @Override
    protected ResourcesContract.ResourcesModel createModel() {
        return new ResourcesModelImpl();
    }

    @Override
    public void deleteResources(Map<String, String> map) {
        getView().showLoading();
        getModel().deleteResources(new RequestCallback<DataBean<ResourcesBean>>() {
            @Override
            public void onSuccess(DataBean<ResourcesBean> dataBean) {
                getView().hideLoading();
                // deleteSucc gets the ResourcesBean from the reply's data field, not anything
                // taken from the request map.
                getView().deleteSucc(dataBean.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideLoading();
                // Only an ApiException produces a toast with its display message; any other
                // Throwable just hides the indicator silently.
                if(throwable instanceof ApiException){
                    ToastUtils.showShort(((ApiException) throwable).getDisplayMessage());
                }
            }
        }, map, getActivity());
    }
}
