/*
 * Loads ranking-style statistics for a class view through three entry points that share one
 * pattern. Each shows loading, sends the caller's parameter map and the activity through the
 * model's getClassRankData, then hides loading and passes the ClassRankBean payload to update().
 * The three calls differ only in the map the caller supplies. Failures hide loading and show a
 * toast only for an ApiException message.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.ClassRankBean;
import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.ClassRankContract;
import com.qualavik.teacher.mvp.modelimpl.ClassRankModelImpl;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.utils.ToastUtils;

import java.util.Map;

public class ClassRankPresenterImpl extends BasePresenter<ClassRankContract.ClassRankView, ClassRankContract.ClassRankModel> implements ClassRankContract.ClassRankPresenter {
    private String TAG = getClass().getSimpleName();

    @Override
    protected ClassRankContract.ClassRankModel createModel() {
        return new ClassRankModelImpl();
    }

    /**
     * 排名-成绩
     */
    @Override
    public void getClassRankData(Map<String, String> param) {
        getView().showLoading();
        // The callback keeps no state of its own. Errors other than ApiException end silently once
        // the loading state is cleared.
        getModel().getClassRankData(new RequestCallback<DataBean<ClassRankBean>>() {
            @Override
            public void onSuccess(DataBean<ClassRankBean> s) {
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

    /**
     * 小题率
     */
    @Override
    public void getQuesRatioData(Map<String, String> param) {
        getView().showLoading();
        // Uses the same model request and view method as getClassRankData, so update() receives
        // the payload of all three methods alike.
        getModel().getClassRankData(new RequestCallback<DataBean<ClassRankBean>>() {
            @Override
            public void onSuccess(DataBean<ClassRankBean> s) {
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

    /**
     * As with the two methods above, only param drives the request, and the result arrives in
     * update() as a ClassRankBean.
     */
    @Override
    public void getScoreBalanceData(Map<String, String> param) {
        getView().showLoading();
        getModel().getClassRankData(new RequestCallback<DataBean<ClassRankBean>>() {
            @Override
            public void onSuccess(DataBean<ClassRankBean> s) {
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
