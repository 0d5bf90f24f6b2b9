/*
 * MVP contract for class ranking data. The presenter exposes three requests: class rank, question
 * ratio and score balance. Each takes only parameters, and each has a model counterpart that also
 * takes a RequestCallback and the BaseActivity.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.bean.ClassRankBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;

import java.util.Map;

public interface ClassRankContract {

    interface ClassRankModel extends IModel {

        void getClassRankData(RequestCallback callback, Map<String, String> params, BaseActivity activity);

        void getQuesRatioData(RequestCallback callback, Map<String, String> params, BaseActivity activity);

        void getScoreBalanceData(RequestCallback callback, Map<String, String> params, BaseActivity activity);
    }

    /**
     * The view has one update method, taking a ClassRankBean, for all three presenter requests.
     */
    interface ClassRankView extends IView {

        void update(ClassRankBean bean);
    }

    interface ClassRankPresenter extends IPresenter<ClassRankView> {

        void getClassRankData(Map<String, String> params);

        void getQuesRatioData(Map<String, String> params);

        void getScoreBalanceData(Map<String, String> params);
    }
}
