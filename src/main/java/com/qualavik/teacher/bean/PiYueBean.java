/*
 * Carries a nested, serializable snapshot of question totals, a TtqinfoBean of identifiers and
 * counters, and per-student answer records, all reached through plain getters and setters. The
 * outer bean holds a QuesBean, a TtqinfoBean, an int piYueMode, a tea_url string and a list of
 * StudentBean. Each StudentBean in turn holds a ZkScoreBean and a list of TimusBean records. No
 * method computes, checks or converts anything, so whoever fills the bean must keep totals, counts
 * and list contents consistent. Every nested type implements Serializable, so Java object
 * serialization can write the whole graph.
 */
package com.qualavik.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field therefore makes instances serialized earlier fail to read back with
 * InvalidClassException.
 */
public class PiYueBean implements Serializable {

    /**
     * Stays null until setQues is called, so chained reads such as getQues().getScore() throw
     * NullPointerException on a bean that was never filled.
     */
    private QuesBean ques;
    private String tea_url;
    /**
     * As an int it defaults to 0 when never set, so an unset value cannot be told apart from an
     * explicit 0, and no range is enforced.
     */
    private int piYueMode;
    /**
     * Field position does not matter in Java: ttqinfo is declared before its accessors and student
     * after them, yet all fields belong to the same instance.
     */
    private TtqinfoBean ttqinfo;

    public TtqinfoBean getTtqinfo() {
        return ttqinfo;
    }

    public void setTtqinfo(TtqinfoBean ttqinfo) {
        this.ttqinfo = ttqinfo;
    }

    /**
     * The concrete list stored here must itself be serializable, as ArrayList is, or writing the
     * bean fails with NotSerializableException.
     */
    private List<StudentBean> student;

    public QuesBean getQues() {
        return ques;
    }

    public void setQues(QuesBean ques) {
        this.ques = ques;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this bean's
     * contents directly.
     */
    public List<StudentBean> getStudent() {
        return student;
    }

    /**
     * Keeps the caller's reference without copying and accepts null, so later changes the caller
     * makes to that list show up here.
     */
    public void setStudent(List<StudentBean> student) {
        this.student = student;
    }

    public String getTea_url() {
        return tea_url;
    }

    public void setTea_url(String tea_url) {
        this.tea_url = tea_url;
    }

    public int getPiYueMode() {
        return piYueMode;
    }

    public void setPiYueMode(int piYueMode) {
        this.piYueMode = piYueMode;
    }

    /**
     * The score fields are floats, which hold about seven significant decimal digits, so a value
     * such as 99.95 is stored as the nearest float rather than exactly.
     */
    public static class QuesBean implements Serializable {

        private float score;
        private float kg_score;
        private float zg_score;
        /**
         * size_kg and size_zg are floats while size is an int. A float holds every whole number
         * exactly only up to 16,777,216 (2^24); beyond that, some integer counts round to a
         * neighbour.
         */
        private float size_kg;
        private float size_zg;
        private int size;
        /**
         * The two parallel lists are set separately, and nothing here ties their lengths or order
         * together. Pairing entries by index is left to the code that fills and reads them.
         */
        private List<String> zg_questionnum;
        private List<String> zg_questionid;

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public float getKg_score() {
            return kg_score;
        }

        public void setKg_score(float kg_score) {
            this.kg_score = kg_score;
        }

        public float getZg_score() {
            return zg_score;
        }

        public void setZg_score(float zg_score) {
            this.zg_score = zg_score;
        }

        public float getSize_kg() {
            return size_kg;
        }

        public void setSize_kg(float size_kg) {
            this.size_kg = size_kg;
        }

        public float getSize_zg() {
            return size_zg;
        }

        public void setSize_zg(float size_zg) {
            this.size_zg = size_zg;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public List<String> getZg_questionnum() {
            return zg_questionnum;
        }

        public void setZg_questionnum(List<String> zg_questionnum) {
            this.zg_questionnum = zg_questionnum;
        }

        public List<String> getZg_questionid() {
            return zg_questionid;
        }

        public void setZg_questionid(List<String> zg_questionid) {
            this.zg_questionid = zg_questionid;
        }
    }

    /**
     * Every field, counters included, is a String, so numeric use needs parsing.
     * Integer.parseInt("12") gives 12, while parseInt on null or "" throws NumberFormatException.
     */
    public static class TtqinfoBean implements Serializable{

        private String tid;
        private String task_id;
        private String teacher_id;
        private String markingtype;
        /**
         * No relation between the three counters is checked, so a submitnum larger than studentnum
         * is stored unchanged.
         */
        private String studentnum;
        private String submitnum;
        private String markingnum;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public String getMarkingtype() {
            return markingtype;
        }

        public void setMarkingtype(String markingtype) {
            this.markingtype = markingtype;
        }

        public String getStudentnum() {
            return studentnum;
        }

        public void setStudentnum(String studentnum) {
            this.studentnum = studentnum;
        }

        public String getSubmitnum() {
            return submitnum;
        }

        public void setSubmitnum(String submitnum) {
            this.submitnum = submitnum;
        }

        public String getMarkingnum() {
            return markingnum;
        }

        public void setMarkingnum(String markingnum) {
            this.markingnum = markingnum;
        }
    }

    /**
     * Holds one student's totals and item list. Its taskstate and revision are separate from the
     * same-named fields inside each TimusBean, and setting one never updates the other.
     */
    public static class StudentBean implements Serializable {

        private String s_taskmng_id;
        private String student_id;
        /**
         * Defaults to 0 when not set; any meaning of particular values is decided outside this
         * class.
         */
        private int taskstate;
        /**
         * Kept as a String, unlike the float per-item scores in TimusBean. Reading it as a number
         * needs Float.parseFloat, for example "7.5" gives 7.5f, and nothing keeps it equal to the
         * sum of the items.
         */
        private String sum_score;
        private String realname;
        private int revision;
        /**
         * Null until set, so getZk_score().getKgscore() throws NullPointerException for a student
         * whose record never had it filled.
         */
        private ZkScoreBean zk_score;
        /**
         * Stored and returned by reference like the other list fields, and it may be null when
         * never set.
         */
        private List<TimusBean> timus;

        public String getS_taskmng_id() {
            return s_taskmng_id;
        }

        public void setS_taskmng_id(String s_taskmng_id) {
            this.s_taskmng_id = s_taskmng_id;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public int getTaskstate() {
            return taskstate;
        }

        public void setTaskstate(int taskstate) {
            this.taskstate = taskstate;
        }

        public String getSum_score() {
            return sum_score;
        }

        public void setSum_score(String sum_score) {
            this.sum_score = sum_score;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public int getRevision() {
            return revision;
        }

        public void setRevision(int revision) {
            this.revision = revision;
        }

        public ZkScoreBean getZk_score() {
            return zk_score;
        }

        public void setZk_score(ZkScoreBean zk_score) {
            this.zk_score = zk_score;
        }

        public List<TimusBean> getTimus() {
            return timus;
        }

        public void setTimus(List<TimusBean> timus) {
            this.timus = timus;
        }

        /**
         * Both scores are ints, so they hold whole numbers only. A float score cast into them is
         * truncated, for example (int) 7.5f gives 7.
         */
        public static class ZkScoreBean implements Serializable {

            private int kgscore;
            private int zgscore;

            public int getKgscore() {
                return kgscore;
            }

            public void setKgscore(int kgscore) {
                this.kgscore = kgscore;
            }

            public int getZgscore() {
                return zgscore;
            }

            public void setZgscore(int zgscore) {
                this.zgscore = zgscore;
            }
        }

        /**
         * Fields and accessors are interleaved here, but declaration order changes nothing about
         * behaviour or default values.
         */
        public static class TimusBean implements Serializable {

            private String knowledgeId;

            public String getKnowledgeId() {
                return knowledgeId;
            }

            public void setKnowledgeId(String knowledgeId) {
                this.knowledgeId = knowledgeId;
            }

            private String question_no;
            private String question_id;

            public String getQuestion_no() {
                return question_no;
            }

            public void setQuestion_no(String question_no) {
                this.question_no = question_no;
            }

            public String getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(String question_id) {
                this.question_id = question_id;
            }

            private String answer_qid;
            private String auto;
            private String answerbody1;
            /**
             * The Object-typed fields take whatever runtime type the caller supplies. Readers need
             * an instanceof check before casting, or they get ClassCastException, and serializing
             * throws NotSerializableException if the held object is not Serializable.
             */
            private Object answerbody2;
            private Object markingbody;
            /**
             * score and stu_score are independent floats, and no check ties them, so a stu_score
             * of 5 against a score of 4 is accepted.
             */
            private float score;
            private float stu_score;
            private Object diffscore;
            private Object judge;
            private String answertime;
            private int taskstate;
            private Object raty;
            /**
             * Both media source strings are null when unset, and nothing here validates their
             * format.
             */
            private String stu_video_src;
            private String stu_radio_src;
            private int revision;
            /**
             * Both lists are kept as the exact references passed to their setters, so outside
             * edits to those lists are seen through the getters.
             */
            private List<String> tea_mark_src;
            private List<String> stu_answer_src;

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public String getAuto() {
                return auto;
            }

            public void setAuto(String auto) {
                this.auto = auto;
            }

            public String getAnswerbody1() {
                return answerbody1;
            }

            public void setAnswerbody1(String answerbody1) {
                this.answerbody1 = answerbody1;
            }

            public Object getAnswerbody2() {
                return answerbody2;
            }

            public void setAnswerbody2(Object answerbody2) {
                this.answerbody2 = answerbody2;
            }

            public Object getMarkingbody() {
                return markingbody;
            }

            public void setMarkingbody(Object markingbody) {
                this.markingbody = markingbody;
            }

            public float getStu_score() {
                return stu_score;
            }

            public void setStu_score(float stu_score) {
                this.stu_score = stu_score;
            }

            public Object getDiffscore() {
                return diffscore;
            }

            public void setDiffscore(Object diffscore) {
                this.diffscore = diffscore;
            }

            public String getAnswer_qid() {
                return answer_qid;
            }

            public void setAnswer_qid(String answer_qid) {
                this.answer_qid = answer_qid;
            }

            public Object getJudge() {
                return judge;
            }

            public void setJudge(Object judge) {
                this.judge = judge;
            }

            public List<String> getTea_mark_src() {
                return tea_mark_src;
            }

            public void setTea_mark_src(List<String> tea_mark_src) {
                this.tea_mark_src = tea_mark_src;
            }

            public String getAnswertime() {
                return answertime;
            }

            public void setAnswertime(String answertime) {
                this.answertime = answertime;
            }

            public int getTaskstate() {
                return taskstate;
            }

            public void setTaskstate(int taskstate) {
                this.taskstate = taskstate;
            }

            public Object getRaty() {
                return raty;
            }

            public void setRaty(Object raty) {
                this.raty = raty;
            }

            public String getStu_video_src() {
                return stu_video_src;
            }

            public void setStu_video_src(String stu_video_src) {
                this.stu_video_src = stu_video_src;
            }

            public String getStu_radio_src() {
                return stu_radio_src;
            }

            public void setStu_radio_src(String stu_radio_src) {
                this.stu_radio_src = stu_radio_src;
            }

            public int getRevision() {
                return revision;
            }

            public void setRevision(int revision) {
                this.revision = revision;
            }

            public List<String> getStu_answer_src() {
                return stu_answer_src;
            }

            public void setStu_answer_src(List<String> stu_answer_src) {
                this.stu_answer_src = stu_answer_src;
            }
        }


    }
}
