/*
 * Fills the eleven view fields of a StudentAnswerResultFragment from its inflated layout, each by
 * id and expected type, and clears them again in unbind. It sets no listeners, because the
 * fragment wires its own views in initView. unbind may run only once.
 */
package com.qualavik.teacher.ui.fragment;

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

public class StudentAnswerResultFragment_ViewBinding implements Unbinder {
  private StudentAnswerResultFragment target;

  @UiThread
  public StudentAnswerResultFragment_ViewBinding(StudentAnswerResultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type. A layout change therefore fails here rather than as a
    // null later.
    target.tvQuesNo = Utils.findRequiredViewAsType(source, R.id.text_quesno_resultfragment, "field 'tvQuesNo'", TextView.class);
    target.tvQuesHard = Utils.findRequiredViewAsType(source, R.id.text_queshard_resultfragment, "field 'tvQuesHard'", TextView.class);
    target.wvQuesTitle = Utils.findRequiredViewAsType(source, R.id.webview_questitle_resultfragment, "field 'wvQuesTitle'", WebView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.text_getscore_resultfragment, "field 'tvScore'", TextView.class);
    target.layoutSimple = Utils.findRequiredViewAsType(source, R.id.layout_result_simple, "field 'layoutSimple'", LinearLayout.class);
    target.layoutDiff = Utils.findRequiredViewAsType(source, R.id.layout_result_diffcult, "field 'layoutDiff'", LinearLayout.class);
    target.layoutfuhe = Utils.findRequiredViewAsType(source, R.id.layout_result_fuhe, "field 'layoutfuhe'", LinearLayout.class);
    target.tvSimpleDaan = Utils.findRequiredViewAsType(source, R.id.text_result_simple_resultfragment, "field 'tvSimpleDaan'", TextView.class);
    target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rsult_diff_resultfragment, "field 'imgRecyclerView'", RecyclerView.class);
    target.fuheimgRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rsult_diff_fuhefragment, "field 'fuheimgRecyclerView'", RecyclerView.class);
    target.wvQuesJiexi = Utils.findRequiredViewAsType(source, R.id.webview_quesjiexi_resultfragment, "field 'wvQuesJiexi'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAnswerResultFragment target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the fragment holds no views after unbind. The
    // fragment's onDestroy checks its web views for null and skips any already cleared here.
    target.tvQuesNo = null;
    target.tvQuesHard = null;
    target.wvQuesTitle = null;
    target.tvScore = null;
    target.layoutSimple = null;
    target.layoutDiff = null;
    target.layoutfuhe = null;
    target.tvSimpleDaan = null;
    target.imgRecyclerView = null;
    target.fuheimgRecyclerView = null;
    target.wvQuesJiexi = null;
  }
}
