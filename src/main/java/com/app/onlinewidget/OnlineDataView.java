package com.app.onlinewidget;

import com.app.ui.BaseView;

/**
 * 搜缘界面视图
 * 
 */
public interface OnlineDataView extends BaseView {

	/***
	 * 加载失败
	 * 
	 * @param message
	 */
	void onLoadFailed(String message);
	
	/**
	 * 弹出提示文案
	 * 
	 * @param msg
	 */
	void showNotice(String msg);

	/***
	 * 顾眼失败
	 * 
	 * @param reason
	 */
	void showGreetFailure(String reason);

	/**
	 * @param reason
	 */
	void showFirstGreetSuccess(String reason);


	/**
	 * 打开个人资料界面
	 * 
	 * @param userId
	 */
	void showProfile(String userId);

	/**
	 * 加载用户列表成功
	 * 
	 */
	void getDataSuccess();

}
