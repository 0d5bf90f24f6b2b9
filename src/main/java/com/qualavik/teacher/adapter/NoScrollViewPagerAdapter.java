/*
 * Shows a caller-supplied list of answer-result fragments in a pager, handing each one the answer
 * bean at the same index when the pager instantiates it. Page tags are recorded as pages appear,
 * so setNewFragments can remove every recorded fragment from the FragmentManager. It then clears
 * the fragment list and notifies the pager. Because getItemPosition reports POSITION_NONE, the
 * pager rebuilds its pages from whatever the list then holds.
 */
package com.qualavik.teacher.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.qualavik.teacher.bean.StudentAnswerResultBean;
import com.qualavik.teacher.ui.fragment.StudentAnswerResultFragment;

import java.util.ArrayList;
import java.util.List;

public class NoScrollViewPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "NoScrollViewPagerAdapte";
    /**
     * Index-aligned with list; a page whose position is past this list's end is shown without any
     * data loaded.
     */
    private List<StudentAnswerResultBean.ListBean> newsList = new ArrayList<>();
    private FragmentManager fm;
    /**
     * Holds the very list object the caller passed, so the clear in setNewFragments also empties
     * the caller's list.
     */
    private List<Fragment> list = new ArrayList<>();

    public NoScrollViewPagerAdapter(FragmentManager fm, List<StudentAnswerResultBean.ListBean> newsList, List<Fragment> list) {
        super(fm);
        fragmentManager = fm;
        this.newsList = newsList;
        this.list = list;

    }

    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    private FragmentManager fragmentManager;


    // Always recreate pages when the data set changes
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private List<String> tags = new ArrayList<>();

    /**
     * Reproduces the tag FragmentPagerAdapter gives its fragments; with the default getItemId
     * returning position, page 2 in a container of id 5 gets "android:switcher:5:2".
     */
    private String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public Fragment getItem(int position) {
        return list.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem( @NonNull ViewGroup container, int position) {
        // The cast requires every fragment in list to be a StudentAnswerResultFragment.
        StudentAnswerResultFragment fragment = (StudentAnswerResultFragment) super.instantiateItem(container, position);
        // Remembered so setNewFragments can remove the page by its tag.
        String tag = makeFragmentName(container.getId(), getItemId(position));
        if (!tags.contains(tag)) tags.add(tag);
        if (fragment != null) {
            if (position < newsList.size()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("databean", newsList.get(position));
                fragment.loadData(bundle);
            }

        }
        return fragment;
    }

    public void setNewFragments() {
        try {
            if(tags!=null) {
                // The old fragments must leave the manager before notifying: super.instantiateItem
                // reuses any fragment it finds under the same tag, and would otherwise show the
                // old pages instead of the new list's fragments.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                for (int i = 0; i < tags.size(); i++) {
                    Fragment fragment = fragmentManager.findFragmentByTag(tags.get(i));
                    fragmentTransaction.remove(fragment);
                }
                fragmentTransaction.commit();
                // Runs the removal now rather than later, so the manager no longer holds the tags
                // when the pager re-instantiates.
                fragmentManager.executePendingTransactions();
                tags.clear();
                list.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
