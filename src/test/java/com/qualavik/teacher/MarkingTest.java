/*
 * Drives the marking screen end to end under Robolectric. Every test signs in as teacher1, taps
 * TASK's row on the marking tab, then works the screen by pressing score-keyboard keys,
 * dispatching touch events onto doodle pages or clicking popup rows. Results are checked on the
 * stub server's Store answers. Tests that need a particular answer first open the screen once to
 * learn its answer_qid, edit that Store.Answer's images and markImages, and open the screen again.
 * Some tests hold server replies back with the futures in the server's held map and complete them
 * when they choose, which fixes the order in which replies reach the main thread.
 */
package com.qualavik.teacher;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qualavik.teacher.ui.activity.PiYueViewPagerActivity;
import com.qualavik.teacher.ui.fragment.MarkingFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import cn.hzw.doodle.DoodleView;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The marking screen, opened from the marking tab as a teacher does: scoring, annotating and returning
 * the answer it shows first. Each test acts on whatever answer that is, so the order of the tests does
 * not matter.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkingTest {

    /** A task of teacher1 with answers still to mark. */
    private static final String TASK = "线段与角";

    @Test
    public void submittedScoreIsKeptAndTheScreenMovesOn() throws Exception {
        PiYueViewPagerActivity act = open();
        // Captured before scoring, because once the score is taken getCurQuestion returns another
        // answer; the wait below compares against this id.
        String qid = act.getCurQuestion().getAnswer_qid();
        enterScore(act, "20");
        AppHost.idleUntil(() -> !qid.equals(act.getCurQuestion().getAnswer_qid()));
        // Read back from the Store after the wait, so the assertions see what the submission wrote
        // on the server side.
        Store.Answer answer = answer(qid);
        assertTrue(answer.marked);
        assertEquals(20.0, answer.score, 0);
    }

    @Test
    public void annotatedPagesAreUploadedAsTheirOwnPagesMarkedImages() throws Exception {
        // The answer shown first gets two pages of different sizes; the teacher then opens the screen again.
        String qid = open().getCurQuestion().getAnswer_qid();
        // Two blank PNGs, 240x320 and 320x240, so the two uploaded marked images can be told apart
        // by width at the end.
        AppHost.server().putFile("answers/two/p1.png", png(240, 320));
        AppHost.server().putFile("answers/two/p2.png", png(320, 240));
        answer(qid).images = Arrays.asList("answers/two/p1.png", "answers/two/p2.png");
        // Emptied so that the two entries asserted at the end can only come from this submission.
        answer(qid).markImages = new ArrayList<>();
        // The second open fetches the answer again with its two pages; the next assertion checks
        // that it still starts on the same answer.
        PiYueViewPagerActivity act = open();
        assertEquals(qid, act.getCurQuestion().getAnswer_qid());
        // Page 0 was already waited for by open(); this also waits until page 1's doodle view is
        // laid out with a width before anything is drawn.
        AppHost.idleUntil(() -> doodle(act, 1) != null && doodle(act, 1).getWidth() > 0);
        annotate(doodle(act, 0));
        // Lets butterknife take clicks again (it refuses them until the main looper has run).
        AppHost.idleUntil(() -> true);
        act.findViewById(R.id.activity_piyue_next).performClick();
        annotate(doodle(act, 1));
        // One drawn item on page 1 shows that the stroke landed on that page's doodle.
        assertEquals(1, doodle(act, 1).getItemCount());
        // Scored straight after the last stroke: the screen moves on before the tool panel's delayed show.
        enterScore(act, "10");
        AppHost.idleUntil(() -> !qid.equals(act.getCurQuestion().getAnswer_qid()));
        // Advances the paused main looper's clock by one second, so delayed posts made after the
        // last stroke run after the screen has already moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> marks = answer(qid).markImages;
        // One marked image per page, in page order. The first decodes to width 240 like p1 and the
        // second to 320 like p2, so each upload was rendered from its own page and not from one
        // page twice.
        assertEquals(2, marks.size());
        assertTrue(marks.get(0).startsWith("marks/") && marks.get(1).startsWith("marks/"));
        assertEquals(240, ImageIO.read(new ByteArrayInputStream(AppHost.server().file(marks.get(0)))).getWidth());
        assertEquals(320, ImageIO.read(new ByteArrayInputStream(AppHost.server().file(marks.get(1)))).getWidth());
        assertEquals(10.0, answer(qid).score, 0);
    }

    @Test
    public void returnedAnswerIsMarkedReturned() throws Exception {
        PiYueViewPagerActivity act = open();
        String qid = act.getCurQuestion().getAnswer_qid();
        // Presses the keyboard key whose first code is -11; the dialog it leaves open has its
        // second button clicked.
        press(act, -11);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_2buttonclick_btn2).performClick();
        // Waits on the server's returned flag rather than on the screen, then checks that
        // returning did not also set marked.
        AppHost.idleUntil(() -> answer(qid).returned);
        assertFalse(answer(qid).marked);
    }

    @Test
    public void scoreOverTheFullMarkIsNotSent() throws Exception {
        PiYueViewPagerActivity act = open();
        String qid = act.getCurQuestion().getAnswer_qid();
        // Kept as a boxed Double so that a null score also compares equal with
        // assertEquals(Object, Object).
        Double before = answer(qid).score;
        enterScore(act, "99");
        assertEquals("请输入正确的得分", ShadowToast.getTextOfLatestToast());
        // Real time passes before the looper runs, so a request sent in the background would have
        // time to reach the server before the score is compared.
        Thread.sleep(500);
        AppHost.idleUntil(() -> true);
        assertEquals(before, answer(qid).score);
        // The screen stays on the same answer after the refused score.
        assertEquals(qid, act.getCurQuestion().getAnswer_qid());
    }

    @Test
    public void missingPagePictureShowsTheErrorPictureAndATapLoadsItOnceThere() throws Exception {
        String qid = open().getCurQuestion().getAnswer_qid();
        // The only page points at a file the server does not have yet, so loading it fails.
        answer(qid).images = Arrays.asList("answers/late.png");
        answer(qid).markImages = new ArrayList<>();
        PiYueViewPagerActivity act = openScreen();
        View error = act.findViewById(R.id.activity_piyue_container_errorimg);
        try {
            AppHost.idleUntil(() -> error.getVisibility() == View.VISIBLE);
            assertEquals("图片加载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // Put there in any case, as the other tests show this answer too.
            AppHost.server().putFile("answers/late.png", png(240, 320));
        }
        // Tapping the error picture loads the page again and now finds the file; the loaded doodle
        // and the error view being GONE show that the retry replaced it.
        error.performClick();
        AppHost.idleUntil(() -> doodle(act, 0) != null && doodle(act, 0).getWidth() > 0);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void pagePictureArrivingAfterAnotherStudentIsPickedIsDropped() throws Exception {
        String qid = open().getCurQuestion().getAnswer_qid();
        CompletableFuture<Void> picture = new CompletableFuture<>();
        CompletableFuture<Void> answers = new CompletableFuture<>();
        // The picture's reply is held until the test completes picture, so the test decides when
        // it reaches the app.
        AppHost.server().held.put("answers/held.png", picture);
        AppHost.server().putFile("answers/held.png", png(240, 320));
        answer(qid).images = Arrays.asList("answers/held.png");
        answer(qid).markImages = new ArrayList<>();
        PiYueViewPagerActivity act = openScreen();
        // Lets butterknife take clicks again (it refuses them until the main looper has run).
        AppHost.idleUntil(() -> true);
        TextView shown = act.findViewById(R.id.activity_piyue_studentspinner_tv);
        String first = shown.getText().toString();
        act.findViewById(R.id.activity_piyue_studentspinner).performClick();
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popupwindow_spinner_recyclerview);
        AppHost.idleUntil(() -> list.getChildCount() > 0);
        View other = null;
        // Takes the first visible row whose name differs from the one shown and whose state reads
        // 待批阅; the loop stops once other is set.
        for (int i = 0; i < list.getChildCount() && other == null; i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.item_piyue_student_list_name)).getText().toString();
            String state = ((TextView) row.findViewById(R.id.item_piyue_student_list_state)).getText().toString();
            other = !name.equals(first) && state.equals("待批阅") ? row : null;
        }
        // Holds the reply for the newly picked student's answers under its API name, so that reply
        // and the old picture's reply can be released in a chosen order.
        AppHost.server().held.put("App.Teacher.ReadPaperByStu", answers);
        other.performClick();
        AppHost.idleUntil(() -> true);
        // The other student's answers reach the main thread first, the held picture after them.
        ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
        // Counts messages on the paused main queue. await sees each released reply post one more
        // message without running them, so both sit queued, answers first, before either is
        // handled.
        int before = queue.internalGetSize();
        answers.complete(null);
        await(() -> queue.internalGetSize() > before);
        picture.complete(null);
        await(() -> queue.internalGetSize() > before + 1);
        // With the picture released last, the screen must end on another answer with page 0
        // loaded, and the student spinner must show a different name.
        AppHost.idleUntil(() -> !qid.equals(act.getCurQuestion().getAnswer_qid()) && doodle(act, 0) != null && doodle(act, 0).getWidth() > 0);
        assertFalse(first.equals(shown.getText().toString()));
    }

    @Test
    public void clearingAPageBeforeItsPictureLoadsLeavesItToLoad() throws Exception {
        // The page is cleared while its picture is still held. picture is completed in finally so
        // the held reply is released even if the clearing steps fail. The last wait shows that the
        // page still loads afterwards.
        String qid = open().getCurQuestion().getAnswer_qid();
        CompletableFuture<Void> picture = new CompletableFuture<>();
        AppHost.server().held.put("answers/slow.png", picture);
        AppHost.server().putFile("answers/slow.png", png(240, 320));
        answer(qid).images = Arrays.asList("answers/slow.png");
        answer(qid).markImages = new ArrayList<>();
        PiYueViewPagerActivity act = openScreen();
        try {
            // Waits only for the fragment's view and not for the doodle, since the picture is
            // still held.
            AppHost.idleUntil(() -> page(act, 0) != null && page(act, 0).getView() != null);
            // A long press on 撤销 asks to clear the page; the teacher confirms.
            page(act, 0).getView().findViewById(R.id.btn_undo).performLongClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } finally {
            picture.complete(null);
        }
        AppHost.idleUntil(() -> doodle(act, 0) != null && doodle(act, 0).getWidth() > 0);
    }

    @Test
    public void markedQuestionWithoutMarkedPagesShowsItsOwnAnswer() throws Exception {
        PiYueViewPagerActivity first = open();
        Store.Answer shown = answer(first.getCurQuestion().getAnswer_qid());
        Store.Answer other = null;
        // Finds the submission that holds the shown answer and takes that same student's answer to
        // question 6; get() throws if there is none.
        for (Store.Task task : AppHost.server().store.tasks) {
            for (Store.Submission sub : task.submissions) {
                if (sub.answers.contains(shown)) {
                    other = sub.answers.stream().filter(a -> a.question == 6).findFirst().get();
                }
            }
        }
        Store.Answer q6 = other;
        // The shared Store fields are saved here and put back in finally, as the other tests open
        // this task too.
        boolean shownMarked = shown.marked;
        boolean shownReturned = shown.returned;
        boolean marked = q6.marked;
        Double score = q6.score;
        List<String> images = q6.images;
        List<String> markImages = q6.markImages;
        try {
            // 第5题 still to mark, 第6题 marked without annotated pages: the screen opens on the same student.
            shown.marked = false;
            shown.returned = false;
            AppHost.server().putFile("answers/own.png", png(240, 320));
            q6.images = Arrays.asList("answers/own.png");
            q6.marked = true;
            q6.score = 12.0;
            // A null markImages, not an empty list, is the marked-without-annotated-pages case
            // this test needs.
            q6.markImages = null;
            PiYueViewPagerActivity act = open();
            AppHost.idleUntil(() -> true);
            act.findViewById(R.id.activity_piyue_pingfen_question_number).performClick();
            RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.popupwindow_spinner_recyclerview);
            AppHost.idleUntil(() -> list.getChildCount() > 1);
            // Clicks every row whose texts contain 第6题.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHost.texts(list.getChildAt(i)).contains("第6题")) {
                    list.getChildAt(i).performClick();
                }
            }
            AppHost.idleUntil(() -> doodle(act, 0) != null && doodle(act, 0).getWidth() > 0);
            // answer_qid is a string while Store ids are ints, hence the parse.
            assertEquals(q6.id, Integer.parseInt(act.getCurQuestion().getAnswer_qid()));
            // The page fragment's data argument must end with question 6's own picture path.
            assertTrue(page(act, 0).getArguments().getString("data").endsWith("/answers/own.png"));
        } finally {
            shown.marked = shownMarked;
            shown.returned = shownReturned;
            q6.marked = marked;
            q6.score = score;
            q6.images = images;
            q6.markImages = markImages;
        }
    }

    /** The marking screen's page (from 0) that is attached now. */
    private static MarkingFragment page(PiYueViewPagerActivity act, int position) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            // Only added fragments count, so a fragment that is no longer added but still listed
            // for the same position is skipped; null when none matches.
            if (f instanceof MarkingFragment && f.isAdded() && f.getArguments().getInt("position") == position) {
                return (MarkingFragment) f;
            }
        }
        return null;
    }

    /** Waits, without running the main looper, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock limit of 15 seconds. The condition is polled every 10 ms, and the assertion
        // fails the test once the limit has passed.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Signs in as teacher1, taps the task's row on the marking tab and waits for its first page. */
    private static PiYueViewPagerActivity open() throws Exception {
        PiYueViewPagerActivity act = openScreen();
        // Page 0 counts as loaded once its container holds a doodle view with a width above zero.
        AppHost.idleUntil(() -> doodle(act, 0) != null && doodle(act, 0).getWidth() > 0);
        return act;
    }

    /** Signs in as teacher1 and taps the task's row on the marking tab. */
    private static PiYueViewPagerActivity openScreen() throws Exception {
        // The teacher has let the app use the storage, as the marked pages are saved there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity login = AppHost.launch();
        ((EditText) login.findViewById(R.id.activity_login_account)).setText("teacher1");
        ((EditText) login.findViewById(R.id.activity_login_password)).setText("123456");
        login.findViewById(R.id.activity_login_btn).performClick();
        // Waits until the login screen has asked to start another activity, then takes that
        // activity with AppHost.next.
        AppHost.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = AppHost.next(login);
        ((BottomNavigationView) main.findViewById(R.id.activity_main_bottomnavigationview)).setSelectedItemId(R.id.tab_yuejuan);
        // The task row shows only after the list has loaded, so the view tree is searched again on
        // each pass.
        AppHost.idleUntil(() -> row(main.getWindow().getDecorView()) != null);
        row(main.getWindow().getDecorView()).performClick();
        AppHost.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return (PiYueViewPagerActivity) AppHost.next(main);
    }

    /** The shown list row whose title is TASK. */
    private static View row(View view) {
        // Depth-first search, first match wins. A shown title view with TASK's text is matched,
        // then its parents are climbed to the view directly inside a RecyclerView, which is the
        // row that is clicked; null when nothing matches.
        if (view.getId() == R.id.item_piyuelist_title_text && view.isShown() && TASK.equals(((TextView) view).getText().toString())) {
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The doodle view of the marking screen's page (from 0), once its image has loaded. */
    private static DoodleView doodle(PiYueViewPagerActivity act, int page) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            // Unlike page, any fragment that has a view counts. The container's first child is
            // taken as the doodle, and an empty container gives null, meaning the image is not
            // loaded yet.
            if (f instanceof MarkingFragment && f.getView() != null && f.getArguments().getInt("position") == page) {
                ViewGroup container = f.getView().findViewById(R.id.activity_piyue_container);
                if (container.getChildCount() > 0) {
                    return (DoodleView) container.getChildAt(0);
                }
            }
        }
        return null;
    }

    /** Types the score on the screen's keyboard, after clearing the one it shows, and presses 完成. */
    private static void enterScore(PiYueViewPagerActivity act, String score) {
        // Presses key -5 (Keyboard.KEYCODE_DELETE) once per character in the score field. Then
        // each digit is pressed as its char code, so "20" presses 50 then 48, and -4
        // (KEYCODE_DONE) submits.
        for (int i = ((EditText) act.findViewById(R.id.activity_piyue_pingfen_et_score)).length(); i > 0; i--) {
            press(act, -5);
        }
        for (char c : score.toCharArray()) {
            press(act, c);
        }
        press(act, -4);
    }

    /** Presses the score keyboard's keys (digits as characters, else the key codes). */
    private static void press(PiYueViewPagerActivity act, int... codes) {
        KeyboardView keyboard = act.findViewById(R.id.activity_piyue_pingfen_keyboard);
        for (int code : codes) {
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                // Taps the centre of each key whose first code matches, offset by the keyboard's
                // padding; every matching key is tapped, and a code with no key is skipped without
                // notice.
                if (key.codes[0] == code) {
                    tap(keyboard, keyboard.getPaddingLeft() + key.x + key.width / 2f, keyboard.getPaddingTop() + key.y + key.height / 2f);
                }
            }
        }
    }

    /** Opens the page's tools (工具) and draws a stroke across its middle. */
    private static void annotate(DoodleView page) {
        // The tools button is looked up two parents above the doodle view and tapped at (5, 5)
        // inside it. Then a stroke runs from the page's centre 120 right and 40 down.
        tap(((View) page.getParent().getParent()).findViewById(R.id.activity_piyue_tools), 5, 5);
        drag(page, page.getWidth() / 2f, page.getHeight() / 2f, 120, 40);
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, sharing one down time; the events are sent
        // straight to the view, not through its window.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void drag(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // A down, two moves (halfway, then the end) and an up, 20 ms apart. On a 240x320 page the
        // drag starts at (120, 160), passes (180, 180) and ends at (240, 200).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** A plain page of this size, as a PNG file. */
    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all black; the tests rely only on its size.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The server's answer with this answer_qid. */
    private static Store.Answer answer(String qid) {
        // Looks through every task's submissions for an answer id whose string form equals qid. An
        // AssertionError instead of null makes an unknown qid fail the test at once.
        for (Store.Task task : AppHost.server().store.tasks) {
            for (Store.Submission sub : task.submissions) {
                for (Store.Answer a : sub.answers) {
                    if (String.valueOf(a.id).equals(qid)) {
                        return a;
                    }
                }
            }
        }
        throw new AssertionError("no answer " + qid);
    }
}
