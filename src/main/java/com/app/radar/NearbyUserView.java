/*
 * Callbacks the radar presenter calls on its view: place a found user, restore the user's own
 * avatar, and report whether any avatar slot is free.
 */
package com.app.radar;

import com.app.model.protocol.bean.RadarUserB;

public interface NearbyUserView extends RadarWidgetView{
	  /**
	   * 显示下一个用户
	   */
	  public void onUserFound(RadarUserB user);

	  /**
	   * 刷新自己的头像
	   */
	  public void refreshMineAvatar();
	  
	  /**
	   * 是否还有空闲的头像控件
	   */
	  public boolean hasAvatars();
}
