/*
 * Holds summary figures about a task: taskname and time strings, counts kept as strings, double
 * rates and averages, an int data value and a list of doubles. Everything is exposed through
 * getters and setters with no derived values.
 */
package com.qualavik.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The getters above the field declarations are legal because Java resolves fields across the whole
 * class body. No serialVersionUID is declared, so changing fields breaks reading older serialized
 * instances.
 */
public class WholeSurveyBean implements Serializable {
    private String taskname;
    /**
     * An int that reads 0 when never set.
     */
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public double getAver() {
        return aver;
    }

    public void setAver(double aver) {
        this.aver = aver;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    private String time;
    /**
     * These counts are strings, so numeric use needs Integer.parseInt, which throws
     * NumberFormatException on null or non-digit text.
     */
    private String studentnum;
    private String submitnum;

    public double getExcellent() {
        return excellent;
    }

    public void setExcellent(double excellent) {
        this.excellent = excellent;
    }

    public double getGood() {
        return good;
    }

    public void setGood(double good) {
        this.good = good;
    }

    public double getPass() {
        return pass;
    }

    public void setPass(double pass) {
        this.pass = pass;
    }

    /**
     * The double fields read 0.0 when unset, and no range is enforced on them.
     */
    private double excellent;//优秀率
    private double aver;//平均分
    private double score;

    private double good;//良好率
    private double pass;//及格率
    /**
     * Its elements are boxed Doubles, so a null element throws NullPointerException when unboxed
     * to double.
     */
    private List<Double> teaConf;

    public List<Double> getTeaConf() {
        return teaConf;
    }

    public void setTeaConf(List<Double> teaConf) {
        this.teaConf = teaConf;
    }
}
