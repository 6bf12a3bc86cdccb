/*
 * Follower screen that shows either a pull-to-refresh list or, when the user may not view
 * followers, a small avatar grid with a VIP prompt. It serves as the ConcernedView of its own
 * ConcernedPresenter and passes loading, empty and message states on to an outer FollowerView
 * given through setWidgetView. Pull gestures reach the presenter through the list adapter. Each
 * response arrives in showFollowers, which picks the layout from the presenter's can-view flag.
 */
package com.app.concernedwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.entity.UserStatus;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.widget.DialogHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.widgets.concerned.ConcernedResources;

/**
 * 关注TA视图
 */
public class ConcernedWidget extends BaseWidget implements View.OnClickListener,
        ConcernedView {
    /**
     * 关注TA布局
     */
    private LinearLayout emptyLayout;
    /**
     * 真实粉丝数量
     */
    private TextView concernedNumText;
    /**
     * 关注我文本
     */
    private TextView noVipText;
    /**
     * 警告标识
     */
    private ImageView warningImage;
    /**
     * 加入VIP按钮
     */
    private Button joinVipButton;
    /**
     * 关注TA布局
     */
    private GridView followerGrid;

    /**
     * Outer view from setWidgetView; initViews already calls it, so it has to be set before the
     * views are built.
     */
    private FollowerView view;

    private PullToRefreshListView refreshList;

    private FollowerListAdapter followerListAdapter;

    public ConcernedWidget(Context context) {
        super(context);
    }

    public ConcernedWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConcernedWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindListeners() {
        joinVipButton.setOnClickListener(this);
        // OnRefreshListener2 handles the two pull directions separately; both go through the
        // adapter, which calls back into the presenter.
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                followerListAdapter.refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                followerListAdapter.loadMore();
            }
        });
    }

    /**
     * Created on the first getPresenter call; initViews hands this field to the list adapter, so
     * it has to exist by then.
     */
    private ConcernedPresenter presenter;

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new ConcernedPresenter(this);
        }
        return presenter;
    }


    @Override
    protected void onLoadData() {
        // loadFirstPage only starts the request, so the flag here still reflects the previous
        // response, false on the first load; showFollowers sets the layout again when the answer
        // arrives.
        presenter.loadFirstPage();
        if (presenter.canViewFollowMe()) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With access, the adapter's refresh path reloads through the presenter; without it, the first
     * page is requested directly so that the grid is rebuilt.
     */
    public void onPullRefresh() {
        if (presenter.canViewFollowMe()) {
            followerListAdapter.refresh();
        } else {
            presenter.loadFirstPage();
        }
    }

    @Override
    protected void initViews() {
        setContentLayout(ConcernedResources.LayoutRes.widget_concerned);
        view.showEmpty();
        emptyLayout = (LinearLayout) findViewById(ConcernedResources.IdRes.linear_concerned);
        followerGrid = (GridView) findViewById(ConcernedResources.IdRes.gridview_concerned);
        concernedNumText = (TextView) findViewById(ConcernedResources.IdRes.txt_concerned_num);
        noVipText = (TextView) findViewById(ConcernedResources.IdRes.txt_no_vip);
        warningImage = (ImageView) findViewById(ConcernedResources.IdRes.imgview_warning);
        joinVipButton = (Button) findViewById(ConcernedResources.IdRes.btn_join_vip);
        refreshList = (PullToRefreshListView) findViewById(ConcernedResources.IdRes.listview_concerned);
        // BOTH turns on pull-down and pull-up, which feed the two listener callbacks.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter gets the inner ListView from the wrapper, while the wrapper gets the
        // adapter.
        followerListAdapter = new FollowerListAdapter(refreshList.getRefreshableView(),getContext(),presenter);
        refreshList.setAdapter(followerListAdapter);
    }

    @Override
    public void setWidgetView(BaseView baseView) {
        // Casts without a check, so a view that is not a FollowerView throws ClassCastException.
        view = (FollowerView) baseView;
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == ConcernedResources.IdRes.btn_join_vip) {
            joinVip();
        }
    }

    public void joinVip() {
        presenter.getRequester().getRouter().openVipPage();
    }

    @Override
    public void followUser(String uid) {
        // Both followUser and unfollowUser open the user's detail page with status true.
        UserStatus form = new UserStatus();
        form.setUid(uid);
        form.setStatus(true);
        presenter.getRequester().getRouter().openUserDetail(form);
    }

    @Override
    public void showLoading() {
        view.showLoading();

    }

    @Override
    public void showMessage2(String message) {
        view.showMessage2(message);
        // Also ends any pull animation, so a failed load does not leave the list in its refreshing
        // state.
        refreshList.onRefreshComplete();
    }


    @Override
    public void showFollowers() {
        view.hideLoading();
        // The flag picks the layout. With access, the list adapter takes the new page and the grid
        // block is hidden. Without it, a new grid adapter shows at most five avatars and the VIP
        // button appears.
        if (presenter.canViewFollowMe()) {
            emptyLayout.setVisibility(View.GONE);
            followerListAdapter.updateFollowers();
            refreshList.onRefreshComplete();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            followerGrid.setAdapter(new FollowerGridAdapter(getContext(),
                    presenter));
            concernedNumText.setVisibility(View.INVISIBLE);
            noVipText.setVisibility(View.VISIBLE);
            warningImage.setVisibility(View.GONE);
            joinVipButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
        refreshList.onRefreshComplete();

    }

    @Override
    public void showVipDialog() {
        DialogHelper.getInstance().showPurchaseVipDialog(getContext());
    }

    @Override
    public void unfollowUser(String uid) {
        UserStatus form = new UserStatus();
        form.setUid(uid);
        form.setStatus(true);
        presenter.getRequester().getRouter().openUserDetail(form);
    }


    @Override
    public void showNoMoreData() {
        refreshList.onRefreshComplete();
        // Goes through showMessage2, which calls onRefreshComplete once more after the call above.
        showMessage2(getResources().getString(ConcernedResources.StringRes.txt_nodate_more));
    }

}
