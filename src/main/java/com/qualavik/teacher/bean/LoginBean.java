/*
 * Plain data filled from the login response and read only through getters. The nested class pairs
 * the integer id of each taught class with its name.
 */
package com.qualavik.teacher.bean;

import java.util.ArrayList;

/**
 * The login answer: the teacher, the token for later requests, the school's API address and the
 * classes the teacher teaches.
 */
public class LoginBean {

    private String token;
    private String id;
    private String realName;
    private String subject;
    private String headImg;
    private String apiurl;
    /**
     * Declared as ArrayList rather than List, so callers get the concrete type straight from the
     * getter.
     */
    private ArrayList<ClassListBean> classList;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getSubject() {
        return subject;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getApiurl() {
        return apiurl;
    }

    public ArrayList<ClassListBean> getClassList() {
        return classList;
    }

    public static class ClassListBean {

        /**
         * The class id is an int here, while TaskBean.ClassBean keeps its cid as a string.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
