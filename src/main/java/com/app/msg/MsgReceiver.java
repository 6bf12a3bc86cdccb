/*
 * Broadcast receiver that reads the action code from the intent extras and forwards either the
 * payload bytes or the client id. Built without a listener, it hands them to the MessageManager
 * singleton; built with one, it hands them only to that listener.
 */
package com.app.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * 个推消息广播接收
 */
public class MsgReceiver extends BroadcastReceiver {
    private PayloadListener observer = null;

    /**
     * The no-argument constructor leaves observer null, so events go to MessageManager.
     */
    public MsgReceiver() {}

    public MsgReceiver(PayloadListener l) {
        observer = l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Log.e("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

            // If the action key is missing it reads as 0, falls to default, and nothing happens.
            switch (bundle.getInt("action")) {

                case 10001:
                    // 获取透传数据
                    byte[] payload = bundle.getByteArray("payload");

                    // A null payload or an empty client id is ignored, so downstream queues never
                    // see one.
                    if (payload != null) {
                        if (this.observer == null) {
                            MessageManager.getInstance().onPayload(payload);
                        } else {
                            observer.onPayload(payload);
                        }

                    }
                    break;

                case 10002:
                    // 获取ClientID(CID)
                    String clientid = bundle.getString("clientid");
                    if (!TextUtils.isEmpty(clientid)) {
                        if (this.observer == null) {
                            MessageManager.getInstance().onCid(clientid);
                        } else {
                            observer.onCid(clientid);
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    }
}
