/*
 * Lets the followers adapter be driven from outside: reload and page the list, tell follower rows
 * from the header, and run row actions.
 */
package com.app.message.followers;

import android.view.View;

/**
 * 用于帮助FollowersAdapter处理动画交互逻辑
 *
 */
public interface FollowersAdapterCallback {
	
	/**
	 * 刷新列表
	 */
	public void refreshList();
	
	/**
	 * 下拉刷新
	 */
	public void refresh();
	
	/**
	 * 上拉加载
	 */
	public void loadMore();
	
	public boolean isUserItem(int pos);
	
	public void onItemAction(View v, int pos, int action);
	
	public void onReset();
}
