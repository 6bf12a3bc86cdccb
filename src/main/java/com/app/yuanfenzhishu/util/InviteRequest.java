/*
 * Carries the chosen category id and name and the invite message from CategoryAdapter to the
 * question widget through setActResultListener; categoryId stays 0 until it is set.
 */
package com.app.yuanfenzhishu.util;

import com.app.model.entity.BaseModel;

public class InviteRequest extends BaseModel {
    private String inviteMessage;
    private String categoryName;
    private int categoryId;
    public String getInviteMessage() {
        return inviteMessage;
    }
    public void setInviteMessage(String invite_message) {
        this.inviteMessage = invite_message;
    }
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categotyName) {
        this.categoryName = categotyName;
    }

    public int getCategoryId() {
        return categoryId;
    }
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
