/*
 * Fetches one student's answer results for a StudentResultContract view through
 * StudentResultModelImpl. getStudentResultData shows a loading indicator, sends the caller's map
 * with the host activity, and hides the indicator on both outcomes before acting on the reply. The
 * model comes from createModel, which BasePresenter calls to obtain it, so it appears last in the
 * class.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.StudentAnswerResultBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.StudentResultContract;
import com.qualavik.teacher.mvp.modelimpl.StudentResultModelImpl;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.utils.ToastUtils;

import java.util.Map;

public class StudentResultPresenterImpl extends BasePresenter<StudentResultContract.StudentResultView,StudentResultContract.StudentResultModel> implements StudentResultContract.StudentResultPresenter {
    private String TAG = getClass().getSimpleName();

    @Override
    public void getStudentResultData(Map<String, String> map) {
        getView().showLoading();
        getModel().getStudentResultData(new RequestCallback<DataBean<StudentAnswerResultBean>>() {
            @Override
            public void onSuccess(DataBean<StudentAnswerResultBean> dataBean) {
                getView().hideLoading();
                // The view receives the unwrapped StudentAnswerResultBean from the reply's data
                // field, not the DataBean wrapper.
                getView().update(dataBean.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideLoading();
                // A failure reaches the user only when it is an ApiException, as a short toast of
                // its display message; other errors leave the view unchanged.
                if(throwable instanceof ApiException){
                    ToastUtils.showShort(((ApiException) throwable).getDisplayMessage());
                }
            }
        }, map, getActivity());
    }

    @Override
    protected StudentResultContract.StudentResultModel createModel() {
        return new StudentResultModelImpl();
    }
}
