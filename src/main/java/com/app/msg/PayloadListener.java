package com.app.msg;

/**
 * Receives raw push payloads and the client id. MsgReceiver forwards both here.
 */
public interface PayloadListener {

    /**
     * 个推pushByte消息通知
     *
     * @param data
     */
    public void onPayload(byte[] data);

    /**
     * cid消息通知
     *
     * @param cid
     */
    public void onCid(String cid);
}
