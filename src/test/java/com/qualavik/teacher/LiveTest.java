/*
 * Robolectric tests of the live feature, run through the app's screens against the stub server:
 * listing and creating lives, chat between the live room and a WebSocket client acting as a
 * student, starting and ending a live, heartbeat scheduling, and the class grid's highlight on the
 * create form. liveTab signs in and opens the tab, and AppHost.next opens each screen that a click
 * starts. backTo pauses and resumes the home screen so that its list can be checked after the user
 * returns.
 */
package com.qualavik.teacher;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualavik.teacher.bean.LiveMsgBean;
import com.qualavik.teacher.service.WebSocketService;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: the live list, creating a live, and the live room with its chat.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Test
    public void aLiveCreatedFromTheFormIsListed() throws Exception {
        Activity home = liveTab();
        createLive(home, "函数初步直播课");

        RecyclerView lives = home.findViewById(R.id.recyclerview_livelist);
        AppHost.idleUntil(() -> AppHost.texts(lives).contains("名称：函数初步直播课"));
        String row = AppHost.texts(lives.getChildAt(0));
        // createLive picks month index 4, which DatePicker counts from 0 as May, and the row shows
        // the date unpadded; a new live is 未开始 and belongs to the first class in the form's grid.
        assertTrue(row, row.contains("日期：2024-5-8") && row.contains("时间：19:00--20:00")
                && row.contains("未开始") && row.contains("七年级1班"));
    }

    @Test
    public void messagesInTheRoomArriveOverTheSocket() throws Exception {
        Activity home = liveTab();
        ((RecyclerView) home.findViewById(R.id.recyclerview_livelist)).getChildAt(0).performClick();
        // Peek leaves the intent queued, so the liveid is read before AppHost.next takes that
        // intent with getNextStartedActivity.
        String lid = shadowOf(home).peekNextStartedActivity().getStringExtra("liveid");
        Activity room = AppHost.next(home);
        // WebSocketService logs the act of each text it reads: the chat socket has answered its bind
        AppHost.idleUntil(() -> ShadowLog.getLogsForTag("websocket").stream().anyMatch(l -> l.msg.startsWith("bindok")));

        List<String> heard = new CopyOnWriteArrayList<>();
        // A plain java_websocket client plays a student on the chat socket; it records the texts
        // it receives on its own thread, hence the copy-on-write list that the main-thread
        // conditions read.
        WebSocketClient student = new WebSocketClient(new URI("ws://t.example:52020")) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                heard.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // connectBlocking returns once the handshake is done, so the bind below is not sent early.
        student.connectBlocking();
        // lid is spliced in unquoted, so it goes out as a JSON number when the extra holds digits.
        student.send("{\"act\":\"bind\",\"role\":\"s\",\"lid\":" + lid + ",\"name\":\"张伟\"}");
        // The server answers the bind with bindok, and the teacher only speaks after it, so the
        // student is bound first.
        AppHost.idleUntil(() -> heard.contains("{\"act\":\"bindok\"}"));

        ((EditText) room.findViewById(R.id.activity_live_push_content)).setText("同学们好");
        room.findViewById(R.id.activity_live_push_send).performClick();
        RecyclerView msgs = room.findViewById(R.id.activity_live_push_msgs);
        // The room lists its own message prefixed with the teacher's name, and the student must
        // also hear it over the socket.
        AppHost.idleUntil(() -> AppHost.texts(msgs).contains("张明：同学们好"));
        AppHost.idleUntil(() -> heard.stream().anyMatch(m -> m.contains("同学们好")));

        // checked in the adapter: the WebSocketServices earlier tests left running post each message too, so rows fill up
        student.send("{\"act\":\"say\",\"content\":\"老师好\"}");
        AppHost.idleUntil(() -> messages(msgs).stream().anyMatch(m -> "张伟".equals(m.getName()) && "老师好".equals(m.getContent())));
        student.closeBlocking();
    }

    @Test
    public void startingAndEndingChangeTheStateInTheList() throws Exception {
        Activity home = liveTab();
        createLive(home, "期中复习直播");
        RecyclerView lives = home.findViewById(R.id.recyclerview_livelist);
        AppHost.idleUntil(() -> AppHost.texts(lives.getChildAt(0)).contains("名称：期中复习直播"));
        lives.getChildAt(0).performClick();
        Activity room = AppHost.next(home);

        // Starting changes the room's state text to 直播中; the row on home is checked only after
        // home is paused and resumed.
        room.findViewById(R.id.activity_live_push_start).performClick();
        AppHost.idleUntil(() -> AppHost.texts(room.findViewById(R.id.activity_live_push_state)).contains("直播中"));
        backTo(home);
        AppHost.idleUntil(() -> AppHost.texts(lives.getChildAt(0)).contains("直播中"));

        // Ending turns the room's state, and after the return the list row as well, to 已结束, and
        // the row keeps its title.
        room.findViewById(R.id.activity_live_push_stop).performClick();
        AppHost.idleUntil(() -> AppHost.texts(room.findViewById(R.id.activity_live_push_state)).contains("已结束"));
        backTo(home);
        AppHost.idleUntil(() -> AppHost.texts(lives.getChildAt(0)).contains("已结束"));
        assertTrue(AppHost.texts(lives.getChildAt(0)).contains("名称：期中复习直播"));
    }

    @Test
    public void aReconnectKeepsOneHeartbeatAndAClosedSocketStopsIt() throws Exception {
        Activity home = liveTab();
        RecyclerView lives = home.findViewById(R.id.recyclerview_livelist);
        lives.getChildAt(0).performClick();
        Activity room = AppHost.next(home);
        // Waits until the room's WebSocketService has a heartbeat queued on the main looper.
        AppHost.idleUntil(() -> !heartbeats().isEmpty());
        // The teacher leaves the room and enters it again: the socket connects anew.
        room.finish();
        backTo(home);
        // Binds are counted before re-entering, so the wait below reacts to the new connection's
        // bindok and not to an old one.
        long binds = ShadowLog.getLogsForTag("websocket").stream().filter(l -> l.msg.startsWith("bindok")).count();
        lives.getChildAt(0).performClick();
        AppHost.next(home);
        AppHost.idleUntil(() -> ShadowLog.getLogsForTag("websocket").stream().filter(l -> l.msg.startsWith("bindok")).count() > binds);
        // The real-time pause gives the socket threads time to post anything late before the queue
        // is counted.
        Thread.sleep(500);
        // Each WebSocketService (earlier tests left theirs running) has one heartbeat waiting, not one a connection.
        assertEquals(heartbeats().toString(), 1, (int) heartbeats().values().stream().max(Integer::compare).get());

        // The chat server closes the sockets: no heartbeat is left to send on a closed one.
        WebSocketServer chat = ReflectionHelpers.getStaticField(Class.forName("stubserver.ChatSocket"), "running");
        for (org.java_websocket.WebSocket conn : chat.getConnections()) {
            // 1001 is the WebSocket close code for going away.
            conn.close(1001, "服务器关闭");
        }
        // Every WebSocketService heartbeat must leave the queue once its socket has closed.
        AppHost.idleUntil(() -> heartbeats().isEmpty());
        // Moving the main clock on by 11 s runs any delayed messages that fall due in that span
        // before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    }

    @Test
    public void aPickedClassStaysTheOnlyHighlightedOneWhileTheGridScrolls() throws Exception {
        Store store = AppHost.server().store;
        Store.Teacher teacher = store.teacherByAccount("teacher1");
        // A copy of the teacher's class ids, which the finally puts back so that later tests see
        // the seeded classes.
        List<Integer> classIds = new ArrayList<>(teacher.classIds);
        try {
            // Enough classes that the form's grid scrolls and reuses its rows.
            for (int i = 0; i < 60; i++) {
                Store.SchoolClass c = new Store.SchoolClass();
                // Ids run from 900 to 959, and the finally removes them by id >= 900.
                c.id = 900 + i;
                c.name = "兴趣" + i + "班";
                store.classes.add(c);
                teacher.classIds.add(c.id);
            }
            Activity home = liveTab();
            home.findViewById(R.id.img_createlive).performClick();
            Activity form = AppHost.next(home);
            RecyclerView classes = form.findViewById(R.id.recycler_createlive);
            AppHost.idleUntil(() -> classes.getChildCount() > 0);
            classes.getChildAt(0).performClick();
            int picked = form.getResources().getColor(R.color.color_red_69F51D1D);
            // Scrolls 30 px at a time, for at most 100 steps, until the grid can move no further
            // down, and checks every shown row at each step: a row must be red exactly when its
            // adapter position is 0, so a reused row has to drop the highlight.
            for (int step = 0; step < 100 && classes.canScrollVertically(1); step++) {
                classes.scrollBy(0, 30);
                // A condition that holds at once runs a single 20 ms looper round, which lets the
                // scrolled rows be laid out.
                AppHost.idleUntil(() -> true);
                for (int i = 0; i < classes.getChildCount(); i++) {
                    View row = classes.getChildAt(i);
                    boolean red = row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor() == picked;
                    assertEquals("row " + classes.getChildAdapterPosition(row), classes.getChildAdapterPosition(row) == 0, red);
                }
            }
            // The grid must have scrolled past its first row; otherwise no reused row was checked.
            assertTrue(classes.getChildAdapterPosition(classes.getChildAt(0)) > 0);
        } finally {
            teacher.classIds = classIds;
            store.classes.removeIf(c -> c.id >= 900);
        }
    }

    /** The WebSocketServices' heartbeats waiting in the main queue, counted by service. */
    private static Map<Object, Integer> heartbeats() {
        Map<Object, Integer> count = new HashMap<>();
        Object queue = Looper.getMainLooper().getQueue();
        // Locks the queue, as MessageQueue does while enqueueing, while its linked list of pending
        // messages is walked by reflection through mMessages and next.
        synchronized (queue) {
            for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                // A heartbeat is recognised as a message whose callback is a WebSocketService, and
                // heartbeats are counted per service instance.
                if (m.getCallback() instanceof WebSocketService) {
                    count.merge(m.getCallback(), 1, Integer::sum);
                }
            }
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    private static List<LiveMsgBean> messages(RecyclerView list) {
        // Reads the adapter's data list rather than the shown rows, which cover only what is on
        // screen.
        return ((BaseQuickAdapter<LiveMsgBean, BaseViewHolder>) list.getAdapter()).getData();
    }

    /** Signs in with the seeded teacher and opens the live tab. */
    private static Activity liveTab() throws Exception {
        Activity home = StartTest.signIn("teacher1", "123456");
        ((BottomNavigationView) home.findViewById(R.id.activity_main_bottomnavigationview)).setSelectedItemId(R.id.tab_live);
        RecyclerView lives = home.findViewById(R.id.recyclerview_livelist);
        AppHost.idleUntil(() -> lives.getChildCount() > 0);
        return home;
    }

    /** Fills the create form (the date from its picker, the first class), sends it and comes back to the list. */
    private static void createLive(Activity home, String title) {
        home.findViewById(R.id.img_createlive).performClick();
        Activity form = AppHost.next(home);
        ((EditText) form.findViewById(R.id.edittext_name)).setText(title);
        form.findViewById(R.id.txt_date).performClick();
        // The click on the date field opens a DatePickerDialog, which is the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 4, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) form.findViewById(R.id.edit_starttime)).setText("19:00");
        ((EditText) form.findViewById(R.id.edit_endtime)).setText("20:00");
        RecyclerView classes = form.findViewById(R.id.recycler_createlive);
        AppHost.idleUntil(() -> classes.getChildCount() > 0);
        classes.getChildAt(0).performClick();
        form.findViewById(R.id.tvTrueCreate).performClick();
        // Waits until the form finishes itself after the create tap.
        AppHost.idleUntil(form::isFinishing);
        backTo(home);
    }

    /** The home screen paused under another screen and resumed when the user comes back, as Android does. */
    private static void backTo(Activity home) {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(home);
        instrumentation.callActivityOnResume(home);
    }
}
