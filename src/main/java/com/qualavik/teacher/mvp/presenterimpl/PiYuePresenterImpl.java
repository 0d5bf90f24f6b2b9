/*
 * Backs a marking screen: it fetches marking data and per-student answers, submits a mark,
 * recommends an answer, and uploads images, each through its own model call and view callback.
 * Every request shows loading before the call and hides it first in each callback. Error handling
 * differs by method: some methods show a toast for ApiException messages, getStudentAnswers passes
 * null to the view, and markQuestion and recommend only hide loading. upLoadImages skips the
 * network and reports at once when no path qualifies.
 */
package com.qualavik.teacher.mvp.presenterimpl;

import android.text.TextUtils;

import com.qualavik.teacher.bean.DataBean;
import com.qualavik.teacher.bean.PiYueBean;
import com.qualavik.teacher.common.base.BasePresenter;
import com.qualavik.teacher.common.callback.RequestCallback;
import com.qualavik.teacher.mvp.contract.PiYueContract;
import com.qualavik.teacher.mvp.modelimpl.PiYueModelImpl;
import com.qualavik.teacher.net.exception.ApiException;
import com.qualavik.teacher.utils.ToastUtils;
import com.qualavik.teacher.utils.manager.DialogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PiYuePresenterImpl extends BasePresenter<PiYueContract.PiYueView, PiYueContract.PiYueModel> implements PiYueContract.PiYuePresenter {
    private String TAG = getClass().getSimpleName();

    @Override
    protected PiYueContract.PiYueModel createModel() {
        return new PiYueModelImpl();
    }

    @Override
    public void getPiYueData(Map<String, String> param) {
        getView().showLoading();
        // On success the PiYueBean payload goes to update(). getCuijiaoData uses the same model
        // call but sends its payload to cuijiaoupdate().
        getModel().getData(new RequestCallback<DataBean<PiYueBean>>() {
            @Override
            public void onSuccess(DataBean<PiYueBean> s) {
                getView().hideLoading();
                getView().update(s.getData());
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                if (e instanceof ApiException) {
                    ToastUtils.showShort(((ApiException) e).getDisplayMessage());
                }
            }
        }, param, getActivity());
    }

    @Override
    public void getStudentAnswers(Map<String, String> param) {
        getView().showLoading();
        getModel().getStudentAnswers(new RequestCallback<DataBean<PiYueBean.StudentBean>>() {
            @Override
            public void onSuccess(DataBean<PiYueBean.StudentBean> s) {
                getView().hideLoading();
                getView().updateStudentAnswer(s.getData());
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                // Failure is reported as a null answer, so updateStudentAnswer() must accept null.
                // No toast is shown here.
                getView().updateStudentAnswer(null);
            }
        }, param, getActivity());
    }

    @Override
    public void markQuestion(Map<String, String> param) {
        // Computed before the request and captured as final for the callback. It is true only when
        // the state entry is exactly the string "4", and false when the entry is absent or null.
        final boolean isReturn = "4".equals(param.get("state"));
        getView().showLoading();
        getModel().markQuestion(new RequestCallback<DataBean<PiYueBean.StudentBean>>() {
            @Override
            public void onSuccess(DataBean<PiYueBean.StudentBean> s) {
                getView().hideLoading();
                getView().markQuestionComplete(isReturn, s.getData());
            }

            @Override
            public void onError(Throwable e) {
                // A failed mark only clears the loading state. No toast appears and
                // markQuestionComplete() is not called, so the view stays as it was.
                getView().hideLoading();
            }
        }, param, getActivity());
    }

    @Override
    public void recommend(Map<String, String> param) {
        getView().showLoading();
        getModel().recommend(new RequestCallback<DataBean<String>>() {
            @Override
            public void onSuccess(DataBean<String> s) {
                getView().hideLoading();
                // Closes the two-button dialog held by the DialogManager singleton only after the
                // server accepts, then shows a fixed toast. On failure the dialog stays open and
                // only loading is hidden.
                DialogManager.getInstance().dismissTwoButtonClickDialog();
                ToastUtils.showShort("已推荐给全班同学");
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
            }
        }, param, getActivity());
    }

    @Override
    public void upLoadImages(Map<String, String> param, ArrayList<String> images) {
        // A LinkedHashMap keeps the parts in the order of the images list.
        HashMap<String, RequestBody> map = new LinkedHashMap<>();
        //筛选出本地图片
        for (int i = 0; i < images.size(); i++) {
            // Only paths containing "qualavikT" are read as local files and uploaded. All other
            // entries are left out.
            if (!TextUtils.isEmpty(images.get(i)) && images.get(i).contains("qualavikT")) {
                File file = new File(images.get(i));
                //创建RequestBody，其中parse的是图片文件的MediaType, MediaType.parse("image/png")
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
                // The key carries its own quote marks, adding a filename attribute after the part
                // name file[]. Two images with the same file name produce the same key, so only
                // the later one is kept in the map.
                String partKey = "file[]\";filename=\"" + file.getName();
                map.put(partKey, imageBody);
            }
        }
        //没有本地图片不调用上传接口
        if (map.size() == 0) {
            // With no qualifying image the method returns at once with an empty string, never
            // showing loading or calling the model. For example, a list holding only empty entries
            // ends here.
            getView().uploadComplete("");
            return;
        }

        getView().showLoading();
        // The model receives both param and the part map. On success the server's string goes to
        // uploadComplete(), while a failure shows a toast only for an ApiException and never calls
        // uploadComplete().
        getModel().uploadImages(new RequestCallback<DataBean<String>>() {
            @Override
            public void onSuccess(DataBean<String> s) {
                getView().hideLoading();
                getView().uploadComplete(s.getData());
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                if (e instanceof ApiException) {
                    ToastUtils.showShort(((ApiException) e).getDisplayMessage());
                }
            }
        }, param, map, getActivity());
    }

    @Override
    public void getCuijiaoData(Map<String, String> param) {
        getView().showLoading();
        // Makes the same model getData request as getPiYueData and differs only in the view
        // method. Which data comes back depends entirely on param.
        getModel().getData(new RequestCallback<DataBean<PiYueBean>>() {
            @Override
            public void onSuccess(DataBean<PiYueBean> s) {
                getView().hideLoading();
                getView().cuijiaoupdate(s.getData());
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                if (e instanceof ApiException) {
                    ToastUtils.showShort(((ApiException) e).getDisplayMessage());
                }
            }
        }, param, getActivity());
    }
}
