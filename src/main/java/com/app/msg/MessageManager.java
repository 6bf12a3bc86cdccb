/*
 * Singleton that receives raw push payloads and the client id, queues the payloads, and on a
 * background consumer thread turns them into typed beans that are dispatched through
 * MessageDispatcher. onPayload appends to the queue under a lock on the list. The consumer removes
 * payloads one at a time once a listener set exists, and picks the bean type from substrings in
 * the JSON text. Chat entries are stored through DaoManager, and when that insert returns 1 a
 * Handler first fetches the sender's short profile, stores and dispatches it as a chat user, then
 * delivers the entry. initPush must run, because the consumer loop only keeps running while the
 * running flag is set.
 */
package com.app.msg;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.model.UserManager;
import com.app.model.bean.PushEntryB;
import com.app.model.dao.DaoManager;
import com.app.model.dao.bean.ChatUser;
import com.app.model.protocol.UserShortP;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.model.protocol.bean.PushB;
import com.app.model.protocol.bean.UserShortB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.util.Logger;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.util.LinkedList;
import java.util.List;

/**
 * 推送消息管理单例，接收个推透传数据并分发给监听器
 */
public class MessageManager extends MessageDispatcher implements PayloadListener {

    /**
     * The first getInstance call runs the constructor, which builds a Handler, so that call must
     * come from a thread with a Looper.
     */
    private static MessageManager instance = null;

    /**
     * Raw payloads waiting for the consumer. Every access locks on this list, since the producer
     * calls and the consumer thread both touch it.
     */
    private LinkedList<byte[]> payloadQueue = null;

    private Thread consumerThread = null;

    private Gson gson = null;

    private Handler handler;

    /**
     * Set by initPush and never cleared here. If a payload arrives before initPush, startConsumer
     * starts a thread whose loop ends at once, and the payload stays queued until initPush starts
     * a new consumer.
     */
    private boolean running = false;

    /**
     * The last client id received, replayed to listeners added later. An empty string means none
     * has arrived yet.
     */
    private String cid = "";

    private ApiService userSession = null;

    public static MessageManager getInstance() {
        if (instance == null)
            instance = new MessageManager();
        return instance;
    }

    private MessageManager() {
        payloadQueue = new LinkedList<byte[]>();
        userSession = ServiceFactory.api();
        gson = new Gson();

        // Messages with what 0 carry a PushEntryB whose insert returned 1. The Handler is bound to
        // the looper of the thread that built the instance, so the lookup starts there and not on
        // the consumer thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    final PushEntryB entryB = (PushEntryB) msg.obj;
                    // The lookup is asynchronous. The entry is delivered only from onSuccess and
                    // only when the response is non-null, so a null response drops it.
                    userSession.getUserShort(entryB.message.sender_uid, new ResultCallback<UserShortP>() {

                        @Override
                        public void onSuccess(UserShortP response) {
                            if (response != null) {
                                List<UserShortB> userShorts = response.getList();
                                if (null != userShorts && userShorts.size() > 0) {
                                    for (int i = 0; i < userShorts.size(); i++) {
                                        UserShortB userShort = userShorts.get(i);
                                        ChatUser chatUser = new ChatUser();
                                        chatUser.setAge(userShort.age);
                                        chatUser.setAvatar(userShort.avatar_url);
                                        chatUser.setHeight(userShort.height);
                                        chatUser.setEducation(userShort.education);
                                        chatUser.setMarriage(userShort.marriage);
                                        chatUser.setNickname(userShort.nickname);
                                        chatUser.setProvince(userShort.province);
                                        chatUser.setUid(userShort.uid);
                                        // 新用户 chatuser 未在维护的队列里 所以发消息用户标记一下
                                        DaoManager.Instance().addChatUser(chatUser, true);
                                        // Passing false keeps the override from writing the user
                                        // again through updateChatUser, since addChatUser has just
                                        // stored it.
                                        dispatchChatUser(chatUser, false);
                                    }
                                }

                                // Calls the base dispatchPushEntry on purpose. The overridden one
                                // would insert the message again and could come back into this
                                // lookup.
                                MessageManager.super.dispatchPushEntry(entryB);
                            }
                        }
                    });


                }
            }
        };
    }

    /**
     * 启动推送相关操作
     */
    public void initPush() {
        Context ctx = UserManager.getInstance().getContext();
        PushManager.getInstance().initialize(ctx);
        // The SDK is initialized on every call, but the consumer is started only on the first.
        if (!running) {
            running = true;
            startConsumer();
            if (Logger.enabled) {
                Logger.debugTagged("msg", "startMsgService");
            }
        }

    }

    @Override
    public void addListener(NotifyListener listener) {
        super.addListener(listener);
        // A listener added after the client id has arrived gets it at once, so late listeners
        // still see it.
        if (!TextUtils.isEmpty(cid))
            listener.onCid(cid);
    }

    @Override
    public void onCid(String cid) {
        this.cid = cid;
        super.onCid(cid);
        if (Logger.enabled) {
            Logger.error("cid", cid);
        }
    }

    @Override
    public void onPayload(byte[] payload) {
        this.addMsgQueue(payload);
    }

    private void addMsgQueue(byte[] msg) {
        // Null payloads are dropped before anything is queued.
        if (msg != null) {
            if (Logger.enabled) {
                Logger.infoTagged("messageManager addMsg", new String(msg));
            }
            synchronized (payloadQueue) {
                payloadQueue.add(msg);
            }
            Logger.error("pushPPPPPPPPPPPPPP", new String(msg));
            // Starts a new consumer if the last one has ended, so a queued payload is not left
            // without a thread.
            startConsumer();
        }

    }

    @Override
    public void dispatchPushEntry(PushEntryB msg) {

        // The DAO result picks the path. Only a result of 1 posts the entry to the handler, which
        // fetches the sender's profile before delivery; any other value delivers the entry right
        // away.
        int insert_ok = DaoManager.Instance().addChatAndUpdateUsers(msg.message, true);// 新用户 chatuser 未在维护的队列里 所以发消息用户标记一下

        if (insert_ok == 1) {
            Message message = new Message();
            message.obj = msg;
            message.what = 0;
            // Posting moves the network lookup off the consumer thread that calls this method.
            handler.sendMessage(message);
        } else {
            super.dispatchPushEntry(msg);
        }

    }

    @Override
    public void dispatchChatUser(ChatUser user, boolean isLocal) {

        // routePush passes true for user-change pushes, so the changed user is written through
        // updateChatUser before the entry listener hears of it.
        if (isLocal) {
            DaoManager.Instance().updateChatUser(user);
        }


        super.dispatchChatUser(user, isLocal);
    }

    /*
     * 将消息分发到对应的Observer进行被动处理
     */
    private void routePush(PushEntryB push) {
        // Each model branch delivers only when the current user's uid is non-empty and equals the
        // push's receiver uid, so pushes addressed to another account are dropped.
        if (push != null) {
            if (push.isModelNotify()) {
                // 信件提醒
                if (!TextUtils.isEmpty(userSession.getCurrentUser().getUid()) && userSession.getCurrentUser().getUid().equals(push.notify.getReceiver_uid())) {

                    dispatchNotifyItem(push.notify);
                }

            } else if (push.isModelMessage()) {
                // 信件详情
                if (!TextUtils.isEmpty(userSession.getCurrentUser().getUid()) && userSession.getCurrentUser().getUid().equals(push.message.receiver_uid)) {

                    dispatchPushEntry(push);
                }

            } else if (push.isModelUser()) {
                // 用户信息变更
                if (!TextUtils.isEmpty(userSession.getCurrentUser().getUid()) && userSession.getCurrentUser().getUid().equals(push.message.receiver_uid)) {
                    dispatchChatUser(push.user, true);
                }

            }
        }

    }

    /**
     * Locks the same list as the producer and consumer, so the size is read consistently.
     */
    private boolean hasPayload() {
        synchronized (payloadQueue) {
            return payloadQueue.size() > 0;
        }
    }

    /**
     * 将消息队列里的内容注册到Observer进行一对多的主动消息处理
     *
     */
    private void startConsumer() {
        // Keeps one consumer at a time: a new thread starts only when none exists or the previous
        // one has finished.
        if (consumerThread == null || !consumerThread.isAlive()) {
            consumerThread = new Thread() {
                public void run() {
                    while (running) {
                        // Nothing is taken off the queue until a listener set exists, so payloads
                        // wait rather than being dispatched to nobody. An idle pass sleeps one
                        // second.
                        if (hasPayload() && hasListeners()) {
                            try {
                                byte[] msg;
                                synchronized (payloadQueue) {
                                    msg = payloadQueue.removeFirst();
                                }
                                // Decoded with the platform default charset.
                                String content = new String(msg);
                                // 带 model 字段的是推送实体（PushEntryB），其余为 1.5 版的推送/通知
                                String push_entry_style = content.indexOf("\"model\":") > -1 ? "entry" : "1.5";
                                if (push_entry_style.equals("1.5")) {
                                    if (content.indexOf("\"next_time\":") > -1) {

                                        PushB pusB = gson.fromJson(content, PushB.class);
                                        if (!TextUtils.isEmpty(userSession.getCurrentUser().getUid()) && userSession.getCurrentUser().getUid().equals(pusB.getReceiver_uid())) {
                                            dispatchPush(pusB);
                                        }

                                    } else {
                                        NotifiesItemB notify = gson.fromJson(content, NotifiesItemB.class);
                                        if (!TextUtils.isEmpty(userSession.getCurrentUser().getUid()) && userSession.getCurrentUser().getUid().equals(notify.getReceiver_uid())) {

                                            dispatchNotifyItem(notify);
                                        }
                                    }

                                } else {

                                    PushEntryB push = gson.fromJson(content, PushEntryB.class);

                                    routePush(push);
                                }

                            } catch (Exception e) {
                                if (Logger.enabled) {
                                    e.printStackTrace();
                                }
                                // The payload was already removed from the queue, so one that
                                // fails to parse or dispatch is dropped and the loop goes on to
                                // the next.
                                continue;
                            }
                        } else {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                if (Logger.enabled) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    ;
                }
            };
            consumerThread.start();
        }
    }
}
