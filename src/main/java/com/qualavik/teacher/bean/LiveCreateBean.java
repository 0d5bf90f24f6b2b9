/*
 * Holds one string, lastid, in a serializable bean read and written through accessors.
 */
package com.qualavik.teacher.bean;

import java.io.Serializable;

public class LiveCreateBean implements Serializable{

    private String lastid;

    public String getLastid() {
        return lastid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }
}
