/*
 * Binds the ViewPager and title TextView of StudentAnswerResultActivity by id from a root view and
 * clears both on unbind; a second unbind throws because target is nulled before the fields are
 * reset.
 */
package com.qualavik.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class StudentAnswerResultActivity_ViewBinding implements Unbinder {
    private StudentAnswerResultActivity target;

    @UiThread
    public StudentAnswerResultActivity_ViewBinding(StudentAnswerResultActivity target) {
        // Uses the window's decor view as the search root when no view is given, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentAnswerResultActivity_ViewBinding(StudentAnswerResultActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing or the view
        // is of another type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_answwerresult, "field 'mViewPager'", ViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.text_title_head, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentAnswerResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.tvTitle = null;
    }
}
