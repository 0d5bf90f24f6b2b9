/*
 * Connects ReportCardActivity's title label, search box and ranking list to the views found by id
 * under a root view, and clears them on unbind. If a view is missing or has the wrong type, its
 * lookup fails with an error that names the field.
 */
package com.qualavik.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class ReportCardActivity_ViewBinding implements Unbinder {
  private ReportCardActivity target;

  @UiThread
  public ReportCardActivity_ViewBinding(ReportCardActivity target) {
    // With no root given, the decor view is searched, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportCardActivity_ViewBinding(ReportCardActivity target, View source) {
    this.target = target;

    target.includeTopbarTitle = Utils.findRequiredViewAsType(source, R.id.include_topbar_title, "field 'includeTopbarTitle'", TextView.class);
    target.etRcaSerch = Utils.findRequiredViewAsType(source, R.id.et_rca_serch, "field 'etRcaSerch'", EditText.class);
    target.rvRcaUserRank = Utils.findRequiredViewAsType(source, R.id.rv_rca_userRank, "field 'rvRcaUserRank'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportCardActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeTopbarTitle = null;
    target.etRcaSerch = null;
    target.rvRcaUserRank = null;
  }
}
