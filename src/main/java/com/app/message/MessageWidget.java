/*
 * Hosts a pull-to-refresh swipe list that switches between a personal-message adapter and a
 * follows adapter built on first use, plus counters of the current user's visitors and followers.
 * listController always names the adapter currently set on the list. Pull gestures, swipe-menu
 * clicks and row taps all go to it, so every switch must update the adapter, the menu creator and
 * listController together. A FollowersPresenter, created on first request, drives loading and
 * routing. Loading, content and message states are forwarded to the enclosing FollowersPageView.
 */
package com.app.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.message.followers.FollowersAdapter;
import com.app.message.followers.FollowersAdapterCallback;
import com.app.message.followers.FollowersPageView;
import com.app.message.followers.FollowersPresenter;
import com.app.message.followers.FollowersView;
import com.app.message.followers.MessageUserAdapter;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.UserDetailP;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.util.AppUtil;
import com.app.resources.Resources2.Drawable2;
import com.app.resources.Resources2.Id;
import com.app.resources.Resources2.Layout;
import com.app.resources.Resources2.Strings;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;

/**
 * Message界面的surf窗口
 * 
 */
public class MessageWidget extends BaseWidget implements FollowersView {

	// UI controls
	private FollowersPresenter presenter = null;
	/**
	 * Switches between the personal and follows lists; showFollowsOnly hides it.
	 */
	private RadioGroup filterGroup = null;
	private PullToRefreshSwipeListView refreshList = null; // pulltorefresh
															// list view
	private MessageUserAdapter personalAdapter = null; // 个人消息adapter
	private FollowersAdapter followAdapter = null; // 我的关注adapter
	private FollowersPageView view = null; // parent layout
	/**
	 * Starts as personalAdapter in initViews and is replaced by showPersonalList and
	 * showFollowsList.
	 */
	private FollowersAdapterCallback listController = null;
	private ProgressBar progressBar = null; // 等待动画
	private SwipeMenuListView swipeList = null;
	/**
	 * Both creators stay null until setListeners builds them, so a list switch before then
	 * installs a null menu creator.
	 */
	private SwipeMenuCreator personalMenuCreator = null;
	private SwipeMenuCreator followMenuCreator = null;
	private LinearLayout groupActionLayout;
	private LinearLayout followMeLayout;
	private LinearLayout lookMeLayout;
	private TextView followedMeCount;
	private TextView lookedMeCount;
	// Data and Classes
	private boolean showOnly  = false;  //　只显示follows列表
	/**
	 * loadData loads only while this is false.
	 */
	private boolean loaded   = false; // 数据加载过

	public MessageWidget(Context context) {
		super(context);
	}

	public MessageWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MessageWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * initialize UI controls
	 */
	@Override
	protected void initViews() {
		setContentLayout(Layout.message_widget);
		// ui controls
		filterGroup = (RadioGroup) findViewById(Id.rdBtnGroup_widget_message_group);
		progressBar = (ProgressBar) findViewById(Id.pgb_widget_message_wait);
		refreshList = (PullToRefreshSwipeListView) findViewById(Id.prl_widget_message);

		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		refreshList.setShowIndicator(false);

		// The wrapper's inner list is cast so swipe menus and item listeners can be attached to it
		// directly.
		swipeList = (SwipeMenuListView) refreshList.getListView();
		groupActionLayout = (LinearLayout) this
				.findViewById(Id.linear_group_action);
		followMeLayout = (LinearLayout) this
				.findViewById(Id.linear_action_followeme);
		lookMeLayout = (LinearLayout) this
				.findViewById(Id.linear_action_lookme);
		followedMeCount = (TextView) this
				.findViewById(Id.tv_followed_me_number);
		lookedMeCount = (TextView) this.findViewById(Id.tv_looked_me_number);
		// Init List
		personalAdapter = new MessageUserAdapter(getContext(), presenter,
				refreshList.getListView()); // 个人消息
		// The personal list is the default. Its adapter gets the presenter field as it stands now,
		// which is set only if getPresenter ran first.
		refreshList.setAdapter(personalAdapter); // default是personal adapter
		personalAdapter.setSwipeMode(true);
        // Matches the adapter just set, so gestures reach the personal list.
        listController = personalAdapter;
	}

	public void setShowOnlyMode(boolean v){
		showOnly = v;
	}

	public void showFollowsOnly(){
		showFollowsList();
		filterGroup.setVisibility(GONE);
	}

	@Override
	public void setWidgetView(BaseView iview) {
		this.view = (FollowersPageView) iview;
	}


	@Override
	protected void loadData() {
        // Refreshes whichever list listController names and asks the presenter to run
        // checkSexHint.
        if(!showOnly&&!loaded) {
			listController.refresh();
			presenter.checkSexHint();
		}
	}

	/**
	 * show personal message list
	 */
	public void showPersonalList() {
		refreshList.setAdapter(personalAdapter);
		swipeList.setMenuCreator(personalMenuCreator);
        listController = personalAdapter;
		// May also start a full refresh, if the presenter reports its data as expired.
		updateCounts();
	}

	/**
	 * show followers list
	 */
	public void showFollowsList() {
		// Built on first display and reused after that, so rows already loaded survive switching
		// back and forth between tabs.
		if (followAdapter == null) {
			followAdapter = new FollowersAdapter(this.getContext(), presenter,
					refreshList.getListView()); // 我关注的人
			followAdapter.setSwipeMode(true);
		}
		refreshList.setAdapter(followAdapter);
		swipeList.setMenuCreator(followMenuCreator);

		// Fetches only when the list is empty. The spinner shown here is hidden through
		// hideLoading, which calls hideProgress.
		if (followAdapter.getCount() == 0) {
			progressBar.setVisibility(View.VISIBLE);
			followAdapter.refresh();
		}
		listController = followAdapter;
	}

	@Override
	protected void setListeners() {
		// filter list selection
		filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each tab id maps to one switch method; any other id is ignored.
				if (group.getCheckedRadioButtonId() == Id.rdBtn_widget_message_personal) {
					showPersonalList();
				} else if (group.getCheckedRadioButtonId() == Id.rdBtn_widget_message_follows) {
					showFollowsList();
				}
			}
		});
		// pull to resresh
		refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Both gestures act on the adapter currently named by listController.
				listController.refresh();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				listController.loadMore();
			}
		});

		// swipe menu style
		personalMenuCreator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem openItem = new SwipeMenuItem(getContext());
				openItem.setBackground(new ColorDrawable(Color.rgb(
						0xE5, 0xE5, 0xE5)));
				// Each button is 90 dp wide, converted to pixels for the screen.
				openItem.setWidth((int)AppUtil.dpToPx(getContext(), 90.0F));
				openItem.setIcon(Drawable2.user_home);
				openItem.setTitle(Strings.widget_message_home);
				openItem.setTitleSize(14);
				openItem.setTitleColor(Color.WHITE);
				// Menu items are indexed in the order they are added: 0 is the home item and 1 is
				// delete. That index reaches onItemAction through onMenuItemClick.
				menu.addMenuItem(openItem);
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				deleteItem.setWidth((int)AppUtil.dpToPx(getContext(), 90.0F));
				deleteItem.setIcon(Drawable2.msg_delete);
				deleteItem.setTitle(Strings.widget_message_delete_msg);
				deleteItem.setTitleSize(14);
				deleteItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(deleteItem);
			}
		};

		// Same layout as the personal menu, with a gray background on the home item and a delete
		// title for follows.
		followMenuCreator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem openItem = new SwipeMenuItem(getContext());
				openItem.setBackground(new ColorDrawable(Color.rgb(
						0xC9, 0xC9, 0xCE)));
				openItem.setWidth((int)AppUtil.dpToPx(getContext(), 90.0F));
				openItem.setIcon(Drawable2.user_home);
				openItem.setTitle(Strings.widget_message_home);
				openItem.setTitleSize(14);
				openItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(openItem);
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				deleteItem.setWidth((int)AppUtil.dpToPx(getContext(), 90.0F));
				deleteItem.setIcon(Drawable2.msg_delete);
				deleteItem.setTitle(Strings.widget_message_delete_follow);
				deleteItem.setTitleSize(14);
				deleteItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(deleteItem);
			}
		};

		// Installed first because the personal adapter is the initial list.
		swipeList.setMenuCreator(personalMenuCreator);

		// set MenuItemClickListener
		swipeList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu,
					int index) {
                // Hands the swipe-menu item index (0 or 1) to the current adapter, together with
                // the row position.
                listController.onItemAction(swipeList.getContentView(),position,index);
				return false;
			}
		});
		// set SwipeListener
		swipeList.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
			@Override
			public void onSwipeStart(int position) {
			}

			@Override
			public void onSwipeEnd(int position) {
			}

			@Override
			public boolean c(int position) {
				// Asks the current adapter about position minus one, the same offset that
				// onItemClick applies.
				return listController.isUserItem(position-1);
			}
		});

		swipeList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
				// Returning true consumes the long press, so no item click follows it.
				swipeList.b();
				return true;
			}
		});

		swipeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An index of -1 marks a plain row tap, as opposed to the menu indices 0 and 1.
                listController.onItemAction(swipeList.a(view),position -1,-1);
			}
		});
		followMeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The header counters open their pages through the router directly and do not
				// touch the list.
				presenter.getRequester().getRouter().openFollowersPage();
			}
		});
		lookMeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				presenter.getRequester().getRouter().openVisitorsPage();
			}
		});

	}

	public void hideProgress() {
		progressBar.setVisibility(GONE);
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			// Created once and cached; it receives this widget as its FollowersView.
			presenter = new FollowersPresenter(this);
		}
		return presenter;
	}

	@Override
	public void showLoading() {
		view.showLoading();
	}

	@Override
	public void showContent() {
		view.showContent();
	}

	@Override
	public void showEmpty() {
		view.showEmpty();
	}

	@Override
	public void hideLoading() {
		// Stops the pull animation, hides the local spinner, and lets the page end its own loading
		// state.
		refreshList.onRefreshComplete();
		hideProgress();
		view.hideLoading();
	}

	@Override
	public void showMessage2(String msg) {
		view.showMessage2(msg);
	}

	@Override
	public void onDataLoaded() {
		// Only the adapter currently shown redraws its rows.
		listController.refreshList();
	}

	@Override
	public void onNoMoreData() {
		// Stops the pull animation even when no rows were added.
		refreshList.onRefreshComplete();
		view.onNoMoreData();
	}

	@Override
	public void startRingAnim(){
		view.startRingAnim();
	}

	@Override
	public void openProfile(String uid){
		UserStatus userStatus = new UserStatus();
		userStatus.setUid(uid);
		userStatus.setFromMessage(true);
		presenter.getRequester().getRouter().openProfilePage(userStatus);
	}

	@Override
	public void openChat(String uid){
		UserStatus userStatus = new UserStatus();
		userStatus.setUid(uid);
		userStatus.setFromMessage(true);
		presenter.getRequester().getRouter().openUserPage(userStatus);
	}

	@Override
	public void openGroup(){
		presenter.getRequester().getRouter().openFollowersPage();
	}

	@Override
	public void onItemClick2(View view, final int position) {}

	@Override
	public void onItemLongClick2(View view, final int position) {}


	@Override
	public void onRefreshDone(){
		presenter.getRequester().getRouter().onRefreshDone();
	}


	public void clearList(){
		// Resets only the current adapter; the other keeps its rows.
		listController.onReset();
	}

	public void startRefresh() {
		// Puts the list into its refreshing state from the start of the list.
		refreshList.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_START);
		swipeList.a();
	}

	public void updateCounts() {
		// An expired presenter triggers a refresh first. The counters are then filled from the
		// cached current user and left as they are when there is none.
		if (presenter.isExpired()) {
			startRefresh();
		}
		if ((ServiceFactory.api().getCurrentUser() != null)) {
			UserDetailP userProfile = ServiceFactory.api().getCurrentUser();
			// The totals fill the placeholders in the format strings.
			lookedMeCount.setText(getResources().getString(
					Strings.widget_message_lookme,
					userProfile.getTotal_visitors()));
			followedMeCount.setText(getResources().getString(
					Strings.widget_message_followed_me,
					userProfile.getTotal_followers()));
		}
	}

	@Override
	public void onShow(){
		super.onShow();
		// Runs after the base onShow, so the counters and the expiry check update each time the
		// widget appears.
		updateCounts();
	}

}
