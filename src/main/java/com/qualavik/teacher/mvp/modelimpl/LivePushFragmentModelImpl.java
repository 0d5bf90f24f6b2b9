/*
 * Serves two requests, getLiveJoinRoomMsg and getLiveTosayMsg, through identical pipelines. In
 * each, the parameter map goes in, the activity-based transformer is applied through compose, and
 * a DataBeanConsumer wraps the callback.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.LivePushFragmentContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.Map;

public class LivePushFragmentModelImpl implements LivePushFragmentContract.LivePushFragmentModel {
    /**
     * Both methods take a BaseActivity rather than a fragment, so a fragment calling them has to
     * pass an activity, such as its host.
     */
    @Override
    public void getLiveJoinRoom(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getCommonService().getLiveJoinRoomMsg(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }

    @Override
    public void getLiveToSay(RequestCallback callback, Map<String, String> param, BaseActivity activity) {
        RetrofitManager.getCommonService().getLiveTosayMsg(param)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }
}
