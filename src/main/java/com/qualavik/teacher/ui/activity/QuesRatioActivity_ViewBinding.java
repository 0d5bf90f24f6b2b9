/*
 * Connects QuesRatioActivity's WebView and two labels to the views found by id under a root view,
 * and clears them again on unbind. If a view is missing or has the wrong type, its lookup fails
 * with an error that names the field.
 */
package com.qualavik.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;
import com.tencent.smtt.sdk.WebView;

public class QuesRatioActivity_ViewBinding implements Unbinder {
  private QuesRatioActivity target;

  @UiThread
  public QuesRatioActivity_ViewBinding(QuesRatioActivity target) {
    // With no root given, the activity's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuesRatioActivity_ViewBinding(QuesRatioActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_quesratio, "field 'mWebView'", WebView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.text_taskname, "field 'tvTaskName'", TextView.class);
    target.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.text_tasktime, "field 'tvTaskTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuesRatioActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvTaskName = null;
    target.tvTaskTime = null;
  }
}
