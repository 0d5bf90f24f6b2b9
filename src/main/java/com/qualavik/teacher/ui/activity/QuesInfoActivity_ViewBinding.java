/*
 * Fills QuesInfoActivity's four text fields and attaches a debounced click listener to each of its
 * six entry views, all forwarding to the activity's `onClick`. The constructor looks up every view
 * in `source` and throws if one is missing. `unbind` clears the fields, detaches the listeners and
 * drops the stored views, and may be called only once.
 */
package com.qualavik.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class QuesInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after `unbind`; that null is what makes a repeated call throw.
   */
  private QuesInfoActivity target;

  /**
   * Entry views kept only so `unbind` can remove their listeners. The activity has no field for
   * them.
   */
  private View view2131296818;

  private View view2131296819;

  private View view2131296820;

  private View view2131296821;

  private View view2131296822;

  private View view2131296817;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  @UiThread
  public QuesInfoActivity_ViewBinding(QuesInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuesInfoActivity_ViewBinding(final QuesInfoActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws `IllegalStateException` naming the quoted field when the id
    // is missing or the view is not a `TextView`.
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.text_taskname, "field 'tvTaskName'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.text_classname, "field 'tvClassName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'tvTime'", TextView.class);
    target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.text_studentnum, "field 'tvStudentNum'", TextView.class);
    // Each entry gets its own listener instance, but all of them call the same `onClick`, which
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.layout_ztgk, "method 'onClick'");
    view2131296818 = view;
    // The debounced listener drops a second tap that arrives before the main thread re-enables
    // clicks, so a double tap starts one report screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bjpm, "method 'onClick'");
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fdrs, "method 'onClick'");
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pjf, "method 'onClick'");
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_stbl, "method 'onClick'");
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cjd, "method 'onClick'");
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuesInfoActivity target = this.target;
    // The first call nulls `target`, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the text fields makes any later use of them raise `NullPointerException` instead of
    // writing to detached views.
    target.tvTaskName = null;
    target.tvClassName = null;
    target.tvTime = null;
    target.tvStudentNum = null;

    // Removing each listener lets the view release the anonymous listener and the activity it
    // captured.
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
  }
}
