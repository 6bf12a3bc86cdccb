/*
 * Declares what a detail screen provides to its presenter: ways to show greet, favorite and
 * blacklist results with the server's text, to open the album, report and gift screens, and to
 * close itself.
 */
package com.app.details;

import com.app.model.entity.IndexedUser;
import com.app.model.entity.UserStatus;
import com.app.ui.BaseView;

public interface DetailView extends BaseView {

	/**
	 * open Photo album form
	 */
	void openAlbumForm(IndexedUser form);

	void showReportScreen(String uid);

	void showGreetSuccess(String message);

	void showGreetFailure(String message);

	void showFavoriteSuccess(String message);

	void showFavoriteFailure(String message);

    /**
     * finish the activity
     */
    void finish();

	void showBlacklistSuccess(String message);
	
	/**
	 * Supplies the form whose uid picks the user to load. A null return is accepted.
	 */
	UserStatus getParamForm();

	void showBlacklistFailure(String message);

	void openGift(String message);

}
