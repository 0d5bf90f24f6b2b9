/*
 * MVP contract for a student's answer results. The presenter's getStudentResultData takes request
 * parameters. The model's method of the same name also takes a RequestCallback and the
 * BaseActivity. The view is passed a StudentAnswerResultBean through update.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.bean.StudentAnswerResultBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;

import java.util.Map;

public interface StudentResultContract {

    interface StudentResultModel extends IModel {

        void getStudentResultData(RequestCallback callback, Map<String, String> params, BaseActivity activity);
    }

    interface StudentResultView extends IView {

        void update(StudentAnswerResultBean studentAnswerResultBean);
    }

    interface StudentResultPresenter extends IPresenter<StudentResultView> {

        void getStudentResultData(Map<String, String> params);
    }
}
