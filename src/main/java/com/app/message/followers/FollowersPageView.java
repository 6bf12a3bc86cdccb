package com.app.message.followers;

import com.app.ui.BaseView;

/**
 * 关注我的用户列表视图
 */
public interface FollowersPageView extends BaseView {

    /**
     * 播放提示动画
     */
    public void startRingAnim();

    /**
     * 指定页已为最后一页，没有更多数据可加载
     */
    public void onNoMoreData();
}
