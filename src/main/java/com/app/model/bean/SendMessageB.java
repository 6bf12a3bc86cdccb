/*
 * A bean for one outgoing chat message. It holds the recipient uid, text content, a content type,
 * an optional local file path, a chat id, and gift and duration figures.
 */
package com.app.model.bean;

/**
 * 发送消息
 */
public class SendMessageB {
    private String uid;
    private String content;
    private String content_type;
    /**
     * filePath is kept only as text; the bean does not check that the file exists.
     */
    private String filePath;
    private String chat_id;
    /**
     * gift_id, quantity and duration are ints that default to 0, so a message with no gift or
     * duration carries zeros rather than nulls.
     */
    private int gift_id;
    private int quantity;
    private int duration;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
