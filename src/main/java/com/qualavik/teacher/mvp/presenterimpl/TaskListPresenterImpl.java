/*
 * Loads a list of TaskBean items for a view that implements the shared IListContract list view.
 * getList shows a loading indicator, then passes the query map and host activity to
 * TaskListModelImpl. The callback either delivers the list and then hides the indicator, or only
 * hides it.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.TaskBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.IListContract;
import com.qualavik.teacher.mvp.modelimpl.TaskListModelImpl;

import java.util.ArrayList;
import java.util.Map;

public class TaskListPresenterImpl extends BasePresenter<IListContract.IListView, IListContract.IListModel> implements IListContract.IListPresenter{
    private String TAG = getClass().getSimpleName();

    @Override
    protected IListContract.IListModel createModel() {
        return new TaskListModelImpl();
    }

    @Override
    public void getList(Map<String, String> map) {
        getView().showLoading();
        getModel().getData(new RequestCallback<DataBean<ArrayList<TaskBean>>>() {
            @Override
            public void onSuccess(DataBean<ArrayList<TaskBean>> dataBean) {
                // The list is handed over before hideLoading, so the view already has its data
                // when the indicator goes away.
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
