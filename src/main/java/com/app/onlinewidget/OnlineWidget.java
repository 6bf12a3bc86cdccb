/*
 * Hosts the online user list, made up of a pull-to-refresh ListView whose OnlineAdapter draws the
 * rows, an OnlinePresenter that loads the data, and a progress bar for the first load. Pulling
 * down refreshes and pulling up loads more, both through the adapter, which asks the presenter.
 * Presenter results come back through the OnlineWidgetView methods here. These end the pull
 * animation, hide the progress bar and pass the event on to the outer OnlineDataView set through
 * setWidgetView. getDataSuccess also pushes the presenter's new page into the adapter.
 */
package com.app.onlinewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.app.activity.base.BasePresenter;
import com.app.model.bean.SearchB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.widget.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 搜缘界面
 * 
 */
public class OnlineWidget extends BaseWidget implements OnlineWidgetView {

	/** 视图上个加载更多控件 **/
	private PullToRefreshListView pullList = null;
	private View layoutTotal;
	
	/**页面进度条**/
	private ProgressBar progressBar = null;
	
	/** 搜缘主界面 **/
	private OnlineDataView view = null;
	/** 搜缘主界面的逻辑处理 **/
	private OnlinePresenter presenter = null;
	/** 搜缘界面的适配器 **/
	private OnlineAdapter adapter = null;

	public OnlineWidget(Context context) {
		super(context);
	}

	public OnlineWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnlineWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
		setContentLayout(R2.layout.online_widget);
		progressBar = (ProgressBar) findViewById(R2.id.pgb_wait);
		pullList = (PullToRefreshListView) findViewById(R2.id.prl_souyuan);
		// BOTH enables pulling down and pulling up, matching the two listeners in addListeners.
		pullList.setMode(PullToRefreshBase.Mode.BOTH);
		pullList.setShowIndicator(false);
		// The presenter field must already hold the instance from getPresenter, because the
		// adapter keeps the reference passed here.
		adapter = new OnlineAdapter(getContext(), presenter,
				pullList.getRefreshableView());
		pullList.setAdapter(adapter);
		layoutTotal = findViewById(R2.id.layout_total);
	}

	@Override
	public void setWidgetView(BaseView iview) {
		// The view is cast without a check, so the view given must implement OnlineDataView. It
		// must also be set before any presenter result arrives, since the callbacks forward to it.
		this.view = (OnlineDataView) iview;
	}

	@Override
	protected void initData() {
		// The first load goes through the adapter's refresh, the same path as pulling down.
		adapter.refresh();
	}

	@Override
	protected void addListeners() {
		pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				adapter.refresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				adapter.loadMore();
			}
		});
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null)
			presenter = new OnlinePresenter(this);
		return presenter;
	}

	@Override
	public void showLoading() {
		// Ends the pull animation and hides the progress bar, then lets the outer view show its
		// own loading state.
		hideLoading3();
		pullList.onRefreshComplete();
		view.showLoading();
	}

	@Override
	public void showContent() {
		hideLoading3();
		pullList.onRefreshComplete();
		view.showContent();
	}

	@Override
	public void showEmpty() {
		view.showEmpty();
	}

	@Override
	public void onLoadFailed(String msg) {
		pullList.onRefreshComplete();
		view.onLoadFailed(msg);
		hideLoading3();
	}

	@Override
	public void getDataSuccess() {
		pullList.onRefreshComplete();
		// Runs after the presenter has stored the new page, so updateData reads that page.
		adapter.updateData();
		view.getDataSuccess();
		hideLoading3();
	}

	@Override
	public void showNotice(String msg) {
		view.showNotice(msg);
	}

	@Override
	public void showGreetFailure(String reason) {
		view.showGreetFailure(reason);
	}

	@Override
	public void showFirstGreetSuccess(String msg) {
		view.showFirstGreetSuccess(msg);
	}

	@Override
	public void showProfile(String uid) {
		view.showProfile(uid);
	}

	public void hideLoading3() {
		progressBar.setVisibility(View.GONE);

	}

	@Override
	public void showLoading2() {
		progressBar.setVisibility(View.VISIBLE);

	}

	@Override
	public void showEmpty2() {

	}

	@Override
	public void onGreetError(String reason, String uid, View v) {
		view.showGreetFailure(reason);
	}

	@Override
	public void showMessage2(String msg) {
		pullList.onRefreshComplete();
		view.showMessage2(msg);
	}

	@Override
	public void hideLoading() {
		pullList.onRefreshComplete();
		view.hideLoading();
	}

	public void getOnline() {
		// Only VIP users get the list: the search condition is cleared and the list reloads from
		// the top. Other users are shown the VIP purchase dialog instead.
		if (presenter.isVip2()) {
			presenter.setSearchCondition((SearchB) null);
			adapter.refresh();
		} else {
			showVipDialog();
		}
	}


	public void showVipDialog() {
		DialogHelper.getInstance().showPurchaseVipDialog(getContext());
	}

}
