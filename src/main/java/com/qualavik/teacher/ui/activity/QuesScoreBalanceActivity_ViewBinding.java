/*
 * Connects QuesScoreBalanceActivity's five view fields to the views found by id under a root view:
 * the two task labels, the list, the header image and the header title. unbind clears them all
 * again. If a view is missing or has another type, its lookup fails with an error that names the
 * field.
 */
package com.qualavik.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class QuesScoreBalanceActivity_ViewBinding implements Unbinder {
  private QuesScoreBalanceActivity target;

  @UiThread
  public QuesScoreBalanceActivity_ViewBinding(QuesScoreBalanceActivity target) {
    // Searches the activity's decor view, so this works only after the content layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuesScoreBalanceActivity_ViewBinding(QuesScoreBalanceActivity target, View source) {
    this.target = target;

    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.text_taskname, "field 'tvTaskName'", TextView.class);
    target.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.text_tasktime, "field 'tvTaskTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_quesScore, "field 'mRecyclerView'", RecyclerView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.imgtop_quesScore, "field 'imgTop'", ImageView.class);
    target.textTop = Utils.findRequiredViewAsType(source, R.id.texttop_quesScore, "field 'textTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuesScoreBalanceActivity target = this.target;
    // Guards against a second unbind. Target is set to null before the fields are cleared, so any
    // repeat call trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskName = null;
    target.tvTaskTime = null;
    target.mRecyclerView = null;
    target.imgTop = null;
    target.textTop = null;
  }
}
