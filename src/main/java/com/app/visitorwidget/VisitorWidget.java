/*
 * Pull-to-refresh grid of visitors that implements the view side of VisitorPresenter. Loading data
 * or pulling down calls the adapter's startRefresh, and pulling up calls its endRefresh. The
 * presenter's callbacks refresh the adapter, show or hide the centre tip, or forward messages to
 * the host set through setWidgetView.
 */
package com.app.visitorwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.grid.VisitorGridAdapter;
import com.app.model.entity.UserStatus;
import com.app.res.R;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class VisitorWidget extends BaseWidget implements VisitorView {

	private VisitorGridAdapter adapter;
	private PullToRefreshGridView refreshGrid;
	VisitorBaseView view;
	private VisitorPresenter presenter;
	private TextView tipsView;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public VisitorWidget(Context context) {
		super(context);
	}

	public VisitorWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VisitorWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
		inflateLayout(R.layout.widget_likeme);
		refreshGrid = (PullToRefreshGridView) findViewById(R.id.prl_gridview_likeme);
		// The adapter receives the presenter field as it is at this moment, so getPresenter must
		// already have created it.
		adapter = new VisitorGridAdapter(getContext(), presenter,
				refreshGrid.getRefreshableView());
		refreshGrid.setAdapter(adapter);
		// BOTH enables pull-down and pull-up gestures. The scroll listener pauses image loading
		// while the grid scrolls and flings.
		refreshGrid.setMode(PullToRefreshBase.Mode.BOTH);
		refreshGrid.setOnScrollListener(new PauseOnScrollListener(imageLoader,
				true, true));
		tipsView = (TextView) findViewById(R.id.txt_center_tips);
	}

	@Override
	public void release() {
		super.release();
		removeAllViews();
	}

	@Override
	public void setWidgetView(BaseView iview) {
		// Throws ClassCastException unless the host implements VisitorBaseView. Messages and
		// no-data notices are shown through this host.
		view = (VisitorBaseView) iview;
	}

	@Override
	protected void loadData() {
		adapter.startRefresh();
	}

	@Override
	protected void bindListeners() {
		refreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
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
		// Created lazily and cached, so every caller shares one presenter bound to this widget.
		if (presenter == null) {
			this.presenter = new VisitorPresenter(this);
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
		refreshGrid.onRefreshComplete();
	}

	@Override
	public void showMessage2(String msg) {
		view.showMessage2(msg);
	}

	@Override
	public void showVisitors() {
		adapter.refreshList();
		refreshGrid.onRefreshComplete();
	}

	@Override
	public void showEmpty3() {
		// Reached when the last page is already loaded: the tip is hidden, the host shows the
		// no-data string, and the refresh indicator is stopped.
		tipsView.setVisibility(View.GONE);
		view.showMessage2(this.getContext().getResources()
				.getString(R.string.txt_nodata));
		refreshGrid.onRefreshComplete();
	}

	@Override
	public void requestLike(String uid) {
		// Builds a status form for the given user with status true and posts it through the
		// current session of the presenter's requester.
		UserStatus form = new UserStatus();
		form.setUid(uid);
		form.setStatus(true);
		presenter.getRequester().getCurrentUser().postLike(form);
	}

	@Override
	public void showEmptyTips() {
		// Shown when the server reports no entries. It does not stop the refresh indicator,
		// because hideLoading has already done so in the presenter's callback.
		tipsView.setVisibility(View.VISIBLE);
		tipsView.setText(R.string.txt_center_visitor);
	}

}
