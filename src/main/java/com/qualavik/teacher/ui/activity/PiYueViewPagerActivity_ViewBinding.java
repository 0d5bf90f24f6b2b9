/*
 * Fills PiYueViewPagerActivity's view fields and routes every click in its layout to the
 * activity's single `onClick`. The constructor looks up each view and throws if one is missing.
 * For clickable views it keeps the view and attaches a debounced listener. `unbind` clears the
 * fields, detaches the listeners and may run only once.
 */
package com.qualavik.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;
import com.qualavik.teacher.view.DIYKeyboardView;
import com.qualavik.teacher.view.NoScrollViewPager;

public class PiYueViewPagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which makes a repeated call throw.
   */
  private PiYueViewPagerActivity target;

  /**
   * Views holding a click listener, kept so `unbind` can remove them. Three of them have no field
   * on the activity.
   */
  private View view2131296851;

  private View view2131296861;

  private View view2131296865;

  private View view2131296879;

  private View view2131296880;

  private View view2131296884;

  private View view2131297351;

  /**
   * Searches the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public PiYueViewPagerActivity_ViewBinding(PiYueViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PiYueViewPagerActivity_ViewBinding(final PiYueViewPagerActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.activity_piyue_root, "field 'mRootView'", FrameLayout.class);
    target.ivNoQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.activity_piyue_no_question_answer, "field 'ivNoQuestionAnswer'", ImageView.class);
    // Views that are both a field and a click target are first found untyped, so the listener and
    // the stored reference use the raw `View`. `castView` then casts the view for the field and
    // throws `IllegalStateException` if its class differs.
    view = Utils.findRequiredView(source, R.id.activity_piyue_audio, "field 'ivQuestionAudio' and method 'onClick'");
    target.ivQuestionAudio = Utils.castView(view, R.id.activity_piyue_audio, "field 'ivQuestionAudio'", ImageView.class);
    view2131296861 = view;
    // The debounced listener ignores a repeat tap until the main thread runs the re-enable it
    // posts, so `onClick` runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_piyue_video, "field 'ivQuestionVideo' and method 'onClick'");
    target.ivQuestionVideo = Utils.castView(view, R.id.activity_piyue_video, "field 'ivQuestionVideo'", ImageView.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPiYueTitle = Utils.findRequiredViewAsType(source, R.id.activity_piyue_title, "field 'tvPiYueTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_piyue_pingfen_question_number, "field 'tvQuestionNumber' and method 'onClick'");
    target.tvQuestionNumber = Utils.castView(view, R.id.activity_piyue_pingfen_question_number, "field 'tvQuestionNumber'", TextView.class);
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views, such as the score text, the input field and the keyboard, are only
    // looked up and get no listener.
    target.tvTotolScore = Utils.findRequiredViewAsType(source, R.id.activity_piyue_pingfen_totalscore_num, "field 'tvTotolScore'", TextView.class);
    target.etScore = Utils.findRequiredViewAsType(source, R.id.activity_piyue_pingfen_et_score, "field 'etScore'", EditText.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.activity_piyue_pingfen_keyboard, "field 'mKeyboardView'", DIYKeyboardView.class);
    target.tvStudentSpinner = Utils.findRequiredViewAsType(source, R.id.activity_piyue_studentspinner_tv, "field 'tvStudentSpinner'", TextView.class);
    // The student picker's container takes the clicks. The text view above it is only bound as a
    // field.
    view = Utils.findRequiredView(source, R.id.activity_piyue_studentspinner, "field 'llStudentSpinner' and method 'onClick'");
    target.llStudentSpinner = Utils.castView(view, R.id.activity_piyue_studentspinner, "field 'llStudentSpinner'", LinearLayout.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_piyue_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    // Next, previous and the total-score container are click-only, so they get no activity field.
    view = Utils.findRequiredView(source, R.id.activity_piyue_next, "method 'onClick'");
    view2131297351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_piyue_last, "method 'onClick'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_piyue_pingfen_totalscore_container, "method 'onClick'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. Overrides must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    PiYueViewPagerActivity target = this.target;
    // Throws on a second call, because `target` was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields makes any later use of them fail fast instead of acting on stale views.
    target.mRootView = null;
    target.ivNoQuestionAnswer = null;
    target.ivQuestionAudio = null;
    target.ivQuestionVideo = null;
    target.tvPiYueTitle = null;
    target.tvQuestionNumber = null;
    target.tvTotolScore = null;
    target.etScore = null;
    target.mKeyboardView = null;
    target.tvStudentSpinner = null;
    target.llStudentSpinner = null;
    target.mViewPager = null;

    // Detaching a listener releases the anonymous listener and the activity it captured.
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131297351.setOnClickListener(null);
    view2131297351 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
  }
}
