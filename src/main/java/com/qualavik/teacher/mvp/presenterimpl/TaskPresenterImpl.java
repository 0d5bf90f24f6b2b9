/*
 * Changes a task's state on the server for a TaskContract view. updateTaskState shows a loading
 * indicator and sends the caller's map and host activity through TaskModelImpl. Each outcome hides
 * the indicator first, then either passes the returned TaskBean to the view or shows an error
 * toast.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.TaskBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.TaskContract;
import com.qualavik.teacher.mvp.modelimpl.TaskModelImpl;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.utils.ToastUtils;

import java.util.Map;

public class TaskPresenterImpl extends BasePresenter<TaskContract.TaskView,TaskContract.TaskModel> implements TaskContract.TaskPresenter {
    private String TAG = getClass().getSimpleName();

    @Override
    protected TaskContract.TaskModel createModel() {
        return new TaskModelImpl();
    }

    @Override
    public void updateTaskState(Map<String, String> map) {
        getView().showLoading();
        getModel().updateTaskState(new RequestCallback<DataBean<TaskBean>>() {
            @Override
            public void onSuccess(DataBean<TaskBean> dataBean) {
                getView().hideLoading();
                // updateState gets the TaskBean from the reply's data field, so the view sees the
                // state as returned by the server.
                getView().updateState(dataBean.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideLoading();
                // Non-ApiException failures produce no toast; only the indicator is hidden.
                if(throwable instanceof ApiException){
                    ToastUtils.showShort(((ApiException) throwable).getDisplayMessage());
                }
            }
        },map, getActivity());
    }
}
