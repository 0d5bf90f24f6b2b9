/*
 * Shows one student's report for a task. The rank, score, score change, task name and task time
 * come from the launching intent and are drawn at once. The per-question score rows, the
 * lost-point groups and an HTML comparison come from the presenter through update. initView
 * creates both list adapters over backing lists and starts the request, and update relies on those
 * adapters when it fills the lists, switches each section's visibility and finally calls
 * initWebview. savescorelist keeps every score row, while the adapter shows at most five until the
 * toggle expands it. onDestroy tears the WebView down before the base class runs.
 */
package com.qualavik.teacher.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.StudentAnswerReportBean;
import com.qualavik.teacher.common.base.BaseMvpActivity;
import com.qualavik.teacher.mvp.contract.AnswerReportContract;
import com.qualavik.teacher.mvp.presenterimpl.AnswerReportPresenterImpl;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.qualavik.teacher.utils.StringUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生作业报告
 *
 */

public class StudentAnswerReportActivity extends BaseMvpActivity<AnswerReportContract.AnswerReportView, AnswerReportContract.AnswerReportPresenter> implements AnswerReportContract.AnswerReportView {
    @BindView(R.id.sar_tv_rank)
    TextView sarTvRank;
    @BindView(R.id.sar_tv_score)
    TextView sarTvScore;
    @BindView(R.id.sar_tv_dvalue_up)
    TextView sarTvDvalueUp;
    @BindView(R.id.sar_tv_dvalue_down)
    TextView sarTvDvalueDown;
    @BindView(R.id.sar_tv_dvalue)
    TextView sarTvDvalue;
    @BindView(R.id.sar_rv_save_points)
    RecyclerView savePointsRecycler;
    @BindView(R.id.sar_rv_lose_points)
    RecyclerView losePointsRecycler;
    private BaseQuickAdapter savePointsQuickAdapter, losePointsQuickAdapter;
    /**
     * Every score-analysis row received so far; the adapter is given either all of it or only its
     * first five entries.
     */
    private List<StudentAnswerReportBean.ScoreAnalyseBean> savescorelist = new ArrayList<>();
    @BindView(R.id.sar_rv_save_points_hideshow)
    TextView recyclerviewhidshow;
    /**
     * True while the save-points list is collapsed to five rows; each click on the toggle flips
     * it.
     */
    private boolean rvTurnDown = true;
    @BindView(R.id.sar_ll_losepoints_gone)
    LinearLayout sarlllosepointsgone;
    @BindView(R.id.sar_ll_savepoints_gone)
    LinearLayout sarllsavepointsgone;
    private List<StudentAnswerReportBean.LoseScoreBean> loseScoreList = new ArrayList<>();
    /**
     * Initial data for the save-points adapter, built in update: the first five rows, or all of
     * them when there are five or fewer.
     */
    private List<StudentAnswerReportBean.ScoreAnalyseBean> showfivelist;

    @BindView(R.id.sar_ll_contrast_gone)
    LinearLayout sarllcontrastgone;
    @BindView(R.id.sar_wv_points)
    WebView sar_wv_points;

    @BindView(R.id.text_taskname)
    TextView textTaskname;
    @BindView(R.id.text_tasktime)
    TextView textTasktime;
    /**
     * HTML for the comparison section, set by update and read by initWebview; a null or empty
     * value hides that section.
     */
    private String html;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_answer_report;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Rank and difference fall back to 0 when their extras are missing; a missing string extra
        // stays null, and the + "" concatenations below would then display the text null.
        int rank = intent.getIntExtra("rank", 0);
        String score = intent.getStringExtra("score");
        int dvalue = intent.getIntExtra("dvalue", 0);
        String taskname = intent.getStringExtra("taskName");
        String tasktime = intent.getStringExtra("tasktime");
        String sid = intent.getStringExtra("sid");
        // Only starts the report request for this sid; the lists, sections and WebView are filled
        // later in update.
        getPresenter().getAnswerReportData(CommonServiceMapParams.getAnswerReportListParams(sid));

        sarTvRank.setText(rank + "");
        sarTvScore.setText(score + "");
        // Only the magnitude is shown and the sign is carried by the arrow and the colour, e.g.
        // dvalue -3 shows 3 with the down arrow in red.
        sarTvDvalue.setText(Math.abs(dvalue) + "");
        textTaskname.setText(taskname + "");
        textTasktime.setText(tasktime + "");

        // Exactly one arrow is visible for a rise or a fall and neither for 0, with green for a
        // rise, red for a fall and black for no change.
        if (dvalue > 0) {
            sarTvDvalueUp.setVisibility(View.VISIBLE);
            sarTvDvalueDown.setVisibility(View.GONE);
            sarTvDvalue.setTextColor(getResources().getColor(R.color.color_green_19B717));
        } else if (dvalue < 0) {
            sarTvDvalueUp.setVisibility(View.GONE);
            sarTvDvalueDown.setVisibility(View.VISIBLE);
            sarTvDvalue.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            sarTvDvalueUp.setVisibility(View.GONE);
            sarTvDvalueDown.setVisibility(View.GONE);
            sarTvDvalue.setTextColor(getResources().getColor(R.color.color_black_111111));
        }

        // update makes this toggle visible only when there are more than five rows, which keeps
        // the five-step loop in the collapse branch within the list's range.
        recyclerviewhidshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh list is built on each click; in the expand case it is a copy, so the
                // adapter's list and savescorelist stay separate objects.
                List<StudentAnswerReportBean.ScoreAnalyseBean> showlist = new ArrayList<>();
                // Currently collapsed: show every row and switch the label to its collapse text.
                if (rvTurnDown) {
                    recyclerviewhidshow.setText("收起 ︽");
                    showlist.addAll(savescorelist);
                    savePointsQuickAdapter.setNewData(showlist);
                    savePointsQuickAdapter.notifyDataSetChanged();
                    rvTurnDown = false;
                } else {
                    recyclerviewhidshow.setText("展开 ︾");
                    for (int i = 0; i < 5; i++) {
                        showlist.add(savescorelist.get(i));
                    }
                    savePointsQuickAdapter.setNewData(showlist);
                    savePointsQuickAdapter.notifyDataSetChanged();
                    rvTurnDown = true;
                }
            }
        });
        LinearLayoutManager loseservicelayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        losePointsRecycler.setLayoutManager(loseservicelayoutManager);
        losePointsRecycler.setNestedScrollingEnabled(false);
        // Each lose-score row builds its own five-column grid of question numbers. Rows with a
        // null or empty list drop the inner adapter a recycled view had.
        losePointsQuickAdapter = new BaseQuickAdapter<StudentAnswerReportBean.LoseScoreBean, BaseViewHolder>(R.layout.item_sar_lose_points, loseScoreList) {
            @Override
            protected void convert(BaseViewHolder helper, StudentAnswerReportBean.LoseScoreBean item) {
                helper.setText(R.id.item_sar_tv_question_num, item.getNew_type() + " :");

                RecyclerView loserecyclerview = helper.getView(R.id.item_sar_rv_save_points);
                if (item.getList() != null && item.getList().size() > 0) {
                    // A new grid manager and inner adapter are made on every bind, because the row
                    // view may be a recycled one that showed another group.
                    GridLayoutManager losePointsLayoutManager = new GridLayoutManager(mContext, 5);
                    loserecyclerview.setLayoutManager(losePointsLayoutManager);
                    loserecyclerview.setNestedScrollingEnabled(false);
                    BaseQuickAdapter loseitemQuickadapter = new BaseQuickAdapter<StudentAnswerReportBean.LoseScoreBean.ListBean, BaseViewHolder>(R.layout.item_sar_lose_points_item, item.getList()) {
                        @Override
                        protected void convert(BaseViewHolder helper, StudentAnswerReportBean.LoseScoreBean.ListBean item) {
                            helper.setText(R.id.item_sar_tv_question_num_item_num, "第" + item.getQuestion_no() + "题");
                            // Type 1 questions are drawn in red and type 2 in the chart colour;
                            // any other type keeps the colour the layout or a recycled view
                            // already had.
                            if (item.getType() == 1) {
                                helper.setTextColor(R.id.item_sar_tv_question_num_item_num, getResources().getColor(R.color.color_red_FD0200));
                            } else if (item.getType() == 2) {
                                helper.setTextColor(R.id.item_sar_tv_question_num_item_num, getResources().getColor(R.color.color_chart_EFA640));
                            }
                        }
                    };
                    loserecyclerview.setAdapter(loseitemQuickadapter);
                } else {
                    loserecyclerview.setAdapter(null);
                }
            }
        };
        losePointsRecycler.setAdapter(losePointsQuickAdapter);

        LinearLayoutManager savelayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        savePointsRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        savePointsRecycler.setLayoutManager(savelayoutManager);
        savePointsRecycler.setNestedScrollingEnabled(false);
        // Built over savescorelist, but update swaps in showfivelist and each toggle click swaps
        // in another list, so the rows on screen come from whichever list was passed to setNewData
        // last.
        savePointsQuickAdapter = new BaseQuickAdapter<StudentAnswerReportBean.ScoreAnalyseBean, BaseViewHolder>(R.layout.item_sar_save_points, savescorelist) {
            @Override
            protected void convert(BaseViewHolder helper, StudentAnswerReportBean.ScoreAnalyseBean item) {
                // A row shows, in order, the question number, the student's score, the class score
                // and the score field.
                helper.setText(R.id.item_sar_tv_question_num, "第" + item.getQuestion_no() + "题");
                helper.setText(R.id.item_sar_tv_persionnol_points, item.getStu_score() + "");
                helper.setText(R.id.item_sar_tv_class_points, item.getClass_score() + "");
                helper.setText(R.id.item_sar_tv_points, item.getScore() + "");
            }
        };
        savePointsRecycler.setAdapter(savePointsQuickAdapter);
    }

    /**
     * Runs on every update, after html has been set. It configures the WebView and loads html only
     * when it is non-empty, and the contrast container's visibility follows that same check.
     */
    private void initWebview() {
        sar_wv_points.getSettings().setJavaScriptEnabled(true);
        sar_wv_points.requestFocus();
        sar_wv_points.setWebChromeClient(new WebChromeClient() {
            @Override
            //获取网站标题
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            //获取加载进度
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }
        });

        sar_wv_points.setWebViewClient(new WebViewClient() {
            @Override
            //在当前WebView中打开链接
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                sar_wv_points.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });
        if (!StringUtils.isEmpty(html)) {
            sarllcontrastgone.setVisibility(View.VISIBLE);
            // Timers are resumed before the load so that page scripts which depend on them can
            // run; onDestroy pauses them.
            sar_wv_points.resumeTimers();
            // With null base and history URLs, the string is loaded as a standalone UTF-8 HTML
            // document.
            sar_wv_points.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            sarllcontrastgone.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped, cleared, emptied of child views and destroyed before
        // super.onDestroy. The field is then nulled, so the null check turns any second pass into
        // a no-op.
        if (sar_wv_points != null) {
            sar_wv_points.stopLoading();
            sar_wv_points.clearCache(true);
            sar_wv_points.clearHistory();
            sar_wv_points.pauseTimers();

            sar_wv_points.removeAllViews();
            sar_wv_points.destroy();
            sar_wv_points = null;
        }
        super.onDestroy();

    }

    @Override
    protected AnswerReportContract.AnswerReportPresenter createPresenter() {
        return new AnswerReportPresenterImpl();
    }

    @Override
    protected AnswerReportContract.AnswerReportView getIView() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void update(StudentAnswerReportBean bean) {
        // A null result leaves the screen as it is, and the WebView is then never configured.
        if (bean == null) {
            return;
        }
        html = bean.getHtml();
        if (bean.getScoreAnalyse() != null && bean.getScoreAnalyse().size() > 0) {
            // Rows are appended to the full list that the toggle later reads from.
            savescorelist.addAll(bean.getScoreAnalyse());
            showfivelist = new ArrayList<>();
            // With more than five rows, only the first five are shown and the toggle appears. For
            // example, 8 rows show indices 0 to 4 with the toggle visible, while exactly 5 rows
            // show all five and hide it.
            if (savescorelist.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    showfivelist.add(savescorelist.get(i));
                }
                recyclerviewhidshow.setVisibility(View.VISIBLE);
            } else {
                showfivelist.addAll(savescorelist);
                recyclerviewhidshow.setVisibility(View.GONE);
            }
            sarllsavepointsgone.setVisibility(View.VISIBLE);
            // setNewData makes showfivelist the adapter's data, while savescorelist keeps every
            // row.
            savePointsQuickAdapter.setNewData(showfivelist);
            savePointsQuickAdapter.notifyDataSetChanged();
        } else {
            sarllsavepointsgone.setVisibility(View.GONE);
        }

        if (bean.getLoseScore() != null && bean.getLoseScore().size() > 0) {
            // The lose-points adapter is backed by loseScoreList itself, so appending to it and
            // notifying is enough to show the new groups.
            loseScoreList.addAll(bean.getLoseScore());
            sarlllosepointsgone.setVisibility(View.VISIBLE);
            losePointsQuickAdapter.notifyDataSetChanged();
        } else {
            sarlllosepointsgone.setVisibility(View.GONE);
        }


        // Called last so that html already holds this bean's value.
        initWebview();
    }
}
