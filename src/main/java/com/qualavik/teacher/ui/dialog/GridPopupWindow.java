/*
 * Shows a caller's BaseQuickAdapter as a five-column grid in a wrap-content popup that dims the
 * owning activity while open. The constructors all lead to initview, which builds the RecyclerView
 * and makes the popup focusable and dismissable by an outside tap. Each show method first displays
 * the popup. It then dims the activity through popOutShadow and refreshes the adapter so it
 * reflects data changed while hidden.
 */
package com.qualavik.teacher.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualavik.teacher.R;
import com.qualavik.teacher.utils.SizeUtils;
import com.qualavik.teacher.view.recyclerview.SpacesItemDecoration;

/**
 * ClassName: GridPopupWindow
 */

@SuppressWarnings("ALL")
public class GridPopupWindow extends PopupWindow {

    private Activity mActivity;
    private BaseQuickAdapter mBaseQuickAdapter;
    public GridPopupWindow(@NonNull Context context, BaseQuickAdapter adapter) {
        this(context, null, adapter);
    }

    public GridPopupWindow(Context context, AttributeSet attrs, BaseQuickAdapter baseQuickAdapter) {
        this(context, attrs, R.style.popupwindow, baseQuickAdapter);
    }

    public GridPopupWindow(Context context, AttributeSet attrs, int defstyle, BaseQuickAdapter baseQuickAdapter) {
        super(context, attrs, defstyle);
        // The context must be an Activity, because the dimming works on that activity's window;
        // any other context makes this cast throw.
        mActivity = (Activity) context;
        initview(context, baseQuickAdapter);
    }

    private void initview(Context context, BaseQuickAdapter baseQuickAdapter) {
        mBaseQuickAdapter = baseQuickAdapter;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_spinner, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.popupwindow_spinner_recyclerview);
        // 5dp of spacing, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(5.0F)));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(baseQuickAdapter);

        setFocusable(true);
        setContentView(view);
        setOutsideTouchable(true);
        // On older platform versions an outside touch only dismisses a popup that has a
        // background, so this empty drawable lets setOutsideTouchable take effect there.
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        popOutShadow(this);
        if (mBaseQuickAdapter != null) {
            mBaseQuickAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        popOutShadow(this);
        if (mBaseQuickAdapter != null) {
            mBaseQuickAdapter.notifyDataSetChanged();
        }
    }

    private void popOutShadow(PopupWindow popupWindow) {
        // While the activity is finishing nothing is dimmed and no dismiss listener is installed.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mActivity.getWindow().setAttributes(lp);
        // Setting this replaces any dismiss listener set before showing; on dismiss the window
        // goes back from alpha 0.7 to full opacity.
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }
}
