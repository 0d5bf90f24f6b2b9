/*
 * Fetches a task analysis result for a TaskAnalysisContract view through TaskAnalysisModelImpl's
 * getLatelyTaskAnalysisResult request. Unlike the neighbouring presenters, it neither shows nor
 * hides a loading indicator, and both outcomes end in one update call on the view.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.TaskAnalysisBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.TaskAnalysisContract;
import com.qualavik.teacher.mvp.modelimpl.TaskAnalysisModelImpl;

import java.util.Map;

public class TaskAnalysisPresenterImpl extends BasePresenter<TaskAnalysisContract.TaskAnalysisView,TaskAnalysisContract.TaskAnalysisModel> implements TaskAnalysisContract.TaskAnalysisPresenter {
    private String TAG = getClass().getSimpleName();

    @Override
    protected TaskAnalysisContract.TaskAnalysisModel createModel() {
        return new TaskAnalysisModelImpl();
    }

    @Override
    public void getTaskAnalysisResult(Map<String,String> map) {
        getModel().getLatelyTaskAnalysisResult(new RequestCallback<DataBean<TaskAnalysisBean>>() {
            @Override
            public void onSuccess(DataBean<TaskAnalysisBean> dataBean) {
                getView().update(dataBean.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                // A failure is passed on as update(null), so the view's update must accept null as
                // "no result"; the Throwable itself is discarded.
                getView().update(null);
            }
        }, map, getActivity());
    }
}
