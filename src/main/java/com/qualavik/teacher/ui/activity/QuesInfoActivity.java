/*
 * Shows a task's name, class, leading part of its time and student count, all taken from the
 * launching `Intent`, and offers six entries that each open a report screen for that task.
 * `initView` reads the extras and fills the bound text views. `onClick` picks the screen by the
 * clicked view's id and passes along the `taskId` saved earlier.
 */
package com.qualavik.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualavik.teacher.R;
import com.qualavik.teacher.common.base.BaseActivity;

public class QuesInfoActivity extends BaseActivity {
    @BindView(R.id.text_taskname)
    TextView tvTaskName;
    @BindView(R.id.text_classname)
    TextView tvClassName;
    @BindView(R.id.text_time)
    TextView tvTime;
    @BindView(R.id.text_studentnum)
    TextView tvStudentNum;

    /**
     * Saved in `initView` so that `onClick` can forward them; they are null until then.
     */
    private String taskId;
    private String taskName;


    /**
     * Left empty because all setup reads `getIntent()` in `initView`.
     */
    @Override
    protected void loadData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        taskName = intent.getStringExtra("taskname");
        String className = intent.getStringExtra("classname");
        String commitTime = intent.getStringExtra("time");
        taskId = intent.getStringExtra("taskid");
        // Falls back to 0 when the extra is absent.
        int studentNum=intent.getIntExtra("studentnum",0);
        // Only the text before the first space is shown. For "a b", `tvTime` gets "a".
        String[] commitTimes = commitTime.split(" ");
        tvTaskName.setText(taskName);
        tvClassName.setText(className);
        if (commitTimes.length >0){
            tvTime.setText(commitTimes[0]);
        }
        // Appending "" turns the int into text. `setText(int)` would treat the number as a string
        // resource id instead.
        tvStudentNum.setText(studentNum+"");
    }

    /**
     * The two score-balance entries open the same activity and differ only in the `wherefrom`
     * extra, "fdrs" or "pjf". The report card is the only entry that also receives the task name.
     */
    @OnClick({R.id.layout_ztgk, R.id.layout_bjpm, R.id.layout_fdrs, R.id.layout_pjf, R.id.layout_stbl, R.id.layout_cjd})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.layout_ztgk:
                intent = new Intent(this, WholeSurveyActivity.class);
                intent.putExtra("taskid", taskId);
                startActivity(intent);
                break;
            case R.id.layout_bjpm:
                intent = new Intent(this, ClassRankActivity.class);
                intent.putExtra("taskid", taskId);
                startActivity(intent);
                break;
            case R.id.layout_fdrs:
                intent = new Intent(this, QuesScoreBalanceActivity.class);
                intent.putExtra("taskid", taskId);
                intent.putExtra("wherefrom", "fdrs");
                startActivity(intent);
                break;
            case R.id.layout_pjf:
                intent = new Intent(this, QuesScoreBalanceActivity.class);
                intent.putExtra("taskid", taskId);
                intent.putExtra("wherefrom", "pjf");
                startActivity(intent);
                break;
            case R.id.layout_stbl:
                intent = new Intent(this, QuesRatioActivity.class);
                intent.putExtra("taskid", taskId);
                startActivity(intent);
                break;
            case R.id.layout_cjd:
                intent = new Intent(this, ReportCardActivity.class);
                intent.putExtra("taskid", taskId);
                intent.putExtra("taskName", taskName);
                startActivity(intent);
                break;
            // Any id outside the six listed does nothing.
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ques_info;
    }
}
