/*
 * Stand-in for the school server: a task's reports (App.TeaReport.*), i.e. the overview with the
 * teacher's thresholds, the class ranking, score bands, averages, question ratios and one student's
 * answers and report, computed from the Store in the shapes the app's beans read.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds a task's report answers from the Store each time they are asked for: report services
 * first pass through task(), which answers ret 404 unless the task belongs to the calling teacher.
 * Scores come from Store.total and Store.score, bands from Api.band under the teacher's teaConf,
 * and numbers go out through Api.number. GetClassSort writes each row's sid as "taskId_studentId",
 * the form GetAnswerResult and GetAnswerReport split again. SetTeacherConf replaces teaConf, which
 * the band counts and rates of later calls then read.
 */
final class ReportApi {

    /** SetTeacherConf's fields, in teaConf order. */
    private static final String[] CONF = {"xueba", "youxiu", "lianghao", "jige"};

    private ReportApi() {
    }

    static void register(final StubServer s) {
        final Store store = s.store;

        // WholeSurveyBean: counts, average, full marks, the rates at or above the teacher's
        // 优秀/良好/及格 thresholds (percent of the submitted students) and the thresholds.
        s.register("App.TeaReport.GetTotalAnalysis", r -> {
            Store.Teacher t = r.teacher();
            Store.Task task = task(store, t, r.require("tid"));
            int[] counts = bandCounts(t, task);
            int submitted = Store.submittedCount(task);
            double sum = 0;
            for (Store.Submission sub : task.submissions) {
                sum += Store.total(task, sub);
            }
            Map<String, Object> data = header(task);
            data.put("studentnum", String.valueOf(task.submissions.size()));
            data.put("submitnum", String.valueOf(submitted));
            data.put("aver", Api.number(submitted == 0 ? 0 : sum / submitted));
            data.put("score", Api.number(Store.fullScore(task)));
            data.put("excellent", rate(counts, 1, submitted));
            data.put("good", rate(counts, 2, submitted));
            data.put("pass", rate(counts, 3, submitted));
            data.put("teaConf", t.teaConf);
            return data;
        });

        // The dialog sends percentages as typed; they are kept as fractions. Answers {"data":1}.
        s.register("App.TeaReport.SetTeacherConf", r -> {
            Store.Teacher t = r.teacher();
            List<Double> conf = new ArrayList<>();
            for (String k : CONF) {
                String v = r.param(k);
                if (v == null || v.trim().isEmpty()) {
                    throw new ApiError(400, "请填写全部分数线");
                }
                double percent;
                try {
                    percent = Double.parseDouble(v.trim());
                } catch (NumberFormatException e) {
                    throw new ApiError(400, "分数线须为数字");
                }
                if (!(percent >= 0 && percent <= 100)) {
                    throw new ApiError(400, "分数线须在0到100之间");
                }
                if (!conf.isEmpty() && percent / 100 >= conf.get(conf.size() - 1)) {
                    throw new ApiError(400, "分数线须从学霸到及格依次降低");
                }
                conf.add(percent / 100);
            }
            t.teaConf = conf;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", 1);
            return data;
        });

        // ClassRankBean: the submitted students with total, rank and the change against the
        // teacher's previous task of the class (dvalue = old rank - rank, 0 without an old rank).
        // type 1 orders by rank (the screen's 进步 shows the first ten, 退步 the last ten); any
        // other type by dvalue, most improved first.
        s.register("App.TeaReport.GetClassSort", r -> {
            Store.Teacher t = r.teacher();
            Store.Task task = task(store, t, r.require("tid"));
            List<Store.Task> tasks = store.tasksOf(t, task.classId);
            int index = tasks.indexOf(task);
            Map<Integer, Integer> ranks = ranks(task);
            Map<Integer, Integer> oldRanks = index + 1 < tasks.size() ? ranks(tasks.get(index + 1)) : new HashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Student st : store.studentsOf(task.classId)) {
                Store.Submission sub = submission(task, st.id);
                if (sub == null || !sub.submitted) {
                    continue;
                }
                int rank = ranks.get(st.id);
                Integer old = oldRanks.get(st.id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("sid", task.id + "_" + st.id);
                row.put("realname", st.name);
                row.put("sum_score", Api.number(Store.total(task, sub)));
                row.put("rank", rank);
                row.put("oldRank", old == null ? 0 : old);
                row.put("dvalue", old == null ? 0 : old - rank);
                list.add(row);
            }
            final String key = "1".equals(r.require("type")) ? "rank" : "dvalue";
            final int sign = "rank".equals(key) ? 1 : -1;
            Collections.sort(list, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    int c = sign * ((Integer) a.get(key) - (Integer) b.get(key));
                    return c != 0 ? c : (Integer) a.get("rank") - (Integer) b.get("rank");
                }
            });
            Map<String, Object> data = header(task);
            data.put("list", list);
            return data;
        });

        // ClassRankBean: how many submitted students fall in each of the teacher's bands.
        s.register("App.TeaReport.GetSocreSection", r -> {
            Store.Teacher t = r.teacher();
            Store.Task task = task(store, t, r.require("tid"));
            int[] counts = bandCounts(t, task);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < Api.BANDS.length; i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", Api.BANDS[i]);
                row.put("value", counts[i]);
                list.add(row);
            }
            Map<String, Object> data = header(task);
            data.put("studentnum", String.valueOf(Store.submittedCount(task)));
            data.put("list", list);
            return data;
        });

        // ClassRankBean: each question's class average (aver_score) against its full marks (sum_score).
        s.register("App.TeaReport.GetAverData", r -> {
            Store.Task task = task(store, r.teacher(), r.require("tid"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Question q : task.questions) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", "第" + q.number + "题");
                row.put("aver_score", Api.number(average(task, q)));
                row.put("sum_score", Api.number(q.fullScore));
                list.add(row);
            }
            Map<String, Object> data = header(task);
            data.put("list", list);
            return data;
        });

        // ClassRankBean.html: per question the share of right answers among the submitted sheets
        // (a subjective answer counts as right with full marks).
        s.register("App.TeaReport.GetTaskAnalysis", r -> {
            Store.Task task = task(store, r.teacher(), r.require("tid"));
            int submitted = Store.submittedCount(task);
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>"
                    + "<table border=\"1\" cellspacing=\"0\" cellpadding=\"6\" style=\"width:100%;text-align:center\">"
                    + "<tr><th>题号</th><th>题型</th><th>正确人数</th><th>正确率</th></tr>");
            for (Store.Question q : task.questions) {
                int right = 0;
                for (Store.Submission sub : task.submissions) {
                    Store.Answer a = answer(sub, q.number);
                    if (a != null && Store.score(q, a) >= q.fullScore) {
                        right++;
                    }
                }
                html.append("<tr><td>").append(q.number).append("</td><td>").append(typeName(q))
                        .append("</td><td>").append(right).append('/').append(submitted)
                        .append("</td><td>").append(Api.number(submitted == 0 ? 0 : right * 100.0 / submitted))
                        .append("%</td></tr>");
            }
            Map<String, Object> data = header(task);
            data.put("html", html.append("</table></body></html>").toString());
            return data;
        });

        // StudentAnswerResultBean: one page per question with the student's answer and score;
        // objective answers as text, subjective ones as their images (auto "2").
        s.register("App.TeaReport.GetAnswerResult", r -> {
            String[] sid = r.require("sid").split("_");
            Store.Task task = task(store, r.teacher(), sid[0]);
            Store.Submission sub = sheet(task, sid[1]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Question q : task.questions) {
                Store.Answer a = answer(sub, q.number);
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("question_no", String.valueOf(q.number));
                page.put("question_cnt", String.valueOf(task.questions.size()));
                // 难度: the class's score rate on the question.
                page.put("diff", String.format(Locale.ROOT, "%.2f", q.fullScore == 0 ? 0 : average(task, q) / q.fullScore));
                page.put("body", "<p>第" + q.number + "题（" + typeName(q) + "，" + Api.number(q.fullScore) + "分）</p>");
                page.put("parse", "<p>参考答案：" + q.rightAnswer + "</p>");
                page.put("auto", Store.objective(q) ? "1" : "2");
                page.put("answer1", a == null ? "未作答" : a.answer);
                if (a != null) {
                    List<String> urls = new ArrayList<>();
                    for (String img : a.images) {
                        urls.add(s.fileUrl(img));
                    }
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("question_no", String.valueOf(q.number));
                    detail.put("stu_score", String.valueOf(Api.number(Store.score(q, a))));
                    detail.put("answerbody1", a.answer);
                    detail.put("stu_answer_src", String.join(",", urls));
                    detail.put("stu_radio_src", new ArrayList<String>());
                    detail.put("stu_video_src", new ArrayList<String>());
                    page.put("detail", detail);
                }
                list.add(page);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("taskname", task.title);
            data.put("list", list);
            return data;
        });

        // StudentAnswerReportBean: the student's score per question against the class average,
        // the questions lost (type 1 no marks, 2 part of them) by question type, and the totals
        // against the class as an HTML table.
        s.register("App.TeaReport.GetAnswerReport", r -> {
            String[] sid = r.require("sid").split("_");
            Store.Task task = task(store, r.teacher(), sid[0]);
            Store.Submission sub = sheet(task, sid[1]);
            List<Map<String, Object>> scoreAnalyse = new ArrayList<>();
            Map<String, List<Map<String, Object>>> lost = new LinkedHashMap<>();
            for (Store.Question q : task.questions) {
                Store.Answer a = answer(sub, q.number);
                double score = a == null ? 0 : Store.score(q, a);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("question_no", String.valueOf(q.number));
                row.put("score", String.valueOf(Api.number(q.fullScore)));
                row.put("stu_score", Api.number(score));
                row.put("new_type", typeName(q));
                row.put("class_score", Api.number(average(task, q)));
                scoreAnalyse.add(row);
                if (score < q.fullScore) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("question_no", String.valueOf(q.number));
                    item.put("type", score == 0 ? 1 : 2);
                    lost.computeIfAbsent(typeName(q), k -> new ArrayList<>()).add(item);
                }
            }
            List<Map<String, Object>> loseScore = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : lost.entrySet()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("new_type", e.getKey());
                group.put("list", e.getValue());
                loseScore.add(group);
            }
            double sum = 0;
            double max = 0;
            for (Store.Submission other : task.submissions) {
                sum += Store.total(task, other);
                max = Math.max(max, Store.total(task, other));
            }
            int submitted = Store.submittedCount(task);
            String html = "<html><head><meta charset=\"utf-8\"></head><body>"
                    + "<table border=\"1\" cellspacing=\"0\" cellpadding=\"6\" style=\"width:100%;text-align:center\">"
                    + "<tr><th>本人得分</th><th>班级平均分</th><th>班级最高分</th><th>满分</th></tr><tr><td>"
                    + Api.number(Store.total(task, sub)) + "</td><td>" + Api.number(submitted == 0 ? 0 : sum / submitted)
                    + "</td><td>" + Api.number(max) + "</td><td>" + Api.number(Store.fullScore(task))
                    + "</td></tr></table></body></html>";
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("html", html);
            data.put("loseScore", loseScore);
            data.put("scoreAnalyse", scoreAnalyse);
            return data;
        });
    }

    /** The teacher's task "tid"; another teacher's or an unknown one answers ret 404. */
    private static Store.Task task(Store store, Store.Teacher t, String tid) throws ApiError {
        Store.Task task = store.task(Integer.parseInt(tid));
        if (task == null || task.teacherId != t.id) {
            throw new ApiError(404, "任务不存在");
        }
        return task;
    }

    /** taskname and time, which every report header shows. */
    private static Map<String, Object> header(Store.Task task) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("taskname", task.title);
        data.put("time", task.startTime);
        return data;
    }

    private static Store.Submission submission(Store.Task task, int studentId) {
        for (Store.Submission sub : task.submissions) {
            if (sub.studentId == studentId) {
                return sub;
            }
        }
        return null;
    }

    /** The submitted answer sheet of student studentId in the task; otherwise ret 404. */
    private static Store.Submission sheet(Store.Task task, String studentId) throws ApiError {
        Store.Submission sub = submission(task, Integer.parseInt(studentId));
        if (sub == null || !sub.submitted) {
            throw new ApiError(404, "答题卡不存在");
        }
        return sub;
    }

    private static Store.Answer answer(Store.Submission sub, int number) {
        for (Store.Answer a : sub.answers) {
            if (a.question == number) {
                return a;
            }
        }
        return null;
    }

    private static String typeName(Store.Question q) {
        return Store.objective(q) ? "客观题" : "主观题";
    }

    /** Per Api.BANDS, how many submitted students' totals fall in it. */
    private static int[] bandCounts(Store.Teacher t, Store.Task task) {
        int[] counts = new int[Api.BANDS.length];
        for (Store.Submission sub : task.submissions) {
            if (sub.submitted) {
                counts[Api.band(t, Store.total(task, sub), Store.fullScore(task))]++;
            }
        }
        return counts;
    }

    /** The percentage of n in bands 0..last (at or above threshold last). */
    private static Number rate(int[] counts, int last, int n) {
        int sum = 0;
        for (int i = 0; i <= last; i++) {
            sum += counts[i];
        }
        return Api.number(n == 0 ? 0 : sum * 100.0 / n);
    }

    /** The class average on a question over the submitted sheets. */
    private static double average(Store.Task task, Store.Question q) {
        double sum = 0;
        for (Store.Submission sub : task.submissions) {
            Store.Answer a = answer(sub, q.number);
            sum += a == null ? 0 : Store.score(q, a);
        }
        int submitted = Store.submittedCount(task);
        return submitted == 0 ? 0 : sum / submitted;
    }

    /** Student id to rank among the submitted sheets: 1 + how many totals are higher. */
    private static Map<Integer, Integer> ranks(Store.Task task) {
        Map<Integer, Integer> ranks = new HashMap<>();
        for (Store.Submission sub : task.submissions) {
            if (!sub.submitted) {
                continue;
            }
            int rank = 1;
            for (Store.Submission other : task.submissions) {
                if (other.submitted && Store.total(task, other) > Store.total(task, sub)) {
                    rank++;
                }
            }
            ranks.put(sub.studentId, rank);
        }
        return ranks;
    }
}
