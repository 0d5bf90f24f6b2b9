package com.qualavik.teacher;

import android.app.Activity;
import android.widget.EditText;

import com.qualavik.teacher.common.Common;
import com.qualavik.teacher.ui.activity.LoginActivity;
import com.qualavik.teacher.ui.activity.MainActivity;
import com.qualavik.teacher.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Signs in on the launcher screen and returns the screen that opens. */
    static Activity signIn(String account, String password) throws Exception {
        Activity login = AppHost.launch();
        ((EditText) login.findViewById(R.id.activity_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.activity_login_password)).setText(password);
        login.findViewById(R.id.activity_login_btn).performClick();
        AppHost.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(login).peekNextStartedActivity() != null ? AppHost.next(login) : login;
    }

    @Test
    public void signInOpensHomeWithTheUsersData() throws Exception {
        Activity main = signIn("teacher1", "123456");

        assertTrue(main instanceof MainActivity);
        assertNotNull(Common.token);
        assertEquals("张明", SPUtils.getUserInstance().getString("realName"));
        assertTrue(SPUtils.getUserInstance().getString("classList").contains("七年级1班"));
        assertTrue(main.findViewById(R.id.fragment_home_tercherinfo).isShown());
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() throws Exception {
        Activity login = signIn("teacher1", "wrong");

        assertTrue(login instanceof LoginActivity);
        assertFalse(login.isFinishing());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
