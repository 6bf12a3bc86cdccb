/*
 * Callback contract for the UserStatus item selected and removed events, error reports carrying a
 * link string, and a finish signal.
 */
package com.app.widget;

import com.app.model.entity.UserStatus;

public interface BaseActionListener {

	public void onSelected(UserStatus data);
	public void onRemoved(UserStatus data);
	
	public void onError(String link);
	/**
	 * 结束进度条,dialog等
	 */
	public void onFinish();
}
