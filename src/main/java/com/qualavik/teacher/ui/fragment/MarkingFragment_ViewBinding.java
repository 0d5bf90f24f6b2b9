/*
 * Binds MarkingFragment's doodle screen. It looks up the colour control, size SeekBar, drawing
 * container, error image, panels and tool buttons in the layout and stores the ones the fragment
 * has fields for. Every tool button's click goes to the single method onDoodleClick, and a long
 * press on undo goes to onLongClick. Each view given a listener is also kept in a private field of
 * this class, including buttons the fragment has no field for, so unbind can detach every listener
 * after nulling the fragment's fields. The constructor must run before the fragment touches any
 * bound field, and unbind may run only once.
 */
package com.qualavik.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;
import com.qualavik.teacher.view.MoveTextView;

public class MarkingFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
     */
    private MarkingFragment target;

    /**
     * One field per view that receives a listener, kept only so unbind can remove those listeners
     * later.
     */
    private View view2131230825;
    private View view2131230826;
    private View view2131230783;
    private View view2131230807;
    private View view2131230808;
    private View view2131230806;
    private View view2131230761;
    private View view2131230819;
    private View view2131230818;
    private View view2131230822;
    private View view2131230815;
    private View view2131230801;
    private View view2131230810;
    private View view2131230821;
    private View view2131230816;
    private View view2131230823;

    /**
     * source is the root searched for every id, so it must be the fragment's inflated layout.
     */
    @UiThread
    public MarkingFragment_ViewBinding(final MarkingFragment target, View source) {
        this.target = target;

        // The colour button itself gets no listener; clicks are taken by its container below.
        target.mBtnColor = Utils.findRequiredView(source, R.id.btn_set_color, "field 'mBtnColor'");
        View view;
        // The message string names the field and method being bound and appears in the exception
        // if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.btn_set_color_container, "field 'mColorContainer' and method 'onDoodleClick'");
        target.mColorContainer = view;
        view2131230825 = view;
        // DebouncingOnClickListener drops further debounced clicks until a posted reset runs, so a
        // quick double tap reaches onDoodleClick once; the clicked view is passed on so the
        // fragment can tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
        // These views only fill fields and get no listeners.
        target.mEditSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.doodle_seekbar_size, "field 'mEditSizeSeekBar'", SeekBar.class);
        target.mDoodleViewContainer = Utils.findRequiredViewAsType(source, R.id.activity_piyue_container, "field 'mDoodleViewContainer'", FrameLayout.class);
        target.ivErrorImg = Utils.findRequiredViewAsType(source, R.id.activity_piyue_container_errorimg, "field 'ivErrorImg'", ImageView.class);
        target.mSettingsPanel = Utils.findRequiredView(source, R.id.doodle_panel, "field 'mSettingsPanel'");
        target.mDoodleContainer = Utils.findRequiredView(source, R.id.doodle_container, "field 'mDoodleContainer'");
        target.mPenContainer = Utils.findRequiredView(source, R.id.pen_container, "field 'mPenContainer'");
        // Undo is the only view given both a click and a long-click listener.
        view = Utils.findRequiredView(source, R.id.btn_undo, "field 'mBtnUndo', method 'onDoodleClick', and method 'onLongClick'");
        target.mBtnUndo = view;
        view2131230826 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
        // The boolean from onLongClick is returned to Android; true marks the long press as
        // consumed, so no click follows it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_piyue_tools, "field 'tvGongju' and method 'onDoodleClick'");
        // The same view is first fetched as a plain View for the listener, then castView checks
        // that it is a MoveTextView and throws if the layout holds another type.
        target.tvGongju = Utils.castView(view, R.id.activity_piyue_tools, "field 'tvGongju'", MoveTextView.class);
        view2131230783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
        // The three hand-write buttons and the clear button follow the same pattern with an
        // ImageView cast.
        view = Utils.findRequiredView(source, R.id.btn_hand_write_xi, "field 'imgXi' and method 'onDoodleClick'");
        target.imgXi = Utils.castView(view, R.id.btn_hand_write_xi, "field 'imgXi'", ImageView.class);
        view2131230807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hand_write_zhong, "field 'imgZhong' and method 'onDoodleClick'");
        target.imgZhong = Utils.castView(view, R.id.btn_hand_write_zhong, "field 'imgZhong'", ImageView.class);
        view2131230808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hand_write, "field 'imgCu' and method 'onDoodleClick'");
        target.imgCu = Utils.castView(view, R.id.btn_hand_write, "field 'imgCu'", ImageView.class);
        view2131230806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_piyue_clear, "field 'tvClear' and method 'onDoodleClick'");
        target.tvClear = Utils.castView(view, R.id.activity_piyue_clear, "field 'tvClear'", ImageView.class);
        view2131230761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
        // From here on the tool buttons have no field in the fragment; they are found only to
        // attach onDoodleClick, and the private field is their only reference for unbind.
        view = Utils.findRequiredView(source, R.id.btn_pen_hand, "method 'onDoodleClick'");
        view2131230819 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pen_eraser, "method 'onDoodleClick'");
        view2131230818 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pen_text, "method 'onDoodleClick'");
        view2131230822 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pen_bitmap, "method 'onDoodleClick'");
        view2131230815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_arrow, "method 'onDoodleClick'");
        view2131230801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_holl_rect, "method 'onDoodleClick'");
        view2131230810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pen_recommend, "method 'onDoodleClick'");
        view2131230821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pen_comment, "method 'onDoodleClick'");
        view2131230816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rotate, "method 'onDoodleClick'");
        view2131230823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoodleClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MarkingFragment target = this.target;
        // Capturing target and then nulling this.target makes a second call throw here before
        // anything is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are cleared so the fragment stops holding views of a destroyed layout.
        target.mBtnColor = null;
        target.mColorContainer = null;
        target.mEditSizeSeekBar = null;
        target.mDoodleViewContainer = null;
        target.ivErrorImg = null;
        target.mSettingsPanel = null;
        target.mDoodleContainer = null;
        target.mPenContainer = null;
        target.mBtnUndo = null;

        target.tvGongju = null;
        target.imgXi = null;
        target.imgZhong = null;
        target.imgCu = null;
        target.tvClear = null;


        // Listeners are detached from each stored view, including the long-click one on undo,
        // because the anonymous listeners hold the fragment and would keep it reachable through
        // the views.
        view2131230825.setOnClickListener(null);
        view2131230825 = null;
        view2131230826.setOnClickListener(null);
        view2131230826.setOnLongClickListener(null);
        view2131230826 = null;
        view2131230783.setOnClickListener(null);
        view2131230783 = null;
        view2131230807.setOnClickListener(null);
        view2131230807 = null;
        view2131230808.setOnClickListener(null);
        view2131230808 = null;
        view2131230806.setOnClickListener(null);
        view2131230806 = null;
        view2131230761.setOnClickListener(null);
        view2131230761 = null;
        view2131230819.setOnClickListener(null);
        view2131230819 = null;
        view2131230818.setOnClickListener(null);
        view2131230818 = null;
        view2131230822.setOnClickListener(null);
        view2131230822 = null;
        view2131230815.setOnClickListener(null);
        view2131230815 = null;
        view2131230801.setOnClickListener(null);
        view2131230801 = null;
        view2131230810.setOnClickListener(null);
        view2131230810 = null;
        view2131230821.setOnClickListener(null);
        view2131230821 = null;
        view2131230816.setOnClickListener(null);
        view2131230816 = null;
        view2131230823.setOnClickListener(null);
        view2131230823 = null;
    }
}
