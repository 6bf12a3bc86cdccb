/*
 * Loads paged user lists and sends greetings for the online list, reporting the results to an
 * OnlineWidgetView. loadFirst and loadMore both go through requestUsers to the ApiService. The
 * shared usersCallback stores a successful page in usersPage before calling getDataSuccess, which
 * lets the widget's adapter read it back through getUsersPage. greet keeps the tapped view in
 * pendingGreetViews under its uid until the greet callback removes it using the uid in the reply.
 * Both callbacks are created once and reused for every request.
 */
package com.app.onlinewidget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.app.activity.base.BasePresenter;
import com.app.model.bean.SearchB;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.UsersP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

import java.util.HashMap;

/**
 * 搜缘主界面 
 * 
 */
public class OnlinePresenter extends BasePresenter {
	private ApiService dataManager = null;
	private UsersP usersPage = null;
	private OnlineWidgetView view = null;
	private ResultCallback<UsersP> usersCallback = null;
	private ResultCallback<GreetP> greetCallback = null;
	private SearchB searchCondition = null;
	private boolean searching = false;
	/** 不能马上更新界面的view **/
	private HashMap<String, View> pendingGreetViews = null;
	
	/**
	 * Only the first three successful greetings during this presenter's life use
	 * showFirstGreetSuccess. Later ones use showNotice.
	 */
	private final int maxFirstGreetHints = 3;
	private int firstGreetHints = 0;
	private Handler handler;

	public OnlinePresenter(final OnlineWidgetView iview) {
		super();
		this.view = iview;
		initUsersCallback();
		dataManager = ServiceFactory.api();
		searchCondition = new SearchB();
		// Handler() binds to the looper of the thread that constructs it, so the presenter must be
		// built on a thread that has one. Message 0 hides loading on a later pass of that loop.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 0)
					iview.hideLoading();
			}
		};
	}

	@Override
	public void releaseLoader() {
		clearPendingViews();
	}

	public UsersP getUsersPage() {
		return usersPage;
	}

	/** 初始化顾眼的回调 **/
	private void ensureGreetCallback() {
		if (greetCallback == null) {
			greetCallback = new ResultCallback<GreetP>() {

				@Override
				public void onSuccess(GreetP obj) {
					// A null reply counts as a failure when a connection exists. With no
					// connection it just restores the content.
					if (obj == null) {
						if (isConnected())
							view.showGreetFailure("");
						else
							view.showContent();
					} else {
						// The view is removed whatever the outcome, so the map does not keep
						// holding it. v is null if the uid was not pending, for example after
						// clearPendingViews.
						View v = removeView(obj.getUid());
						if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							if (firstGreetHints < maxFirstGreetHints) {
								firstGreetHints++;
								view.showFirstGreetSuccess(obj.getError_reason());
							} else
								view.showNotice(obj.getError_reason());
						} else
							view.onGreetError(obj.getError_reason(),
									obj.getUid(), v);
					}
				}
			};
		}
	}

	/** 初始化列表的回调 **/
	private void initUsersCallback() {
		usersCallback = new ResultCallback<UsersP>() {

			@Override
			public void onSuccess(UsersP obj) {
				if (obj == null) {
					// With no connection, a first load that has no page yet keeps showing loading,
					// while an existing page stays visible.
					if (isConnected())
						view.onLoadFailed("");
					else if (usersPage == null)
						view.showLoading();
					else
						view.showContent();
				} else if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
					usersPage = obj;
					// An empty page still goes through getDataSuccess, so the adapter clears its
					// rows.
					if (usersPage.getList() == null || usersPage.getList().size() == 0)
						view.showEmpty2();
					view.getDataSuccess();
				} else {
					view.onLoadFailed(obj.getError_reason());
				}
			}

		};
	}

	public boolean isGreeted(String uid) {
		return dataManager.isGreetedToday(uid);
	}

	/**
	 * 顾眼
	 * 
	 * @param uid
	 * @param v
	 */
	public void greet(String uid, View v) {
		ensureGreetCallback();
		// The map is created before the request is sent, so the reply's removeView finds it.
		if (pendingGreetViews == null) {
			pendingGreetViews = new HashMap<String, View>();
		}
		pendingGreetViews.put(uid, v);
		dataManager.sendGreet(uid, "search", greetCallback);
	}

	/**
	 * 加载更多
	 */
	public void loadMore() {
		// Requests again until the current page equals the total. For example, page 2 of 3
		// requests more and page 3 of 3 does not. With no page yet, it requests with null.
		if (usersPage == null
				|| usersPage.getCurrent_page() != usersPage.getTotal_pages()) {
			requestUsers(usersPage);
		} else {
			view.showEmpty2();
			// Loading is hidden through the handler rather than directly, so it happens after the
			// current call returns.
			handler.sendEmptyMessage(0);
		}
	}
	
	/**
	 * 加载初次数据
	 */
	public void loadFirst(){
		if (usersPage == null) {
			view.showLoading2();
		}
		// Passes null instead of usersPage, so the request is not based on the page already held.
		requestUsers((UsersP) null);
	}


	/**
	 * 请求更过用户
	 * 
	 * @param users
	 */
	private void requestUsers(UsersP users) {
		// Every request, first or next, calls showEmpty before it is sent.
		view.showEmpty();
		dataManager.getMoreUsers(users, usersCallback);
	}

	private View removeView(String index) {
		View v = null;
		Object obj = pendingGreetViews.remove(index);
		if (obj != null) {
			v = (View) obj;
		}
		return v;
	}

	public void clearPendingViews() {
		if (pendingGreetViews != null) {
			pendingGreetViews.clear();
		}
	}

	public void openProfile(String uid) {
		view.showProfile(uid);
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void setSearchCondition(SearchB searchB) {
		this.searchCondition = searchB;
	}


	public boolean isVip2() {
		return dataManager.getCurrentUser().isVip();
	}

}
