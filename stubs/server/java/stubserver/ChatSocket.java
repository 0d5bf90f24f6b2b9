/*
 * Stand-in for the school's live-chat socket (ws://t.example:52020): a Java-WebSocket server on
 * 127.0.0.1 speaking as the app's WebSocketService expects.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every message it sends begins {"act":"..." (the app reads the text at fixed places). A client binds
 * with {"act":"bind","role":"t","token":...} (a teacher, whose room is the live of the last
 * App.Live.TeaJoinRoom) or {"act":"bind","role":"s","lid":...,"name":...} (a student in that live's
 * room) and is answered {"act":"bindok"}. A student's {"act":"say","content":...} and the teacher's
 * App.Live.TeaSay go to everyone in the room as {"act":"say","name":...,"content":...}.
 */
final class ChatSocket extends WebSocketServer {

    /** Teacher id to the live whose room the teacher joined. */
    static final Map<Integer, Integer> ROOMS = new ConcurrentHashMap<>();

    private static ChatSocket running;

    private final Store store;
    private final Gson gson = new Gson();

    /** Who a connection is, once bound. */
    private static final class Member {
        Store.Teacher teacher;
        int lid;
        String name;

        int room() {
            return teacher == null ? lid : ROOMS.getOrDefault(teacher.id, -1);
        }
    }

    private ChatSocket(Store store) {
        super(new InetSocketAddress("127.0.0.1", 52020));
        this.store = store;
    }

    static void start(Store store) {
        running = new ChatSocket(store);
        running.setReuseAddr(true);
        running.setDaemon(true);
        running.start();
    }

    /** Sends a message to everyone in the live's room. */
    static void say(int lid, String name, String content) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("act", "say");
        msg.put("name", name);
        msg.put("content", content);
        String text = running.gson.toJson(msg);
        for (WebSocket conn : running.getConnections()) {
            Member m = conn.getAttachment();
            if (m != null && m.room() == lid) {
                conn.send(text);
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        if ("0xD".equals(text)) {
            return; // heartbeat
        }
        JsonObject in = gson.fromJson(text, JsonObject.class);
        String act = in.get("act").getAsString();
        if ("bind".equals(act)) {
            Member m = new Member();
            if ("t".equals(in.get("role").getAsString())) {
                synchronized (store) {
                    m.teacher = store.teacherByToken(in.get("token").getAsString());
                }
                m.name = m.teacher.name;
            } else {
                m.lid = in.get("lid").getAsInt();
                m.name = in.get("name").getAsString();
            }
            conn.setAttachment(m);
            conn.send("{\"act\":\"bindok\"}");
        } else if ("say".equals(act)) {
            Member m = conn.getAttachment();
            say(m.room(), m.name, in.get("content").getAsString());
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
    }
}
