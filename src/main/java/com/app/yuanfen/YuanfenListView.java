/*
 * Extends YuanfenView with callbacks that show progress and end a running refresh.
 */
package com.app.yuanfen;

public interface YuanfenListView extends YuanfenView{
    public void showProgress();

    void stopRefresh();
}
