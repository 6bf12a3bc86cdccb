package com.app.userinfowidget;

import com.app.model.protocol.UserDetailP;

/**
 * View for the profile screen: shows detail sections, gives the phone and QQ fields, and accepts
 * user data.
 */
public interface UserInfoView extends UserInfoActionView{

	void showUserDetail(int type, UserDetailP userDetail);
	String getPhone();
	String getQQ();
	void setCurrUserData(UserDetailP userDetail);
}
