/*
 * Loads pages of the following list through ApiService and drives a LikedView from the results.
 * reload requests with a null page, and loadNextPage passes the last stored page, or posts a
 * handler message that ends in showNoData once the current page equals the total. One shared
 * callback stores each successful page and picks showList or showHint by its entry count.
 */
package com.app.likedwidget;

import android.os.Handler;
import android.os.Message;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.FollowersP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class LikedPresenter extends BasePresenter {
	private ApiService api = ServiceFactory.api();
	private LikedView view;
	private FollowersP followersPage;
	private ResultCallback<FollowersP> callback;
	private Handler handler;
	
	public LikedPresenter(LikedView view)
	{
		this.view = view;
		initCallback();
		// Built with the no-argument constructor, so it binds to the looper of the constructing
		// thread and showNoData runs there.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				LikedPresenter.this.view.showNoData();
			}
		};
	}
	
	public void initCallback() {
		if (callback == null) {
			callback = new ResultCallback<FollowersP>() {
				@Override
				public void onSuccess(FollowersP obj) {
					if (handleEmptyResult(obj, false)) {
						view.hideLoading();
						// Error responses only show their reason and leave followersPage at the
						// last good page, which loadNextPage then passes again.
						if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							followersPage = obj;
							if (obj.getTotal_entries() > 0) {
								view.showList();
							} else {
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
	
	public void sendLike(String uid) {
		view.sendStatus(uid);
	}
	
	public void reload() {
		requestPage(null);
	}
	
	private void requestPage(FollowersP followP) {
		view.showEmpty();
		api.getFollowing(followP, callback);
	}
	
	public void loadNextPage() {
		// Example: current_page 3 of total_pages 3 stops paging; with no page stored yet, the
		// request goes out with null, like reload.
		if (followersPage != null&&followersPage.getCurrent_page()==followersPage.getTotal_pages()) {
			handler.sendEmptyMessage(0);
		}else {
			requestPage(followersPage);
		}
	}
	
	public FollowersP getPage() {
		return followersPage;
	}
}
