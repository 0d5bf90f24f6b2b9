/*
 * Keeps a WebSocket to the live server open and turns its text frames into EventBus events. A
 * sticky LiveContentEvent with content "conn" opens the socket, received because onCreate
 * registers with EventBus; onStartCommand only resets state. On open the service sends a bind
 * message with the token and starts a 10-second heartbeat by posting itself, a Runnable, to
 * mHandler. Failures reconnect at once, a closing frame stops the heartbeat, and the socket and
 * client live in static fields.
 */
package com.qualavik.teacher.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualavik.teacher.bean.LiveMsgBean;
import com.qualavik.teacher.bean.event.LiveContentEvent;
import com.qualavik.teacher.common.Common;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebSocketService extends Service implements Runnable {

    private Disposable mDisposable;
    private Disposable mDisposableUserCount;

    /**
     * Standard WebSocket normal-closure code, sent by closeWebSocket.
     */
    public static final int NORMAL_CLOSURE_STATUS = 1000;
    public String TAG = this.getClass().getSimpleName();

    // 心跳：发送后每 10 秒重新发送
    @Override
    public void run() {
        // The payload is fixed; run reschedules itself, so beats continue until removeCallbacks
        // runs in onClosing or onDestroy.
        String msg = "0xD";
        mWebSocket.send(msg);
        mHandler.postDelayed(this, 10000);
    }

    /**
     * Holds the service only weakly and adds no message handling; it only times the heartbeat
     * Runnable on the thread that created the service.
     */
    static class MyHandler extends Handler {
        final WeakReference<WebSocketService> mWeakReference;

        private MyHandler(WebSocketService service) {
            mWeakReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    }

    public MyHandler mHandler = new MyHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();
        // Connect, read and write timeouts are each 5000 ms; the static client is rebuilt on every
        // onCreate.
        mOkHttpClient = new OkHttpClient.Builder()
                .readTimeout(1000 * 5, TimeUnit.MILLISECONDS)
                .writeTimeout(1000 * 5, TimeUnit.MILLISECONDS)
                .connectTimeout(1000 * 5, TimeUnit.MILLISECONDS)
                .build();

        // Sticky registration delivers a LiveContentEvent posted before the service existed right
        // away, so an earlier "conn" still opens the socket.
        EventBus.getDefault().register(this);
    }


    private static OkHttpClient mOkHttpClient;
    private static long SOCKET_SERVER_TIME_LAST = -1;
    private static long SOCKET_SERVER_TIME_CURRNET = -1;

    public static WebSocket mWebSocket;

    /**
     * Only resets the two timestamps to -1; it opens no connection.
     */
    public void connect() {
        try {
            SOCKET_SERVER_TIME_LAST = -1;
            SOCKET_SERVER_TIME_CURRNET = -1;

        } catch (Exception e) {
        }
    }

    public void connectWebSocket() {
        try {
            SOCKET_SERVER_TIME_LAST = -1;
            SOCKET_SERVER_TIME_CURRNET = -1;

            Request request = new Request.Builder()
                    .url("ws://t.example:52020")
                    .build();
            // Returns at once; the handshake finishes later and callbacks run on an OkHttp thread.
            // The shared field is overwritten on every reconnect.
            mWebSocket = mOkHttpClient.newWebSocket(request, new MyWebSocketListener());
        } catch (Exception e) {
        }
    }

    public class MyWebSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);

            Log.e("websocket", "WebSocket Listener onOpen: ");
            try {
                // Gson serializes this as e.g. {"act":"bind","role":"t","token":...}, with key
                // order following the HashMap rather than insertion.
                Map<String, Object> map = new HashMap<>();
                map.put("act", "bind");
                map.put("role", "t");
                map.put("token", Common.token);
                Gson gson = new Gson();
                mWebSocket.send(gson.toJson(map));
                // 重连时先移除上一个连接的心跳，只保留一个
                mHandler.removeCallbacks(WebSocketService.this);
                mHandler.postDelayed(WebSocketService.this, 10000);
            } catch (Exception e) {
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            Log.e("websocket", "WebSocket Listener onClosing()  [" + code + "], reason = [" + reason + "]");
            // 连接已关闭，停止心跳；下次 onOpen 重新开始
            mHandler.removeCallbacks(WebSocketService.this);
            closeWebSocket();
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            Log.e("websocket", "WebSocket Listener onClosed() [" + code + "], reason = [" + reason + "]");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            try {
                // Retries immediately with no delay; if that attempt also fails this callback
                // fires again, so attempts repeat until one opens.
                connectWebSocket();
                Log.e("websocket", "WebSocket Listener onFailure:Message  " + t.getMessage() + "  getCause  " + t.getCause() + "   response  " + response);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            // Parsing is by position: for {"act":"bindok"} chars 2-4 give "act" and chars 8-13
            // give "bindok". At least 14 chars keep substring(8,14) from throwing; shorter frames
            // are only logged.
            if (null != text && text.length() >= 14) {
                String act = text.substring(2, 5);
                String state = text.substring(8, 14);
                Log.e("websocket", state + "-----" + act);
                switch (state) {
                    case "bindok":

                        break;
                    default:
                        // Frames whose first key is not act are dropped after logging.
                        switch (act) {
                            case "act":
                                handleMsg(text);
                                break;
                        }
                        break;
                }
            }

            Log.e("websocket", "WebSocket Listener onTextMessage:  [" + text + "]");
        }

    }

    //处理消息
    public static void handleMsg(String text) {
        try {
            Gson gson = new Gson();
            // Parse errors are caught and logged so a bad frame does not break the listener; a
            // null result posts nothing.
            Type type = new TypeToken<LiveMsgBean>() {
            }.getType();
            LiveMsgBean bean = gson.fromJson(text, type);
            if (null != bean) {
                // Reaches every LiveMsgBean subscriber, on the OkHttp thread unless the subscriber
                // picks a thread mode.
                EventBus.getDefault().post(bean);
            }
        } catch (Exception e) {
            Log.e("websocket", "handleMsg() called with: text = [" + text + "]");
        }
    }

    /**
     * Synchronized because listener callbacks and onDestroy both call it; nulling the field makes
     * a repeat call a no-op.
     */
    public static synchronized void closeWebSocket() {
        if (null != mWebSocket) {
            mWebSocket.close(NORMAL_CLOSURE_STATUS, null);
            mWebSocket = null;
        }
    }

    // 上传地理位置
    private void uploadLocation() {
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }

    private void updatePersonCnt() {
        if (null != mDisposableUserCount) {
            mDisposableUserCount.dispose();
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(LiveContentEvent event) {
        String key = event.getContent();
        // Any other content is ignored.
        if ("conn".equals(key)) {
            connectWebSocket();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        connect();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 断开连接
        closeWebSocket();
        mHandler.removeCallbacks(this);
        if (null != mDisposable) {
            mDisposable.dispose();
        }
        if (null != mDisposableUserCount) {
            mDisposableUserCount.dispose();
        }
        // Without this, EventBus keeps a reference to the destroyed service and still delivers
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
