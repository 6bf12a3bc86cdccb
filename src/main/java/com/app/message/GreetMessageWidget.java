/*
 * Shows a pull-to-refresh list of greetings that a GreetAdapter fills, with a GreetPresenter
 * created on first request and a GreetListView page set from outside. Pulling down or calling
 * startRefresh triggers adapter.refresh, pulling up triggers adapter.loadMore, and onUsersLoaded
 * pushes the loaded users into the adapter. Loading, content and message states are forwarded to
 * the page. initViews hands the adapter whatever the presenter field holds at that moment, which
 * is non-null only if getPresenter has already run.
 */
package com.app.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.app.activity.base.BasePresenter;
import com.app.message.greet.GreetAdapter;
import com.app.message.greet.GreetListView;
import com.app.message.greet.GreetPresenter;
import com.app.message.greet.GreetView;
import com.app.model.entity.UserStatus;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.resources.Resources2.Id;
import com.app.resources.Resources2.Layout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GreetMessageWidget extends BaseWidget implements GreetView{

    // UI controls
    private PullToRefreshListView  refreshList = null;  // pulltorefresh list view
    /**
     * Spinner that showEmpty shows while the list has no rows; hideLoading hides it again.
     */
    private ProgressBar progressBar = null; // 等待动画
    /**
     * Set by setWidgetView. showLoading, showContent, showMessage2 and onNoMoreData call it
     * directly, so they throw NullPointerException if it is still null.
     */
    private GreetListView widgetView = null;

    // Data and Classes
    private GreetPresenter presenter = null;
    private GreetAdapter adapter = null;

    public GreetMessageWidget(Context context) {
        super(context);
    }

    public GreetMessageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreetMessageWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        setContentLayout(Layout.greet_message_widget);

        // ui controls
        progressBar = (ProgressBar) findViewById(Id.pgb_widget_greet_message);
        refreshList = (PullToRefreshListView) findViewById(Id.prl_widget_greet_message);

        // Init List
        adapter = new GreetAdapter(getContext(), presenter, refreshList.getRefreshableView());
        // BOTH enables the pull-down and pull-up gestures, which setListeners maps to refresh and
        // loadMore.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        refreshList.setShowIndicator(false);
        refreshList.setAdapter(adapter);
    }

    @Override
    public void setWidgetView(BaseView iview) {
        this.widgetView = (GreetListView) iview;
    }

    @Override
    protected void loadData() {
        presenter.refresh();
    }

    @Override
    protected void setListeners() {
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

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
        if (presenter == null) {
            // Created once and cached. The presenter receives this widget as its GreetView
            // callback.
            presenter = new GreetPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showLoading() {
        widgetView.showLoading();
    }

    @Override
    public void showContent() {
        widgetView.showContent();
    }

    @Override
    public void showEmpty() {
        // The spinner appears only when the adapter holds no rows, so an empty answer after
        // earlier data leaves the existing rows on screen.
        if(adapter.getCount() == 0)
            progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation, whether the load came from a gesture or from
        // startRefresh.
        refreshList.onRefreshComplete();
        progressBar.setVisibility(GONE);
    }

    @Override
    public void showMessage2(String msg) {
        widgetView.showMessage2(msg);
    }

    @Override
    public void onNoMoreData() {
        refreshList.onRefreshComplete();
        widgetView.onNoMoreData();
    }




    @Override
    public void onUsersLoaded() {
        adapter.updateData();
    }

    @Override
    public void openChat(String uid){
        UserStatus userStatus = new UserStatus();
        userStatus.setUid(uid);
        userStatus.setFromMessage(true);
        // Marks the request as coming from messages, then routes to the user page through the
        // presenter's requester.
        presenter.getRequester().getRouter().openUserPage(userStatus);
    }

    public void startRefresh() {
        // Shows the refresh indicator first, then starts the same reload a pull-down would.
        refreshList.setRefreshing(true);
        adapter.refresh();
    }
}
