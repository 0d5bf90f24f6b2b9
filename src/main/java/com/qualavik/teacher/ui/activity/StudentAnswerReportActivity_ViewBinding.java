/*
 * Links each view field of StudentAnswerReportActivity to the widget with the matching id under a
 * root view, and clears them again on unbind. The constructor looks up all fourteen widgets in one
 * pass and fails on the first id that is missing or of the wrong type. unbind nulls the same
 * fields and refuses a second call, because it clears target first.
 */
package com.qualavik.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;
import com.tencent.smtt.sdk.WebView;

public class StudentAnswerReportActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * released.
     */
    private StudentAnswerReportActivity target;

    @UiThread
    public StudentAnswerReportActivity_ViewBinding(StudentAnswerReportActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be in place when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentAnswerReportActivity_ViewBinding(StudentAnswerReportActivity target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts the view to the given class; the quoted
        // field name is used in the error message if the view is absent or of another type.
        target.textTaskname = Utils.findRequiredViewAsType(source, R.id.text_taskname, "field 'textTaskname'", TextView.class);
        target.textTasktime = Utils.findRequiredViewAsType(source, R.id.text_tasktime, "field 'textTasktime'", TextView.class);
        target.sarTvRank = Utils.findRequiredViewAsType(source, R.id.sar_tv_rank, "field 'sarTvRank'", TextView.class);
        target.sarTvScore = Utils.findRequiredViewAsType(source, R.id.sar_tv_score, "field 'sarTvScore'", TextView.class);
        target.sarTvDvalueUp = Utils.findRequiredViewAsType(source, R.id.sar_tv_dvalue_up, "field 'sarTvDvalueUp'", TextView.class);
        target.sarTvDvalueDown = Utils.findRequiredViewAsType(source, R.id.sar_tv_dvalue_down, "field 'sarTvDvalueDown'", TextView.class);
        target.sarTvDvalue = Utils.findRequiredViewAsType(source, R.id.sar_tv_dvalue, "field 'sarTvDvalue'", TextView.class);
        target.recyclerviewhidshow = Utils.findRequiredViewAsType(source, R.id.sar_rv_save_points_hideshow, "field 'recyclerviewhidshow'", TextView.class);
        target.losePointsRecycler = Utils.findRequiredViewAsType(source, R.id.sar_rv_lose_points, "field 'losePointsRecycler'", RecyclerView.class);
        target.savePointsRecycler = Utils.findRequiredViewAsType(source, R.id.sar_rv_save_points, "field 'savePointsRecycler'", RecyclerView.class);
        target.sarlllosepointsgone = Utils.findRequiredViewAsType(source, R.id.sar_ll_losepoints_gone, "field 'sarlllosepointsgone'", LinearLayout.class);
        target.sarllsavepointsgone = Utils.findRequiredViewAsType(source, R.id.sar_ll_savepoints_gone, "field 'sarllsavepointsgone'", LinearLayout.class);
        target.sarllcontrastgone = Utils.findRequiredViewAsType(source, R.id.sar_ll_contrast_gone, "field 'sarllcontrastgone'", LinearLayout.class);
        // The WebView is bound like the other views, which is how the activity's onDestroy reaches
        // it through sar_wv_points.
        target.sar_wv_points = Utils.findRequiredViewAsType(source, R.id.sar_wv_points, "field 'sar_wv_points'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentAnswerReportActivity target = this.target;
        // this.target is nulled before the fields are reset, so any later call to unbind reaches
        // this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the activity's references are dropped; the widgets themselves are not touched.
        target.textTaskname = null;
        target.textTasktime = null;
        target.sarTvRank = null;
        target.sarTvScore = null;
        target.sarTvDvalueUp = null;
        target.sarTvDvalueDown = null;
        target.sarTvDvalue = null;
        target.recyclerviewhidshow = null;
        target.losePointsRecycler = null;
        target.savePointsRecycler = null;
        target.sarlllosepointsgone = null;
        target.sarllsavepointsgone = null;
        target.sarllcontrastgone = null;
        target.sar_wv_points = null;
    }
}
