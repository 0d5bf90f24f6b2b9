/*
 * Stand-in for the school server: sign-in, the update check, the home tab's latest result and the
 * marking task list, answered from the Store in the shapes the app's beans read.
 */
package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Api {

    private static final int PAGE_SIZE = 10;
    /** Band names for the teacher's thresholds (teaConf order), then the band below the last one. */
    static final String[] BANDS = {"学霸", "优秀", "良好", "及格", "不及格"};

    private Api() {
    }

    static void register(final StubServer s) {
        final Store store = s.store;

        // LoginBean: the teacher, a new token, the school's API address and the classes.
        s.register("App.Teacher.TeaApplogin", r -> {
            Store.Teacher t = store.teacherByAccount(r.require("username"));
            if (t == null || !t.password.equals(r.require("password"))) {
                throw new ApiError(400, "账号或密码错误");
            }
            t.token = UUID.randomUUID().toString().replace("-", "");
            List<Map<String, Object>> classList = new ArrayList<>();
            for (int id : t.classIds) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", id);
                c.put("name", store.schoolClass(id).name);
                classList.add(c);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", t.token);
            data.put("id", String.valueOf(t.id));
            data.put("username", t.account);
            data.put("realName", t.name);
            data.put("subject", t.subject);
            data.put("headImg", s.fileUrl(t.headImg));
            data.put("apiurl", store.school.apiUrl);
            data.put("classList", classList);
            return data;
        });

        // UpdateBean: the newest version against the app's "ver".
        s.register("App.Teacher.GetUpdate", r -> {
            int ver = Integer.parseInt(r.require("ver"));
            Store.Version newest = null;
            for (Store.Version v : store.versions) {
                if (newest == null || v.code > newest.code) {
                    newest = v;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if (newest == null || newest.code <= ver) {
                data.put("update", 0);
                return data;
            }
            if (!s.hasFile(newest.file)) {
                s.putFile(newest.file, packageBytes(newest));
            }
            data.put("update", 1);
            data.put("ver", newest.name);
            data.put("force", newest.force);
            data.put("desc", newest.desc);
            data.put("url", s.fileUrl(newest.file));
            data.put("md5", md5(s.file(newest.file)));
            return data;
        });

        // TaskAnalysisBean: the class's latest task of this teacher; no task answers null.
        s.register("App.Teacher.GetLastTaskInfo", r -> {
            Store.Teacher t = r.teacher();
            List<Store.Task> tasks = store.tasksOf(t, Integer.parseInt(r.require("class_id")));
            if (tasks.isEmpty()) {
                return null;
            }
            Store.Task task = tasks.get(0);
            double full = Store.fullScore(task);
            int submitted = 0;
            double sum = 0;
            double max = 0;
            int[] counts = new int[BANDS.length];
            for (Store.Submission sub : task.submissions) {
                if (!sub.submitted) {
                    continue;
                }
                double total = Store.total(task, sub);
                submitted++;
                sum += total;
                max = Math.max(max, total);
                counts[band(t, total, full)]++;
            }
            List<Map<String, Object>> scoreinfo = new ArrayList<>();
            for (int i = 0; i < BANDS.length; i++) {
                if (counts[i] > 0) {
                    Map<String, Object> band = new LinkedHashMap<>();
                    band.put("name", BANDS[i]);
                    band.put("score", counts[i]);
                    scoreinfo.add(band);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", task.title);
            data.put("studentnum", submitted);
            data.put("avgScore", number(submitted == 0 ? 0 : sum / submitted));
            data.put("maxScore", number(max));
            data.put("allcnt", task.questions.size());
            data.put("scoreinfo", scoreinfo);
            return data;
        });

        // TestBean rows: type 1 the tasks still being marked, 2 all; newest first, PAGE_SIZE a page.
        s.register("App.Teacher.GetTaskList", r -> {
            Store.Teacher t = r.teacher();
            int page = Integer.parseInt(r.require("p"));
            boolean marking = "1".equals(r.require("type"));
            String cid = r.param("cid");
            List<Store.Task> tasks = new ArrayList<>();
            for (Store.Task task : store.tasksOf(t, cid == null ? null : Integer.valueOf(cid))) {
                if (!marking || Store.markedCount(task) < Store.submittedCount(task)) {
                    tasks.add(task);
                }
            }
            int from = (page - 1) * PAGE_SIZE;
            if (page > 1 && from >= tasks.size()) {
                // PiYueListFragment takes 403 as the end of the list.
                throw new ApiError(403, "没有更多数据了");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Task task : tasks.subList(Math.min(from, tasks.size()), Math.min(from + PAGE_SIZE, tasks.size()))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ttq_id", String.valueOf(task.id));
                row.put("taskname", task.title);
                row.put("cname", store.schoolClass(task.classId).name);
                row.put("starttime", task.startTime);
                row.put("studentnum", task.submissions.size());
                row.put("submitnum", Store.submittedCount(task));
                row.put("markingnum", Store.markedCount(task));
                row.put("is_remind", task.reminded ? 1 : 0);
                // Above 0 when the task has questions the teacher marks by hand.
                row.put("auto", String.valueOf(Store.subjectiveCount(task)));
                rows.add(row);
            }
            return rows;
        });

        s.register("App.Teacher.UrgeHomeWork", r -> {
            Store.Teacher t = r.teacher();
            Store.Task task = store.task(Integer.parseInt(r.require("tid")));
            if (task == null || task.teacherId != t.id) {
                throw new ApiError(404, "任务不存在");
            }
            if (task.reminded) {
                throw new ApiError(400, "该任务已催交！");
            }
            task.reminded = true;
            return null;
        });
    }

    /**
     * The band (index into BANDS) of a total under the teacher's thresholds: the first threshold it
     * reaches, or the last band below them all. Compares total / full with the fraction, so 70 of 100
     * reaches 0.7 exactly.
     */
    static int band(Store.Teacher t, double total, double full) {
        int band = 0;
        while (band < t.teaConf.size() && total / full < t.teaConf.get(band)) {
            band++;
        }
        return band;
    }

    /** A score to one decimal, without ".0" when whole (95 rather than 95.0). */
    static Number number(double score) {
        double rounded = Math.round(score * 10) / 10.0;
        return rounded == Math.rint(rounded) ? (Number) Long.valueOf((long) rounded) : (Number) Double.valueOf(rounded);
    }

    /** A small stand-in package file for a version. */
    private static byte[] packageBytes(Store.Version v) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 2000; i++) {
            sb.append("stand-in update package ").append(v.name).append(" (").append(v.code).append(")\n");
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
