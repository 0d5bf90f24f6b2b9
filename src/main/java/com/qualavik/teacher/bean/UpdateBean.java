/*
 * Carries an update-check result: two int flags, then the version, description and download
 * address, plus an md5 string.
 */
package com.qualavik.teacher.bean;

/**
 * 检查更新的结果
 */
public class UpdateBean {

    /**
     * 1 表示有新版本
     */
    private int update;
    /**
     * 1 表示强制更新
     */
    private int force;
    private String ver;
    private String desc;
    private String url;
    private String md5;

    public int getUpdate() {
        return update;
    }

    public int getForce() {
        return force;
    }

    public String getVer() {
        return ver;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
