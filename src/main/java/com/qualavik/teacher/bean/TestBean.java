/*
 * Holds one marking-list entry: the task and class, the start time, three int counts and the
 * reminder state. auto is a string even though it is read as a number.
 */
package com.qualavik.teacher.bean;

/**
 * 批阅列表的一项
 */
public class TestBean {

    private String ttq_id;
    private String taskname;
    private String cname;
    private String starttime;
    /**
     * The counts are plain ints. Derived figures such as studentnum minus submitnum are left to
     * callers.
     */
    private int studentnum;
    private int submitnum;
    private int markingnum;
    /**
     * 0 未催交，1 已催交
     */
    private int is_remind;
    /**
     * 大于 0 时可以直接进入批阅
     */
    private String auto;

    public String getTtq_id() {
        return ttq_id;
    }

    public String getTaskname() {
        return taskname;
    }

    public String getCname() {
        return cname;
    }

    public String getStarttime() {
        return starttime;
    }

    public int getStudentnum() {
        return studentnum;
    }

    public int getSubmitnum() {
        return submitnum;
    }

    public int getMarkingnum() {
        return markingnum;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public String getAuto() {
        return auto;
    }
}
