/*
 * Serializable user record with uid, nickname, avatar and an int type, whose strings start null,
 * unlike IndexedUser whose strings start empty.
 */
package com.app.model.entity;

/**
 * 用户信息实体对象
 */
public class UserInfo extends BaseModel {
    private String uid;
    private String nickName;
    private String avatar;//头像
    /**
     * Starts at -1 until setType assigns a value.
     */
    private int type = -1;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
