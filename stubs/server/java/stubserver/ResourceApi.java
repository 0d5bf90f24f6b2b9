/*
 * Stand-in for the school server: the resources tab (随手拍) — photos and videos the teacher uploads,
 * lists and deletes, kept as Store.Resource and served through StubServer.putFile.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ResourceApi {

    /** Resource.type of an "image" upload; GetCameraList's "type" 3. */
    private static final int IMAGE = 3;
    /** Resource.type of a "video" upload; GetCameraList's "type" 5. */
    private static final int VIDEO = 5;
    /** GetCameraList's files a page. */
    private static final int PAGE_SIZE = 20;

    private ResourceApi() {
    }

    static void register(final StubServer s) {
        final Store store = s.store;

        // Each file part becomes one resource of the teacher; the answer is the last one's address.
        s.register("App.Teacher.Camera", r -> {
            Store.Teacher t = r.teacher();
            String kind = r.require("type");
            if (!"image".equals(kind) && !"video".equals(kind)) {
                throw new ApiError(400, "类型错误");
            }
            String url = null;
            for (Part p : r.files) {
                Store.Resource res = new Store.Resource();
                res.id = store.nextId++;
                res.teacherId = t.id;
                res.type = "image".equals(kind) ? IMAGE : VIDEO;
                res.name = p.filename;
                res.file = "camera/" + res.id + "_" + p.filename;
                res.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                store.resources.add(res);
                s.putFile(res.file, p.data);
                url = s.fileUrl(res.file);
            }
            return url;
        });

        // ResourcesBean list: one group holding page "p" (from 1) of the teacher's files of the type,
        // newest first, PAGE_SIZE a page.
        s.register("App.Teacher.GetCameraList", r -> {
            Store.Teacher t = r.teacher();
            int type = Integer.parseInt(r.require("type"));
            int page = Integer.parseInt(r.require("p"));
            if (page < 1) {
                throw new ApiError(400, "页码错误");
            }
            List<Store.Resource> mine = new ArrayList<>();
            for (Store.Resource res : store.resources) {
                if (res.teacherId == t.id && res.type == type) {
                    mine.add(res);
                }
            }
            Collections.sort(mine, (a, b) -> {
                int c = b.time.compareTo(a.time);
                return c != 0 ? c : b.id - a.id;
            });
            int from = (page - 1) * PAGE_SIZE;
            if (page > 1 && from >= mine.size()) {
                // ResourcesListFragment takes 403 as the end of the list.
                throw new ApiError(403, "没有更多数据了");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Resource res : mine.subList(from, Math.min(from + PAGE_SIZE, mine.size()))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(res.id));
                item.put("type", res.type == VIDEO ? "video" : "image");
                item.put("urlX", s.fileUrl(res.file));
                item.put("thumb", s.fileUrl(res.file));
                list.add(item);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("list", list);
            return Collections.singletonList(group);
        });

        // "cid": ids joined by commas (the app leaves a trailing one); any id that is not one of the
        // teacher's files answers an error and nothing is deleted.
        s.register("App.Teacher.DelCameraById", r -> {
            Store.Teacher t = r.teacher();
            List<Store.Resource> doomed = new ArrayList<>();
            for (String id : r.require("cid").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                Store.Resource found = null;
                for (Store.Resource res : store.resources) {
                    if (String.valueOf(res.id).equals(id.trim()) && res.teacherId == t.id) {
                        found = res;
                    }
                }
                if (found == null) {
                    throw new ApiError(404, "资源不存在");
                }
                doomed.add(found);
            }
            store.resources.removeAll(doomed);
            return null;
        });
    }
}
