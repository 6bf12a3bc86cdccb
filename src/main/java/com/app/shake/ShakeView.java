/*
 * Adds the two search outcomes to the shake messages: no user found, or a list of users.
 */
package com.app.shake;

import com.app.model.protocol.UsersP;

public interface ShakeView extends ShakeMessageView {
	public void showNoUserFound();
	public void showUsers(UsersP usersP);
}
