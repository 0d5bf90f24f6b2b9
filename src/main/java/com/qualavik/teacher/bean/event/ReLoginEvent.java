/*
 * Carries one flag saying whether a new login is needed; DataBeanConsumer posts it with true on
 * the default EventBus when a response has code 401.
 */
package com.qualavik.teacher.bean.event;

public class ReLoginEvent {

    private boolean needRelogin;

    /**
     * Leaves needRelogin false until the setter is called.
     */
    public ReLoginEvent() {

    }

    public ReLoginEvent(boolean needRelogin) {
        this.needRelogin = needRelogin;
    }

    public boolean isNeedRelogin() {
        return needRelogin;
    }

    public void setNeedRelogin(boolean needRelogin) {
        this.needRelogin = needRelogin;
    }
}
