/*
 * Robolectric tests of the home tab signed in as teacher1. They check the summary and pie chart of
 * the selected class's latest task against the stub server's seeded results, and they switch class
 * through the dropdown popup. Each test first waits for the chart's data, since the result comes
 * from the server asynchronously. pick also serves MarkingListTest to choose a class by row.
 */
package com.qualavik.teacher;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.qualavik.teacher.common.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab of teacher1 (classes 七年级1班, 2班, 3班; bands cut at 0.95/0.85/0.7/0.6 of full marks):
 * the latest task's result of the selected class, and the class dropdown.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void firstClassShowsItsLatestTask() throws Exception {
        Activity main = StartTest.signIn("teacher1", "123456");
        PieChart chart = main.findViewById(R.id.fragment_home_chart);
        AppHost.idleUntil(() -> chart.getData() != null);

        // 期中复习卷 (6 questions, 100 marks): 5 of 6 handed in, totals 95, 73, 73, 69, 57.
        assertEquals("七年级1班", text(main, R.id.fragment_home_spinner_tv));
        assertEquals("期中复习卷", text(main, R.id.fragment_home_task_title));
        assertEquals("5人", text(main, R.id.fragment_home_task_student_num));
        // The average is 367 / 5 = 73.4, taken over the handed-in papers only.
        assertEquals("73.4分", text(main, R.id.fragment_home_task_avg_score));
        assertEquals("95分", text(main, R.id.fragment_home_task_max_score));
        assertEquals("共6题", chart.getCenterText().toString());
        // 95 reaches 0.95 of 100 and counts as 学霸, the two 73s fall in 0.7–0.85 as 良好, 69 falls in
        // 0.6–0.7 as 及格, and 57 is below 0.6; no total lies in 0.85–0.95, so 优秀 gets no slice.
        assertEquals("[学霸 1分, 良好 2分, 及格 1分, 不及格 1分]", labels(chart));
    }

    @Test
    public void switchingClassLoadsItsResultAndAClassWithoutTaskShowsNoData() throws Exception {
        Activity main = StartTest.signIn("teacher1", "123456");
        PieChart chart = main.findViewById(R.id.fragment_home_chart);
        AppHost.idleUntil(() -> chart.getData() != null);

        pick(main, 1);
        AppHost.idleUntil(() -> "一元一次方程".equals(text(main, R.id.fragment_home_task_title)));
        // 一元一次方程 of 七年级2班: 4 of 6 handed in, totals 97, 94, 40, 20 (two answers not marked yet).
        assertEquals(2, Common.curSelectedClass);
        assertEquals("七年级2班", text(main, R.id.fragment_home_spinner_tv));
        assertEquals("4人", text(main, R.id.fragment_home_task_student_num));
        // 251 / 4 = 62.75, shown as 62.8.
        assertEquals("62.8分", text(main, R.id.fragment_home_task_avg_score));
        assertEquals("97分", text(main, R.id.fragment_home_task_max_score));
        // 94 falls in 0.85–0.95 as 优秀; the empty 良好 and 及格 bands are left out.
        assertEquals("[学霸 1分, 优秀 1分, 不及格 2分]", labels(chart));

        pick(main, 2);
        AppHost.idleUntil(() -> main.findViewById(R.id.fragment_home_nodata).getVisibility() == View.VISIBLE);
        assertEquals(3, Common.curSelectedClass);
        assertEquals("七年级3班", text(main, R.id.fragment_home_spinner_tv));
        assertEquals(View.GONE, chart.getVisibility());
    }

    /** Opens the class dropdown and taps its row at position. */
    static void pick(Activity main, int position) {
        main.findViewById(R.id.fragment_home_spinner_tv).performClick();
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popupwindow_spinner_recyclerview);
        // getChildAt counts laid-out rows only, so the row must be bound before it is tapped.
        AppHost.idleUntil(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The slices' labels, in drawing order. */
    private static String labels(PieChart chart) {
        List<String> labels = new ArrayList<>();
        // The chart has one data set, and its entries give the slice order.
        for (PieEntry entry : chart.getData().getDataSet().getValues()) {
            labels.add(entry.getLabel());
        }
        return labels.toString();
    }
}
