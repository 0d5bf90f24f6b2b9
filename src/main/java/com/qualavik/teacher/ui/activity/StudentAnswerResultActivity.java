/*
 * Shows one student's answer results as a set of pages, one fragment per result entry, under the
 * task name as the title. initView reads the sid extra and asks the presenter for data. The
 * presenter answers through update, which fills newsList and pageview in matching order and hands
 * both to a new pager adapter.
 */
package com.qualavik.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.qualavik.teacher.R;
import com.qualavik.teacher.adapter.NoScrollViewPagerAdapter;
import com.qualavik.teacher.bean.StudentAnswerResultBean;
import com.qualavik.teacher.common.base.BaseMvpActivity;
import com.qualavik.teacher.mvp.contract.StudentResultContract;
import com.qualavik.teacher.mvp.presenterimpl.StudentResultPresenterImpl;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.qualavik.teacher.ui.fragment.StudentAnswerResultFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生答题结果
 *
 */
public class StudentAnswerResultActivity extends BaseMvpActivity<StudentResultContract.StudentResultView, StudentResultContract.StudentResultPresenter> implements StudentResultContract.StudentResultView {
    @BindView(R.id.viewpager_answwerresult)
    ViewPager mViewPager;
    private NoScrollViewPagerAdapter viewPagerAdapter;
    /**
     * Page fragments in order; the fragment at index i is built from entry i of the result list.
     */
    private List<Fragment> pageview = new ArrayList<>();
    /**
     * Result entries given to the adapter together with pageview; update clears and refills this
     * list.
     */
    private List<StudentAnswerResultBean.ListBean> newsList = new ArrayList<>();

    @BindView(R.id.text_title_head)
    TextView tvTitle;
    private String mSid;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_student_answer_result;
    }

    @Override
    protected void initView() {
        mSid = getIntent().getStringExtra("sid");
        // Only sends the request; the title and pages are set later in update.
        getPresenter().getStudentResultData(CommonServiceMapParams.getStudentResultParams(mSid));
    }

    @Override
    protected void loadData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected StudentResultContract.StudentResultPresenter createPresenter() {
        return new StudentResultPresenterImpl();
    }

    @Override
    protected StudentResultContract.StudentResultView getIView() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void update(StudentAnswerResultBean bean) {
        if (bean == null) {
            return;
        }
        tvTitle.setText(bean.getTaskname());
        // Cleared before the refill so it holds only this bean's entries; a non-null bean must
        // also carry a non-null list for addAll and size to work.
        newsList.clear();
        newsList.addAll(bean.getList());
        int size = bean.getList().size();
        for (int i = 0; i < size; i++) {
            // Each entry gets its own fragment, built from that entry, in list order.
            pageview.add(StudentAnswerResultFragment.getAnswerResultFragmentInstance(bean.getList().get(i)));
        }

        //设置Adapter
        viewPagerAdapter = new NoScrollViewPagerAdapter(getSupportFragmentManager(), newsList, pageview);
        mViewPager.setAdapter(viewPagerAdapter);
    }
}
