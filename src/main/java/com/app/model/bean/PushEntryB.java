/*
 * Push payload that extends the protocol base, with title, body, receiver id and creation time,
 * and separate fields for a chat message, a chat user and a notification. The three isModel checks
 * compare model against fixed strings.
 */
package com.app.model.bean;

import com.app.model.dao.bean.ChatMsg;
import com.app.model.dao.bean.ChatUser;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.NotifiesItemB;

/**
 * 应用推送数据实体
 */
public class PushEntryB extends BaseProtocol {
    public String title = "";//消息标题
    public String body = "";//消息体
    public String model = "";//数据类型：notify、user、message
    public String receiver_uid = "";//接收人ID
    public int created_at = 0;//创建时间


    public ChatMsg message = null;
    public ChatUser user = null;
    public NotifiesItemB notify = null;

    private String model_message = "message";
    private String model_notify = "notify";
    private String model_user = "user";


    /**
     * The equals check is case-sensitive, and the empty default model matches none of the three.
     */
    public boolean isModelMessage() {
        return model.equals(model_message);
    }

    public boolean isModelUser() {
        return model.equals(model_user);
    }

    public boolean isModelNotify() {
        return model.equals(model_notify);
    }
}
