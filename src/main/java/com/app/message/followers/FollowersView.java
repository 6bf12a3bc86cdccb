package com.app.message.followers;

import android.view.View;

/**
 * 关注我的用户列表视图
 */
public interface FollowersView extends FollowersPageView {

    /**
     * 打开另一用户的主页
     */
    public void openProfile(String uid);

    /**
     * 长按关注我的用户项
     * 
     * @param view 长按的用户视图
     * @param selectedItem 当前长按项选择的位置
     */
    public void onItemLongClick2(View view, int selectedItem);

    /**
     * 点击GREET消息用户
     * 
     * @param uid 操作用户ID
     */
    public void openChat(String uid);

    /**
     * 关注我的用户数据已加载
     */
    public void onDataLoaded();

    /**
     * 打开群发界面
     */
    public void openGroup();

    /**
     * 下拉刷新已完成
     */
    public void onRefreshDone();

    /**
     * 点击指定项
     * 
     * @param v 当前点击的用户视图
     * @param pos 当前点击项选择的位置
     */
    public void onItemClick2(View v, int pos);
}
