/*
 * Robolectric tests of sign-in and of the main screen that follows: tab switching, the Mine class
 * list, sign-out, a token the server rejects, and leaving with two back presses. signIn drives the
 * launcher's login form and returns whichever activity is current afterwards. Later steps
 * therefore depend on whether that form succeeded.
 */
package com.qualavik.teacher;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;

import com.qualavik.teacher.common.Common;
import com.qualavik.teacher.ui.activity.LoginActivity;
import com.qualavik.teacher.ui.activity.MainActivity;
import com.qualavik.teacher.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        // Waits for either outcome, a started activity or a toast, so a refused sign-in ends the
        // wait instead of hanging.
        AppHost.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        // If nothing was started, the login screen is returned, as the wrong-password test
        // expects.
        return shadowOf(login).peekNextStartedActivity() != null ? AppHost.next(login) : login;
    }

    @Test
    public void signInOpensHomeWithTheUsersData() throws Exception {
        Activity main = signIn("teacher1", "123456");

        assertTrue(main instanceof MainActivity);
        // A set token together with the stored realName and classList shows that the sign-in
        // answer was saved.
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

    @Test
    public void tabsSwitchAndMineShowsClassesAndSignsOut() throws Exception {
        Activity main = signIn("teacher1", "123456");
        BottomNavigationView nav = main.findViewById(R.id.activity_main_bottomnavigationview);

        nav.setSelectedItemId(R.id.tab_mine);
        // Runs the queued fragment switch so the visibility checks see the new tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.findViewById(R.id.fragment_home_tercherinfo).isShown());
        assertTrue(AppHost.texts(main.findViewById(R.id.fragment_mine_container)).contains("张明"));

        main.findViewById(R.id.fragment_mine_class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.texts(main.findViewById(R.id.fragment_mine_container)).contains("七年级3班"));
        // Back first leaves the class list, so the text is gone while the activity stays open.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppHost.texts(main.findViewById(R.id.fragment_mine_container)).contains("七年级3班"));

        main.findViewById(R.id.fragment_mine_exit_btn).performClick();
        assertTrue(main.isFinishing());
        assertTrue(AppHost.next(main) instanceof LoginActivity);
        // The default of true means a false result proves sign-out wrote false.
        assertFalse(SPUtils.getUserInstance().getBoolean("isRemember", true));
    }

    @Test
    public void anExpiredTokenSignsOut() throws Exception {
        Activity main = signIn("teacher1", "123456");
        // The server forgets the app's token, so the app's next request is refused.
        AppHost.server().store.teacherByToken(Common.token).token = "expired";

        ((BottomNavigationView) main.findViewById(R.id.activity_main_bottomnavigationview)).setSelectedItemId(R.id.tab_yuejuan);
        // Opening the tab sends a request; the rejection must close MainActivity.
        AppHost.idleUntil(main::isFinishing);
        assertTrue(AppHost.next(main) instanceof LoginActivity);
    }

    @Test
    public void twoBackPressesEndTheApp() throws Exception {
        Activity main = signIn("teacher1", "123456");

        main.onBackPressed();
        // The first press only warns with the click_again_exitapp text; the second finishes the
        // activity.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.click_again_exitapp), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
