/*
 * Builds a fresh MarkingFragment for each image path, passing the shared doodle parameters, the
 * path and the page position as arguments. Each setList call moves the item ids, so the pager
 * rebuilds its pages instead of reusing fragments it cached for the old list.
 */
package com.qualavik.teacher.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.hzw.doodle.DoodleParams;

import com.qualavik.teacher.ui.fragment.MarkingFragment;

import java.util.ArrayList;

public class UpdateQuestionPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> imgs;
    private DoodleParams mDoodleParams;

    public UpdateQuestionPagerAdapter(FragmentManager fragmentManager, ArrayList<String> imgs, DoodleParams params) {
        super(fragmentManager);
        this.imgs = imgs;
        mDoodleParams = params;
    }

    @Override
    public Fragment getItem(int position) {
        MarkingFragment fragment = new MarkingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_doodle_params", mDoodleParams);
        bundle.putString("data", imgs.get(position));
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return imgs == null ? 0 : imgs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private long baseId = 0;

    @Override
    public long getItemId(int position) {
        // give an ID different from position when position has been changed
        return baseId - position;
    }

    public void setList(ArrayList<String> list) {
        // A null or empty list still bumps baseId by one and leaves zero pages, so getItem is
        // never asked for an index into an empty list.
        if (list != null && list.size() > 0) {
            baseId += list.size();
            imgs = list;
        } else {
            baseId += 1;
            imgs = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

}
