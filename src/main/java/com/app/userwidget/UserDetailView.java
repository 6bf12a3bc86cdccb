/*
 * View contract the presenter drives: shows loaded user detail and the two avatar review outcomes.
 */
package com.app.userwidget;

import com.app.model.protocol.UserDetailP;

public interface UserDetailView extends UserMainView{
	public void showUserDetail(UserDetailP userdetail);
	public void showAvatarWaitMessage(String error_reason);
	public void showAvatarFailure(String error_reason);

}
