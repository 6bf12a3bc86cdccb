/*
 * Adds account-list callbacks used by the presenter and the saved-user adapter.
 */
package com.app.login;

import com.app.model.protocol.UserDetailP;

import java.util.List;

public interface LoginView extends LoginBaseView{
	void showUsers(List<UserDetailP> users);
	void setAccount(UserDetailP user);
	void saveAccount(UserDetailP user);
}
