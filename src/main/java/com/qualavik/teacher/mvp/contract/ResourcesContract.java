/*
 * MVP contract for deleting resources. The presenter's deleteResources takes request parameters.
 * The model's method also takes a RequestCallback and the BaseActivity. After a successful delete,
 * the view is passed a ResourcesBean through deleteSucc.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.bean.ResourcesBean;
import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;

import java.util.Map;

public interface ResourcesContract {

    interface ResourcesModel extends IModel {

        void deleteResources(RequestCallback callback, Map<String, String> params, BaseActivity activity);
    }

    interface ResourcesView extends IView {

        void deleteSucc(ResourcesBean resourcesBean);
    }

    interface ResourcesPresenter extends IPresenter<ResourcesView> {

        void deleteResources(Map<String, String> params);
    }
}
