/*
 * Drives account registration: the two gender entry points set the sex code and share one submit
 * path. That path copies the filled-in fields into a profile and passes it to UserManager as the
 * pre-user before the register request goes out. The server reply is then routed by its error
 * code. On success, the auth value decides between completing login and starting mobile
 * verification with the user's sex; a forbidden reply can also open an update dialog.
 */
package com.app.register;

import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.model.LaunchProcess;
import com.app.model.UserManager;
import com.app.model.bean.LoginB;
import com.app.model.bean.RegisterB;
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

public class RegisterPresenter extends BasePresenter{

	ApiService registerModel = null;
	RegisterView view = null;
	
	public RegisterPresenter(RegisterView iview) {
		this.registerModel = ServiceFactory.api();
		this.view = iview;
	}
	@Override
	public void releaseLoader() {

	}

	public void registerMale(RegisterB reg) {
		reg.setSex(1);	// 1: male
		submitRegister(reg);
	}
	
	public void registerFemale(RegisterB reg) {
		reg.setSex(0); // 0: female
		submitRegister(reg);
	}
	
	/**
	 * Age is copied only when nonzero and text fields only when non-empty, so a blank field leaves
	 * the profile's own default; sex is always copied.
	 */
	private void submitRegister(RegisterB reg) {

		final UserDetailP uDetailP = new UserDetailP();

		if (reg.getAge() != 0) 
			uDetailP.setAge(String.valueOf(reg.getAge()));
		uDetailP.setSex(reg.getSex());
		if (!TextUtils.isEmpty(reg.getBirthday()))
			uDetailP.setBirthday(reg.getBirthday());
		if (!TextUtils.isEmpty(reg.getProvince()))
			uDetailP.setProvince(reg.getProvince());
		if (!TextUtils.isEmpty(reg.getCity()))
			uDetailP.setCity(reg.getCity());
		if (!TextUtils.isEmpty(reg.getNickName()))
			uDetailP.setNickname(reg.getNickName());
		if (!TextUtils.isEmpty(reg.getHeight()))
			uDetailP.setHeight(reg.getHeight());
		UserManager.getInstance().setPreUser(uDetailP);
		registerModel.register(reg, new ResultCallback<UserDetailP>() {
			@Override
			public void onSuccess(UserDetailP obj) {
				// The reply is checked here with false and again at the top of
				// handleRegisterResult with true.
				if (handleEmptyResult(obj, false)) {
					handleRegisterResult(obj);
				}
			}
		});
	}

	private void handleRegisterResult(UserDetailP user) {

		if (!handleEmptyResult(user, true))
			return;
		// Error codes other than the three compared here get no message or navigation at all.
		if (user.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
			LaunchProcess startProcess = view.getStartProcess();

			// An empty auth and any auth other than "mobile" run the same steps: relogin without
			// login data, report login success, clear the session, show the reason and finish the
			// launch process.
			if (TextUtils.isEmpty(user.getAuth())) {
				registerModel.relogin(user, (LoginB) null);
				getRequester().onLoginSuccess();
				registerModel.clearSession();
				view.showMessage3(user.getError_reason());
				getRequester().setStartProcess(startProcess);
				startProcess.isFinished();
			} else if ("mobile".equals(user.getAuth())) {
				// mobile verification still required before continuing
				getRequester().setStartProcess(startProcess);
				startProcess.onStart(user.getSex());
			} else {
				registerModel.relogin(user, (LoginB) null);
				getRequester().onLoginSuccess();
				registerModel.clearSession();
				view.showMessage3(user.getError_reason());
				getRequester().setStartProcess(startProcess);
				startProcess.isFinished();
			}
		} else if (user.getError() == BaseProtocol.Error.ErrorGeneral.getValue()) {
			view.showError(user.getError_reason());
		} else if (user.getError() == BaseProtocol.Error.ErrorForbidden.getValue()){
			// The error URL becomes the only download entry of a forced update; with no URL, just
			// the error text follows.
			if (!TextUtils.isEmpty(user.getError_url())) {
				SoftVersionP version = new SoftVersionP();
				List<String> urls = new ArrayList<String>();
				urls.add(user.getError_url());
				version.setSofts(urls);
				version.setFeature(user.getError_reason());
				version.setForce_update(true);
				version.setUpdate_directly(false);
				DialogHelper.getInstance().
						showUpdateTipDialog(getRequester(), version);
			}
			view.showError(user.getError_reason());
		}
	}

	@Override
	public BaseView getView() {
		return view;
	}
}
