/*
 * Screen-side contract for chat screens: title, toasts and errors, scrolling, opening links and
 * images, login, recharge, mask and VIP prompts, and closing. ChatPresenter calls these through
 * its ChatView, which extends this interface.
 */
package com.app.message.chat;

import com.app.model.LaunchProcess;
import com.app.model.entity.UserStatus;
import com.app.net.ResultCallback;
import com.app.ui.BaseView;

public interface ChatBaseView extends BaseView {
	public void setTitle(String title);
	public void setStringCallback(ResultCallback<String> resultCallback);
	public void addStringCallback(ResultCallback<String> resultCallback);
	public UserStatus getParamForm();
	public void showToast(String msg);
	public void showError(String msg);
	public void scrollToBottom();
	public void openUrl(String url);
	public void openImage(String url);
	public LaunchProcess getMaleGuideProcess();
	public void showLoginPrompt();
	public void showRecharge();
	public void showMask();
	public void showVipTip();
	public void finish();
}
