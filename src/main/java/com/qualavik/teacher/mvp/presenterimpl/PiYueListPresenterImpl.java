/*
 * Loads a list of TestBean items for an IListView. getList shows loading, runs the model's getData
 * with the caller's parameters and the activity, and reports back through update() or error().
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.TestBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.IListContract;
import com.qualavik.teacher.mvp.modelimpl.PiYueListModelImpl;

import java.util.ArrayList;
import java.util.Map;

public class PiYueListPresenterImpl extends BasePresenter<IListContract.IListView, IListContract.IListModel> implements IListContract.IListPresenter {
    private String TAG = getClass().getSimpleName();

    @Override
    protected IListContract.IListModel createModel() {
        return new PiYueListModelImpl();
    }

    @Override
    public void getList(Map<String, String> param) {
        getView().showLoading();
        getModel().getData(new RequestCallback<DataBean<ArrayList<TestBean>>>() {
            @Override
            public void onSuccess(DataBean<ArrayList<TestBean>> s) {
                // Unlike the sibling presenters, this one updates the view before hiding loading.
                // Every failure, not only an ApiException, goes to error() with no toast.
                getView().update(s.getData());
                getView().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().error(e);
                getView().hideLoading();
            }
        }, param, getActivity());
    }
}
