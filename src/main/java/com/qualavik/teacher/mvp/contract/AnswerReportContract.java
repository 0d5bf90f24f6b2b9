/*
 * MVP contract for the student answer report. The presenter is given only the request parameters.
 * The model's method also takes a RequestCallback and the BaseActivity, which the presenter must
 * supply. The view is passed a StudentAnswerReportBean through update.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.bean.StudentAnswerReportBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;

import java.util.Map;

public interface AnswerReportContract {

    interface AnswerReportModel extends IModel {

        void getAnswerReportData(RequestCallback callback, Map<String, String> params, BaseActivity activity);
    }

    interface AnswerReportView extends IView {

        void update(StudentAnswerReportBean bean);
    }

    interface AnswerReportPresenter extends IPresenter<AnswerReportView> {

        void getAnswerReportData(Map<String, String> params);
    }
}
