/*
 * Edits the current user's profile, which is taken once from the API service at construction. Each
 * `update*` method only changes that local object. `submitUserInfo` sends it only after
 * `setChanged(true)`, first copying the phone and QQ from the view. On an error-free reply, the
 * object is stored, pushed to the view, and replaced by the server's reply.
 */
package com.app.userinfowidget;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class UserInfoPresenter extends BasePresenter {

	private UserInfoView view;
	private ApiService dataStore = null;
	private UserDetailP userDetail;
	/**
	 * Set from outside through `setChanged`. While false, `submitUserInfo` sends nothing.
	 */
	boolean changed = false;

	public UserInfoPresenter(UserInfoView iview) {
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

	public void updateHeight(String height) {
		userDetail.setHeight(height);
	}

	public void updateBloodType(String bloodType) {
		userDetail.setBlood_type(bloodType);
	}

	public void updateWeight(String weight) {
		userDetail.setWeight(weight);
	}

	public void updateEducation(String education) {
		userDetail.setEducation(education);
	}

	public void updateOccupation(String occupation) {
		userDetail.setOccupation(occupation);
	}

	public void updateIncome(String income) {
		userDetail.setIncome(income);
	}

	public void updateCar(String car) {
		userDetail.setCar(car);
	}

	public void updateHouse(String house) {
		userDetail.setHouse(house);
	}

	public void updateMarriage(String marriage) {
		userDetail.setMarriage(marriage);
	}

	public void updateWillChild(String willChild) {
		userDetail.setWill_child(willChild);
	}

	public void updateWillLongDistance(String willLongDistance) {
		userDetail.setWill_long_distance(willLongDistance);
	}

	public void updateLoveType(String loveType) {
		userDetail.setLove_type(loveType);
	}

	public void updateWillPremaritalSex(String willPremaritalSex) {
		userDetail.setWill_premarital_sex(willPremaritalSex);
	}

	public void updateWillParent(String willParent) {
		userDetail.setWill_parent(willParent);
	}

	public void updateCharmPosition(String charmPosition) {
		userDetail.setCharm_position(charmPosition);
	}
	
	public void updatePersonalities(String personalities) {
		userDetail.setPersonalities(personalities);
	}
	
	public void updateInterests(String interests) {
		userDetail.setInterests(interests);
	}

	public void pushUserData() {
		view.setCurrUserData(userDetail);
	}

	public void updateAllowMobileShow(boolean isOpen) {
		userDetail.setAllow_mobile_show(isOpen);
	}

	/**
	 * Accepts every year.
	 */
	public boolean isYearValid(int year) {
		return true;
	}

	public boolean isMale() {
		// A sex code of 1 counts as male; any other value does not.
		return userDetail.getSex() == 1;
	}

	public void showUserDetail(int type) {
		view.showUserDetail(type, userDetail);
	}

	public void submitUserInfo() {
		if (!changed) {
			// Nothing to send, so only the loading state is cleared.
			this.view.hideLoading();
			return;
		} else {
			userDetail.setMobile(view.getPhone());
			userDetail.setQq(view.getQQ());
			view.showEmpty();
		}
		dataStore.saveUserDetailAsync(userDetail, new ResultCallback<UserDetailP>() {

			@Override
			public void onSuccess(UserDetailP arg0) {
				// The reply is dropped here when `handleEmptyResult` rejects it.
				if (!handleEmptyResult(arg0, false)) {
					return;
				}
				if (arg0.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
					// The submitted copy is stored and shown first. After that, `userDetail`
					// points at the server's reply, so later edits apply to the reply object.
					dataStore.updateUserDetail(userDetail);
					view.setCurrUserData(userDetail);
					userDetail = arg0;
					view.hideLoading();
					// The integrity number is turned into a string for the toast.
					view.showToast2(arg0.getIntegrity() + "");

				} else {
					view.hideLoading();
					view.showMessage2(arg0.getError_reason());

				}

			}
		});
	}

	public void setChanged(boolean ischange) {
		this.changed = ischange;
	}

}
