/*
 * Puts the SwipeRefreshLayout and RecyclerView of a PiYueListFragment into its fields and clears
 * them again. The constructor finds each view by id under the source view and casts it to the
 * field type. unbind nulls both fields, so the fragment no longer holds the views.
 */
package com.qualavik.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class PiYueListFragment_ViewBinding implements Unbinder {
  private PiYueListFragment target;

  @UiThread
  public PiYueListFragment_ViewBinding(PiYueListFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_piyue_all_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_piyue_all_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PiYueListFragment target = this.target;
    // target is nulled by the first unbind, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
