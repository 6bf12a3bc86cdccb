/*
 * Loads pages of users from the API service, pairs them into two-user rows for the list adapter
 * and reports progress and errors to YuanfenListView. A first page is requested with a null
 * previous response by refresh or refreshSearch; loadNextPage passes the last response so the
 * service can fetch the page after it, in whichever mode was last chosen. Each successful reply
 * replaces usersResponse and rebuilds groups. Greetings are sent per user, with the heart
 * ImageView kept by uid until the reply arrives.
 */
package com.app.yuanfen;

import android.os.Handler;
import android.widget.ImageView;

import com.app.activity.base.BasePresenter;
import com.app.model.bean.SearchB;
import com.app.model.bean.UserGroupUIB;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.UsersP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 缘分
 */
public class YuanfenPresenter extends BasePresenter {

	private ApiService dataCenter = null;
	private UsersP usersResponse = null;
	private List<UserGroupUIB> groups = new ArrayList<UserGroupUIB>();
	private ResultCallback<UsersP> usersCallback = null;
	private ResultCallback<GreetP> greetCallback = null;
	private YuanfenListView  view = null;
	/**
	 * Number of successful greetings answered with showWarning before later ones switch to
	 * showNotice.
	 */
	public final int greetLimit = 3;
	private int greetCount = 0;
	private HashMap<String, ImageView> greetImages = null;
	
	private SearchB searchCondition = new SearchB();
	private boolean searchMode = false;
	
	private Handler handler = null;

	public YuanfenPresenter(final YuanfenListView  pv) {
		view = pv;
		dataCenter = ServiceFactory.api();
		initUsersCallback();
		// Created on the constructing thread, so stopRefresh runs later from that thread's message
		// queue instead of inside loadNextPage.
		handler = new Handler(){
			@Override
			public void handleMessage(android.os.Message msg) {
				pv.stopRefresh();
			};
		};
	}

	public UsersP getUsersResponse() {
		return usersResponse;
	}

	@Override
	public void releaseLoader() {
		if (greetImages != null) {
			greetImages.clear();
		}
	}

	public void loadNextPage() {
		// On the last page (e.g. current_page 3 of total_pages 3) no request is made and the list
		// is only told to stop refreshing; with no response yet, a first-page request is sent.
		if (usersResponse != null
				&& usersResponse.getCurrent_page() == usersResponse
						.getTotal_pages()) {
			handler.sendEmptyMessage(0);
		} else if (searchMode) {
			requestSearchUsers(usersResponse);
		} else {
			requestUsers(usersResponse);
		}
	}

	public void refresh() {
		// The loading view appears only for the very first load; later refreshes keep the current
		// list visible.
		if(usersResponse==null){
			view.showLoading();
		}
		searchMode = false;
		requestUsers(null);
	}

	public void checkGender() {
		if (dataCenter.getCurrentUser().getSex() == 1) {
			view.refreshView();
		}
	}

	private void requestUsers(UsersP up) {
		view.showEmpty();
		dataCenter.getUsersPage(up, usersCallback);
	}

	private void initUsersCallback() {
		usersCallback = new ResultCallback<UsersP>() {
			@Override
			public void onSuccess(UsersP obj) {
				// When handleEmptyResult rejects the reply, the method returns without touching
				// usersResponse or groups.
				if (!handleEmptyResult(obj, true)) {
					view.showMessage2("");
					return;
				}
				int error = obj.getError();
				if (error == BaseProtocol.Error.ErrorNone.getValue()) {
					// usersResponse changes only on a successful reply, so after an error
					// loadNextPage continues from the last good page.
					usersResponse = obj;
					groupUsers();
					view.getDataSuccess();
				} else {
					view.showError(obj.getError_reason());
				}
			}
		};
	}

	/**
	 * Rebuilds groups from the latest page alone. Example with five users: rows (0,1) and (2,3)
	 * are added in the loop, index 4 opens a third row, and the odd-count step fills its second
	 * slot with an empty UserSimpleB, giving three rows. An empty list leaves groups empty.
	 */
	private void groupUsers() {
		try {
			List<UserSimpleB> list = usersResponse.getList();
			int count = list.size();
			groups.clear();
			UserGroupUIB ug = null;

			// 每两个用户组成一行：偶数下标新建一组，奇数下标补齐后加入列表
			int iMod = 0;
			for (int i = 0; i < count; i++) {
				iMod = i % 2;
				switch (iMod) {
				case 0:
					ug = new UserGroupUIB();
					ug.getThrees()[0] = list.get(i);
					break;
				case 1:
					ug.getThrees()[1] = list.get(i);
					groups.add(ug);
					break;
				default:
					break;
				}
			}
			if (count % 2 == 1) { // 单数时最后一位独占一行，空位不显示
				ug.getThrees()[1] = new UserSimpleB();
				groups.add(ug);
			}
		} catch (Exception e) {
		}
	}

	public boolean isGreeted(String uid) {
		boolean greeted = dataCenter.isGreetedToday(uid);
		return greeted;
	}

	/**
	 * A later greet to the same uid before the reply replaces the stored ImageView.
	 */
	public void greet(String uid, ImageView imgView) {
		initGreetCallback();
		if (greetImages == null) {
			greetImages = new HashMap<String, ImageView>();
		}
		greetImages.put(uid, imgView);
		dataCenter.sendGreet(uid, "home", greetCallback);
	}

	private void initGreetCallback() {
		if (greetCallback == null) {
			greetCallback = new ResultCallback<GreetP>() {
				@Override
				public void onSuccess(GreetP obj) {
					if (obj == null) {
						if (isConnected()) {
							view.showImage("", "0", null);
						} else {
							view.showContent();
						}
					} else {
						ImageView imgCache = takeGreetImage(obj.getUid());
						int error = obj.getError();
						if (error == BaseProtocol.Error.ErrorNone.getValue()) {
							// greetCount grows only here and is never reset, so over this
							// presenter's life the first three successes (count 0, 1, 2) use
							// showWarning and every later one showNotice.
							if (greetCount < greetLimit) {
								greetCount++;
								view.showWarning(obj
										.getError_reason());
							} else {
								view.showNotice(obj
										.getError_reason());
							}
						} else {
							view.showImage(obj.getError_reason(),
									obj.getUid(), imgCache);
						}
					}
				}
			};
		}
	}

	/**
	 * Removes the entry so each stored view is handed out at most once; returns null when the uid
	 * has none.
	 */
	private ImageView takeGreetImage(String index) {
		ImageView img = null;
		Object obj = greetImages.remove(index);
		if (obj != null) {
			img = (ImageView) obj;
		}
		return img;
	}

	public void openProfile(String uid) {
		view.openProfile(uid);
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public List<UserGroupUIB> getGroups() {
		return groups;
	}

	/**
	 * The search setters accumulate into one SearchB that persists across requests until changed
	 * again.
	 */
	public void setMaxAge(int maxAge) {
		this.searchCondition.setMaxAge(maxAge);
	}

	public void setMinAge(int minAge) {
		this.searchCondition.setMinAge(minAge);
	}

	public void setMaxHeight(int maxHeight) {
		this.searchCondition.setMaxHeight(maxHeight);
	}

	public void setMinHeight(int minHeight) {
		this.searchCondition.setMinHeight(minHeight);
	}

	public void setMinIncome(int incomeCode) {
		this.searchCondition.setMinIncome(incomeCode);
	}

	public void setProvince(String province) {
		this.searchCondition.setProvince(province);
	}

	public void setMinEducation(String education) {
		this.searchCondition.setMin_education(education);
	}

	public void setDatingGoal(String dating_goal) {
		this.searchCondition.setDating_goal(dating_goal);
	}

	public void setMarriage(String marriage) {
		this.searchCondition.setMarriage(marriage);
	}

	public void setSmoke(String smoke) {
		this.searchCondition.setSmoke(smoke);
	}

	public void setDrink(String drink) {
		this.searchCondition.setDrink(drink);
	}

	public void setHouse(String house) {
		this.searchCondition.setHouse(house);
	}

	public void setCar(String car) {
		this.searchCondition.setCar(car);
	}

	private void requestSearchUsers(UsersP up) {
		view.showEmpty();
		dataCenter.searchUsers(up, searchCondition, usersCallback);
	}

	public void refreshSearch() {
		if(usersResponse==null){
			view.showLoading();
		}
		// Search mode makes later loadNextPage calls continue the search rather than the plain
		// listing.
		searchMode = true;
		requestSearchUsers(null);
	}

}
