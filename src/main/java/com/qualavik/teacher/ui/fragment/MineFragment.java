/*
 * Profile screen that shows the user's name and head image read from the user SPUtils store and
 * handles three taps: log out, check for an update through MainActivity's presenter, and open the
 * class list in a child container.
 */
package com.qualavik.teacher.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualavik.teacher.BuildConfig;
import com.qualavik.teacher.R;
import com.qualavik.teacher.common.Common;
import com.qualavik.teacher.common.base.BaseFragment;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.qualavik.teacher.ui.activity.MainActivity;
import com.qualavik.teacher.utils.GlideUtils;
import com.qualavik.teacher.utils.SPUtils;

public class MineFragment extends BaseFragment {
    @BindView(R.id.fragment_mine_name_tv)
    TextView mine_name_tv;
    @BindView(R.id.fragment_mine_headimg)
    ImageView headimg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Both values default to an empty string when nothing is stored; icon_mine is passed for
        // both drawable arguments of the image load.
        String headImg = SPUtils.getUserInstance().getString("headImg", "");
        String realName = SPUtils.getUserInstance().getString("realName", "");
        GlideUtils.loadImageLoading(this, headImg, headimg, R.drawable.icon_mine, R.drawable.icon_mine);
        mine_name_tv.setText(realName);

    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.fragment_mine_exit_btn, R.id.fragment_mine_version,R.id.fragment_mine_class})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_mine_exit_btn:
                Common.quitLogin(mActivity);
                break;
            // The cast means this fragment must be hosted by MainActivity; the installed
            // BuildConfig.VERSION_CODE is sent for the update check.
            case R.id.fragment_mine_version:
                ((MainActivity) mActivity).getPresenter().checkUpdate(CommonServiceMapParams.getUpdateParams(BuildConfig.VERSION_CODE));
                break;
            case R.id.fragment_mine_class:
                // A new MyClasssFragment replaces the child container and is added to the back
                // stack, so back removes it again.
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_mine_container,new MyClasssFragment()).addToBackStack(null).commit();
                break;
            default:
                break;
        }
    }
}
