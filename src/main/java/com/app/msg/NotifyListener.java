package com.app.msg;

import com.app.model.protocol.NotifiesP;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.model.protocol.bean.PushB;

/**
 * 通知消息监听
 *
 */
public interface NotifyListener {

    /**
     * 轮询通知消息
     *
     * @param notifies
     */
    public void onNotifies(NotifiesP notifies);

    /**
     * 个推消息通知
     *
     * @param notifyItem
     */
    public void onNotifyItem(NotifiesItemB notifyItem);

    /**
     * push消息通知
     *
     * @param push
     */
    public void onPush(PushB push);

    /**
     * cid消息通知
     *
     * @param cid
     */
    public void onCid(String cid);

}
