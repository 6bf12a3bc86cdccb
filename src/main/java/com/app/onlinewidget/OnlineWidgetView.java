package com.app.onlinewidget;

import android.view.View;

/**
 * 搜缘界面视图
 * 
 */
public interface OnlineWidgetView extends OnlineDataView {
	/**
	 * 顾眼失败文案
	 * 
	 * @param reason
	 */
	void onGreetError(String reason, String uid, View v);

	/**
	 * 显示加载界面
	 */
	void showLoading2();

	/**
	 * 显示空文案
	 */
	void showEmpty2();

}
