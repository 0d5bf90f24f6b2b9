/*
 * Stand-in for the school server: the marking screen's services (reading a task's answers, uploading
 * the teacher's annotated pages, scoring, returning and recommending an answer), answered from the
 * Store in the shapes of the app's PiYueBean.
 */
package stubserver;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MarkingApi {

    /** Student states in the order ReadPaper lists them: to be marked, returned, marked, not submitted. */
    private static final List<Integer> ORDER = Arrays.asList(2, 4, 3, 1);
    /** Where UploadImages keeps the teachers' images, below the teachers' image address. */
    private static final String MARKS = "marks/";

    private MarkingApi() {
    }

    static void register(final StubServer s) {
        final Store store = s.store;

        // 学生录音: a sound file for every answer the seed gives one.
        for (Store.Task task : store.tasks) {
            for (Store.Submission sub : task.submissions) {
                for (Store.Answer a : sub.answers) {
                    if (a.audio != null) {
                        s.putFile(a.audio, wav());
                    }
                }
            }
        }

        // PiYueBean: the task, its full score, the teachers' image address and the students, the
        // first one (the first to mark) with his questions.
        s.register("App.Teacher.ReadPaper", r -> {
            Store.Task task = task(store, r);
            List<Store.Submission> subs = new ArrayList<>(task.submissions);
            subs.sort((a, b) -> ORDER.indexOf(state(task, a)) - ORDER.indexOf(state(task, b)));
            List<Map<String, Object>> students = new ArrayList<>();
            for (Store.Submission sub : subs) {
                students.add(student(s, task, sub, students.isEmpty()));
            }
            Map<String, Object> ques = new LinkedHashMap<>();
            ques.put("score", Store.fullScore(task));
            Map<String, Object> ttqinfo = new LinkedHashMap<>();
            ttqinfo.put("tid", String.valueOf(task.id));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ques", ques);
            data.put("tea_url", s.fileUrl(""));
            data.put("ttqinfo", ttqinfo);
            data.put("student", students);
            return data;
        });

        // StudentBean: one student's questions.
        s.register("App.Teacher.ReadPaperByStu", r -> {
            Store.Task task = task(store, r);
            int sid = Integer.parseInt(r.require("sid"));
            for (Store.Submission sub : task.submissions) {
                if (sub.studentId == sid) {
                    return student(s, task, sub, true);
                }
            }
            throw new ApiError(404, "学生不存在");
        });

        // The "file[]" parts, kept as the teachers' images; answers their paths, comma separated.
        s.register("App.Teacher.UploadImages", r -> {
            List<String> paths = new ArrayList<>();
            for (Part p : r.files) {
                if ("file[]".equals(p.name)) {
                    String path = MARKS + store.nextId++ + ".png";
                    s.putFile(path, p.data);
                    paths.add(path);
                }
            }
            return String.join(",", paths);
        });

        // state 9: the score (stu_score) for the answer; state 4: back to the student for a redo. Either
        // keeps the marked pages (cache_img) and answers the student's StudentBean.
        s.register("App.Teacher.SubmitCheck", r -> {
            Store.Teacher t = r.teacher();
            int qid = Integer.parseInt(r.require("answer_qid"));
            int sid = Integer.parseInt(r.require("student_id"));
            for (Store.Task task : store.tasksOf(t, null)) {
                for (Store.Submission sub : task.submissions) {
                    for (Store.Answer a : sub.answers) {
                        if (a.id == qid && sub.studentId == sid) {
                            if ("9".equals(r.require("state"))) {
                                a.score = Double.valueOf(r.require("stu_score"));
                                a.marked = true;
                                a.returned = false;
                            } else {
                                a.marked = false;
                                a.returned = true;
                            }
                            if (r.param("cache_img") != null) {
                                a.markImages = markImages(s, r.param("cache_img"));
                            }
                            return student(s, task, sub, true);
                        }
                    }
                }
            }
            throw new ApiError(404, "作答不存在");
        });

        s.register("App.Teacher.Recommend", r -> {
            Store.Teacher t = r.teacher();
            int qid = Integer.parseInt(r.require("answer_qid"));
            for (Store.Task task : store.tasksOf(t, null)) {
                for (Store.Submission sub : task.submissions) {
                    for (Store.Answer a : sub.answers) {
                        if (a.id == qid) {
                            a.recommended = true;
                            return null;
                        }
                    }
                }
            }
            throw new ApiError(404, "作答不存在");
        });
    }

    /** The teacher's task named by "tid". */
    private static Store.Task task(Store store, Req r) throws ApiError {
        Store.Teacher t = r.teacher();
        Store.Task task = store.task(Integer.parseInt(r.require("tid")));
        if (task == null || task.teacherId != t.id) {
            throw new ApiError(404, "任务不存在");
        }
        return task;
    }

    /** taskstate: 1 not submitted, 4 an answer returned, 3 all marked, 2 to be marked. */
    private static int state(Store.Task task, Store.Submission sub) {
        if (!sub.submitted) {
            return 1;
        }
        for (Store.Answer a : sub.answers) {
            if (a.returned) {
                return 4;
            }
        }
        return Store.fullyMarked(task, sub) ? 3 : 2;
    }

    /** StudentBean, with timus (his answers to the questions the teacher marks) when withTimus. */
    private static Map<String, Object> student(StubServer s, Store.Task task, Store.Submission sub, boolean withTimus) {
        Map<String, Object> student = new LinkedHashMap<>();
        student.put("student_id", String.valueOf(sub.studentId));
        for (Store.Student st : s.store.students) {
            if (st.id == sub.studentId) {
                student.put("realname", st.name);
            }
        }
        student.put("taskstate", state(task, sub));
        student.put("sum_score", String.valueOf(Store.total(task, sub)));
        if (!withTimus) {
            return student;
        }
        List<Map<String, Object>> timus = new ArrayList<>();
        for (Store.Answer a : sub.answers) {
            Store.Question q = Store.question(task, a.question);
            if (Store.objective(q)) {
                continue;
            }
            List<String> images = new ArrayList<>();
            for (String img : a.images) {
                images.add(s.fileUrl(img));
            }
            Map<String, Object> timu = new LinkedHashMap<>();
            timu.put("question_no", String.valueOf(q.number));
            timu.put("answer_qid", String.valueOf(a.id));
            timu.put("score", q.fullScore);
            timu.put("stu_score", Store.score(q, a));
            timu.put("taskstate", a.returned ? 4 : a.marked ? 3 : 2);
            timu.put("stu_answer_src", images);
            // Paths below tea_url.
            timu.put("tea_mark_src", a.markImages);
            timu.put("stu_radio_src", a.audio == null ? null : s.fileUrl(a.audio));
            timus.add(timu);
        }
        student.put("timus", timus);
        return student;
    }

    /**
     * cache_img's paths (comma separated, empty ones left out) as paths below the teachers' image
     * address: a page sent back unchanged comes as the answer image's full address.
     */
    private static List<String> markImages(StubServer s, String cacheImg) {
        List<String> paths = new ArrayList<>();
        for (String path : cacheImg.split(",")) {
            if (!path.isEmpty()) {
                paths.add(path.startsWith(s.fileUrl("")) ? path.substring(s.fileUrl("").length()) : path);
            }
        }
        return paths;
    }

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono WAV. */
    private static byte[] wav() {
        int rate = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + rate).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate);
        b.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16);
        b.putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate);
        for (int i = 0; i < rate; i++) {
            b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return b.array();
    }
}
