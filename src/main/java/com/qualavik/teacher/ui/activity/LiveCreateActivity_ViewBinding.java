/*
 * Connects LiveCreateActivity to its layout with ButterKnife. The constructors find seven required
 * views under the source view and store them in the activity's fields, and unbind clears those
 * fields again. No click listeners are set here; the activity attaches its own in initView.
 */
package com.qualavik.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class LiveCreateActivity_ViewBinding implements Unbinder {
  private LiveCreateActivity target;

  @UiThread
  public LiveCreateActivity_ViewBinding(LiveCreateActivity target) {
    // The decor view is the root, so ids are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCreateActivity_ViewBinding(LiveCreateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgback_createlive, "field 'imgBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_createlive, "field 'mRecyclerView'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'etName'", EditText.class);
    target.etStartTime = Utils.findRequiredViewAsType(source, R.id.edit_starttime, "field 'etStartTime'", EditText.class);
    target.etEndTime = Utils.findRequiredViewAsType(source, R.id.edit_endtime, "field 'etEndTime'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'tvDate'", TextView.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tvTrueCreate, "field 'tvCreate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCreateActivity target = this.target;
    // A second unbind fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.mRecyclerView = null;
    target.etName = null;
    target.etStartTime = null;
    target.etEndTime = null;
    target.tvDate = null;
    target.tvCreate = null;
  }
}
