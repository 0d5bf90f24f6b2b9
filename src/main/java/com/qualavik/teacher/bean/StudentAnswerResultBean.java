/*
 * Holds one student's answers to a task as a tree of questions. Each ListBean carries the question
 * text and its analysis, plus a DetailBean with the student's answer. A compound question nests
 * its sub-questions in children, which use the same type. Both nested classes are Serializable, so
 * a whole question travels with its detail and children.
 */
package com.qualavik.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 学生作答详情：一次任务里每道题的题目、解析和该学生的作答。
 */
public class StudentAnswerResultBean {

    private String taskname;
    private List<ListBean> list;

    public String getTaskname() {
        return taskname;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一道题。放进 Fragment 的参数 Bundle，所以它和 DetailBean 都要能序列化。
     */
    public static class ListBean implements Serializable {

        private String question_no;
        /**
         * question_cnt and diff stay strings, like stu_score in DetailBean, so any numeric use
         * needs parsing by the caller.
         */
        private String question_cnt;
        private String diff;
        private String body;
        private String parse;
        /**
         * "9" 为复合题，小题在 children 里
         */
        private String basetype;
        /**
         * "2" 表示作答为图片、音频或视频
         */
        private String auto;
        private String answer1;
        private DetailBean detail;
        /**
         * Recursive: each child is itself a ListBean and may have children of its own. Only the
         * parser sets this list, so readers should allow null.
         */
        private List<ListBean> children;

        public String getQuestion_no() {
            return question_no;
        }

        public String getQuestion_cnt() {
            return question_cnt;
        }

        public String getDiff() {
            return diff;
        }

        public String getBody() {
            return body;
        }

        public String getParse() {
            return parse;
        }

        public String getBasetype() {
            return basetype;
        }

        public String getAuto() {
            return auto;
        }

        public String getAnswer1() {
            return answer1;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public List<ListBean> getChildren() {
            return children;
        }
    }

    /**
     * 学生的作答
     */
    public static class DetailBean implements Serializable {

        private String question_no;
        private String stu_score;
        private String answerbody1;
        /**
         * 图片地址，多张以逗号分隔
         */
        private String stu_answer_src;
        /**
         * Audio and video addresses arrive as lists, while image addresses share one comma-joined
         * string.
         */
        private List<String> stu_radio_src;
        private List<String> stu_video_src;

        public String getQuestion_no() {
            return question_no;
        }

        public String getStu_score() {
            return stu_score;
        }

        public String getAnswerbody1() {
            return answerbody1;
        }

        public String getStu_answer_src() {
            return stu_answer_src;
        }

        public List<String> getStu_radio_src() {
            return stu_radio_src;
        }

        public List<String> getStu_video_src() {
            return stu_video_src;
        }
    }
}
