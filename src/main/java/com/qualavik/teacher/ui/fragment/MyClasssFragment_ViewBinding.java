/*
 * Puts the list and title views of a MyClasssFragment into its fields and clears them again. The
 * constructor looks up each view by id under the source view and casts it to the field's type.
 * unbind then sets both fields to null, so the fragment stops holding those views.
 */
package com.qualavik.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class MyClasssFragment_ViewBinding implements Unbinder {
  private MyClasssFragment target;

  @UiThread
  public MyClasssFragment_ViewBinding(MyClasssFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_myclasss_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_topbar_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClasssFragment target = this.target;
    // target is set to null by the first unbind, so a second call fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTitle = null;
  }
}
