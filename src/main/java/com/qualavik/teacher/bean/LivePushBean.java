package com.qualavik.teacher.bean;

/**
 * 直播推流、开始/结束直播、进入房间和发言接口返回的数据：GetLiveUrl 给出推流地址 url，
 * StarLive/StopLive 给出直播的新状态 status（"1" 直播中，"2" 已结束）。
 */
public class LivePushBean {

    private String url;
    private String status;

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }
}
