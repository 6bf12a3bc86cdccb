/*
 * Widget-level view contract that adds a waiting indicator on top of BaseView.
 */
package com.app.widget;

import com.app.ui.BaseView;

public interface BaseWidgetView extends BaseView {
	/**
	 * 显示等待
	 */
	public void showProgress();

}
