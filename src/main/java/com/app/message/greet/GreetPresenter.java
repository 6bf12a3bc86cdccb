/*
 * Loads greet message users page by page through ApiService, formats each item's timestamp and
 * keeps the latest response for GreetAdapter. refresh requests with null. loadMore passes the
 * previous response, or, once the current page equals the total pages, posts message 0 so the
 * handler calls onNoMoreData.
 */
package com.app.message.greet;

import android.os.Handler;
import android.os.Message;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.MessageUsersP;
import com.app.model.protocol.bean.MessageUserB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * GREET消息控制器
 * 
 */
public class GreetPresenter extends BasePresenter {

    /** 数据模型实例 */
    private MessageUsersP greetsData = null;
    private ResultCallback<MessageUsersP> listCallback = null;
    private ResultCallback<GreetP> greetCallback = null;
    private GreetView view = null;
    private Handler handler = null;
    private ApiService dataSource = ServiceFactory.api();

    public GreetPresenter(GreetView iv) {
        this.view = iv;
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 0:
                    GreetPresenter.this.view.onNoMoreData();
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

    private void initListener() {
        if (listCallback == null) {
            listCallback = new ResultCallback<MessageUsersP>() {
                @Override
                public void onSuccess(MessageUsersP obj) {
                    view.hideLoading();
                    // Responses rejected by handleEmptyResult are dropped with no message. A
                    // negative error code shows its reason and keeps the old data.
                    if (handleEmptyResult(obj, false)) {
                        if (obj.getError() < 0) {
                            view.showMessage2(obj.getError_reason());
                        } else {
                            greetsData = obj;
                            formatTimes(obj.getList());
                            view.onUsersLoaded();
                        }
                    }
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
                MessageUserB mu = list.get(i);
                mu.strFormatedTime = formatTime(mu.getCreated_at());
            }
        }
    }

    /**
     * 格式化时间戳
     */
    private String formatTime(int cc_time) {
        // Converts seconds to milliseconds and formats in the device's default time zone, with a
        // hyphen between hour and minute. For example, 90 seconds in UTC gives "1970-01-01 00-01".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm");
        long lcc_time = Long.valueOf(cc_time);
        String re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    /**
     * 加载GREET消息数据
     */
    public void refresh() {
        initListener();
        dataSource.refreshMessageUsers(null, listCallback);
    }

    /**
     * 分页加载GREET消息数据
     */
    public void loadMore() {
        initListener();
        // With nothing loaded yet, the request goes out with null and so fetches the first page,
        // exactly as refresh does.
        if (greetsData != null
                && greetsData.getCurrent_page() == greetsData.getTotal_pages()) {
            handler.sendEmptyMessage(0);
        } else {
            view.showEmpty();
            dataSource.refreshMessageUsers(greetsData, listCallback);
        }
    }

    public MessageUsersP getUsers() {
        return greetsData;
    }

    /**
     * 当点击一条GREET时触发该事件
     */
    public void onUserClick(MessageUserB user) {
        // Caches the user under its uid in the requester, then opens the chat for that uid.
        this.getRequester().putUser(user.getUid(), user);
        view.openChat(user.getUid());
    }

}
