/*
 * MVP contract for creating a live session. The presenter's geLiveCreate takes request parameters.
 * The model's getLiveCreateData also takes a RequestCallback and the BaseActivity. The view is
 * passed the resulting LiveCreateBean through update.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.bean.LiveCreateBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;

import java.util.Map;

public interface LiveCreateContract {

    interface LiveCreateModel extends IModel {

        void getLiveCreateData(RequestCallback callback, Map<String, String> params, BaseActivity activity);
    }

    interface LiveCreateView extends IView {

        void update(LiveCreateBean liveCreateBean);
    }

    interface LiveCreatePresenter extends IPresenter<LiveCreateView> {

        void geLiveCreate(Map<String, String> params);
    }
}
