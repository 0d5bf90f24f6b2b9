package com.qualavik.teacher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Scratch (to be deleted): screenshot of home, then class 2 and the marking tab's texts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeLook {
    @Test
    public void look() throws Exception {
        Activity main = StartTest.signIn("teacher1", "123456");
        PieChart chart = main.findViewById(R.id.fragment_home_chart);
        AppHost.idleUntil(() -> chart.getData() != null);
        shot(main, "home1.png");
        main.findViewById(R.id.fragment_home_spinner_iv).performClick();
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popupwindow_spinner_recyclerview);
        AppHost.idleUntil(() -> list.getChildCount() > 2);
        System.out.println("POPUP: " + AppHost.texts(list));
        list.getChildAt(1).performClick();
        AppHost.idleUntil(() -> "七年级2班".equals(((android.widget.TextView) main.findViewById(R.id.fragment_home_spinner_tv)).getText().toString()));
        Thread.sleep(1500);
        AppHost.idleUntil(() -> true);
        shot(main, "home2.png");
        ((BottomNavigationView) main.findViewById(R.id.activity_main_bottomnavigationview)).setSelectedItemId(R.id.tab_yuejuan);
        Thread.sleep(2000);
        AppHost.idleUntil(() -> true);
        Thread.sleep(1000);
        AppHost.idleUntil(() -> true);
        System.out.println("MARKING: " + AppHost.texts(main.getWindow().getDecorView()));
    }

    private static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
