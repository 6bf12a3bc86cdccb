package com.app.details;

import com.app.model.entity.IndexedUser;
import com.app.model.entity.UserStatus;
import com.app.ui.BaseView;

public interface DetailView extends BaseView {

	/**
	 * open Photo album form
	 */
	void openAlbumForm(IndexedUser form);

	void showChatScreen(String uid);

	void showGreetSuccess(String message);

	void showGreetFailure(String message);

	void showBlacklistSuccess(String message);

	void showBlacklistFailure(String message);

    /**
     * finish the activity
     */
    void finish();

	void showFavoriteSuccess(String message);
	
	UserStatus getParamForm();

	void showFavoriteFailure(String message);

	void openGift(String message);

}
