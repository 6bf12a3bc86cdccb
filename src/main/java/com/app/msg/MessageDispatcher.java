/*
 * Keeps a lazily created set of NotifyListener objects and a single PushEntryListener, and fans
 * incoming events out to them. Notifies, notify items, push beans and client ids go to every
 * listener in the set, while chat entries and chat users go only to the one entry listener.
 * MessageManager and NotifyManager extend it, and MessageManager overrides some dispatch methods
 * to store data or look it up before calling back in here. Until the first addListener call the
 * set is null, so every set-based dispatch does nothing and hasListeners reports false.
 */
package com.app.msg;

import com.app.model.bean.PushEntryB;
import com.app.model.dao.bean.ChatUser;
import com.app.model.protocol.NotifiesP;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.model.protocol.bean.PushB;

import java.util.HashSet;
import java.util.Set;

/**
 * 消息分发处理类
 */
public abstract class MessageDispatcher {

    /**
     * Null until the first addListener. It is a HashSet, so an equal listener is stored once and
     * listeners are called in hash order, not in the order they were registered.
     */
    private Set<NotifyListener> listeners = null;

    /**
     * Only one entry listener is kept: a new call replaces the previous one, and setting null
     * turns off entry and chat-user delivery.
     */
    private PushEntryListener entryListener = null;

    /**
     * 添加监听器
     *
     * @param listener 监听器对象
     */
    public void addListener(NotifyListener listener) {
        if (listeners == null) {
            listeners = new HashSet<NotifyListener>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 设置聊天消息监听器
     *
     * @param listener 监听器对象
     */
    public void setEntryListener(PushEntryListener listener) {
        entryListener = listener;
    }

    /**
     * 删除监听器
     *
     * @param listener 监听器对象
     */
    public void removeListener(NotifyListener listener) {
        // Removing from a set that was never created is ignored. The set stays non-null after its
        // last listener is removed, so hasListeners keeps returning true.
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 分发NotifiesP消息
     *
     * @param notifies 消息内容
     */
    public void dispatchNotifies(NotifiesP notifies) {
        if (listeners != null) {
            for (NotifyListener listener : listeners) {
                listener.onNotifies(notifies);
            }
        }

    }

    /**
     * 分发NotifiesItemB消息
     *
     * @param notify 消息内容
     */
    public void dispatchNotifyItem(NotifiesItemB notify) {
        if (listeners != null) {
            for (NotifyListener listener : listeners) {
                listener.onNotifyItem(notify);
            }
        }

    }

    /**
     * 分发PushB消息
     *
     * @param push 消息内容
     */
    public void dispatchPush(PushB push) {
        if (listeners != null) {
            for (NotifyListener listener : listeners) {
                listener.onPush(push);
            }
        }
    }

    /**
     * 消息到达分发 详情的消息
     *
     * @param msg 消息内容
     */
    public void dispatchPushEntry(PushEntryB msg) {
        if (entryListener != null) {
            entryListener.onPushEntry(msg);
        }

    }

    /**
     * 消息到达分发 发过信息的用户详情
     *
     * @param user 用户详情
     */
    public void dispatchChatUser(ChatUser user, boolean hasNewMsg) {
        if (entryListener != null) {
            entryListener.onChatUser(user);
        }

    }

    /**
     * cid到达分发
     *
     * @param cid 客户端id
     */
    public void onCid(String cid) {
        if (listeners != null) {
            for (NotifyListener listener : listeners) {
                listener.onCid(cid);
            }
        }
    }

    /**
     * Reports only whether the set has been created, not whether it holds any listener.
     * MessageManager's consumer thread waits on this before it takes payloads off its queue.
     */
    public boolean hasListeners() {
        return listeners != null;
    }
}
