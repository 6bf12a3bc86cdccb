/*
 * Holds a uid, a type taken from the three ITEM_TYPE constants (default ITEM_TYPE_111) and an
 * array of UserSimpleB.
 */
package com.app.model.bean;

import com.app.model.protocol.bean.UserSimpleB;

public class UserGroupUIB {
    public static final int ITEM_TYPE_111 = 0;
    public static final int ITEM_TYPE_112 = 1;
    public static final int ITEM_TYPE_211 = 2;


    private UserSimpleB[] threes = null;
    private String uid;
    private int type = ITEM_TYPE_111;


    /**
     * Starts with a three-element array whose slots stay null until filled, and setThrees can
     * replace it with an array of any length.
     */
    public UserGroupUIB() {
        setThrees(new UserSimpleB[3]);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public UserSimpleB[] getThrees() {
        return threes;
    }

    public void setThrees(UserSimpleB[] threes) {
        this.threes = threes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
