package com.qualavik.teacher;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualavik.teacher.bean.event.ClassChangeEvent;
import com.qualavik.teacher.common.Common;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarkingListScratchTest {

    @Test
    public void report() throws Exception {
        Object[] o = open();
        ViewPager pager = (ViewPager) o[1];
        Activity main = (Activity) o[0];
        row(list(pager, 0), "第二单元测验").findViewById(R.id.item_piyuelist_yj).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        System.out.println("SCRATCH report " + i.getComponent().getClassName() + " " + i.getStringExtra("taskname") + " " + i.getStringExtra("classname") + " " + i.getStringExtra("time") + " " + i.getIntExtra("studentnum", -1) + " " + i.getStringExtra("taskid"));
        row(list(pager, 0), "第二单元测验").performClick();
        MarkingListTestAccess.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        System.out.println("SCRATCH mark " + shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        pager.setCurrentItem(1);
        RecyclerView all = list(pager, 1);
        all.scrollToPosition(6);
        MarkingListTestAccess.waitFor(() -> row(all, "整式练习") != null);
        row(all, "整式练习").performClick();
        System.out.println("SCRATCH none " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshAndClass() throws Exception {
        Object[] o = open();
        ViewPager pager = (ViewPager) o[1];
        RecyclerView all = list(pager, 1);
        pager.setCurrentItem(1);
        all.scrollToPosition(9);
        MarkingListTestAccess.waitFor(() -> all.getAdapter().getItemCount() == 12);
        all.scrollToPosition(11);
        MarkingListTestAccess.waitFor(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
        SwipeRefreshLayout srl = (SwipeRefreshLayout) all.getParent();
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
        MarkingListTestAccess.waitFor(() -> all.getAdapter().getItemCount() == 10);
        System.out.println("SCRATCH refresh 10");
        all.scrollToPosition(9);
        MarkingListTestAccess.waitFor(() -> all.getAdapter().getItemCount() == 12);
        System.out.println("SCRATCH reload more 12");
        Common.curSelectedClass = 2;
        EventBus.getDefault().post(new ClassChangeEvent(true));
        MarkingListTestAccess.waitFor(() -> all.getAdapter().getItemCount() == 3 && list(pager, 0).getAdapter().getItemCount() == 1);
        System.out.println("SCRATCH class2 " + AppHost.texts(list(pager, 0)).replace('\n', '|') + " // " + AppHost.texts(all).replace('\n', '|'));
        Common.curSelectedClass = 3;
        EventBus.getDefault().post(new ClassChangeEvent(true));
        MarkingListTestAccess.waitFor(() -> all.getAdapter().getItemCount() == 0 && list(pager, 0).getAdapter().getItemCount() == 0);
        System.out.println("SCRATCH class3 empty");
    }

    private static Object[] open() throws Exception {
        Activity main = StartTest.signIn("teacher1", "123456");
        ((BottomNavigationView) main.findViewById(R.id.activity_main_bottomnavigationview)).setSelectedItemId(R.id.tab_yuejuan);
        ViewPager pager = main.findViewById(R.id.fragment_piyue_viewpager);
        MarkingListTestAccess.waitFor(() -> row(list(pager, 0), "第二单元测验") != null && list(pager, 1).getChildCount() > 0);
        return new Object[]{main, pager};
    }

    private static RecyclerView list(ViewPager pager, int tab) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.fragment_piyue_all_recyclerview);
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.item_piyuelist_title_text)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}

class MarkingListTestAccess {
    static void waitFor(java.util.function.BooleanSupplier c) {
        AppHost.idleUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return c.getAsBoolean();
        });
    }
}
