/*
 * A bean holding one report about a user: the target uid, a type, free-text content and a mobile
 * number. All four are Strings that stay null until set.
 */
package com.app.model.bean;

/**
 * 举报
 */
public class ReportUserB {
    private String uid;
    private String type;
    private String content;
    private String mobile;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
