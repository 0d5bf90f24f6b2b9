/*
 * Uploads text fields together with zero or more local files as one multipart request for an
 * UploadContract view. upload turns each non-empty path in mediaList into a RequestBody keyed for
 * the multipart form, then shows a loading indicator and hands the text map, the file parts and
 * the host activity to UploadModelImpl. Each outcome hides the indicator and logs; only success
 * reaches the view.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import android.text.TextUtils;
import android.util.Log;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.UploadContract;
import com.qualavik.teacher.mvp.modelimpl.UploadModelImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadPresenterImpl extends BasePresenter<UploadContract.UploadView, UploadContract.UploadModel> implements UploadContract.UploadPresenter {
    private String TAG = getClass().getSimpleName();

    @Override
    protected UploadContract.UploadModel createModel() {
        return new UploadModelImpl();
    }

    @Override
    public void upload(Map<String, String> textMap, ArrayList<String> mediaList) {
        HashMap<String, RequestBody> fileParts = new HashMap<>();
        // An empty mediaList leaves fileParts empty, and the request is still sent with just the
        // text map.
        for (int i = 0; i < mediaList.size(); i++) {
            if (!TextUtils.isEmpty(mediaList.get(i))) {
                File file = new File(mediaList.get(i));
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
                // the part key carries the file name into the multipart Content-Disposition header
                fileParts.put("file[]\";filename=\"" + file.getName(), imageBody);
            }
        }
        // The loading indicator appears only after all parts are built, so work done in the loop
        // happens before the view shows any progress.
        getView().showLoading();
        getModel().upload(new RequestCallback<DataBean<String>>() {
            @Override
            public void onSuccess(DataBean<String> dataBean) {
                getView().hideLoading();
                getView().UploadSucc(dataBean.getData());
                Log.d(TAG, "onSuccess() called with: data = [" + dataBean + "]");
            }

            @Override
            public void onError(Throwable throwable) {
                getView().hideLoading();
                Log.d(TAG, "onError() called with: throwable = [" + throwable + "]");
            }
        },textMap,fileParts, getActivity());
    }
}
