/*
 * Connects LiveListFragment's two view fields to views in the inflated layout and clears them
 * again on unbind.
 */
package com.qualavik.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class LiveListFragment_ViewBinding implements Unbinder {
    private LiveListFragment target;

    @UiThread
    public LiveListFragment_ViewBinding(LiveListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change fails here at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_livelist, "field 'mRecyclerView'", RecyclerView.class);
        target.imgCreateLive = Utils.findRequiredViewAsType(source, R.id.img_createlive, "field 'imgCreateLive'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        LiveListFragment target = this.target;
        // target is nulled first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.imgCreateLive =null;
    }
}
