/*
 * Defines the upload flow. The presenter receives parameters plus a list of file strings, but the
 * model needs each file already wrapped as an okhttp RequestBody in a map keyed by String.
 * Whatever sits between the two has to build that map before calling upload.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public interface UploadContract {

    interface UploadModel extends IModel {
        void upload(RequestCallback callback, Map<String, String> params, HashMap<String, RequestBody> files, BaseActivity activity);
    }

    interface UploadView extends IView {

        /**
         * The view gets the upload outcome as one plain String rather than a typed bean.
         */
        void UploadSucc(String responseBody);

    }

    interface UploadPresenter extends IPresenter<UploadView> {

        void upload(Map<String, String> params, ArrayList<String> files);
    }
}
