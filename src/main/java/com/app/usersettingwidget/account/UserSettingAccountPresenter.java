/*
 * Loads the current user from the API service for the account widget and runs password changes.
 * The old password is checked locally against the stored one, and the new one is then sent to the
 * service. Only on an ErrorNone reply is the updated user stored and shown again.
 */
package com.app.usersettingwidget.account;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserDetailP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class UserSettingAccountPresenter extends BasePresenter {

	private UserSettingAccountView view;
	/**
	 * Snapshot taken at construction so the widget can fill its fields during initView;
	 * loadUserDetail replaces it.
	 */
	private UserDetailP userDetail;
	private ApiService apiService;

	public UserSettingAccountPresenter(UserSettingAccountView iview) {
		this.view = iview;
		this.apiService = ServiceFactory.api();
		this.userDetail = apiService.getCurrentUser();
	}

	public UserDetailP getUserDetail() {
		return userDetail;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	@Override
	public void releaseLoader() {
	}

	public void loadUserDetail() {
		userDetail = apiService.getCurrentUser();
		view.setUserSettingAccoutData(userDetail);
	}

	public void changePassword(String oldPassword, String newPassword) {
		final UserDetailP user = apiService.getCurrentUser();
		// Rejects only when a stored password exists and differs from the typed one. If none is
		// stored, any old password passes: equals(null) is false, so the first test is true, but
		// the null check is then false.
		if (!oldPassword.equals(user.getPassword())
				&& user.getPassword() != null) {
			view.showOldPasswordError();
			return;
		} else {
			user.setPassword(newPassword);
		}
		view.showEmpty();
		apiService.changePassword(newPassword,
				new ResultCallback<GeneralResultP>() {
					@Override
					public void onSuccess(GeneralResultP result) {
						view.hideLoading();
						if (handleEmptyResult(result, false)) {
							if (result.getError() == BaseProtocol.Error.ErrorNone
									.getValue()) {
								apiService.updateUserDetail(user);
								view.setUserSettingAccoutData(user);
								view.showToast(result.getError_reason());
							} else {
								view.showMessage2(result.getError_reason());
							}
						}
					}
				});
	}

}
