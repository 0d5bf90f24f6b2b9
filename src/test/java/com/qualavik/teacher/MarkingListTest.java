package com.qualavik.teacher;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 批阅 tab as teacher1 sees it for 七年级1班 (the class selected at sign-in): tab 0 "批阅中", tab 1 "全部".
 */
@RunWith(RobolectricTestRunner.class)
public class MarkingListTest {

    /** Seeded task of 七年级1班 still being marked: 6 students, all submitted, 4 fully marked. */
    private static final String TASK = "第二单元测验";

    @Test
    public void firstPageListsTheTasksWithTheirCounts() throws Exception {
        ViewPager pager = open();
        View row = row(list(pager, 0), TASK);
        assertEquals("七年级1班", text(row, R.id.item_piyuelist_class_text));
        assertEquals("2024-03-28 08:00", text(row, R.id.item_piyuelist_time_text));
        assertEquals("6/6", text(row, R.id.item_piyuelist_submission_schedule_text));
        assertEquals("4/6", text(row, R.id.item_piyuelist_marking_progress_text));
        // 期中复习卷 is fully marked: only under 全部, whose first page is the newest 10 of the 12 tasks.
        assertNull(row(list(pager, 0), "期中复习卷"));
        assertEquals(10, list(pager, 1).getAdapter().getItemCount());
        assertEquals("期中复习卷", text(list(pager, 1).getChildAt(0), R.id.item_piyuelist_title_text));
    }

    @Test
    public void endOfTheListStopsLoadMore() throws Exception {
        ViewPager pager = open();
        pager.setCurrentItem(1);
        RecyclerView all = list(pager, 1);
        scrollTo(all, 9);
        AppHost.idleUntil(() -> all.getAdapter().getItemCount() == 12);
        scrollTo(all, 11);
        String last = all.getContext().getString(R.string.itsthelastpage);
        AppHost.idleUntil(() -> last.equals(ShadowToast.getTextOfLatestToast()));
        int toasts = ShadowToast.shownToastCount();
        // Back up and down again: the last row shows anew, and no page is asked for any more.
        for (int i = 0; i < 12; i++) {
            scrollTo(all, i);
        }
        Thread.sleep(500);
        AppHost.idleUntil(() -> true);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(12, all.getAdapter().getItemCount());
    }

    @Test
    public void reminderTurnsTheRowReminded() throws Exception {
        RecyclerView marking = list(open(), 0);
        row(marking, TASK).findViewById(R.id.item_piyuelist_cuijiao_text).performClick();
        AppHost.idleUntil(() -> row(marking, TASK) != null && grey(row(marking, TASK)));
        assertTrue(AppHost.server().store.task(9).reminded);
        // Now the row itself says so, without asking the server.
        row(marking, TASK).findViewById(R.id.item_piyuelist_cuijiao_text).performClick();
        assertEquals("该任务已催交！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClassWithoutTasksEmptiesBothLists() throws Exception {
        ViewPager pager = open();
        Activity main = (Activity) pager.getContext();
        ((BottomNavigationView) main.findViewById(R.id.activity_main_bottomnavigationview)).setSelectedItemId(R.id.tab_home);
        // 七年级3班 has no task: the lists ask for its first page anew and get none.
        HomeTest.pick(main, 2);
        AppHost.idleUntil(() -> list(pager, 0).getAdapter().getItemCount() == 0 && list(pager, 1).getAdapter().getItemCount() == 0);
    }

    /** Signs in as teacher1, opens the 批阅 tab and waits until both lists show TASK. */
    private static ViewPager open() throws Exception {
        Activity main = StartTest.signIn("teacher1", "123456");
        ((BottomNavigationView) main.findViewById(R.id.activity_main_bottomnavigationview)).setSelectedItemId(R.id.tab_yuejuan);
        ViewPager pager = main.findViewById(R.id.fragment_piyue_viewpager);
        AppHost.idleUntil(() -> row(list(pager, 0), TASK) != null && list(pager, 1).getChildCount() > 0);
        return pager;
    }

    private static RecyclerView list(ViewPager pager, int tab) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.fragment_piyue_all_recyclerview);
    }

    /** The shown row whose title is title, or null. */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.item_piyuelist_title_text))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean grey(View row) {
        GradientDrawable bg = (GradientDrawable) row.findViewById(R.id.item_piyuelist_cuijiao_text).getBackground();
        return bg.getColor().getDefaultColor() == 0xFFB7B8B9;
    }

    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
    }

}
