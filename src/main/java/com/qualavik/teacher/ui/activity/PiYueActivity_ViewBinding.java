/*
 * Binds the views of PiYueActivity's drawer, container and doodle panel into the activity's
 * fields, and wires its tool buttons to the activity's click handlers. The constructor looks up
 * each view in `source` and fails if one is missing. For each clickable view it keeps a private
 * reference and attaches a debounced listener that forwards to `onDoodleClick`, `onLongClick` or
 * `onClick` on the target. `unbind` reverses this: it clears the target's fields, detaches every
 * listener and drops the stored views. It may be called only once per binding.
 */
package com.qualavik.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class PiYueActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. `unbind` sets this to null, and that null is how a
   * second `unbind` call is detected.
   */
  private PiYueActivity target;

  /**
   * Each of these view fields keeps a view that received a listener, so `unbind` can detach it.
   * Most of these views have no field on the activity, so this is the only handle to them.
   */
  private View view2131296368;

  private View view2131296376;

  private View view2131296432;

  private View view2131296434;

  private View view2131296435;

  private View view2131296440;

  private View view2131296441;

  private View view2131296442;

  private View view2131296443;

  private View view2131296444;

  private View view2131296445;

  private View view2131296448;

  private View view2131296865;

  private View view2131296884;

  /**
   * Looks up views in the window's decor view, so the activity's content view must already be set.
   * A missing view makes the lookup throw.
   */
  @UiThread
  public PiYueActivity_ViewBinding(PiYueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PiYueActivity_ViewBinding(final PiYueActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the stored reference and the listener are attached to the
    // same object.
    View view;
    // `findRequiredViewAsType` throws `IllegalStateException` when the id is absent or the view
    // has the wrong class. The message names the quoted field.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_piyue_root, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_piyue_container, "field 'mFrameLayout'", FrameLayout.class);
    // Untyped lookups fill plain `View` fields, so only the view's presence is checked, not its
    // class.
    target.mSettingsPanel = Utils.findRequiredView(source, R.id.doodle_panel, "field 'mSettingsPanel'");
    target.mBtnColor = Utils.findRequiredView(source, R.id.btn_set_color, "field 'mBtnColor'");
    view = Utils.findRequiredView(source, R.id.btn_set_color_container, "field 'mColorContainer' and method 'onDoodleClick'");
    target.mColorContainer = view;
    view2131296435 = view;
    // The debouncing listener lets one click through and ignores further debounced clicks until
    // the main thread runs the re-enable it posts. A fast double tap therefore reaches
    // `onDoodleClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoodleClick(p0);
      }
    });
    target.mEditSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.doodle_seekbar_size, "field 'mEditSizeSeekBar'", SeekBar.class);
    target.mDoodleContainer = Utils.findRequiredView(source, R.id.doodle_container, "field 'mDoodleContainer'");
    target.mShapeContainer = Utils.findRequiredView(source, R.id.shape_container, "field 'mShapeContainer'");
    target.mPenContainer = Utils.findRequiredView(source, R.id.pen_container, "field 'mPenContainer'");
    target.mSizeContainer = Utils.findRequiredView(source, R.id.size_container, "field 'mSizeContainer'");
    // Undo is the only view here with two listeners, and `unbind` removes both of them.
    view = Utils.findRequiredView(source, R.id.btn_undo, "field 'mBtnUndo', method 'onDoodleClick', and method 'onLongClick'");
    target.mBtnUndo = view;
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoodleClick(p0);
      }
    });
    // The boolean from `onLongClick` goes back to Android. True consumes the long press; false
    // lets the click listener also fire when the finger is released.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    // From here on, views are bound only for clicks. The activity holds no field for them, so the
    // stored reference is all `unbind` has.
    view = Utils.findRequiredView(source, R.id.btn_pen_hand, "method 'onDoodleClick'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoodleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pen_eraser, "method 'onDoodleClick'");
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoodleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pen_text, "method 'onDoodleClick'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoodleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pen_bitmap, "method 'onDoodleClick'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoodleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doodle_btn_brush_edit, "method 'onDoodleClick'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoodleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoomer, "method 'onDoodleClick'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoodleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hand_write, "method 'onDoodleClick'");
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoodleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_arrow, "method 'onDoodleClick'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoodleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_holl_circle, "method 'onDoodleClick'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoodleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_holl_rect, "method 'onDoodleClick'");
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoodleClick(p0);
      }
    });
    // The tools view shares `onDoodleClick` with the doodle buttons. Only the score view below is
    // routed to `onClick` instead.
    view = Utils.findRequiredView(source, R.id.activity_piyue_tools, "method 'onDoodleClick'");
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoodleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_piyue_score, "method 'onClick'");
    view2131296865 = view;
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
    PiYueActivity target = this.target;
    // A second call finds `target` null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so any later call fails the check above.
    this.target = null;

    // After this, the activity's view fields are null, and any use of them after teardown raises
    // `NullPointerException` instead of acting on detached views.
    target.mDrawerLayout = null;
    target.mFrameLayout = null;
    target.mSettingsPanel = null;
    target.mBtnColor = null;
    target.mColorContainer = null;
    target.mEditSizeSeekBar = null;
    target.mDoodleContainer = null;
    target.mShapeContainer = null;
    target.mPenContainer = null;
    target.mSizeContainer = null;
    target.mBtnUndo = null;

    // Removing each listener drops the anonymous listener, and with it the captured activity, from
    // the view.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296434.setOnClickListener(null);
    // The undo view also needs its long-click listener removed, not just its click listener.
    view2131296434.setOnLongClickListener(null);
    view2131296434 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
  }
}
