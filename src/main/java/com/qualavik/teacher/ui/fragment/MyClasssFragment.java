/*
 * Lists the names of the user's classes under a title bar with dividers between rows. The names
 * are parsed from the JSON stored under "classList" in the user SPUtils store, and the fragment
 * handles back by popping itself.
 */
package com.qualavik.teacher.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.LoginBean;
import com.qualavik.teacher.common.base.BaseFragment;
import com.qualavik.teacher.utils.SPUtils;

import java.util.ArrayList;

public class MyClasssFragment extends BaseFragment {
    @BindView(R.id.include_topbar_title)
    TextView tvTitle;
    @BindView(R.id.fragment_myclasss_list)
    RecyclerView mRecyclerView;

    private ArrayList<LoginBean.ClassListBean> mClassListBeans;
    private BaseQuickAdapter<LoginBean.ClassListBean, BaseViewHolder> mBaseQuickAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myclasss;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText(R.string.myClass);

        // Gson turns the stored JSON array into ClassListBean objects; malformed JSON would throw
        // here.
        String classListJson = SPUtils.getUserInstance().getString("classList");
        mClassListBeans = new Gson().fromJson(classListJson, new TypeToken<ArrayList<LoginBean.ClassListBean>>() {
        }.getType());

        // Gson yields null when there is nothing to parse, so an empty list keeps the adapter from
        // receiving null and the screen simply shows no rows.
        if (mClassListBeans == null) {
            mClassListBeans = new ArrayList<>();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        // The list is read only here, so the rows are not refreshed while this view exists.
        mBaseQuickAdapter = new BaseQuickAdapter<LoginBean.ClassListBean, BaseViewHolder>(R.layout.item_textview_left, mClassListBeans) {
            @Override
            protected void convert(BaseViewHolder helper, LoginBean.ClassListBean item) {
                helper.setText(R.id.item_textview, item.getName());
            }
        };
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressedSupport() {
        // pop() is called and true returned, marking the back press as handled by this fragment.
        pop();
        return true;
    }
}
