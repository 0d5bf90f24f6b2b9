/*
 * MVP contract for the marking screens. The presenter exposes six requests: marking data, the
 * cuijiao list, marking a question, fetching student answers, uploading images and recommend. Each
 * model counterpart also takes a RequestCallback and the BaseActivity. The view has a separate
 * result method for most of these requests.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.PiYueBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public interface PiYueContract {

    interface PiYueModel extends IModel {

        /**
         * Model call behind the presenter's getPiYueData; its result reaches the view's update.
         */
        void getData(RequestCallback callback, Map<String, String> params, BaseActivity baseActivity);

        void getCuijiaoData(RequestCallback callback, Map<String, String> params, BaseActivity baseActivity);

        /**
         * 批阅教师端接口 批阅试题
         *
         * @param callback
         * @param params
         * @param activity
         */
        void markQuestion(RequestCallback callback, Map<String, String> params, BaseActivity activity);

        /**
         * 批阅教师端接口 批阅生答
         *
         * @param callback
         * @param params
         * @param activity
         */
        void getStudentAnswers(RequestCallback callback, Map<String, String> params, BaseActivity activity);

        /**
         * 批阅教师端接口 上传图片
         *
         * @param callback
         * @param params
         * @param activity
         */
        void uploadImages(RequestCallback callback, Map<String, String> params, HashMap<String, RequestBody> fileParts, BaseActivity activity);

        /**
         * The only model method whose callback is typed, as DataBean<String>; the others take a
         * raw RequestCallback.
         */
        void recommend(RequestCallback<DataBean<String>> callback, Map<String, String> params, BaseActivity activity);
    }

    interface PiYueView extends IView {

        void update(PiYueBean bean);

        /**
         * Takes the same PiYueBean type as update, so the view tells the two results apart by
         * which method is called.
         */
        void cuijiaoupdate(PiYueBean bean);

        /**
         * Receives whether the answer was returned (state "4") and the student once a mark request
         * completes.
         */
        void markQuestionComplete(boolean isReturn, PiYueBean.StudentBean student);

        /**
         * Receives a single student's answers rather than a whole PiYueBean.
         */
        void updateStudentAnswer(PiYueBean.StudentBean student);

        /**
         * Takes a single target image string, although the presenter accepts a list of file paths.
         */
        void uploadComplete(String targetImg);
    }

    interface PiYuePresenter extends IPresenter<PiYueView> {

        void getPiYueData(Map<String, String> params);

        void getCuijiaoData(Map<String, String> params);

        /**
         * 批阅教师端接口 批阅试题
         *
         * @param params
         */
        void markQuestion(Map<String, String> params);

        /**
         * 批阅教师端接口 批阅生答
         *
         * @param params
         */
        void getStudentAnswers(Map<String, String> params);

        /**
         * The presenter takes plain file paths, while the model takes RequestBody parts keyed by
         * name. Building those parts from the paths therefore falls to the presenter.
         */
        void upLoadImages(Map<String, String> params, ArrayList<String> filePaths);

        /**
         * Takes only parameters; the model call it maps to answers with a DataBean<String>.
         */
        void recommend(Map<String, String> params);
    }
}
