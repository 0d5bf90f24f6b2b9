/*
 * Groups the interfaces for a whole-survey screen with two requests, one fetching survey data and
 * one sending option data. Each presenter method takes only a parameter map, and its model
 * counterpart adds the callback and activity. The view has two entry points, update and
 * updateOptions, and both take a WholeSurveyBean.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.bean.WholeSurveyBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;

import java.util.Map;

/**
 * 全局测试结果
 */

public interface WholeSurveyContract {

    interface WholeSurveyModel extends IModel {

        void getWholeSurveyData(RequestCallback callback, Map<String, String> param, BaseActivity activity);

        void uploadSurveyOptionsData(RequestCallback callback, Map<String, String> param, BaseActivity activity);

    }

    interface WholeSurveyView extends IView {

        void update(WholeSurveyBean whole);

        void updateOptions(WholeSurveyBean whole);

    }

    interface WholeSurveyPresenter extends IPresenter<WholeSurveyView> {

        void getWholeSurveyData(Map<String, String> param);

        void uploadSurveyOptionsData(Map<String, String> param);

    }
}
