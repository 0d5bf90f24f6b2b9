/*
 * Pairs a task from the server with the classes it was assigned to, plus a local expand flag. The
 * setters let a screen replace the class list and toggle that flag on the same object.
 */
package com.qualavik.teacher.bean;

import java.util.List;

/**
 * 任务列表的一项，以及它布置到的各个班级
 */
public class TaskBean {

    private String id;
    private String taskname;
    private String create_time;
    private List<ClassBean> bjs;
    /**
     * 是否展开班级列表，只在本地使用
     */
    private boolean showClass;

    public String getId() {
        return id;
    }

    public String getTaskname() {
        return taskname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<ClassBean> getBjs() {
        return bjs;
    }

    /**
     * Stores the given list by reference.
     */
    public void setBjs(List<ClassBean> bjs) {
        this.bjs = bjs;
    }

    public boolean isShowClass() {
        return showClass;
    }

    public void setShowClass(boolean showClass) {
        this.showClass = showClass;
    }

    public static class ClassBean {

        /**
         * cid is kept as a string, unlike LoginBean's integer class id.
         */
        private String cid;
        private String name;
        /**
         * "pre" 未开始，"ing" 进行中，"end" 已结束
         */
        private String status;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }
    }
}
