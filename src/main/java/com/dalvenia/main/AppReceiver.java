/*
 * Only the two target pages are overridden; all other receiving behaviour is inherited from
 * Receiver unchanged.
 */
package com.dalvenia.main;

import com.app.receiver.Receiver;
import com.dalvenia.main.activity.ChatActivity;
import com.dalvenia.main.activity.DetailsActivity;

/**
 * 应用的广播接收：网络变化与点击通知（&lt;包名&gt;.action.notification）。
 * 新私信打开聊天页，关注、访客与问题打开对方资料页。
 */
public class AppReceiver extends Receiver {

	@Override
	public Class<?> getSenderTargetClass() {
		return ChatActivity.class;
	}

	@Override
	public Class<?> getFollowTargetClass() {
		return DetailsActivity.class;
	}
}
