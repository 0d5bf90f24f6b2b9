/*
 * Fetches survey data for a WholeSurveyContract view through WholeSurveyModelImpl. Both public
 * methods show a loading indicator, call the model's getWholeSurveyData with the caller's map and
 * host activity, and hide the indicator on either outcome. They differ in where a successful
 * WholeSurveyBean goes: getWholeSurveyData passes it to update, while uploadSurveyOptionsData
 * passes it to updateOptions. An ApiException becomes a short toast in both.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.WholeSurveyBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.WholeSurveyContract;
import com.qualavik.teacher.mvp.modelimpl.WholeSurveyModelImpl;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.utils.ToastUtils;

import java.util.Map;

public class WholeSurveyPresenterImpl extends BasePresenter<WholeSurveyContract.WholeSurveyView,WholeSurveyContract.WholeSurveyModel> implements WholeSurveyContract.WholeSurveyPresenter {
    private String TAG = getClass().getSimpleName();

    @Override
    protected WholeSurveyContract.WholeSurveyModel createModel() {
        return new WholeSurveyModelImpl();
    }

    @Override
    public void getWholeSurveyData(Map<String, String> map) {
        getView().showLoading();
        getModel().getWholeSurveyData(new RequestCallback<DataBean<WholeSurveyBean>>() {
            @Override
            public void onSuccess(DataBean<WholeSurveyBean> dataBean) {
                getView().hideLoading();
                // The view receives the unwrapped WholeSurveyBean from the reply's data field.
                getView().update(dataBean.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideLoading();
                // Failures other than ApiException are dropped without a message.
                if(throwable instanceof ApiException){
                    ToastUtils.showShort(((ApiException) throwable).getDisplayMessage());
                }
            }
        }, map, getActivity());
    }

    @Override
    public void uploadSurveyOptionsData(Map<String, String> map) {
        getView().showLoading();
        // The map sent here determines what the server returns; the same model method is used, so
        // only the map content separates this request from getWholeSurveyData.
        getModel().getWholeSurveyData(new RequestCallback<DataBean<WholeSurveyBean>>() {
            @Override
            public void onSuccess(DataBean<WholeSurveyBean> dataBean) {
                getView().hideLoading();
                // Routing the result to updateOptions instead of update lets the view handle this
                // reply separately from a plain data load.
                getView().updateOptions(dataBean.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideLoading();
                // As in getWholeSurveyData, only an ApiException yields a toast.
                if(throwable instanceof ApiException){
                    ToastUtils.showShort(((ApiException) throwable).getDisplayMessage());
                }
            }
        }, map, getActivity());
    }
}
