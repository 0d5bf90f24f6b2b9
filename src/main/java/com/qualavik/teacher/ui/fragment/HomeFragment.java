/*
 * Lets a teacher pick one of the classes stored in user preferences and shows the analysis of that
 * class's latest task as figures and a pie chart. initView fills the teacher line from preferences
 * and configures the chart once; loadData parses the stored class list, puts the first class into
 * the shared Common.curSelectedClass and asks the presenter for its result. The answer arrives
 * through update, which fills the texts and hands the score list to initPieChartData, or swaps the
 * chart for a no-data image. Picking another class in the drop-down updates the shared selection,
 * announces it on EventBus and repeats the request.
 */
package com.qualavik.teacher.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.LoginBean;
import com.qualavik.teacher.bean.TaskAnalysisBean;
import com.qualavik.teacher.bean.event.ClassChangeEvent;
import com.qualavik.teacher.common.Common;
import com.qualavik.teacher.common.base.BaseMvpFragment;
import com.qualavik.teacher.mvp.contract.TaskAnalysisContract;
import com.qualavik.teacher.mvp.presenterimpl.TaskAnalysisPresenterImpl;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.qualavik.teacher.ui.dialog.SpinnerPopupWindow;
import com.qualavik.teacher.utils.SPUtils;
import com.qualavik.teacher.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:首页
 */
public class HomeFragment extends BaseMvpFragment<TaskAnalysisContract.TaskAnalysisView, TaskAnalysisPresenterImpl> implements TaskAnalysisContract.TaskAnalysisView {

    @BindView(R.id.fragment_home_tercherinfo)
    TextView tvTeacherInfo;
    @BindView(R.id.fragment_home_task_title)
    TextView tvTaskTitle;
    @BindView(R.id.fragment_home_task_student_num)
    TextView tvTaskStudentNum;
    @BindView(R.id.fragment_home_task_avg_score)
    TextView tvScoreAvg;
    @BindView(R.id.fragment_home_task_max_score)
    TextView tvScoreMax;
    @BindView(R.id.fragment_home_spinner_tv)
    TextView tvSpinner;
    @BindView(R.id.fragment_home_spinner_iv)
    ImageView ivSpinner;
    @BindView(R.id.fragment_home_chart)
    PieChart mPieChart;
    @BindView(R.id.fragment_home_nodata)
    ImageView ivNodata;

    private SpinnerPopupWindow mSpinnerPopupWindow;

    /**
     * Non-null once loadData has run, which matters because the drop-down adapter is built
     * directly on this list and item clicks index into it.
     */
    private ArrayList<LoginBean.ClassListBean> mClassListBeans; //本地保存的班级列表

    /**
     * Color resource IDs, resolved against the activity in initPieChartData; the chart library
     * picks colors by slice index modulo the array length, so an eleventh slice reuses the first
     * color.
     */
    private int[] chartColors = {R.color.color_chart_35D25D, R.color.color_chart_624FFF, R.color.color_chart_FDB3B6,
            R.color.color_chart_6CAFFF, R.color.color_chart_EF9B17, R.color.color_chart_FF5AA0,
            R.color.color_chart_B563FF, R.color.color_chart_FFD684, R.color.color_chart_FE4D4D,
            R.color.color_chart_60D4FA};

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        String subject = SPUtils.getUserInstance().getString("subject");
        String realName = SPUtils.getUserInstance().getString("realName");
        // For example, subject 数学 with an empty realName gives 所教科目：数学    角色：; an empty value just
        // leaves its label without text.
        StringBuilder stringBuilder = new StringBuilder("所教科目：");
        if (!StringUtils.isEmpty(subject)) {
            stringBuilder.append(subject);
        }
        stringBuilder.append("    ");
        stringBuilder.append("角色：");
        if (!StringUtils.isEmpty(realName)) {
            stringBuilder.append(realName);
        }
        tvTeacherInfo.setText(stringBuilder.toString());

        // The chart is configured once here; initPieChartData later only supplies data, so these
        // settings hold for every class shown.
        initChart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected TaskAnalysisPresenterImpl createPresenter() {
        return new TaskAnalysisPresenterImpl();
    }

    @Override
    protected TaskAnalysisContract.TaskAnalysisView getIView() {
        return this;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        String classListJson = SPUtils.getUserInstance().getString("classList");
        // Gson returns null for a missing or empty JSON string, which is replaced by an empty list
        // so the drop-down adapter always gets a list.
        mClassListBeans = new Gson().fromJson(classListJson, new TypeToken<ArrayList<LoginBean.ClassListBean>>() {
        }.getType());
        if (mClassListBeans == null) {
            mClassListBeans = new ArrayList<>();
        } else {
            // Only with at least one class does the first one become the shared selection, get its
            // latest task result requested and show its name and the arrow; an empty list requests
            // nothing.
            if (mClassListBeans.size() > 0) {
                Common.curSelectedClass = mClassListBeans.get(0).getId();
                getPresenter().getTaskAnalysisResult(CommonServiceMapParams.getLastTaskAnalysisResult(Common.curSelectedClass));
                tvSpinner.setText(mClassListBeans.get(0).getName());
                ivSpinner.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Receives the task analysis for the selected class; a null bean means no result, so the chart
     * is replaced by the no-data image.
     */
    @Override
    public void update(TaskAnalysisBean taskAnalysisBean) {
        if (taskAnalysisBean != null) {
            mPieChart.setVisibility(View.VISIBLE);
            ivNodata.setVisibility(View.GONE);

            tvTaskTitle.setText(taskAnalysisBean.getTitle());
            // Numbers get their unit appended, e.g. 30 students show as 30人 and an average of 85
            // as 85分; the chart centre reads 共, the getAllcnt value, then 题.
            tvTaskStudentNum.setText(taskAnalysisBean.getStudentnum() + "人");
            tvScoreAvg.setText(taskAnalysisBean.getAvgScore() + "分");
            tvScoreMax.setText(taskAnalysisBean.getMaxScore() + "分");
            mPieChart.setCenterText("共" + taskAnalysisBean.getAllcnt() + "题");

            initPieChartData(taskAnalysisBean.getScoreinfo());
        } else {
            mPieChart.setVisibility(View.GONE);
            ivNodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This screen shows no loading state; both loading callbacks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void initChart() {
        mPieChart.getDescription().setEnabled(false);//设置不使用默认描述文字
        mPieChart.setExtraOffsets(10, 5, 10, 5);//设置饼状图距离上下左右的偏移量
        mPieChart.setRotationAngle(180);//设置饼状图初始绘制的位置
        mPieChart.setNoDataText("");//设置没有数据的时候显示的文字

        mPieChart.setDrawEntryLabels(true);//设置是否绘制Label
        mPieChart.setEntryLabelColor(getResources().getColor(R.color.color_gray_A8A8A8));//设置绘制Label的颜色
        mPieChart.setEntryLabelTextSize(12f);//设置绘制Label的大小

        mPieChart.setDrawCenterText(true);//设置是否绘制中间的文字
        mPieChart.setCenterTextSize(16f);//设置中间文字大小
        mPieChart.setCenterTextColor(getResources().getColor(R.color.color_gray_A8A8A8));

        mPieChart.setDrawHoleEnabled(true);//设置是否绘制内部圆心
        mPieChart.setHoleRadius(60f);//设置内部圆心半径
        mPieChart.setHoleColor(Color.WHITE);//设置圆心颜色

        mPieChart.setRotationEnabled(false);//设置是否可以手动旋转
        mPieChart.setHighlightPerTapEnabled(false);//设置点击扇形时是否高亮

        mPieChart.getLegend().setEnabled(false);//不显示图例
    }

    private void initPieChartData(List<TaskAnalysisBean.ScoreinfoBean> scoreinfo) {
        // A null score list hides the chart just like a null bean; an empty list still goes on and
        // sets data with no slices.
        if (scoreinfo == null) {
            mPieChart.setVisibility(View.GONE);
            ivNodata.setVisibility(View.VISIBLE);
            return;
        }
        ArrayList<PieEntry> pieEntries = new ArrayList<>();//创建数据

        for (TaskAnalysisBean.ScoreinfoBean info : scoreinfo) {
            // Each score becomes one slice sized by the score and labelled with name and score,
            // e.g. name A with score 8 gives a slice of value 8 labelled A 8分; each slice's angle
            // is its share of the sum of all scores.
            pieEntries.add(new PieEntry(info.getScore(), info.getName() + " " + info.getScore() + "分"));
        }
        // The data set gets no label, as the legend is disabled in initChart; the score is shown
        // only through the entry labels because values are not drawn.
        PieDataSet pieDataSet = new PieDataSet(pieEntries, null);
        pieDataSet.setColors(chartColors, mActivity);//设置每块的颜色

        pieDataSet.setValueLineColor(Color.TRANSPARENT);//连接线透明
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//设置文字位置在外边

        PieData pieData = new PieData(pieDataSet);

        pieData.setDrawValues(false);//不让显示数据

        // Each new result replays a one-second vertical animation before the chart is redrawn with
        // the new data.
        mPieChart.animateY(1000);
        mPieChart.setData(pieData);
        mPieChart.invalidate();
    }

    /**
     * The no-data image is bound here too but falls to the default branch, so tapping it does
     * nothing.
     */
    @OnClick({R.id.fragment_home_spinner_tv, R.id.fragment_home_spinner_iv, R.id.fragment_home_nodata})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_home_spinner_tv:
            case R.id.fragment_home_spinner_iv:
                // The popup and its adapter are built on the first tap and reused afterwards; the
                // adapter holds mClassListBeans itself, so it shows the list loaded in loadData.
                if (mSpinnerPopupWindow == null) {

                    BaseQuickAdapter<LoginBean.ClassListBean, BaseViewHolder> mClassAdapter = new BaseQuickAdapter<LoginBean.ClassListBean, BaseViewHolder>(R.layout.item_textview_center, mClassListBeans) {
                        @Override
                        protected void convert(BaseViewHolder helper, LoginBean.ClassListBean item) {
                            helper.setBackgroundRes(R.id.item_textview, R.drawable.sel_press_white_gray_corner5);
                            helper.setText(R.id.item_textview, item.getName());
                        }
                    };
                    mSpinnerPopupWindow = new SpinnerPopupWindow(mActivity, mClassAdapter);
                    mClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The shared selection is updated first, so both the posted
                            // ClassChangeEvent and the new request refer to the chosen class.
                            Common.curSelectedClass = mClassListBeans.get(position).getId(); //切换当前班级

                            EventBus.getDefault().post(new ClassChangeEvent(true));

                            getPresenter().getTaskAnalysisResult(CommonServiceMapParams.getLastTaskAnalysisResult(Common.curSelectedClass));
                            tvSpinner.setText(mClassListBeans.get(position).getName());
                            mSpinnerPopupWindow.dismiss();
                        }
                    });
                }
                mSpinnerPopupWindow.showAsDropDown(tvSpinner);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing keeps the popup from staying on screen once the fragment is destroyed;
        // nulling then drops the reference to it.
        if (mSpinnerPopupWindow != null) {
            mSpinnerPopupWindow.dismiss();
        }
        mSpinnerPopupWindow = null;
    }

}
