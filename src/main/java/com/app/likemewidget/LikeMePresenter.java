/*
 * Loads pages of the followers list through ApiService and drives a LikeMeView from the results.
 * reload requests with a null page, and loadNextPage passes the last stored page, or posts a
 * handler message ending in showNoData once the current page reaches the total. The shared
 * callback keeps each successful page and chooses showList or showHint by its entry count.
 */
package com.app.likemewidget;

import android.os.Handler;
import android.os.Message;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.FollowersP;
import com.app.model.protocol.UserDetailP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class LikeMePresenter extends BasePresenter {

	private ApiService api = ServiceFactory.api();
	private LikeMeView view;
	private FollowersP followersPage;
	/**
	 * Read once at construction and not refreshed; canViewLikeMe asks for the current user again
	 * instead.
	 */
	private UserDetailP userDetail;
	private ResultCallback<FollowersP> callback;
	private Handler handler;
	
	public LikeMePresenter(LikeMeView view) {
		this.view = view;
		userDetail = api.getCurrentUser();
		// The no-argument Handler binds to the constructing thread's looper, so showNoData is
		// delivered there.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				LikeMePresenter.this.view.showNoData();
			}
		};
		initCallback();
	}
	
	private void initCallback(){
		if (callback == null) {
			callback = new ResultCallback<FollowersP>() {
				@Override
				public void onSuccess(FollowersP obj) {
					if (handleEmptyResult(obj, false)) {
						view.hideLoading();
						// Failed responses only show their error reason; followersPage keeps the
						// last good page.
						if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							followersPage = obj;
							if(obj.getTotal_entries()>0){
								view.showList();
							}else{
								view.showHint();
							}
						} else {
							view.showMessage2(obj.getError_reason());
						}
					}
					view.hideLoading();
				}
			};
		}
	}
	@Override
	public void releaseLoader() {
		
	}

	@Override
	public BaseView getView() {
		return view;
	}
	
	public void reload() {
		requestPage(null);
	}
	
	private void requestPage(FollowersP followP) {
		view.showEmpty();
		api.getFollowers(followP, callback);
	}
	
	public void loadNextPage() {
		// Example: page 5 of 5 posts the no-data message, while a null page or page 2 of 5 sends
		// another request.
		if (followersPage != null&&followersPage.getCurrent_page()==followersPage.getTotal_pages()) {
			handler.sendEmptyMessage(0);
		}else {
			requestPage(followersPage);
		}
	}
	
	public FollowersP getPage() {
		return followersPage;
	}
	
	public boolean canViewLikeMe() {
		// With no current user viewing is denied; otherwise the user's own flag decides.
		if (api.getCurrentUser() == null) {
			return false;
		}else {
			return api.getCurrentUser().isCan_view_follow_me();
		}
	}
	
	public void sendLike(String uid) {
		view.sendStatus(uid);
	}
	
}
