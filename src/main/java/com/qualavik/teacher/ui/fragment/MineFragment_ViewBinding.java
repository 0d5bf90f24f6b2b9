/*
 * Fills MineFragment's name and head-image fields from the layout and sends taps on the exit,
 * version and class rows to its single onClick, which tells them apart by view id. The three
 * clickable rows are kept in private fields only so unbind can remove their listeners after
 * clearing the fragment's fields. Binding must come before any use of those fields, and unbind may
 * run once.
 */
package com.qualavik.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class MineFragment_ViewBinding implements Unbinder {

    private MineFragment target;

    private View view2131230975;
    private View view2131230978;
    private View view2131230973;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {

        this.target = target;

        target.mine_name_tv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_name_tv, "field 'mine_name_tv'", TextView.class);
        target.headimg = Utils.findRequiredViewAsType(source, R.id.fragment_mine_headimg, "field 'headimg'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fragment_mine_exit_btn, "method 'onClick'");
        view2131230975 = view;
        // Debouncing means a rapid second tap, such as a double tap on exit, reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_version, "method 'onClick'");
        view2131230978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_mine_class, "method 'onClick'");
        view2131230973 = view;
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
        MineFragment target = this.target;
        // A second unbind throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mine_name_tv = null;
        target.headimg = null;

        // Removing the listeners drops the anonymous listeners that reference the fragment.
        view2131230975.setOnClickListener(null);
        view2131230975 = null;
        view2131230978.setOnClickListener(null);
        view2131230978 = null;
        view2131230973.setOnClickListener(null);
        view2131230973 = null;
    }
}
