/*
 * Wires the close button of MediaPlayPortraitActivity to its onClick method. It uses a ButterKnife
 * debouncing listener, which ignores clicks that come too soon after the previous one. unbind
 * detaches the listener again.
 */
package com.qualavik.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class MediaPlayPortraitActivity_ViewBinding implements Unbinder {
  private MediaPlayPortraitActivity target;

  private View activityMediaplayIv;

  @UiThread
  public MediaPlayPortraitActivity_ViewBinding(MediaPlayPortraitActivity target) {
    // Looks up views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaPlayPortraitActivity_ViewBinding(final MediaPlayPortraitActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout holds no view with this id.
    view = Utils.findRequiredView(source, R.id.activity_mediaplay_iv, "method 'onClick'");
    activityMediaplayIv = view;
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
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    activityMediaplayIv.setOnClickListener(null);
    activityMediaplayIv = null;
  }
}
