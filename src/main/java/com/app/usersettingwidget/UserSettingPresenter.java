/*
 * Runs the settings screen's logout and update-check actions for a UserSettingView, using the
 * shared API service and the requester's current session. checkUpdate shows progress, asks for the
 * software version and hands the outcome back to the view.
 */
package com.app.usersettingwidget;

import com.app.activity.base.BasePresenter;
import com.app.model.UserManager;
import com.app.model.protocol.SoftVersionP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.net.Session;
import com.app.ui.BaseView;

public class UserSettingPresenter extends BasePresenter {
	
	private UserSettingView view;
	private ApiService apiService;

	public UserSettingPresenter(UserSettingView iview){
		this.view=iview;
		this.apiService = ServiceFactory.api();
	} 

	@Override
	public BaseView getView() {
		return view;
	}

	@Override
	public void releaseLoader() {
	}

	public Session getSession() {
		return getRequester().currentSession();
	}

	/**
	 * Clears the API cache and the logged-in flag before notifying the session, so anything the
	 * session triggers sees the user already logged out.
	 */
	public void logout(){
		apiService.clearCache();
		UserManager.getInstance().loggedIn = false;
		getRequester().currentSession().onLogout();
	}

    public void checkUpdate() {
        view.showProgress();
		getRequester().checkSoftVersion(new ResultCallback<SoftVersionP>() {
			@Override
			public void onSuccess(SoftVersionP result) {
				view.hideLoading();
				if (handleEmptyResult(result, false)) {
					// An empty or missing version list is passed on as null, so the view gets a
					// single signal for nothing to offer.
					if (result.getSofts() != null && result.getSofts().size() > 0) {
						view.showSoftVersion(getRequester(), result);
					} else {
						view.showSoftVersion(getRequester(), null);
                    }
				}
			}
		});
    }

}
