/*
 * Connects the annotated fields of WholeSurveyActivity to their views and forwards clicks on
 * text_setup_survey to its onClick. A constructor looks up every view under a root and assigns it
 * to the activity's field. It also keeps the clickable view so unbind can detach its listener, and
 * unbind then clears those fields and the listener. Each binding can be unbound once.
 */
package com.qualavik.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;
import com.qualavik.teacher.view.CircularProgressView;

public class WholeSurveyActivity_ViewBinding implements Unbinder {
  private WholeSurveyActivity target;

  private View view2131231269;

  @UiThread
  public WholeSurveyActivity_ViewBinding(WholeSurveyActivity target) {
    // Uses the activity window's decor view as the root, so every id must exist somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WholeSurveyActivity_ViewBinding(final WholeSurveyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another type; the
    // quoted text only names the field in that error.
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.text_taskname, "field 'tvTaskName'", TextView.class);
    target.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.text_tasktime, "field 'tvTaskTime'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_progress, "field 'mRelativeLayout'", RelativeLayout.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.nodata_survey, "field 'ivNodata'", ImageView.class);
    target.tvYj = Utils.findRequiredViewAsType(source, R.id.text_yj_survey, "field 'tvYj'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.text_sj_survey, "field 'tvSj'", TextView.class);
    target.tvWj = Utils.findRequiredViewAsType(source, R.id.text_wj_survey, "field 'tvWj'", TextView.class);
    target.tvYxl = Utils.findRequiredViewAsType(source, R.id.text_yxl_survey, "field 'tvYxl'", TextView.class);
    target.tvLhl = Utils.findRequiredViewAsType(source, R.id.text_lhl_survey, "field 'tvLhl'", TextView.class);
    target.tvJgl = Utils.findRequiredViewAsType(source, R.id.text_jgl_survey, "field 'tvJgl'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.text_dfsm_survey, "field 'tvExplain'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.chart_survey, "field 'progressView'", CircularProgressView.class);
    target.tvQuanPjf = Utils.findRequiredViewAsType(source, R.id.pingjunfen_quan_whole, "field 'tvQuanPjf'", TextView.class);
    target.tvQuanMf = Utils.findRequiredViewAsType(source, R.id.manfen_quan_whole, "field 'tvQuanMf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_setup_survey, "method 'onClick'");
    // Kept so unbind can remove the listener from this exact view.
    view2131231269 = view;
    // The debouncing listener ignores taps that arrive before the main thread runs again after the
    // first one, so a quick burst of taps calls onClick once.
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
    WholeSurveyActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding its views after it is unbound.
    target.tvTaskName = null;
    target.tvTaskTime = null;
    target.mRelativeLayout = null;
    target.ivNodata = null;
    target.tvYj = null;
    target.tvSj = null;
    target.tvWj = null;
    target.tvYxl = null;
    target.tvLhl = null;
    target.tvJgl = null;
    target.tvExplain = null;
    target.progressView = null;
    target.tvQuanPjf = null;
    target.tvQuanMf = null;

    view2131231269.setOnClickListener(null);
    view2131231269 = null;
  }
}
