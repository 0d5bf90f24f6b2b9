/*
 * Loads a list of ResourcesBean items for a view that implements the shared IListContract list
 * view. getList shows a loading indicator, then passes the query map and host activity to the
 * ResourceListModelImpl that createModel supplies to BasePresenter. The asynchronous callback
 * either hands the list to the view or only hides the indicator.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.ResourcesBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.IListContract;
import com.qualavik.teacher.mvp.modelimpl.ResourceListModelImpl;

import java.util.ArrayList;
import java.util.Map;

public class ResourceListPresenterImpl extends BasePresenter<IListContract.IListView, IListContract.IListModel> implements IListContract.IListPresenter{
    private String TAG = getClass().getSimpleName();

    @Override
    protected IListContract.IListModel createModel() {
        return new ResourceListModelImpl();
    }

    @Override
    public void getList(Map<String, String> map) {
        getView().showLoading();
        // On failure no message is shown and update is never called, so the view keeps whatever
        // list it already had.
        getModel().getData(new RequestCallback<DataBean<ArrayList<ResourcesBean>>>() {
            @Override
            public void onSuccess(DataBean<ArrayList<ResourcesBean>> dataBean) {
                getView().update(dataBean.getData());
                getView().hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideLoading();
            }
        }, map, getActivity());
    }
}
