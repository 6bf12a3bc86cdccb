/*
 * Runs the phone registration flow for a MobileRegistTimerView. One request sends a verification
 * code and, when it succeeds, tells the view to start its countdown. A second request builds a
 * registration from the pre-registered user held by UserManager, plus the typed number and code.
 * On a successful registration it records the number on that user, passes the response to relogin,
 * notifies the requester and clears the session. It then either finishes the view or hands over to
 * the requester's launch process.
 */
package com.app.moblieregist;

import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.model.LaunchProcess;
import com.app.model.UserManager;
import com.app.model.bean.LoginB;
import com.app.model.bean.RegisterB;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserDetailP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

/**
 * 手机注册 Presenter
 * 
 */
public class MobileRegistPresenter extends BasePresenter {
	private MobileRegistTimerView view;
	   int countdownSeconds = 120;
	private ApiService api;
	/**
	 * Captured once at construction; fillRegisterFields reads it and register writes the phone
	 * number into it.
	 */
	private UserDetailP userDetail;

	public MobileRegistPresenter(MobileRegistTimerView iview) {
		this.view = iview;
		this.api = ServiceFactory.api();
		this.userDetail = UserManager.getInstance().getPreUser();
	}

	@Override
	public BaseView getView() {
		return view;
	}

	@Override
	public void releaseLoader() {

	}



	public void sendVerificationCode(String phone) {
		view.showLoading();
		api.requestRegisterCode(phone, new ResultCallback<GeneralResultP>() {
			@Override
			public void onSuccess(GeneralResultP arg0) {
				view.hideLoading();
				// Only a result accepted by handleEmptyResult is examined; the server's
				// error_reason is shown in both branches, and only an ErrorNone result starts the
				// countdown.
				if (handleEmptyResult(arg0, false)) {
					if (arg0.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
						view.showMessage5(arg0.getError_reason());
						view.startCountDown();
					} else
						view.showMessage5(arg0.getError_reason());

				}
			}
		});
	}

	/**
	 * 注册
	 */
	public void register(String phoneNum, String verificationNum) {
		view.showLoading();
		RegisterB reg = new RegisterB();
		fillRegisterFields(reg, phoneNum, verificationNum);
		api.registerAccount(reg, new ResultCallback<UserDetailP>() {

			@Override
			public void onSuccess(UserDetailP obj) {
				if (handleEmptyResult(obj, false)) {
					if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
						userDetail.setMobile(phoneNum);
						api.relogin(obj, (LoginB) null);
						getRequester().onRegisterSuccess();
						api.clearSession();
						view.showError(obj.getError_reason());
						navigateAfterRegister();
					} else {
						view.showMessage2(obj.getError_reason());
					}
				}
			}
		});
	}

	/**
	 * 用预注册资料填充注册请求
	 */
	private void fillRegisterFields(RegisterB reg, String mobile,
			String verify_code) {
		// Each profile field is copied only when non-empty, so an unset field keeps RegisterB's
		// default; the age string is parsed, e.g. "25" becomes 25.
		if (!TextUtils.isEmpty(userDetail.getAge()))
			reg.setAge(Integer.parseInt(userDetail.getAge()));

		if (!TextUtils.isEmpty(userDetail.getBirthday()))
			reg.setBirthday(userDetail.getBirthday());

		if (!TextUtils.isEmpty(userDetail.getCity()))
			reg.setCity(userDetail.getCity());

		// Mobile is set unconditionally, like sex and the verification code below.
		reg.setMobile(mobile);

		if (!TextUtils.isEmpty(userDetail.getNickname()))
			reg.setNickName(userDetail.getNickname());

		if (!TextUtils.isEmpty(userDetail.getProvince()))
			reg.setProvince(userDetail.getProvince());
		reg.setSex(userDetail.getSex());

		if (!TextUtils.isEmpty(userDetail.getEducation()))
			reg.setEducation(userDetail.getEducation());
		if (!TextUtils.isEmpty(userDetail.getHeight()))
			reg.setHeight(userDetail.getHeight());
		if (!TextUtils.isEmpty(userDetail.getWeight()))
			reg.setWeight(userDetail.getWeight());

		if (!TextUtils.isEmpty(userDetail.getIncome()))
			reg.setIncome(userDetail.getIncome());
		reg.setVerify_code(verify_code);
	}

	/**
	 * 注册成功后进入下一步流程
	 */
	private void navigateAfterRegister() {
		LaunchProcess lp = getRequester().getLaunchProcess();
		// Without a launch process the view is simply finished; otherwise control passes to the
		// process through isFinished.
		if (lp == null) {
			view.finish();
		} else {
			lp.isFinished();
		}
	}
}
