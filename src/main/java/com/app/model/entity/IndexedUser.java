/*
 * Serializable record of a user's uid and nickname, both defaulting to empty strings, plus an int
 * index.
 */
package com.app.model.entity;

public class IndexedUser extends BaseModel {
    /**
     * Stays -1 until setIndex is called.
     */
    private int index = -1;
    private String uid = "";
    private String nickName = "";


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
