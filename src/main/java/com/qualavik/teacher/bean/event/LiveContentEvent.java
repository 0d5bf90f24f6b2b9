package com.qualavik.teacher.bean.event;

/**
 * 直播连接事件：content 为 "conn" 时 WebSocketService 连接聊天服务器。
 */
public class LiveContentEvent {

    private String content;

    public LiveContentEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
