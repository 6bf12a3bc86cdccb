/*
 * Callbacks a yuanfen screen implements, on top of BaseView, to show states, messages, images and
 * a province, and to open a profile.
 */
package com.app.yuanfen;

import android.widget.ImageView;

import com.app.ui.BaseView;

public interface YuanfenView extends BaseView {
    void refreshView();

    public void showError(String msg);

    void showImage(String msg,String uid,ImageView imgView);

    void showWarning(String msg);

    void showNotice(String msg);

    void openProfile(String uid);

    void showProvince(String province);

    void getDataSuccess();
}
