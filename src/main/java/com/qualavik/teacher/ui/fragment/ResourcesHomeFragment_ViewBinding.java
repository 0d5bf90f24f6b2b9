/*
 * Connects ResourcesHomeFragment's annotated fields to views looked up in a root view, and routes
 * clicks on the upload icon to the fragment's onClick. The constructor must run before initView
 * uses those fields. unbind clears the fields and the click listener, and it throws if it is
 * called a second time.
 */
package com.qualavik.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class ResourcesHomeFragment_ViewBinding implements Unbinder {
  private ResourcesHomeFragment target;

  /**
   * Holds the icon view that received the click listener, so unbind can detach the listener from
   * it.
   */
  private View view2131231022;

  @UiThread
  public ResourcesHomeFragment_ViewBinding(final ResourcesHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted field description goes into that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_piyue_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_piyue_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.topbarView = Utils.findRequiredView(source, R.id.fragment_piyue_tablayout_topbar, "field 'topbarView'");
    target.mLineView = Utils.findRequiredView(source, R.id.fragment_piyue_line, "field 'mLineView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_topbar_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the ivTitleRight field and the onClick binding, so it is fetched as a
    // plain View and then cast.
    view = Utils.findRequiredView(source, R.id.include_topbar_right_icon, "field 'ivTitleRight' and method 'onClick'");
    target.ivTitleRight = Utils.castView(view, R.id.include_topbar_right_icon, "field 'ivTitleRight'", ImageView.class);
    view2131231022 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to target.onClick.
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
    ResourcesHomeFragment target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails here instead
    // of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.topbarView = null;
    target.mLineView = null;
    target.tvTitle = null;
    target.ivTitleRight = null;

    // Removing the listener stops the icon view from holding a reference to the fragment after
    // unbind.
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
  }
}
