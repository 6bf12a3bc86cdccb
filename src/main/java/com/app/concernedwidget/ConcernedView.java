/*
 * Callbacks that a ConcernedPresenter uses to show followers, open a user, prompt for VIP and
 * report the end of paging.
 */
package com.app.concernedwidget;

public interface ConcernedView extends FollowerView {

    public void followUser(String uid);

    /**
     * 显示粉丝用户信息
     */
    public void showFollowers();

    /**
     * 显示提示VIP信息
     */
    public void showVipDialog();

    public void unfollowUser(String uid);

    public void showNoMoreData();

}
