/*
 * Wires the close button of MediaPlayLandscapeActivity to its onClick method. It uses a
 * ButterKnife debouncing listener, which drops clicks that come too soon after the previous one.
 * unbind removes that link again.
 */
package com.qualavik.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class MediaPlayLandscapeActivity_ViewBinding implements Unbinder {
  private MediaPlayLandscapeActivity target;

  private View activityMediaplayIv;

  @UiThread
  public MediaPlayLandscapeActivity_ViewBinding(MediaPlayLandscapeActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaPlayLandscapeActivity_ViewBinding(final MediaPlayLandscapeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id.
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
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    activityMediaplayIv.setOnClickListener(null);
    activityMediaplayIv = null;
  }
}
