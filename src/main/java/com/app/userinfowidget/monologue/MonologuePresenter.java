/*
 * Saves the current user's monologue. The text is set on the user object taken from the API
 * service at construction, and that object is saved asynchronously. On an error-free reply the
 * view is closed and the service's stored user is updated. Otherwise the server's reason is shown.
 */
package com.app.userinfowidget.monologue;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class MonologuePresenter extends BasePresenter {

	private MonologueView view;
	private ApiService dataStore;
	private UserDetailP userDetail;

	public MonologuePresenter(MonologueView iview) {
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

	public void saveMonologue(String content) {
		
		userDetail.setMonologue(content);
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
							view.finish();
							dataStore.updateUserDetail(userDetail);
						} else {
							view.showMessage2(arg0.getError_reason());
						}
					}
				});
	}

}
