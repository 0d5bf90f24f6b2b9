/*
 * Fetches a student answer report for its view. getAnswerReportData shows the loading state, then
 * hands the caller's parameter map and the activity to the model, which answers through one
 * callback. Both callback paths hide the loading state first, so it is cleared on either outcome.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.StudentAnswerReportBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.AnswerReportContract;
import com.qualavik.teacher.mvp.modelimpl.AnswerReportModelImpl;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.utils.ToastUtils;

import java.util.Map;

public class AnswerReportPresenterImpl extends BasePresenter<AnswerReportContract.AnswerReportView, AnswerReportContract.AnswerReportModel> implements AnswerReportContract.AnswerReportPresenter {
    private String TAG = getClass().getSimpleName();

    @Override
    protected AnswerReportContract.AnswerReportModel createModel() {
        return new AnswerReportModelImpl();
    }

    @Override
    public void getAnswerReportData(Map<String, String> param) {
        getView().showLoading();
        // On success only the payload from getData() reaches update(). On failure only an
        // ApiException produces a toast with its display message, and any other Throwable is
        // dropped without feedback.
        getModel().getAnswerReportData(new RequestCallback<DataBean<StudentAnswerReportBean>>() {
            @Override
            public void onSuccess(DataBean<StudentAnswerReportBean> s) {
                getView().hideLoading();
                getView().update(s.getData());
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                if (e instanceof ApiException)
                    ToastUtils.showShort(((ApiException) e).getDisplayMessage());
            }
        }, param, getActivity());
    }

}
