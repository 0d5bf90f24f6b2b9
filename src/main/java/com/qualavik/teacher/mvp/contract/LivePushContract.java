/*
 * MVP contract for live push data. The presenter's getLivePushData takes request parameters. The
 * model's method also takes a RequestCallback and the BaseActivity. The view is passed a
 * LivePushBean through update.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.bean.LivePushBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;

import java.util.Map;

public interface LivePushContract {

    interface LivePushModel extends IModel {

        void getLivePushData(RequestCallback callback, Map<String, String> params, BaseActivity activity);
    }


    interface LivePushView extends IView {

        void update(LivePushBean livePushBean);
    }

    interface LivePushPresenter extends IPresenter<LivePushView> {

        void getLivePushData(Map<String, String> params);
    }
}
