/*
 * MVP contract for a live push fragment with two requests, joining a room and getLiveToSay. Each
 * presenter method takes only parameters. Its model counterpart also takes a RequestCallback and
 * the BaseActivity. The view has updateJoin and updateMsg, and both take a LivePushBean.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.bean.LivePushBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;

import java.util.Map;

public interface LivePushFragmentContract {

    interface LivePushFragmentModel extends IModel {

        void getLiveJoinRoom(RequestCallback collback, Map<String, String> params, BaseActivity activity);

        void getLiveToSay(RequestCallback callback, Map<String, String> params, BaseActivity activity);
    }


    interface LivePushFragmentView extends IView {

        void updateJoin(LivePushBean livePushBean);

        void updateMsg(LivePushBean livePushBean);
    }

    interface LivePushFragmentPresenter extends IPresenter<LivePushFragmentView> {

        void getLiveJoinRoonData(Map<String, String> params);

        void getLiveToSayData(Map<String, String> params);
    }
}
