/*
 * Value object carrying one boolean that tells its receiver whether the class selection changed;
 * the flag can be replaced later through the setter.
 */
package com.qualavik.teacher.bean.event;

/**
 * 切换班级事件
 */
public class ClassChangeEvent {

    private boolean classChanged;

    public ClassChangeEvent(boolean classChanged) {
        this.classChanged = classChanged;
    }

    public boolean isClassChanged() {
        return classChanged;
    }

    public void setClassChanged(boolean classChanged) {
        this.classChanged = classChanged;
    }
}
