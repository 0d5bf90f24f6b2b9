package com.qualavik.teacher;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.qualavik.teacher.bean.UpdateBean;
import com.qualavik.teacher.ui.dialog.UpdateProgressDialog;
import com.qualavik.teacher.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdDebugTest {
    @Test
    public void posts() throws Exception {
        AppHost.server().putFile("dbg.apk", new byte[68000]);
        new java.io.File(FileUtils.UpdatePath).mkdirs();
        android.app.Activity a = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        UpdateBean b = new Gson().fromJson("{\"update\":1,\"force\":0,\"ver\":\"9\",\"url\":\"" + AppHost.server().fileUrl("dbg.apk") + "\",\"md5\":\"x\"}", UpdateBean.class);
        UpdateProgressDialog d = new UpdateProgressDialog(a, b);
        d.show();
        View bar = d.findViewById(R.id.dialog_onebuttonclick_progress);
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("DBG " + System.currentTimeMillis() % 100000 + " p=" + ReflectionHelpers.getField(bar, "mProgress") + " att=" + bar.isAttachedToWindow() + " showing=" + d.isShowing());
            Thread.sleep(20);
            if (!d.isShowing()) break;
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DBG end p=" + ReflectionHelpers.getField(bar, "mProgress") + " att=" + bar.isAttachedToWindow() + " showing=" + d.isShowing());
    }
}
