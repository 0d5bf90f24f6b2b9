/*
 * Uploads files together with form parameters in one call to the upload service's multipartUpload.
 * Before calling, the caller must already have turned each file into an okhttp RequestBody keyed
 * by String. The response reaches the caller only through the callback wrapped by a
 * DataBeanConsumer.
 */
package com.qualavik.teacher.mvp.modelimpl;

import com.qualavik.teacher.common.DataBeanConsumer;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.UploadContract;
import com.qualavik.teacher.net.RetrofitManager;
import com.qualavik.teacher.net.RxUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class UploadModelImpl implements UploadContract.UploadModel {

    @Override
    public void upload(RequestCallback callback, Map<String, String> params, HashMap<String, RequestBody> files, BaseActivity activity) {
        RetrofitManager.getUploadService().multipartUpload(params, files)
                .compose(RxUtils.allBindToLifecycle(activity))
                .subscribe(new DataBeanConsumer(callback));
    }

}
