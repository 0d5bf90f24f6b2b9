/*
 * Keeps the quiz summary figures as strings, so callers parse them before any arithmetic. The
 * pie-chart slices are kept in scoreinfo as pairs of a name and an int.
 */
package com.qualavik.teacher.bean;

import java.util.List;

/**
 * 首页最近一次互动测验的结果
 */
public class TaskAnalysisBean {

    private String title;
    private String studentnum;
    private String avgScore;
    private String maxScore;
    private String allcnt;
    private List<ScoreinfoBean> scoreinfo;

    public String getTitle() {
        return title;
    }

    public String getStudentnum() {
        return studentnum;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public String getAllcnt() {
        return allcnt;
    }

    public List<ScoreinfoBean> getScoreinfo() {
        return scoreinfo;
    }

    /**
     * 饼状图的一块
     */
    public static class ScoreinfoBean {

        private String name;
        /**
         * The only numeric field in this class; every other figure here is a string.
         */
        private int score;

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }
    }
}
