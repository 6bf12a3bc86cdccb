/*
 * View contract for showing advertisement content from an AdvBaseInfo and reacting when the
 * advertisement is closed, built on the widget view base.
 */
package com.app.widget;

import com.app.model.protocol.bean.AdvBaseInfo;

/**
 * 广告对象
 * 
 */
public interface AdvertisementView extends BaseWidgetView {
	public void showAdvertisement(AdvBaseInfo advInfo);

	/**
	 * 当广告关闭时设置
	 */
	public void onClose();

}
