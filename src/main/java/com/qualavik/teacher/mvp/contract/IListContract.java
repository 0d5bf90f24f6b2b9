/*
 * Generic MVP contract for list screens. The presenter's getList takes request parameters. The
 * model's getData also takes a RequestCallback and the BaseActivity. The view is passed either an
 * ArrayList through update or a Throwable through error.
 */
package com.qualavik.teacher.mvp.contract;

import com.qualavik.teacher.common.base.BaseActivity;
import com.qualavik.teacher.common.base.IModel;
import com.qualavik.teacher.common.base.IPresenter;
import com.qualavik.teacher.common.base.IView;
import com.qualavik.teacher.common.callback.RequestCallback;

import java.util.ArrayList;
import java.util.Map;

public interface IListContract {

    interface IListModel extends IModel {

        void getData(RequestCallback callback, Map<String, String> params, BaseActivity activity);
    }

    interface IListView<T> extends IView {

        void update(ArrayList<T> list);

        void error(Throwable throwable);
    }

    /**
     * Uses the raw IListView, so the list element type is not checked at compile time.
     */
    interface IListPresenter extends IPresenter<IListView> {

        void getList(Map<String, String> params);
    }
}
