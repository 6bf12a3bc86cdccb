/*
 * Serializable record pairing a uid, which defaults to empty, with a boolean status and a
 * fromMessage flag, both false until set.
 */
package com.app.model.entity;

public class UserStatus extends BaseModel {
    private String uid = "";
    private boolean status = false;
    private boolean fromMessage = false;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setFromMessage(boolean fromMessage) {
        this.fromMessage = fromMessage;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
