/*
 * Stand-in for the school server: live classes (the list, creating one, starting and ending it) and the
 * teacher's side of the live room, answered from the Store in the shapes the app's beans read
 * (LiveListBean, LiveCreateBean, LivePushBean).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LiveApi {

    private LiveApi() {
    }

    static void register(final StubServer s) {
        final Store store = s.store;

        // LiveListBean: the teacher's lives, the last stored first.
        s.register("App.Live.MyLives", r -> {
            Store.Teacher t = r.teacher();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = store.lives.size() - 1; i >= 0; i--) {
                Store.Live live = store.lives.get(i);
                if (live.teacherId != t.id) {
                    continue;
                }
                List<String> names = new ArrayList<>();
                for (int id : live.classIds) {
                    names.add(store.schoolClass(id).name);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(live.id));
                row.put("title", live.title);
                row.put("day", live.day);
                row.put("start_time", live.startTime);
                row.put("end_time", live.endTime);
                row.put("status", String.valueOf(live.state));
                row.put("class_names", String.join("、", names));
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });

        // LiveCreateBean: the new live's id. class_ids comes as "1,3," from the form.
        s.register("App.Live.CreateLive", r -> {
            Store.Live live = new Store.Live();
            live.teacherId = r.teacher().id;
            live.title = r.require("title");
            live.day = r.require("day");
            live.startTime = r.require("start_time");
            live.endTime = r.require("end_time");
            for (String id : r.require("class_ids").split(",")) {
                if (!id.isEmpty()) {
                    live.classIds.add(Integer.parseInt(id));
                }
            }
            live.id = store.nextId++;
            store.lives.add(live);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lastid", String.valueOf(live.id));
            return data;
        });

        // LivePushBean: the teacher's push address (the request names no live).
        s.register("App.Live.GetLiveUrl", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", "rtmp://t.example/live/" + r.teacher().account);
            return data;
        });

        s.register("App.Live.StarLive", r -> setState(r, store, 1));
        s.register("App.Live.StopLive", r -> setState(r, store, 2));

        // The room the teacher's messages go to, and the teacher's socket listens to.
        s.register("App.Live.TeaJoinRoom", r -> {
            ChatSocket.ROOMS.put(r.teacher().id, live(r, store).id);
            return new LinkedHashMap<String, Object>();
        });

        s.register("App.Live.TeaSay", r -> {
            Store.Teacher t = r.teacher();
            Integer lid = ChatSocket.ROOMS.get(t.id);
            if (lid == null) {
                throw new ApiError(400, "请先进入直播间");
            }
            ChatSocket.say(lid, t.name, r.require("content"));
            return new LinkedHashMap<String, Object>();
        });
    }

    /** The teacher's live named by "lid". */
    private static Store.Live live(Req r, Store store) throws ApiError {
        int teacherId = r.teacher().id;
        int lid = Integer.parseInt(r.require("lid"));
        for (Store.Live live : store.lives) {
            if (live.id == lid && live.teacherId == teacherId) {
                return live;
            }
        }
        throw new ApiError(400, "直播不存在");
    }

    /** LivePushBean with the live's new status. */
    private static Object setState(Req r, Store store, int state) throws ApiError {
        Store.Live live = live(r, store);
        live.state = state;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", String.valueOf(state));
        return data;
    }
}
