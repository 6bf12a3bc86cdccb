/*
 * Shows the followers list as a pull-to-refresh grid and serves as the LikeMeView for its own
 * LikeMePresenter. LikeMeGridAdapter starts a refresh on load and on pull-down and ends one on
 * pull-up; results return as showList, showHint or showNoData. Text messages go to the host view
 * given by setWidgetView, which has to be set before the presenter reports anything.
 */
package com.app.likemewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.grid.LikeMeGridAdapter;
import com.app.model.entity.UserStatus;
import com.app.res.R;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class LikeMeWidget  extends BaseWidget implements LikeMeView {
	private PullToRefreshGridView gridView;
	private LikeMeGridAdapter adapter;
	private  ImageLoader imageLoader = ImageLoader.getInstance();
	private LikeMePresenter presenter;
	private LikeMeBaseView view;
	private TextView tipsView;
	
	public LikeMeWidget(Context context) {
		super(context);
	}
	
	public LikeMeWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LikeMeWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
		setLayout(R.layout.widget_likeme);
		gridView = (PullToRefreshGridView) findViewById(R.id.prl_gridview_likeme);
		// Receives the presenter field as it is now, which stays null unless getPresenter ran
		// before initView.
		adapter = new LikeMeGridAdapter(getContext(), presenter, gridView.getRefreshableView());
		gridView.setAdapter(adapter);
		// BOTH turns on the pull-down and pull-up gestures handled in addListeners.
		gridView.setMode(PullToRefreshBase.Mode.BOTH);
		// 滚动或fling时停止加载图片
		gridView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		tipsView = (TextView) findViewById(R.id.txt_center_tips);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the child views after the base class has done its own destroy work.
		removeAllViews();
	}

	@Override
	public void setWidgetView(BaseView view) {
		// The cast throws ClassCastException if the host view is not a LikeMeBaseView.
		this.view = (LikeMeBaseView) view;
	}

	@Override
	protected void loadData() {
		adapter.startRefresh();
	}

	@Override
	protected void addListeners() {
		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>(){
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				adapter.startRefresh();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				adapter.endRefresh();
			}
		});
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			// Created on first call and reused, so every caller shares one presenter and callback.
			presenter = new LikeMePresenter(this);
		}
		  return presenter;
	}

	@Override
	public void showLoading() {
		
	}

	@Override
	public void showContent() {
		
	}

	@Override
	public void showEmpty() {
		
	}

	@Override
	public void hideLoading() {
		gridView.onRefreshComplete();
	}

	@Override
	public void showMessage2(String msg) {
		view.showMessage2(msg);
	}

	@Override
	public void showNoData() {
		gridView.onRefreshComplete();
		// Ends the refresh indicator, then sends the no-data text to the host view.
		view.showMessage2(getContext().getResources().getString(R.string.txt_nodata));
	}

	@Override
	public void showList() {
		// Hides the tip before the adapter's list refresh and then stops the refresh indicator.
		tipsView.setVisibility(GONE);
		adapter.refreshList();
		gridView.onRefreshComplete();
	}

	@Override
	public void sendStatus(String uid) {
		UserStatus us = new UserStatus();
		us.setUid(uid);
		us.setStatus(true);
		// Marks the given uid with status true on the current user; presenter is set only after
		// getPresenter has run.
		presenter.getRequester().getCurrentUser().updateUserStatus(us);
	}

	@Override
	public void showHint() {
		// Shown when a successful page has zero entries; showList hides it again.
		tipsView.setVisibility(VISIBLE);
		tipsView.setText(R.string.txt_center_followme);
	}
}
