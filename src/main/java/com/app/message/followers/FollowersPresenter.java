/*
 * Loads two paged lists through ApiService (greet message users and the users following the
 * current user) and keeps the latest response of each for the adapters to read. The refresh
 * methods set refreshing and request with null, which fetches the first page. The load-more
 * methods pass the previous response instead; when its current page equals the total pages, they
 * post message 0 to the handler so the view gets onNoMoreData. Each result callback is built once
 * and reused. On a refresh it inserts a synthetic "group" row at index 0, then clears refreshing
 * and calls onDataLoaded. Row taps, ad taps, deletes and unread clearing are passed on to the
 * view, the router or fire-and-forget requests.
 */
package com.app.message.followers;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.app.activity.base.BasePresenter;
import com.app.model.UserManager;
import com.app.model.protocol.FollowersP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.MessageUsersP;
import com.app.model.protocol.bean.AdvBaseInfo;
import com.app.model.protocol.bean.FollowerB;
import com.app.model.protocol.bean.MessageUserB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;
import com.app.util.AppUtil;

import java.util.List;

/**
 * 关注我的用户控制器
 * 
 */
public class FollowersPresenter extends BasePresenter {

    /** 数据模型实例 */
    private MessageUsersP greetsData = null;
    /**
     * Latest followers response; its list, including the header row added on refresh, is what
     * FollowersAdapter.refreshList reads.
     */
    private FollowersP followersData = null;

    private ResultCallback<MessageUsersP> messageUsersCallback = null;
    private ResultCallback<FollowersP> followersCallback = null;
    private ResultCallback<GreetP> greetCallback = null;

    private FollowersView view = null;
    /**
     * True only between a refresh request and its response; the callbacks check it so the header
     * row is added to the first page but not to later pages.
     */
    private boolean refreshing = false;
    private Handler handler = null;
    private ApiService dataSource = ServiceFactory.api();

    public FollowersPresenter(FollowersView iv) {
        this.view = iv;
        // Handler() binds to the looper of the constructing thread, so the presenter must be
        // created on a thread that has a Looper. Posting through it runs onNoMoreData after the
        // load-more call has returned.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 0:
                    FollowersPresenter.this.view.onNoMoreData();
                    break;
                }
            }
        };
    }

    @Override
    public void releaseLoader() {
    }

    public BaseView getView() {
        return this.view;
    }

    public FollowersView getFollowersView() {
        return this.view;
    }

    private void initGreetCallback() {
        // Built on first use and then reused, so every greet request shares one callback.
        if (messageUsersCallback == null) {
            messageUsersCallback = new ResultCallback<MessageUsersP>() {
                @Override
                public void onSuccess(MessageUsersP obj) {
                    view.hideLoading();
                    if (handleEmptyResult(obj, false)) {
                        // A negative error code is shown as a message, and the previously stored
                        // data is kept.
                        if (obj.getError() < 0) {
                            view.showMessage2(obj.getError_reason());
                        } else {
                            greetsData = obj;
                            // Moves the server expiry onto the local clock using the gap between
                            // server time and local time in seconds. For example, expire_at 1600,
                            // now_at 1000 and local time 990 give 1590; isExpired then compares
                            // against local time.
                            greetsData.setExpire_at(greetsData.getExpire_at()
                                    - (int) (greetsData.getNow_at() - System
                                            .currentTimeMillis() / 1000));
                            formatTimes(obj.getList());
                            // The group row is added only on a refresh and only when the unread
                            // count is not negative; it carries that count in unaccepted_num.
                            if (refreshing
                                    && greetsData.getUnpaid_group_unread_num() >= 0) {
                                MessageUserB userGroup = new MessageUserB();
                                userGroup.setGroup(true);
                                userGroup.setUid("group");
                                userGroup
                                        .setUnaccepted_num(greetsData
                                                .getUnpaid_group_unread_num());
                                greetsData.getList().add(0, userGroup);
                            }
                            List<AdvBaseInfo> adList = obj.getMedia_list();
                            // Ads are inserted only when ads are enabled in the app config. Each
                            // ad goes at its position_index if that index is below the list's
                            // current size, which grows with each insert. On 10 rows, index 3 is
                            // inserted and leaves 11 rows, while index 12 is skipped.
                            if (UserManager.getInstance().getAppConfig().adEnabled
                                    && adList != null && obj.getList() != null) {
                                for (int i = 0; i < adList.size(); i++) {
                                    AdvBaseInfo info = adList.get(i);
                                    MessageUserB user = new MessageUserB();
                                    user.setUrl(info.getUrl());
                                    user.setAvatar(info.getImage_url());
                                    user.setImage_url(info.getImage_url());
                                    user.setTitle(info.getTitle());
                                    user.setAction_type(info.getAction_type());
                                    user.setContent(info.getContent());
                                    user.messageType = MessageUserB.MessageType.ADV;
                                    if (info.getPosition_index() < obj.getList()
                                            .size())
                                        greetsData.getList().add(
                                                info.getPosition_index(), user);
                                }
                            }
                            // Sets the requester's total unaccepted count from the response and
                            // resets its message count to zero.
                            getRequester().setTotalUnacceptedNum(
                                    obj.getTotal_unaccepted_num());
                            getRequester().setMessageNum(0);
                            view.onDataLoaded();
                        }
                    } else if (obj != null) {
                        view.showMessage2(obj.getError_reason());
                    }
                    // Reset on every response, errors included, so later load-more results never
                    // get a header row.
                    refreshing = false;
                }
            };
        }
    }

    /**
     * 格式化时间戳
     */
    private void formatTimes(List<MessageUserB> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MessageUserB item = list.get(i);
                item.strFormatedTime = AppUtil.formatTime(item
                        .getCreated_at());
            }
        }
    }

    /**
     * 加载GREET消息数据
     */
    public void refreshGreets() {
        initGreetCallback();
        refreshing = true;
        dataSource.getMessageUsers(null, messageUsersCallback);
    }

    /**
     * False while no greets have loaded; otherwise compares the adjusted expiry with the current
     * local time in seconds.
     */
    public boolean isExpired() {
        boolean result = false;
        int now = (int) (System.currentTimeMillis() / 1000);
        if (greetsData != null && greetsData.getExpire_at() < now) {
            result = true;
        }
        return result;
    }

    /**
     * 分页加载GREET消息数据
     */
    public void loadMoreGreets() {
        initGreetCallback();
        // With no stored response, the request goes out with null, exactly as a refresh does.
        // Pages are compared for equality, so on the last page the handler reports onNoMoreData
        // instead of sending a request.
        if (greetsData != null
                && greetsData.getCurrent_page() == greetsData.getTotal_pages()) {
            handler.sendEmptyMessage(0);
        } else {
            view.showEmpty();
            dataSource.getMessageUsers(greetsData, messageUsersCallback);
        }
    }

    private void initFollowersCallback() {
        if (followersCallback == null) {
            followersCallback = new ResultCallback<FollowersP>() {
                @Override
                public void onSuccess(FollowersP obj) {
                    view.hideLoading();
                    // Any response accepted by handleEmptyResult replaces the stored followers
                    // data.
                    if (handleEmptyResult(obj, false)) {
                        followersData = obj;
                        // On a refresh the header row gets isGroup, uid "group" and the follower
                        // count in its age field. FollowersAdapter displays that count and uses
                        // the uid to recognise the header.
                        if (refreshing
                                && followersData.getFollowers_num() >= 0) {
                            FollowerB follower = new FollowerB();
                            follower.setGroup(true);
                            follower.setUid("group");
                            follower.setAge(followersData.getFollowers_num());
                            followersData.getList().add(0, follower);
                        }
                        view.onDataLoaded();
                    }
                    refreshing = false;
                }
            };
        }
    }

    /**
     * 加载关注我的用户数据
     */
    public void refreshFollowers() {
        initFollowersCallback();
        refreshing = true;
        view.showEmpty();
        dataSource.getFollowing(null, followersCallback);
    }

    /**
     * 分页加载关注我的用户数据
     */
    public void loadMoreFollowers() {
        initFollowersCallback();
        if (followersData != null
                && followersData.getCurrent_page() == followersData
                        .getTotal_pages()) {
            handler.sendEmptyMessage(0);
        } else {
            view.showEmpty();
            dataSource.getFollowing(followersData, followersCallback);
        }
    }

    public MessageUsersP getGreetsData() {
        return greetsData;
    }

    public FollowersP getFollowersData() {
        return followersData;
    }

    /**
     * 当点击GREET消息时触发该事件
     */
    public void onUserClick(MessageUserB user) {
        // Stores the user in the requester under its uid before the view opens the chat for that
        // uid.
        this.getRequester().putUser(user.getUid(), user);
        view.openChat(user.getUid());
    }

    /**
     * 打开另一用户的主页
     */
    public void openProfile(String uid) {
        view.openProfile(uid);
    }

    /**
     * 当点击关注我的用户时触发该事件
     * 
     * @param v 当前点击的用户视图
     * @param pos 当前选中项的位置
     */
    public void onItemClick(View v, int pos) {
        view.onItemClick2(v, pos);
    }

    /**
     * 当点击广告条目时触发该事件，根据广告类型进行不同的处理。
     * 
     * @param userB 广告条目
     */
    public void onAdClick(MessageUserB userB) {
        // Needs both an action type and a URL. BROWSER opens the external browser, EMBED opens an
        // in-app web view, DOWN starts a download through the ad repository, and any other type
        // does nothing.
        if (userB != null && !TextUtils.isEmpty(userB.getAction_type())
                && !TextUtils.isEmpty(userB.getUrl())) {
            String action = userB.getAction_type();
            if (AdvBaseInfo.ADType.BROWSER.equeal(action)) {
                this.getRequester().getRouter().openBrowser(userB.getUrl());
            } else if (AdvBaseInfo.ADType.EMBED.equeal(action)) {
                this.getRequester().getRouter().openWebView(userB.getUrl());
            } else if (AdvBaseInfo.ADType.DOWN.equeal(action)) {
                ServiceFactory.adRepository().download(userB.getUrl());
            }
        }
    }

    /**
     * 拉黑一个用户
     * 
     * @param uid 用户ID
     */
    public void blockUser(String uid) {
        // Sends a delete-conversation request for the uid and ignores the result.
        dataSource.deleteConversation(uid, new ResultCallback<GeneralResultP>() {
            @Override
            public void onSuccess(GeneralResultP obj) {
            }
        });
    }

    /**
     * 删除一个关注我的用户
     * 
     * @param uid 用户ID
     */
    public void deleteUser(String uid) {
        // The response is ignored, so the adapter's local removal stays even if the request fails.
        dataSource.unfollowUser(uid, new ResultCallback<GeneralResultP>() {
            @Override
            public void onSuccess(GeneralResultP obj) {
            }
        });
    }

    /**
     * 清除未读消息
     */
    public void clearUnread() {
        dataSource.ignoreAllMessages(new ResultCallback<GeneralResultP>() {
            @Override
            public void onSuccess(GeneralResultP obj) {
            }
        });
        // The local counters are zeroed at once, without waiting for the server's response.
        getRequester().setTotalUnacceptedNum(0);
        getRequester().setMessageNum(0);
    }

    /**
     * 判断用户性别，性别为0时播放提示动画
     */
    public void checkSexHint() {
        // The hint animation plays only when the current user's sex value is 0.
        if (dataSource.getCurrentUser().getSex() == 0) {
            view.startRingAnim();
        }
    }

    /**
     * 当长按关注我的用户时触发该事件
     * 
     * @param v 当前长按的用户视图
     * @param pos 当前选中项的位置
     */
    public void onItemLongClick(View v, int pos) {
        view.onItemLongClick2(v, pos);
    }
}
