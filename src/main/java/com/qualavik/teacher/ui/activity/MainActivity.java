/*
 * Hosts the app's main screen. A bottom navigation bar switches among five root fragments that are
 * created once in initView and are afterwards only shown or hidden. On load it sends the installed
 * version code to the presenter to check for a newer app version. The presenter answers through
 * checkComplete, which opens either a forced or an optional update dialog. While the activity is
 * alive it is registered on EventBus so a re-login event can end the session, and two back presses
 * within two seconds exit the app.
 */
package com.qualavik.teacher.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.qualavik.teacher.BuildConfig;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.UpdateBean;
import com.qualavik.teacher.bean.event.ReLoginEvent;
import com.qualavik.teacher.common.App;
import com.qualavik.teacher.common.Common;
import com.qualavik.teacher.common.base.BaseMvpActivity;
import com.qualavik.teacher.common.callback.OneButtonClickListener;
import com.qualavik.teacher.common.callback.TwoButtonClickListener;
import com.qualavik.teacher.mvp.contract.UpdateContract;
import com.qualavik.teacher.mvp.presenterimpl.UpdatePresenterImpl;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.qualavik.teacher.ui.fragment.HomeFragment;
import com.qualavik.teacher.ui.fragment.LiveListFragment;
import com.qualavik.teacher.ui.fragment.MineFragment;
import com.qualavik.teacher.ui.fragment.PiYueHomeFragment;
import com.qualavik.teacher.ui.fragment.ResourcesHomeFragment;
import com.qualavik.teacher.ui.fragment.TaskFragment;
import com.qualavik.teacher.utils.FileUtils;
import com.qualavik.teacher.utils.ToastUtils;
import com.qualavik.teacher.utils.manager.DialogManager;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity<UpdateContract.UpdateView, UpdateContract.UpdatePresenter> implements BottomNavigationView.OnNavigationItemSelectedListener, UpdateContract.UpdateView {

    /**
     * Injected by ButterKnife from the activity_main layout; initView configures it and listens
     * for tab selection.
     */
    @BindView(R.id.activity_main_bottomnavigationview)
    BottomNavigationView mBottomNavigationView;

    /**
     * True only until the first checkComplete call finishes, so the automatic check on launch
     * stays silent when nothing is new; any later result that finds no update shows a toast
     * instead.
     */
    private boolean autoCheckUpdate = true;

    private HomeFragment mHomeFragment;//首页
    private ResourcesHomeFragment mResourcesHomeFragment;//随手拍
    private PiYueHomeFragment mPiYueFragment;//批阅
    private TaskFragment mTaskFragment;//任务
    private MineFragment mMineFragment;//我的
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It is 0 until then,
     * so the first press always shows the hint.
     */
    private long mLastBackTime;
    private LiveListFragment mLiveFragment;

    @Override
    protected int getLayoutId() {
        // On API 23 and above this asks for dark status-bar icons so they stay readable on a light
        // status bar; older versions lack the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so reLogin receives events only while
        // this activity exists.
        EventBus.getDefault().register(this);
        FileUtils.checkPath(this);
        App.getInstance().startService();
        // Switches off the shifting layout before the listener is attached, so the tabs keep a
        // fixed layout instead of animating when selected.
        disableShiftMode(mBottomNavigationView);
        // A null tint list makes the bar draw the menu icons in their own colors instead of
        // tinting them.
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        mHomeFragment = new HomeFragment();
        mPiYueFragment = new PiYueHomeFragment();
        mLiveFragment = new LiveListFragment();
        mResourcesHomeFragment = new ResourcesHomeFragment();
        mMineFragment = new MineFragment();
        // Index 0 makes mHomeFragment, the first one passed, the fragment shown at start.
        // onNavigationItemSelected later switches between these same instances, so they must all
        // be loaded here.
        loadMultipleRootFragment(R.id.activity_main_content, 0, mHomeFragment, mPiYueFragment, mLiveFragment, mResourcesHomeFragment,  mMineFragment);
    }

    @Override
    protected UpdateContract.UpdatePresenter createPresenter() {
        return new UpdatePresenterImpl();
    }

    @Override
    protected UpdateContract.UpdateView getIView() {
        return this;
    }

    @Override
    protected void loadData(Intent intent, Bundle bundle) {
        // The presenter reports the server's answer for this version code back through
        // checkComplete.
        getPresenter().checkUpdate(CommonServiceMapParams.getUpdateParams(BuildConfig.VERSION_CODE));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void checkComplete(UpdateBean updateBean) {
        // A null bean is handled like "no update": the only result is a toast, and only after the
        // first check.
        if (updateBean != null) {
            // getUpdate() == 1 means a newer version exists. Inside that branch, getForce() == 1
            // takes the single-button dialog path; any other value takes the optional two-button
            // dialog.
            if (updateBean.getUpdate() == 1) {
                //需要更新
                if (updateBean.getForce() == 1) {
                    //强制更新
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "发现新版本:" + updateBean.getVer());
                    bundle.putString("content", updateBean.getDesc());
                    bundle.putString("btn1", "确定");
                    // With cancelable false, the user cannot close the forced-update dialog
                    // without confirming.
                    bundle.putBoolean("cancelable", false);
                    DialogManager.getInstance().showOneButtonClickDialog(this, bundle, new OneButtonClickListener() {
                        @Override
                        public void onConfirm(Bundle bundle) {
                            // Opens the update progress dialog with the same bean that described
                            // the new version.
                            DialogManager.getInstance().showUpdateProgressDialog(MainActivity.this, updateBean);
                        }
                    });
                } else {
                    //不强制更新
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "发现新版本:" + updateBean.getVer());
                    bundle.putString("content", updateBean.getDesc());
                    DialogManager.getInstance().showTwoButtonClickDialog(this, bundle, new TwoButtonClickListener() {
                        @Override
                        public void onConfirm(Bundle bundle) {
                            DialogManager.getInstance().showUpdateProgressDialog(MainActivity.this, updateBean);
                        }

                        // Declining an optional update does nothing, and the app carries on as
                        // before.
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            } else {
                if (!autoCheckUpdate) {
                    ToastUtils.showShort("已经是最新版本");
                }
            }
        } else {
            if (!autoCheckUpdate) {
                ToastUtils.showShort("已经是最新版本");
            }
        }
        // Cleared after every result, including null or "no update", so only the very first result
        // is silent.
        autoCheckUpdate = false;
    }

    /**
     * 重新登录
     *
     * @param reLoginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLogin(ReLoginEvent reLoginEvent) {
        // Delivered on the main thread because of ThreadMode.MAIN, so quitLogin can touch the UI.
        // Events whose flag is false are ignored.
        if (reLoginEvent.isNeedRelogin()) {
            Common.quitLogin(this);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Example: a press at t=10000 ms shows the hint and stores 10000. A press at 11500 ms
        // falls within 2000 ms and exits, while a press at 12500 ms shows the hint again and
        // restarts the window.
        if (System.currentTimeMillis() - mLastBackTime > 2000) {
            ToastUtils.showShort(getString(R.string.click_again_exitapp));
            mLastBackTime = System.currentTimeMillis();
        } else {
            App.getInstance().exit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each known tab shows its matching fragment and returns true so the bar marks the item
        // selected. An unknown id returns false, and the selection stays as it was.
        switch (item.getItemId()) {
            case R.id.tab_home:
                showHideFragment(mHomeFragment);
                return true;
            case R.id.tab_yuejuan:
                showHideFragment(mPiYueFragment);
                return true;
            case R.id.tab_live:
                showHideFragment(mLiveFragment);
                return true;
            case R.id.tab_suishoupai:
                showHideFragment(mResourcesHomeFragment);
                return true;
            case R.id.tab_mine:
                showHideFragment(mMineFragment);
                return true;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 去掉bottonnavigationview动画
     *
     * @param view
     */
    public void disableShiftMode(BottomNavigationView view) {
        // Assumes the menu view is the navigation view's first child and that each of its children
        // is an item view.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // Reads the private shifting flag by reflection. If the field is not found or cannot
            // be written, the catch below logs the error and the bar keeps its default behavior.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Restores the access check once the write is done.
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                // Besides the menu-level flag, every item carries its own shifting flag, so each
                // child is visited and cleared one by one.
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShifting(false);
                // set once again checked value, so view will be updated
                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
