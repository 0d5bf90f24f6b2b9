/*
 * Hosts two PiYueListFragment pages in a tabbed ViewPager and asks both to reload when a class
 * change is posted on EventBus. initView creates the pages with type 1 and type 2 and sets up the
 * adapter, which serves the pages from fragmentList and the tab titles from mTitles. A title is
 * picked by the same position as its page, so the two must stay the same length. The fragment
 * receives events only between onStart and onStop.
 */
package com.qualavik.teacher.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.event.ClassChangeEvent;
import com.qualavik.teacher.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PiYueHomeFragment extends BaseFragment {
    @BindView(R.id.fragment_piyue_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.fragment_piyue_tablayout)
    TabLayout mTabLayout;
    /**
     * Holds the same page instances that the adapter returns, so classChanged reloads the pages
     * the user actually sees.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private String[] mTitles = new String[]{"批阅中", "全部"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_piyue;
    }

    @Override
    public void loadData(Bundle arguments) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Bundle bundle1 = new Bundle();
        PiYueListFragment piYueListFragment1 = new PiYueListFragment();
        // The "type" argument is read in PiYueListFragment.initView and sent with every list
        // request, so each tab asks the server for a different list.
        bundle1.putInt("type",1);
        piYueListFragment1.setArguments(bundle1);
        PiYueListFragment piYueListFragment2 = new PiYueListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type",2);
        piYueListFragment2.setArguments(bundle2);
        fragmentList.add(piYueListFragment1);
        fragmentList.add(piYueListFragment2);
        mTabLayout.setupWithViewPager(mViewPager);
        // The child fragment manager is used because the pages are nested inside this fragment,
        // not in the activity.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList == null ? 0 : fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void classChanged(ClassChangeEvent event){
        // Passing null to loadData is enough, because PiYueListFragment.loadData ignores its
        // argument and fetches page 1 again with its stored type.
        if(event.isClassChanged()){
            for (BaseFragment fragment : fragmentList) {
                fragment.loadData(null);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events posted while this
        // fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
