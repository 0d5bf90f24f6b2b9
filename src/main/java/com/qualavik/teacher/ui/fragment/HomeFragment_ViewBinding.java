/*
 * Connects HomeFragment to its inflated layout: the constructor looks up each view by ID, casts it
 * and stores it in the fragment's fields, and gives the spinner text, spinner arrow and no-data
 * image click listeners that forward to HomeFragment.onClick. unbind reverses this by clearing the
 * fields and the listeners, and may be called only once per binding.
 */
package com.qualavik.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.qualavik.teacher.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View tvSpinnerView;
  private View ivSpinnerView;
  private View ivNodataView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the ID is missing
    // from the layout or the view has another type.
    target.tvTeacherInfo = Utils.findRequiredViewAsType(source, R.id.fragment_home_tercherinfo, "field 'tvTeacherInfo'", TextView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.fragment_home_task_title, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskStudentNum = Utils.findRequiredViewAsType(source, R.id.fragment_home_task_student_num, "field 'tvTaskStudentNum'", TextView.class);
    target.tvScoreAvg = Utils.findRequiredViewAsType(source, R.id.fragment_home_task_avg_score, "field 'tvScoreAvg'", TextView.class);
    target.tvScoreMax = Utils.findRequiredViewAsType(source, R.id.fragment_home_task_max_score, "field 'tvScoreMax'", TextView.class);
    View view;
    // Clickable views are found once, cast for the field and reused for the listener; the
    // debouncing listener drops extra clicks that land before the main thread has run again after
    // the first.
    view = Utils.findRequiredView(source, R.id.fragment_home_spinner_tv, "field 'tvSpinner' and method 'onClick'");
    target.tvSpinner = Utils.castView(view, R.id.fragment_home_spinner_tv, "field 'tvSpinner'", TextView.class);
    tvSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_spinner_iv, "field 'ivSpinner' and method 'onClick'");
    target.ivSpinner = Utils.castView(view, R.id.fragment_home_spinner_iv, "field 'ivSpinner'", ImageView.class);
    ivSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.fragment_home_chart, "field 'mPieChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.fragment_home_nodata, "field 'ivNodata' and method 'onClick'");
    target.ivNodata = Utils.castView(view, R.id.fragment_home_nodata, "field 'ivNodata'", ImageView.class);
    ivNodataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeacherInfo = null;
    target.tvTaskTitle = null;
    target.tvTaskStudentNum = null;
    target.tvScoreAvg = null;
    target.tvScoreMax = null;
    target.tvSpinner = null;
    target.ivSpinner = null;
    target.mPieChart = null;
    target.ivNodata = null;

    // Removing the listeners stops them from calling into a fragment whose views have been
    // released.
    tvSpinnerView.setOnClickListener(null);
    tvSpinnerView = null;
    ivSpinnerView.setOnClickListener(null);
    ivSpinnerView = null;
    ivNodataView.setOnClickListener(null);
    ivNodataView = null;
  }
}
