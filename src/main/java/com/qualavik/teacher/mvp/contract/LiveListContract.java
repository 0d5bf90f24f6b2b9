/*
 * Only the model method takes the RequestCallback and BaseActivity, so the presenter must supply
 * both. Apart from updateLiveList, the view has only IView's loading hooks and no error method.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.bean.LiveListBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;

import java.util.Map;

/**
 * The presenter's getLiveListData goes through the model's getLiveListData. The result arrives at
 * updateLiveList as a LiveListBean.
 */
public interface LiveListContract {

    interface LiveListModel extends IModel {

        void getLiveListData(RequestCallback callback, Map<String, String> params, BaseActivity activity);
    }


    interface LiveListView extends IView {

        void updateLiveList(LiveListBean liveListBean);

    }

    interface LiveListPresenter extends IPresenter<LiveListView> {

        void getLiveListData(Map<String, String> params);
    }
}
