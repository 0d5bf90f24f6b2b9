/*
 * Carries one score-statistics payload. The top level holds the task name, a time, a participant
 * count and an html string, and its list holds rows. A row can carry a student's scores and ranks,
 * or a plain name and integer value pair. Everything is filled by parsing and read only through
 * getters.
 */
package com.qualavik.teacher.bean;

import java.util.List;

/**
 * 成绩统计：班级排名、分段人数、平均分对比和答题占比共用这一结构。
 */
public class ClassRankBean {

    private String taskname;
    private String time;
    /**
     * 参与人数，分段人数对比时按整数解析
     */
    private String studentnum;
    private String html;
    private List<ListBean> list;

    public String getTaskname() {
        return taskname;
    }

    public String getTime() {
        return time;
    }

    public String getStudentnum() {
        return studentnum;
    }

    public String getHtml() {
        return html;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One row of the list. Fields that a given payload does not send keep the Java defaults of
     * null or zero.
     */
    public static class ListBean {

        private String sid;
        private String realname;
        private float sum_score;
        private float aver_score;
        /**
         * The current and previous rank arrive as separate ints. Nothing in this class computes
         * dvalue from them.
         */
        private int rank;
        private int oldRank;
        /**
         * 名次变化，大于 0 为进步，小于 0 为退步
         */
        private int dvalue;
        /**
         * A label and an integer count, kept apart from the student fields above.
         */
        private String name;
        private int value;

        public String getSid() {
            return sid;
        }

        public String getRealname() {
            return realname;
        }

        public float getSum_score() {
            return sum_score;
        }

        public float getAver_score() {
            return aver_score;
        }

        public int getRank() {
            return rank;
        }

        public int getOldRank() {
            return oldRank;
        }

        public int getDvalue() {
            return dvalue;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
