/*
 * Connects ClassRankActivity to its layout with ButterKnife. The constructors look up six views
 * under the source view and store them in the activity's fields. They route clicks on the "look
 * all" text and the two radio buttons to the activity's onClick through debouncing listeners. The
 * three clickable views are also kept here, so unbind can detach their listeners and drop every
 * reference.
 */
package com.qualavik.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class ClassRankActivity_ViewBinding implements Unbinder {
  private ClassRankActivity target;

  private View view2131231264;

  private View view2131231152;

  private View view2131231153;

  @UiThread
  public ClassRankActivity_ViewBinding(ClassRankActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassRankActivity_ViewBinding(final ClassRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.text_taskname, "field 'tvTaskName'", TextView.class);
    target.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.text_tasktime, "field 'tvTaskTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_classrank, "field 'mRecyclerView'", RecyclerView.class);
    // Clickable views are found first and cast second, so a lookup error can name both the field
    // and the onClick method.
    view = Utils.findRequiredView(source, R.id.text_lookallclass, "field 'tvLookMore' and method 'onClick'");
    target.tvLookMore = Utils.castView(view, R.id.text_lookallclass, "field 'tvLookMore'", TextView.class);
    // Kept so unbind can remove this listener later.
    view2131231264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_jinbu, "field 'rbJinbu' and method 'onClick'");
    target.rbJinbu = Utils.castView(view, R.id.rb_jinbu, "field 'rbJinbu'", RadioButton.class);
    view2131231152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_tuibu, "field 'rbTuibu' and method 'onClick'");
    target.rbTuibu = Utils.castView(view, R.id.rb_tuibu, "field 'rbTuibu'", RadioButton.class);
    view2131231153 = view;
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
    ClassRankActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskName = null;
    target.tvTaskTime = null;
    target.mRecyclerView = null;
    target.tvLookMore = null;
    target.rbJinbu = null;
    target.rbTuibu = null;

    // Removing the listeners stops clicks from reaching an activity whose bindings are gone.
    view2131231264.setOnClickListener(null);
    view2131231264 = null;
    view2131231152.setOnClickListener(null);
    view2131231152 = null;
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
  }
}
