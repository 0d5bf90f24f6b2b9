/*
 * Robolectric tests of the update flow, from the server's version answer to the download and the
 * install Intent. offer adds a version with code 7 to the shared store, and the @After method
 * removes it again. signIn opens MainActivity, whose automatic check shows a TwoButtonClickDialog
 * for force 0 and a OneButtonClickDialog for force 1. Accepting starts UpdateProgressDialog, which
 * saves the package under FileUtils.UpdatePath as update_<name>.apk. An install shows up as a
 * started activity on the application shadow, which the tests read with peek or get.
 */
package com.qualavik.teacher;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.qualavik.teacher.ui.activity.MainActivity;
import com.qualavik.teacher.ui.dialog.OneButtonClickDialog;
import com.qualavik.teacher.ui.dialog.TwoButtonClickDialog;
import com.qualavik.teacher.ui.dialog.UpdateProgressDialog;
import com.qualavik.teacher.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CompletableFuture;

import stubserver.StubServer;
import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 4: the update check from MainActivity and Mine, the download through UpdateProgressDialog and the
 * install of the checked package.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The MIME type the install Intent must carry.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final StubServer server = AppHost.server();
    private final Application app = RuntimeEnvironment.getApplication();
    /** The version this test offers, taken back afterwards so other tests see the seed's versions only. */
    private Store.Version offered;

    @Before
    public void grantStorage() {
        // As a user who has allowed storage: MainActivity then makes the app's folders (FileUtils.UpdatePath).
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void withdrawVersion() {
        synchronized (server.store) {
            // Taken under the store's lock, the same one offer uses for its add.
            server.store.versions.remove(offered);
        }
    }

    /** Makes the server offer a version newer than the app's (6). */
    private Store.Version offer(String name, int force) {
        offered = new Store.Version();
        offered.code = 7;
        offered.name = name;
        offered.force = force;
        offered.desc = "新版本" + name + "：修复批阅问题";
        // The name in the key gives each test its own package bytes on the server.
        offered.file = "update/test_teacher_" + name + ".apk";
        synchronized (server.store) {
            server.store.versions.add(offered);
        }
        return offered;
    }

    /** Signs the seeded teacher in on the launcher screen and returns MainActivity. */
    private static MainActivity signIn() throws Exception {
        Activity login = AppHost.launch();
        ((EditText) login.findViewById(R.id.activity_login_account)).setText("teacher1");
        ((EditText) login.findViewById(R.id.activity_login_password)).setText("123456");
        login.findViewById(R.id.activity_login_btn).performClick();
        AppHost.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return (MainActivity) AppHost.next(login);
    }

    private static <T extends Dialog> T waitForDialog(Class<T> type) {
        // Checking isShowing as well skips an earlier dialog of the same class that is already
        // dismissed.
        AppHost.idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static File apkFile(String ver) {
        // Built the same way as the app's save path, so the test reads the very file that was
        // downloaded.
        return new File(FileUtils.UpdatePath + "update_" + ver + ".apk");
    }

    @Test
    public void updateFoundIsDownloadedAndInstalled() throws Exception {
        Store.Version v = offer("1.07", 0);
        // Large enough to take many reads, so the bar's last move comes well after the dialog is on screen.
        byte[] apk = new byte[2 * 1024 * 1024];
        // The fixed seed gives the same 2 MiB of bytes on every run.
        new Random(7).nextBytes(apk);
        server.putFile(v.file, apk);
        signIn();

        TwoButtonClickDialog ask = waitForDialog(TwoButtonClickDialog.class);
        String shown = AppHost.texts(ask.getWindow().getDecorView());
        assertTrue(shown, shown.contains("发现新版本:1.07"));
        assertTrue(shown, shown.contains(v.desc));
        ask.findViewById(R.id.dialog_2buttonclick_btn2).performClick();

        // Read right after the click: the progress dialog is expected to be the latest dialog at
        // once.
        UpdateProgressDialog progress = (UpdateProgressDialog) ShadowDialog.getLatestDialog();
        AppHost.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The install Intent can appear before the dialog's last updates have run, so the looper
        // is drained before checking the bar and the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK_TYPE, install.getType());
        // The package is shared through the app's FileProvider, so the Uri's authority must be
        // file_provider_authorities.
        assertEquals(app.getString(R.string.file_provider_authorities), install.getData().getAuthority());
        assertTrue(install.getData().toString(), install.getData().getPath().endsWith("/update_1.07.apk"));
        assertArrayEquals(apk, Files.readAllBytes(apkFile("1.07").toPath()));
        // Reads the ProgressBar's private mProgress by reflection; 100 means the bar reached the
        // end.
        int bar = ReflectionHelpers.getField(progress.findViewById(R.id.dialog_onebuttonclick_progress), "mProgress");
        assertEquals(100, bar);
        assertFalse(progress.isShowing());
    }

    @Test
    public void packageWithOtherMd5IsNotInstalled() throws Exception {
        Store.Version v = offer("1.08", 1);
        signIn();

        OneButtonClickDialog ask = waitForDialog(OneButtonClickDialog.class);
        String shown = AppHost.texts(ask.getWindow().getDecorView());
        assertTrue(shown, shown.contains("发现新版本:1.08"));
        assertTrue(shown, shown.contains(v.desc));
        // The answer carried the MD5 of the file served then; the server now serves other bytes.
        byte[] other = "not the package the update check described".getBytes(StandardCharsets.UTF_8);
        // Replaced after the check has answered, so the downloaded bytes no longer match the MD5
        // the app was given.
        server.putFile(v.file, other);
        ask.findViewById(R.id.dialog_onebuttonclick_btn1).performClick();

        UpdateProgressDialog progress = (UpdateProgressDialog) ShadowDialog.getLatestDialog();
        // A forced update has no cancel button; the dialog closes when the download completes.
        assertFalse(progress.findViewById(R.id.dialog_onebuttonclick_btn1).isShown());
        AppHost.idleUntil(() -> !progress.isShowing());

        // The mismatching file is still saved in full, but no install is started.
        assertArrayEquals(other, Files.readAllBytes(apkFile("1.08").toPath()));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void failedForcedDownloadClosesTheDialogAndSaysSo() throws Exception {
        Store.Version v = offer("1.10", 1);
        signIn();
        OneButtonClickDialog ask = waitForDialog(OneButtonClickDialog.class);
        // The server fails the package's download.
        server.held.put(v.file, CompletableFuture.failedFuture(new IllegalStateException("下载中断")));
        try {
            ask.findViewById(R.id.dialog_onebuttonclick_btn1).performClick();
            UpdateProgressDialog progress = (UpdateProgressDialog) ShadowDialog.getLatestDialog();
            AppHost.idleUntil(() -> !progress.isShowing());
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app).peekNextStartedActivity());
        } finally {
            server.held.remove(v.file);
        }
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        Store.Version v = offer("1.09", 0);
        // A large package, so the download is still running when cancel is pressed.
        byte[] big = new byte[20 * 1024 * 1024];
        Arrays.fill(big, (byte) 7);
        server.putFile(v.file, big);
        signIn();

        waitForDialog(TwoButtonClickDialog.class).findViewById(R.id.dialog_2buttonclick_btn2).performClick();
        UpdateProgressDialog progress = (UpdateProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("取消", ((TextView) progress.findViewById(R.id.dialog_onebuttonclick_btn1)).getText().toString());
        progress.findViewById(R.id.dialog_onebuttonclick_btn1).performClick();
        // Cancel closes the dialog at once, without waiting for the download.
        assertFalse(progress.isShowing());

        // Well past the time the whole file takes here when it is not cancelled.
        long end = System.currentTimeMillis() + 3000;
        // A time-only condition keeps idleUntil running the app for 3 seconds, giving a download
        // that was not stopped time to finish.
        AppHost.idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(app).peekNextStartedActivity());
        // The file is shorter than the package (length is 0 if it was never made), so the download
        // stopped early.
        assertTrue(apkFile("1.09").length() < big.length);
    }

    @Test
    public void noUpdateFromMineGivesToast() throws Exception {
        MainActivity main = signIn();
        // The check made when MainActivity loads answers without a word.
        AppHost.idleUntil(() -> !(boolean) ReflectionHelpers.getField(main, "autoCheckUpdate"));
        // The automatic check stays silent when there is no update; only a check asked for from
        // Mine gives the toast.
        assertNotEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof TwoButtonClickDialog);
        assertFalse(ShadowDialog.getLatestDialog() instanceof OneButtonClickDialog);

        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_mine_version).performClick();
        AppHost.idleUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof TwoButtonClickDialog);
    }
}
