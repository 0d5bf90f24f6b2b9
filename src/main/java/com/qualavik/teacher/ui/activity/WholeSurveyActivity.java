/*
 * Shows the overall statistics of one task and lets the teacher change its grade thresholds.
 * initView reads the task id from the launching intent and asks the presenter for the data, while
 * update fills the text views, the threshold legend and the circular progress from a
 * WholeSurveyBean and copies its threshold list into mList. Tapping text_setup_survey opens a
 * dialog prefilled from mList. Confirming sends the four typed values with the task id through
 * uploadSurveyOptionsData. updateOptions then requests the data again when the returned bean
 * reports 1, so the screen reflects the new thresholds.
 */
package com.qualavik.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualavik.teacher.R;
import com.qualavik.teacher.bean.WholeSurveyBean;
import com.qualavik.teacher.common.base.BaseMvpActivity;
import com.qualavik.teacher.common.callback.TwoButtonClickListener;
import com.qualavik.teacher.mvp.contract.WholeSurveyContract;
import com.qualavik.teacher.mvp.presenterimpl.WholeSurveyPresenterImpl;
import com.qualavik.teacher.net.params.CommonServiceMapParams;
import com.qualavik.teacher.utils.manager.DialogManager;
import com.qualavik.teacher.view.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名: WholeSurveyActivity 全部统计页面
 */

@SuppressWarnings("ALL")
public class WholeSurveyActivity extends BaseMvpActivity<WholeSurveyContract.WholeSurveyView, WholeSurveyContract.WholeSurveyPresenter> implements WholeSurveyContract.WholeSurveyView {

    @BindView(R.id.text_taskname)
    TextView tvTaskName;
    @BindView(R.id.text_tasktime)
    TextView tvTaskTime;
    @BindView(R.id.relative_progress)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.nodata_survey)
    ImageView ivNodata;
    @BindView(R.id.text_yj_survey)
    TextView tvYj;
    @BindView(R.id.text_sj_survey)
    TextView tvSj;
    @BindView(R.id.text_wj_survey)
    TextView tvWj;
    @BindView(R.id.text_yxl_survey)
    TextView tvYxl;
    @BindView(R.id.text_lhl_survey)
    TextView tvLhl;
    @BindView(R.id.text_jgl_survey)
    TextView tvJgl;
    @BindView(R.id.text_dfsm_survey)
    TextView tvExplain;
    @BindView(R.id.chart_survey)
    CircularProgressView progressView;
    @BindView(R.id.pingjunfen_quan_whole)
    TextView tvQuanPjf;
    @BindView(R.id.manfen_quan_whole)
    TextView tvQuanMf;

    /**
     * Threshold fractions from the last update, kept so the settings dialog opens with the current
     * values; it stays empty until update receives a bean whose list is not null.
     */
    private List<Double> mList = new ArrayList<>();

    /**
     * Read once in initView and reused for the first request, for uploads and for the refresh
     * after a successful upload; it is null when the intent carries no "taskid" extra.
     */
    private String taskId;

    @Override
    protected WholeSurveyContract.WholeSurveyPresenter createPresenter() {
        return new WholeSurveyPresenterImpl();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_whole_survey;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskid");
        getPresenter().getWholeSurveyData(CommonServiceMapParams.getWholeSurveyParams(taskId));
    }

    @OnClick(R.id.text_setup_survey)
    public void onClick(View view) {
        switch (view.getId()) {
            // 点击设置评分等级参数
            case R.id.text_setup_survey:
                // The dialog receives mList itself, so when it holds at least four values they
                // prefill the fields as they stand after the latest update, e.g. [0.95, 0.85, 0.7,
                // 0.6] shows 95, 85, 70 and 60.
                DialogManager.getInstance().showSurveyOptionDialog(
                        this, mList, new TwoButtonClickListener() {
                            @Override
                            public void onConfirm(Bundle bundle) {
                                String xueba = bundle.getString("xueba");
                                String youxiu = bundle.getString("youxiu");
                                String lianghao = bundle.getString("lianghao");
                                String jige = bundle.getString("jige");
                                // The four strings go out exactly as typed in the dialog, paired
                                // with the task id kept from the intent.
                                getPresenter().uploadSurveyOptionsData(CommonServiceMapParams.uploadSurveyOptionsParams(
                                        taskId, xueba, youxiu, lianghao, jige));
                                DialogManager.getInstance().dismissSurveyOptionDialog();
                            }
                            @Override
                            public void onCancel() {
                                DialogManager.getInstance().dismissSurveyOptionDialog();
                            }
                        }
                );
                break;
        }
    }

    @Override
    protected void loadData(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    protected WholeSurveyContract.WholeSurveyView getIView() {
        return this;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void update(WholeSurveyBean wholeSurveyBean) {
        if (wholeSurveyBean == null) {
            return;
        }
        tvTaskName.setText(wholeSurveyBean.getTaskname());
        tvTaskTime.setText(wholeSurveyBean.getTime());
        tvYj.setText(wholeSurveyBean.getStudentnum() + "人");
        tvSj.setText(wholeSurveyBean.getSubmitnum() + "人");
        // Both counts are parsed again from the same strings shown above, so they must be decimal
        // integers, or parseInt throws after the first four views are already set; e.g. 40
        // students and 32 submissions show 8 in tvWj.
        int studentnum = Integer.parseInt(wholeSurveyBean.getStudentnum());
        int submitnum = Integer.parseInt(wholeSurveyBean.getSubmitnum());
        int unsubmittedNum = studentnum - submitnum;
        tvQuanPjf.setText("" + wholeSurveyBean.getAver());
        tvQuanMf.setText("满分：" + wholeSurveyBean.getScore());
        tvWj.setText(unsubmittedNum + "人");
        tvYxl.setText(wholeSurveyBean.getExcellent() + "%");
        tvLhl.setText(wholeSurveyBean.getGood() + "%");
        tvJgl.setText(wholeSurveyBean.getPass() + "%");

        // 每次刷新时替换旧的评分等级参数
        mList.clear();
        if (wholeSurveyBean.getTeaConf() != null) {
            mList.addAll(wholeSurveyBean.getTeaConf());
        }

        // Index 0 is not shown here; indices 1 to 3 are the excellent, good and pass thresholds as
        // fractions. With fewer than four entries all three show 0%. They are rounded, so 0.57
        // shows as 57.
        List<Double> teaConf = wholeSurveyBean.getTeaConf();
        // With a null list the legend is not touched and keeps its previous text; only the
        // progress below still updates.
        if (teaConf != null) {
            int yxl = 0;
            int lhl = 0;
            int jgl = 0;
            // The loop only picks up indices 1, 2 and 3, yet it needs at least four entries even
            // though index 0 is never read here.
            if (teaConf.size() > 3) {
                for (int j = 0; j < teaConf.size(); j++) {
                    if (j == 1) {
                        yxl = (int) Math.round(teaConf.get(1) * 100);
                    } else if (j == 2) {
                        lhl = (int) Math.round(teaConf.get(2) * 100);
                    } else if (j == 3) {
                        jgl = (int) Math.round(teaConf.get(3) * 100);
                    }
                }
            }
            tvExplain.setText("优秀≥" + yxl + "% 良好≥" + lhl + "% 及格≥" + jgl + "% ");
        }
        // The average as a share of the full score, scaled by 100 and cast to int for the circular
        // view.
        int progress = (int) ((wholeSurveyBean.getAver() / wholeSurveyBean.getScore()) * 100);
        progressView.setProgress(progress);
    }

    @Override
    public void updateOptions(WholeSurveyBean wholeSurveyBean) {
        // Only a reported value of 1 triggers a refresh; any other value leaves the screen as it
        // is.
        if (wholeSurveyBean.getData() == 1) {
            // 重新访问网络获取设置之后的数据
            getPresenter().getWholeSurveyData(CommonServiceMapParams.getWholeSurveyParams(taskId));
        }
    }
}
