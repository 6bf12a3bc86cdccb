/*
 * Drives the login screen: it submits credentials through the API service, reads the result code,
 * and pushes each outcome back to the view. A login call records the credentials, shows the empty
 * state, and waits for the asynchronous success callback, which feeds handleLoginResult. That
 * method needs the recorded credentials to re-establish the session. The presenter also restores
 * the current account into the form, supplies the cached account list for the dropdown, and
 * persists account changes coming from the view.
 */
package com.app.login;

import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.model.LaunchProcess;
import com.app.model.bean.LoginB;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.SoftVersionP;
import com.app.model.protocol.UserDetailP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;
import com.app.widget.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录presenter
 */
public class LoginPresenter extends BasePresenter{
	ApiService userModel = null;
	private LoginView view = null;
	/**
	 * Credentials from the latest login call, kept so the asynchronous result can hand them to
	 * relogin; a second login before the reply overwrites them.
	 */
	private LoginB pendingLogin = null;

	public LoginPresenter(LoginView iview) {
		this.view = iview;
		userModel = ServiceFactory.api();
	}

	@Override
	public void releaseLoader() {
	}

	/**
	 * 恢复当前用户信息
	 */
	public void restoreAccount() {
		view.setAccount(userModel.getCurrentUser());
	}

	public void login(LoginB login) {
		this.pendingLogin = login;
		view.showEmpty();
		userModel.login(login, new ResultCallback<UserDetailP>() {
			@Override
			public void onSuccess(UserDetailP obj) {
				LoginPresenter.this.handleLoginResult(obj);
			}
		});
	}

	private void handleLoginResult(UserDetailP user) {
		// Result codes are examined only when handleEmptyResult returns true; codes other than the
		// three handled below produce no feedback.
		if (handleEmptyResult(user, true)) {
			if (user.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
				userModel.relogin(user, pendingLogin);

				getRequester().onLoginSuccess();

				userModel.clearSession();
				view.showToast(user.getError_reason());
				runStartProcess();
			} else if (user.getError() == BaseProtocol.Error.ErrorGeneral.getValue()) {
				view.showError(user.getError_reason());
			} else if (user.getError() == BaseProtocol.Error.ErrorForbidden.getValue()) {
				if (!TextUtils.isEmpty(user.getError_url())) {
					// A forbidden result with a URL is shown as a forced update dialog: the single
					// URL becomes the download list and the error reason becomes its feature text.
					SoftVersionP version = new SoftVersionP();
					List<String> urls = new ArrayList<String>();
					urls.add(user.getError_url());
					version.setSofts(urls);
					version.setFeature(user.getError_reason());
					version.setForce_update(true);
					version.setUpdate_directly(false);
					DialogHelper.getInstance().showUpdateTipDialog(getRequester(), version);
				}
				view.showError(user.getError_reason());
			}
		}
	}

	public void loadUserList() {
		List<UserDetailP> users = userModel.getCachedUsers();
		if (users != null) {
			view.showUsers(users);
		}
	}

	private void runStartProcess() {
		LaunchProcess startProcess = view.getStartProcess();
		// The process is stored on the requester even when null; it is started only when present.
		getRequester().setStartProcess(startProcess);
		if (startProcess != null) {
			startProcess.start();
		}
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void saveAccount(UserDetailP user) {
		userModel.saveUserDetail(user);
	}
}
