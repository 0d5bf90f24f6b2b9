/*
 * Shows one of two per-task score comparisons as a list of bars, chosen by the "wherefrom" extra.
 * The "fdrs" mode requests headcount data and draws each bar as a share of the class's student
 * count. The "pjf" mode requests score data and draws each bar as the average score over the full
 * score. initView picks the request, header image and title, then builds the adapter over mList.
 * update later refills mList and the student count from the presenter's result and refreshes the
 * list. Any other mode sends no request, so the list stays empty.
 */
package com.qualavik.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.ClassRankBean;
import com.qualavik.teacher.common.base.BaseMvpActivity;
import com.qualavik.teacher.mvp.contract.ClassRankContract;
import com.qualavik.teacher.mvp.presenterimpl.ClassRankPresenterImpl;
import com.qualavik.teacher.net.params.CommonServiceMapParams;

import java.util.ArrayList;
import java.util.List;

/**
 * （作业统计中）分数人数对比 、平均分对比
 */

public class QuesScoreBalanceActivity extends BaseMvpActivity<ClassRankContract.ClassRankView,ClassRankContract.ClassRankPresenter> implements ClassRankContract.ClassRankView {

    @BindView(R.id.text_taskname)
    TextView tvTaskName;
    @BindView(R.id.text_tasktime)
    TextView tvTaskTime;
    @BindView(R.id.recyclerview_quesScore)
    RecyclerView mRecyclerView;
    @BindView(R.id.imgtop_quesScore)
    ImageView imgTop;
    @BindView(R.id.texttop_quesScore)
    TextView textTop;

    /**
     * Read once in initView and checked again on every row bind, so the request and the bar
     * formula always follow the same mode.
     */
    private String whereFrom;

    private String taskId;

    /**
     * Serves as the adapter's backing list. update clears and refills it in place rather than
     * replacing it, so the adapter keeps seeing the same list object.
     */
    private List<ClassRankBean.ListBean> mList = new ArrayList<>();

    private BaseQuickAdapter<ClassRankBean.ListBean, BaseViewHolder> mBaseQuickAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ques_score_balance;
    }

    @Override
    protected void loadData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        whereFrom = intent.getStringExtra("wherefrom");
        taskId = intent.getStringExtra("taskid");
        // Putting the constant first in equals means a missing extra (null) falls through both
        // branches instead of throwing.
        if ("fdrs".equals(whereFrom)) {
            getPresenter().getClassRankData(CommonServiceMapParams.getPeopleBalanceParams(taskId));
            Glide.with(this).load(R.drawable.balance_fdrs).into(imgTop);
            textTop.setText("分段人数对比");
        }else if ("pjf".equals(whereFrom)){
            getPresenter().getClassRankData(CommonServiceMapParams.getScoreBalanceParams(taskId));
            Glide.with(this).load(R.drawable.balance_pjf).into(imgTop);
            textTop.setText("平均分对比");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter = new BaseQuickAdapter<ClassRankBean.ListBean, BaseViewHolder>(R.layout.item_scorebalance_list, mList) {
            @Override
            protected void convert(BaseViewHolder helper, ClassRankBean.ListBean item) {
                helper.setText(R.id.text_itemscore,item.getName());
                if ("fdrs".equals(whereFrom)) {
                    // The bar is this row's value over the total student count, truncated to an
                    // int. For example, 12 with a count of "40" gives 12 / 40 * 100 = 30. Rows are
                    // bound only after update has filled the list, and update sets allStudentNum
                    // before that, so the count is present here.
                    int per = (int)((double) item.getValue() / Integer.parseInt(allStudentNum)*100);
                    ProgressBar progressBar = helper.getView(R.id.progress_itemscore);
                    progressBar.setProgress(per);
                }else if ("pjf".equals(whereFrom)){
                    ProgressBar progressBar = helper.getView(R.id.progress_itemscore);
                    // The bar is the average score divided by the full score, times 100, cast to
                    // an int.
                    progressBar.setProgress((int)((item.getAver_score() / item.getSum_score())*100));
                }
            }
        };
        // Paging is turned off because the whole list arrives in one response.
        mBaseQuickAdapter.setEnableLoadMore(false);
        mBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected ClassRankContract.ClassRankPresenter createPresenter() {
        return new ClassRankPresenterImpl();
    }

    @Override
    protected ClassRankContract.ClassRankView getIView() {
        return this;
    }

    @Override
    public void showLoading() {
    }

    /**
     * Total student count as text. It is set in update and parsed on every "fdrs" row bind.
     */
    private String allStudentNum;

    @Override
    public void update(ClassRankBean bean) {
        if (bean == null){
            return;
        }
        tvTaskName.setText(bean.getTaskname());
        tvTaskTime.setText(bean.getTime());
        // Set before the list is refilled and refreshed, so rows rebound by notifyDataSetChanged
        // see the new count.
        allStudentNum = bean.getStudentnum();
        mList.clear();
        mList.addAll(bean.getList());
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after the base class has finished its own cleanup.
        allStudentNum = null;
    }
}
