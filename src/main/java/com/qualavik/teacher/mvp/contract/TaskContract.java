/*
 * Groups the model, view and presenter interfaces for changing a task's state. The presenter takes
 * only the parameter map and supplies its own callback and activity to TaskModel.updateTaskState,
 * and TaskView receives a TaskBean through updateState.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.bean.TaskBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;

import java.util.Map;

public interface TaskContract {

    interface TaskModel extends IModel {

        void updateTaskState(RequestCallback callback, Map<String, String> param, BaseActivity activity);

    }

    interface TaskView extends IView {

        void updateState(TaskBean bean);

    }

    interface TaskPresenter extends IPresenter<TaskView> {

        void updateTaskState(Map<String, String> param);
    }

}
