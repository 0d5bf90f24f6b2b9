/*
 * Looks up the refresh layout, list and delete text view in a ResourcesListFragment's inflated
 * view and stores them in the fragment's fields. Clicks on the delete view go to the fragment's
 * onClick through a debouncing listener. unbind clears the three fields and the click listener,
 * and a second call fails.
 */
package com.qualavik.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class ResourcesListFragment_ViewBinding implements Unbinder {
  private ResourcesListFragment target;

  private View tvDeleteView;

  @UiThread
  public ResourcesListFragment_ViewBinding(final ResourcesListFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_resourceslist_refreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mResourcesList = Utils.findRequiredViewAsType(source, R.id.fragment_resourceslist, "field 'mResourcesList'", RecyclerView.class);
    // The delete view is looked up once and kept, because it serves both the field and the click
    // listener that unbind must later remove.
    view = Utils.findRequiredView(source, R.id.fragment_resourceslist_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.fragment_resourceslist_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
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
    ResourcesListFragment target = this.target;
    // this.target doubles as the bound flag: the first unbind nulls it, so a second unbind throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mResourcesList = null;
    target.tvDelete = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
