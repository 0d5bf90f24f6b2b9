/*
 * Puts the ViewPager and TabLayout of a PiYueHomeFragment into its fields and clears them again.
 * The constructor finds each view by id under the source view and casts it. unbind nulls both
 * fields so the fragment no longer keeps the views.
 */
package com.qualavik.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class PiYueHomeFragment_ViewBinding implements Unbinder {
  private PiYueHomeFragment target;

  @UiThread
  public PiYueHomeFragment_ViewBinding(PiYueHomeFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_piyue_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_piyue_tablayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PiYueHomeFragment target = this.target;
    // A repeated unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
