/*
 * Groups a report's html string with two lists: LoseScoreBean groups, each holding ListBean
 * entries under one new_type, and ScoreAnalyseBean rows. All of it is stored as plain fields
 * behind getters and setters, with no computation or checks.
 */
package com.qualavik.teacher.bean;

import java.util.List;

/**
 * Unlike the other beans, neither this class nor its nested types implement Serializable. Passing
 * an instance to ObjectOutputStream.writeObject therefore throws NotSerializableException.
 */
public class StudentAnswerReportBean {

    private String html;
    private List<LoseScoreBean> loseScore;
    private List<ScoreAnalyseBean> scoreAnalyse;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public List<LoseScoreBean> getLoseScore() {
        return loseScore;
    }

    public void setLoseScore(List<LoseScoreBean> loseScore) {
        this.loseScore = loseScore;
    }

    public List<ScoreAnalyseBean> getScoreAnalyse() {
        return scoreAnalyse;
    }

    public void setScoreAnalyse(List<ScoreAnalyseBean> scoreAnalyse) {
        this.scoreAnalyse = scoreAnalyse;
    }

    /**
     * Entries in list are not checked for duplicate question_no values or for matching this
     * group's new_type.
     */
    public static class LoseScoreBean {

        private String new_type;
        private List<ListBean> list;

        public String getNew_type() {
            return new_type;
        }

        public void setNew_type(String new_type) {
            this.new_type = new_type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String question_no;
            private int type;

            public String getQuestion_no() {
                return question_no;
            }

            public void setQuestion_no(String question_no) {
                this.question_no = question_no;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * score is a String while stu_score and class_score are doubles, so comparing them needs
     * Double.parseDouble, for example "10" gives 10.0. The doubles read 0.0 when never set.
     */
    public static class ScoreAnalyseBean {

        private String question_no;
        private String score;
        private double stu_score;
        private String new_type;
        private double class_score;

        public String getQuestion_no() {
            return question_no;
        }

        public void setQuestion_no(String question_no) {
            this.question_no = question_no;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public double getStu_score() {
            return stu_score;
        }

        public void setStu_score(double stu_score) {
            this.stu_score = stu_score;
        }

        public double getClass_score() {
            return class_score;
        }

        public void setClass_score(double class_score) {
            this.class_score = class_score;
        }

        public String getNew_type() {
            return new_type;
        }

        public void setNew_type(String new_type) {
            this.new_type = new_type;
        }
    }
}
