/*
 * Groups the interfaces for checking for and downloading an app update. The presenter's
 * checkUpdate takes only parameters, while the model's version also needs a callback, a url and an
 * activity; the check result reaches UpdateView.checkComplete as an UpdateBean.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.bean.UpdateBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.net.download.DownloadListener;

import java.util.Map;

public interface UpdateContract {

    interface UpdateModel extends IModel {

        void checkUpdate(RequestCallback callback, String url, Map<String, String> param, BaseActivity activity);

        void downloadUpdate();
    }

    interface UpdateView extends IView {

        void checkComplete(UpdateBean bean);

    }

    interface UpdatePresenter extends IPresenter<UpdateView> {

        void checkUpdate(Map<String, String> param);

        /**
         * Download progress is reported to the DownloadListener passed in here, because the view
         * interface has no method for it.
         */
        void downloadUpdate(String url, DownloadListener listener);
    }
}
