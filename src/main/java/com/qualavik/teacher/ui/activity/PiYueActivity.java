package com.qualavik.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.qualavik.teacher.R;
import com.qualavik.teacher.common.base.BaseActivity;

/**
 * The drawer-based marking screen that PiYueActivity_ViewBinding binds. Nothing starts it: marking
 * runs in PiYueViewPagerActivity, so it only holds the bound views and their handlers.
 */
public class PiYueActivity extends BaseActivity {

    DrawerLayout mDrawerLayout;
    FrameLayout mFrameLayout;
    View mSettingsPanel;
    View mBtnColor;
    View mColorContainer;
    SeekBar mEditSizeSeekBar;
    View mDoodleContainer;
    View mShapeContainer;
    View mPenContainer;
    View mSizeContainer;
    View mBtnUndo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_piyue;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData(Intent intent, Bundle savedInstanceState) {

    }

    public void onDoodleClick(View view) {

    }

    public boolean onLongClick(View view) {
        return false;
    }

    public void onClick(View view) {

    }
}
