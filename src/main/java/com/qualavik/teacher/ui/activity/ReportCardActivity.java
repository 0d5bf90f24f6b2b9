/*
 * Lists every student's rank for one task, with a live name filter. initView titles the screen
 * from the "taskName" extra, requests the ranking for "taskid" with type 1, and builds the
 * adapter. update copies the result rows into mClassRankBeans and replays the search box through
 * the text watcher. The watcher then shows either all rows or only the rows whose name contains
 * the typed text. Each row shows the score, current and previous rank, a top-three badge and a
 * signed rank change. It also opens the results or report screen for that student, passing the
 * same task details.
 */
package com.qualavik.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.ClassRankBean;
import com.qualavik.teacher.common.base.BaseMvpActivity;
import com.qualavik.teacher.mvp.contract.ClassRankContract;
import com.qualavik.teacher.mvp.presenterimpl.ClassRankPresenterImpl;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.qualavik.teacher.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ReportCardActivity extends BaseMvpActivity<ClassRankContract.ClassRankView, ClassRankContract.ClassRankPresenter> implements ClassRankContract.ClassRankView {

    @BindView(R.id.include_topbar_title)
    TextView includeTopbarTitle;
    @BindView(R.id.et_rca_serch)
    EditText etRcaSerch;
    @BindView(R.id.rv_rca_userRank)
    RecyclerView rvRcaUserRank;

    //导航栏标题
    private String taskName;
    //班级任务id
    private String taskId;
    /**
     * Sent as the list type in the ranking request. Only the value 1 is used here.
     */
    private int type = 1;

    /**
     * Task time taken from the latest result and passed on to both detail screens. It stays null
     * until update runs.
     */
    private String tasktime;
    /**
     * Master copy of all rows. The adapter may be showing a filtered list instead, so filtering
     * always starts from this list.
     */
    private List<ClassRankBean.ListBean> mClassRankBeans = new ArrayList<>();

    private BaseQuickAdapter mBaseQuickAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_card;
    }

    @Override
    protected void loadData(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskid");
        taskName = intent.getStringExtra("taskName");
        // The empty-string prefix turns a missing extra into the text "null" instead of passing
        // null to setText.
        includeTopbarTitle.setText("" + taskName);

        getPresenter().getClassRankData(CommonServiceMapParams.getClassRankListParams(taskId, type));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRcaUserRank.setLayoutManager(layoutManager);

        mBaseQuickAdapter = new BaseQuickAdapter<ClassRankBean.ListBean, BaseViewHolder>(R.layout.item_reportcard_allstudent, mClassRankBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ClassRankBean.ListBean item) {
                helper.setText(R.id.rc_item_username, item.getRealname());
                helper.setText(R.id.rc_item_score, item.getSum_score() + "");
                helper.setText(R.id.rc_tv_rank, String.valueOf(item.getRank()));
                helper.setText(R.id.rc_tv_oldrank, String.valueOf(item.getOldRank()));

                // Ranks 1 to 3 show the badge and every other rank hides it. The else branch is
                // needed because row views are reused.
                if (1 == item.getRank()) {
                    helper.setVisible(R.id.rc_item_iv_top3, true);
                } else if (2 == item.getRank()) {
                    helper.setVisible(R.id.rc_item_iv_top3, true);
                } else if (3 == item.getRank()) {
                    helper.setVisible(R.id.rc_item_iv_top3, true);
                } else {
                    helper.setVisible(R.id.rc_item_iv_top3, false);
                }

                // The sign of the change picks the arrow and colour. +3 shows the up arrow in
                // green with "3". -2 shows the down arrow in red with "2", through Math.abs. 0
                // hides both arrows and shows "0" in black.
                if (item.getDvalue() > 0) {
                    helper.setVisible(R.id.rc_tv_dvalue_up, true);
                    helper.setVisible(R.id.rc_tv_dvalue_down, false);
                    helper.setTextColor(R.id.rc_tv_dvalue, getResources().getColor(R.color.color_green_19B717));
                    helper.setText(R.id.rc_tv_dvalue, String.valueOf(item.getDvalue()));
                } else if (item.getDvalue() < 0) {
                    helper.setVisible(R.id.rc_tv_dvalue_up, false);
                    helper.setVisible(R.id.rc_tv_dvalue_down, true);
                    helper.setTextColor(R.id.rc_tv_dvalue, getResources().getColor(R.color.color_red));
                    helper.setText(R.id.rc_tv_dvalue, String.valueOf(Math.abs(item.getDvalue())));
                } else {
                    helper.setVisible(R.id.rc_tv_dvalue_up, false);
                    helper.setVisible(R.id.rc_tv_dvalue_down, false);
                    helper.setTextColor(R.id.rc_tv_dvalue, getResources().getColor(R.color.color_black_111111));
                    helper.setText(R.id.rc_tv_dvalue, String.valueOf(item.getDvalue()));
                }

                //  学生得分情况点击
                helper.getView(R.id.rc_item_tv_results).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ReportCardActivity.this, StudentAnswerResultActivity.class);
                        intent.putExtra("rank", item.getRank());
                        // The score goes in here as its own type but as a String for the report
                        // screen below, so each receiving screen must read it with the matching
                        // type.
                        intent.putExtra("score", item.getSum_score());
                        intent.putExtra("dvalue", item.getDvalue());
                        intent.putExtra("taskName", taskName);
                        intent.putExtra("tasktime", tasktime);
                        intent.putExtra("sid", item.getSid());
                        startActivity(intent);
                    }
                });
                //  学生答题报告点击
                helper.getView(R.id.rc_item_tv_report).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ReportCardActivity.this, StudentAnswerReportActivity.class);
                        intent.putExtra("rank", item.getRank());
                        intent.putExtra("score", item.getSum_score() + "");
                        intent.putExtra("dvalue", item.getDvalue());
                        intent.putExtra("taskName", taskName);
                        intent.putExtra("tasktime", tasktime);
                        intent.putExtra("sid", item.getSid());
                        startActivity(intent);
                    }
                });

                helper.getView(R.id.rc_item_tv_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment button only shows a short toast and opens no screen.
                        ToastUtils.showShort("点评模块暂未开放！");
                    }
                });
            }
        };
        rvRcaUserRank.setAdapter(mBaseQuickAdapter);
        // The watcher is a field created with the activity, so it already exists here even though
        // it is declared below.
        etRcaSerch.addTextChangedListener(textWatcher);
    }

    /**
     *  文本查询监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // An empty box restores the master list. Any text replaces the shown data with a newly
            // built filtered list.
            if (s.length() == 0) {
                mBaseQuickAdapter.setNewData(mClassRankBeans);
                mBaseQuickAdapter.notifyDataSetChanged();
            } else {
                String keyword = s.toString();
                List<ClassRankBean.ListBean> search = search(keyword, mClassRankBeans);
                mBaseQuickAdapter.setNewData(search);
                mBaseQuickAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 模糊查询判定
     *
     * @param match   关键字
     * @param results 源数据
     * @return list<ClassRankBean.ListBean>
     */
    public List<ClassRankBean.ListBean> search(String match, List results) {

        // Each call builds a fresh list that keeps the source order, and the match is
        // case-sensitive. For the keyword "an", names "Zhang" and "Yuan" are kept but "An" is not.
        List<ClassRankBean.ListBean> mStudnetBeans = new ArrayList<>();
        //关键字按字面匹配，特殊字符不作正则解释
        Pattern pattern = Pattern.compile(Pattern.quote(match));
        //循环遍历，
        for (int i = 0; i < results.size(); i++) {
            //如果mClassRankBeans.get(i).getRealname()包含查询的match值
            if (pattern.matcher(mClassRankBeans.get(i).getRealname()).find()) {
                //那么就把元素添加到新的mStudnetBeans集合里面，这样就实现了模糊查询
                mStudnetBeans.add((ClassRankBean.ListBean) results.get(i));
            }
        }
        return mStudnetBeans;
    }

    @Override
    public void update(ClassRankBean bean) {
        if (bean == null) {
            return;
        }
        // The time is kept even when the result has no rows.
        tasktime = bean.getTime();
        // Rows from any earlier result are dropped before the new ones are checked.
        mClassRankBeans.clear();
        if (bean.getList() == null) {
            return;
        }
        // Rows are copied one at a time into the master list, keeping the server's order.
        for (int i = 0; i < bean.getList().size(); i++) {
            mClassRankBeans.add(bean.getList().get(i));
        }
        // Applies the search text typed before the rows arrived, or shows them all.
        textWatcher.onTextChanged(etRcaSerch.getText(), 0, 0, 0);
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

    @Override
    public void hideLoading() {
    }

}
