/*
 * Loads the paged list of followers through the API service and shares the last result with the
 * widget and both adapters. Each successful response replaces the stored response, its list and
 * its can-view flag, then triggers showFollowers. On the last page, loadNextPage posts a handler
 * message that ends in showNoMoreData instead of making a request. Clicks from the adapters are
 * passed on to the view.
 */
package com.app.concernedwidget;

import android.os.Handler;
import android.os.Message;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.FollowersP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.FollowerB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

import java.util.List;

/**
 * 我已关注控制器
 */
public class ConcernedPresenter extends BasePresenter {

    private List<FollowerB> followerList;

    /**
     * Last successful response, which loadNextPage also sends back as the request for the
     * following page.
     */
    private FollowersP followers;
    /**
     * "关注我"是否有权查看
     */
    private boolean canViewFollowMe;

    private ConcernedView view;

    private ApiService apiService;

    private UserDetailP currentUser = null;

    private Handler handler;

    public ConcernedPresenter(ConcernedView iview) {
        this.view = iview;
        apiService = ServiceFactory.api();
        this.currentUser = apiService.getCurrentUser();
        // A message with what 0 marks the end of paging and becomes showNoMoreData on the view.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    iview.showNoMoreData();
                }
            }
        };
    }

    @Override
    public BaseView getView() {
        return null;
    }

    @Override
    public void releaseLoader() {
    }


    public void loadFollowers(final FollowersP followersP) {
        // The view is set to its empty state before each request; hideLoading runs only when the
        // success callback arrives.
        view.showEmpty();
        apiService.getFollowers(followersP, new ResultCallback<FollowersP>() {
            @Override
            public void onSuccess(FollowersP result) {
                view.hideLoading();

                if (result != null) {
                    // Only an error-free response replaces the stored state; on an error the
                    // previous followers stay and the reason is shown.
                    if (result.getError() == BaseProtocol.Error.ErrorNone
                            .getValue()) {
                        if (result != null) {
                            followers = result;
                            canViewFollowMe = followers.isCan_view_follow_me();
                            followerList = followers.getList();
                            view.showFollowers();
                        }
                    } else {
                        view.showMessage2(result.getError_reason());
                    }
                }
            }

        });
    }

    public void loadFirstPage() {
        // Passes null as the request, whereas loadNextPage passes the previous response.
        loadFollowers(null);
    }

    public void loadNextPage() {
        // on the last page only report that there is nothing more to load
        if (followers != null && followers.getCurrent_page() == followers.getTotal_pages()) {
            handler.sendEmptyMessage(0);
        } else {
            // Before any response followers is null, so this also sends null; e.g. with page 2 of
            // 3 stored, the page-2 response is sent as the request.
            loadFollowers(followers);
        }
    }

    /**
     * 取关注数量
     */
    public int getFollowerCount() {
        // Counts the stored response's list, and gives 0 before the first successful load.
        return followers != null ? followers.getList().size() : 0;
    }

    /**
     * 取粉丝用户信息
     */
    public FollowerB getFollower(int position) {
        // Reads followerList, which is set together with followers on each successful load.
        return followerList.get(position);
    }


    public void followUser(String uid) {
        view.followUser(uid);
    }

    /**
     * "关注我"是否有权查看
     */
    public boolean canViewFollowMe() {
        return canViewFollowMe;
    }

    /**
     * 显示购买VIP提示信息
     */
    public void showVipDialog() {
        view.showVipDialog();
    }

    public void unfollowUser(String uid) {
        view.unfollowUser(uid);
    }

    public FollowersP getFollowers() {
        return followers;
    }
}
