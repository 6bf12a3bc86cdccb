/*
 * Saves a new nickname for the user taken from the API service at construction, rejecting an empty
 * string. On an error-free reply it updates the stored user and records the edit time and
 * refreshes the token on a new thread. It then completes without waiting for that thread.
 * Completion and cancel both finish the view when there is no launch process. With a launch
 * process, they pause it with the user's sex code or with -1.
 */
package com.app.userinfowidget.nickname;

import com.app.activity.base.BasePresenter;
import com.app.model.LaunchProcess;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class NickNamePresenter extends BasePresenter {

	private NickNameView view;
	private ApiService dataStore;
	private UserDetailP userDetail;

	public NickNamePresenter(NickNameView iview) {
		view = iview;
		dataStore = ServiceFactory.api();
		userDetail = dataStore.getCurrentUser();
	}

	@Override
	public BaseView getView() {
		return view;
	}

	@Override
	public void releaseLoader() {

	}

	public void saveNickName(String newNickname) {
		// Only an exact empty string is rejected; a string of spaces is saved.
		if (newNickname.equals("")) {
			view.showEmptyError();
			return;
		}

		userDetail.setNickname(newNickname);
		view.showEmpty();
		this.dataStore.saveUserDetailAsync(userDetail,
				new ResultCallback<UserDetailP>() {

					@Override
					public void onSuccess(UserDetailP arg0) {
						// Loading is cleared before the empty-result check, so it also ends when
						// the reply is rejected.
						view.hideLoading();
						if (!handleEmptyResult(arg0, false))
							return;
						if (arg0.getError() == BaseProtocol.Error.ErrorNone
								.getValue()) {

							dataStore.updateUserDetail(userDetail);
							updateLastEditTime();
							onCompleted();
						} else {
							view.showMessage2(arg0.getError_reason());
						}
					}
				});
	}

	public void onCompleted() {
		LaunchProcess process = getRequester().getLaunchProcess();
		if (process == null) {
			view.finish();
		} else {
			// The sex code is read again from the service rather than from the local copy.
			process.onPause(dataStore.getCurrentUser().getSex());
		}
	}

	public void onCancelled() {
		LaunchProcess process = getRequester().getLaunchProcess();
		if (process == null) {
			view.finish();
		} else {
			// -1 marks a cancel rather than a sex code.
			process.onPause(-1);
		}
	}

	private void updateLastEditTime() {
		// Runs off the calling thread, so `onCompleted` may run before the time is set or the
		// token is refreshed.
		new Thread() {

			@Override
			public void run() {
				super.run();
				dataStore.getCurrentUser().setLastEditNickNameTime(
						System.currentTimeMillis());
				dataStore.refreshToken();

			}

		}.start();

	}

}
