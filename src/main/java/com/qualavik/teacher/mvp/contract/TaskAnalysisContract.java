/*
 * MVP contract for task analysis. The presenter's getTaskAnalysisResult maps to the model's
 * getLatelyTaskAnalysisResult, which also takes a RequestCallback and the BaseActivity. The view
 * is passed the resulting TaskAnalysisBean through update.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.bean.TaskAnalysisBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;

import java.util.Map;

public interface TaskAnalysisContract {

    interface TaskAnalysisModel extends IModel {

        void getLatelyTaskAnalysisResult(RequestCallback callback, Map<String, String> params, BaseActivity activity);
    }

    interface TaskAnalysisView extends IView {

        void update(TaskAnalysisBean taskAnalysisBean);
    }

    interface TaskAnalysisPresenter extends IPresenter<TaskAnalysisView> {

        void getTaskAnalysisResult(Map<String, String> params);
    }
}
