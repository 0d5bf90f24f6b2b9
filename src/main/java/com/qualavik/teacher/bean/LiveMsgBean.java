package com.qualavik.teacher.bean;

/**
 * 直播聊天推送的消息：发言人 name 和内容 content。WebSocketService 把消息文本解析成它并通过 EventBus 发出。
 */
public class LiveMsgBean {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
