/*
 * Finds the fragment's three annotated views by id when constructed and writes them into its
 * fields, failing if any is missing or of the wrong type; unbind clears those fields again.
 */
package com.qualavik.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavik.teacher.R;

public class TaskFragment_ViewBinding implements Unbinder {
	private TaskFragment target;

	@UiThread
	public TaskFragment_ViewBinding(TaskFragment target, View source) {
		this.target = target;

		// The quoted field name only appears in the error raised when the view is missing.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.include_topbar_title, "field 'tvTitle'", TextView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_task_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.mTaskList = Utils.findRequiredViewAsType(source, R.id.fragment_tasklist, "field 'mTaskList'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TaskFragment target = this.target;
		// Target is nulled on the first call, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.mSwipeRefreshLayout = null;
		target.mTaskList = null;
	}
}
