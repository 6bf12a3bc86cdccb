/*
 * Adds to the detail view contract the callback that receives a loaded profile.
 */
package com.app.details;

import com.app.model.protocol.UserDetailP;

public interface UserDetailView extends DetailView {

	void showUserDetail(UserDetailP obj);

}
