/*
 * Stores one piece of a student's answer media as a fixed name and path pair, set once in the
 * constructor and read through the two getters.
 */
package com.qualavik.teacher.bean;

/**
 * 学生作答的一项媒体：name 为 "img"、"radio" 或 "video"，path 为其地址。
 */
public class AnswerResultTempBean {

    private String name;
    private String path;

    public AnswerResultTempBean(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
