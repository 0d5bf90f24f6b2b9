/*
 * Checks the report screens reached from QuesInfoActivity for task 2: the overview's counts and
 * rates, the class ranking's order, the report card's answer and report screens, and a question
 * answered without images. Each test signs in, builds QuesInfoActivity directly with the extras
 * the marking list passes, clicks one report row and takes the activity it starts. Expected values
 * are worked out from the stub server's Store by share and byScore rather than written as fixed
 * numbers. Tests that change Store fields put them back in finally.
 */
package com.qualavik.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualavik.teacher.ui.activity.ClassRankActivity;
import com.qualavik.teacher.ui.activity.QuesInfoActivity;
import com.qualavik.teacher.ui.activity.ReportCardActivity;
import com.qualavik.teacher.ui.activity.StudentAnswerReportActivity;
import com.qualavik.teacher.ui.activity.StudentAnswerResultActivity;
import com.qualavik.teacher.ui.activity.WholeSurveyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A task's reports, opened from QuesInfoActivity as the marking list's "查看报告" does. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /** 有理数的加减法: 5 of 6 students handed in, and the class had a task before it. */
    private static final int TASK = 2;

    /** Signs in as teacher1 and opens the task's report list, then the report behind rowId. */
    private static Activity open(int rowId) throws Exception {
        StartTest.signIn("teacher1", "123456");
        Store.Task task = task();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuesInfoActivity.class)
                .putExtra("taskid", String.valueOf(task.id)).putExtra("taskname", task.title)
                .putExtra("classname", "七年级1班").putExtra("time", task.startTime)
                .putExtra("studentnum", Store.submittedCount(task));
        Activity info = Robolectric.buildActivity(QuesInfoActivity.class, intent).setup().get();
        // Started activities are listed app-wide: drop what the home screen asked for.
        while (shadowOf(info).getNextStartedActivity() != null) {
            continue;
        }
        info.findViewById(rowId).performClick();
        return AppHost.next(info);
    }

    private static Store.Task task() {
        return AppHost.server().store.task(TASK);
    }

    /** Lays the screen out (lists and pagers make their rows then) and returns its texts. */
    private static String shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 6000 pixel size gives lists and pagers a tall area to lay rows out in;
        // the texts are then gathered from the whole tree.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return AppHost.texts(root);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The share of the submitted students at or above the fraction, in % to one decimal. */
    private static double share(Store.Task task, double fraction) {
        int n = 0;
        int reached = 0;
        for (Store.Submission s : task.submissions) {
            if (s.submitted) {
                n++;
                // A student counts when total divided by full score reaches the fraction. With a
                // full score of 100, a total of 75 counts for 0.75 and a total of 74 does not.
                reached += Store.total(task, s) / Store.fullScore(task) >= fraction ? 1 : 0;
            }
        }
        // Turns the count into a percentage with one decimal: 4 of 5 gives round(800.0) / 10 =
        // 80.0.
        return Math.round(reached * 1000.0 / n) / 10.0;
    }

    /** The submitted students' names, highest total first. */
    private static List<String> byScore(Store.Task task) {
        List<Store.Submission> subs = new ArrayList<>();
        for (Store.Submission s : task.submissions) {
            if (s.submitted) {
                subs.add(s);
            }
        }
        // Sorts by total, highest first (b is compared before a). List.sort is stable, so equal
        // totals keep their submission order.
        subs.sort((a, b) -> Double.compare(Store.total(task, b), Store.total(task, a)));
        List<String> names = new ArrayList<>();
        for (Store.Submission s : subs) {
            // Each submission's studentId is matched to the Store's students to get the name.
            for (Store.Student st : AppHost.server().store.students) {
                if (st.id == s.studentId) {
                    names.add(st.name);
                }
            }
        }
        return names;
    }

    @Test
    public void overviewFollowsTheMarksAndTheThresholds() throws Exception {
        Activity survey = open(R.id.layout_ztgk);
        assertTrue(survey instanceof WholeSurveyActivity);
        AppHost.idleUntil(() -> text(survey, R.id.text_yxl_survey).length() > 0);
        Store.Task task = task();
        Store.Teacher teacher = AppHost.server().store.teacherByAccount("teacher1");
        // The teacher's thresholds before the edit; index 1 drives the 优秀 rate and index 3 the 及格
        // rate in the checks below.
        List<Double> before = teacher.teaConf;
        assertEquals(task.title, text(survey, R.id.text_taskname));
        assertEquals("6人", text(survey, R.id.text_yj_survey));
        assertEquals("1人", text(survey, R.id.text_wj_survey));
        assertEquals(share(task, before.get(1)) + "%", text(survey, R.id.text_yxl_survey));
        assertEquals(share(task, before.get(3)) + "%", text(survey, R.id.text_jgl_survey));

        try {
            survey.findViewById(R.id.text_setup_survey).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_xueba_survey_dialog)).setText("");
            dialog.findViewById(R.id.button_true).performClick();
            // The server refuses it and the app shows its message.
            AppHost.idleUntil(() -> "请填写全部分数线".equals(ShadowToast.getTextOfLatestToast()));

            survey.findViewById(R.id.text_setup_survey).performClick();
            dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_xueba_survey_dialog)).setText("95");
            ((EditText) dialog.findViewById(R.id.et_youxiu_survey_dialog)).setText("75");
            ((EditText) dialog.findViewById(R.id.et_lianghao_survey_dialog)).setText("57");
            ((EditText) dialog.findViewById(R.id.et_jige_survey_dialog)).setText("45");
            dialog.findViewById(R.id.button_true).performClick();
            AppHost.idleUntil(() -> text(survey, R.id.text_dfsm_survey).startsWith("优秀≥75%"));
            // 0.57 is stored: shown and prefilled as 57, not cut to 56.
            assertEquals("优秀≥75% 良好≥57% 及格≥45% ", text(survey, R.id.text_dfsm_survey));
            // After the new thresholds are saved, the rates are worked out again with 0.75 and
            // 0.57.
            assertEquals(share(task, 0.75) + "%", text(survey, R.id.text_yxl_survey));
            assertEquals(share(task, 0.57) + "%", text(survey, R.id.text_lhl_survey));
            survey.findViewById(R.id.text_setup_survey).performClick();
            // Lets butterknife take clicks again in the next test (it refuses them until the main looper has run).
            AppHost.idleUntil(() -> true);
            dialog = ShadowDialog.getLatestDialog();
            assertEquals("57", ((EditText) dialog.findViewById(R.id.et_lianghao_survey_dialog)).getText().toString());
        } finally {
            // Puts the teacher's original threshold list back on the Store.
            teacher.teaConf = before;
        }
    }

    @Test
    public void rankingListsTheStudentsInScoreOrder() throws Exception {
        Activity rank = open(R.id.layout_bjpm);
        assertTrue(rank instanceof ClassRankActivity);
        AppHost.idleUntil(() -> text(rank, R.id.text_taskname).length() > 0);
        List<String> names = byScore(task());
        String shown = shown(rank);
        for (int i = 1; i < names.size(); i++) {
            // Each name followed by a newline must appear before the next name's; the newline ties
            // each match to a text that ends with the name.
            assertTrue(shown, shown.indexOf(names.get(i - 1) + "\n") < shown.indexOf(names.get(i) + "\n"));
        }

        rank.findViewById(R.id.rb_tuibu).performClick();
        // Lets butterknife take clicks again (it refuses them until the main looper has run).
        AppHost.idleUntil(() -> true);
        shown = shown(rank);
        // After rb_tuibu is clicked, the only check is that the lowest-scored student now appears
        // before the highest-scored one.
        assertTrue(shown, shown.indexOf(names.get(names.size() - 1) + "\n") < shown.indexOf(names.get(0) + "\n"));
    }

    @Test
    public void answerWithoutImagesShowsNoEmptyThumbnail() throws Exception {
        // For this test 第1题 is a question the students answered without images (by a recording, say).
        Store.Question q1 = task().questions.get(0);
        String type = q1.type;
        List<Store.Answer> q1Answers = new ArrayList<>();
        List<List<String>> images = new ArrayList<>();
        for (Store.Submission sub : task().submissions) {
            for (Store.Answer a : sub.answers) {
                if (a.question == q1.number) {
                    q1Answers.add(a);
                    images.add(a.images);
                    // Each question-1 answer's image list is saved, in the same order as
                    // q1Answers, and then emptied.
                    a.images = new ArrayList<>();
                }
            }
        }
        try {
            q1.type = "subjective";
            Activity card = open(R.id.layout_cjd);
            AppHost.idleUntil(() -> shown(card).contains(byScore(task()).get(0)));
            card.findViewById(R.id.rc_item_tv_results).performClick();
            Activity answers = AppHost.next(card);
            AppHost.idleUntil(() -> answers.findViewById(R.id.rv_rsult_diff_resultfragment) != null
                    && answers.findViewById(R.id.layout_result_diffcult).getVisibility() == View.VISIBLE);
            shown(answers);
            // With no images on any answer, the list under layout_result_diffcult must hold no
            // items.
            assertEquals(0, ((RecyclerView) answers.findViewById(R.id.rv_rsult_diff_resultfragment)).getAdapter().getItemCount());
        } finally {
            q1.type = type;
            for (int i = 0; i < q1Answers.size(); i++) {
                q1Answers.get(i).images = images.get(i);
            }
        }
    }

    @Test
    public void reportCardOpensTheStudentsAnswersAndReport() throws Exception {
        Activity card = open(R.id.layout_cjd);
        assertTrue(card instanceof ReportCardActivity);
        AppHost.idleUntil(() -> shown(card).contains(byScore(task()).get(0)));

        card.findViewById(R.id.rc_item_tv_results).performClick();
        Activity answers = AppHost.next(card);
        assertTrue(answers instanceof StudentAnswerResultActivity);
        AppHost.idleUntil(() -> text(answers, R.id.text_title_head).length() > 0);
        assertEquals(task().title, text(answers, R.id.text_title_head));
        String sid = answers.getIntent().getStringExtra("sid");
        Store.Submission sub = null;
        for (Store.Submission s : task().submissions) {
            // sid is the task id, an underscore and the student id. The last submission that
            // matches is kept, and sub stays null if none does.
            sub = sid.equals(TASK + "_" + s.studentId) ? s : sub;
        }
        String page = shown(answers);
        assertTrue(page, page.contains("第1/" + task().questions.size() + "题"));
        // The first answer's text must appear as a whole line on the page.
        assertTrue(page, page.contains("\n" + sub.answers.get(0).answer + "\n"));

        card.findViewById(R.id.rc_item_tv_report).performClick();
        Activity report = AppHost.next(card);
        assertTrue(report instanceof StudentAnswerReportActivity);
        // The report counts as loaded once sar_ll_savepoints_gone is visible.
        AppHost.idleUntil(() -> report.findViewById(R.id.sar_ll_savepoints_gone).getVisibility() == View.VISIBLE);
        assertTrue(shown(report).contains("第1题"));
    }
}
