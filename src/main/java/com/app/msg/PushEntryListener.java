/*
 * Callbacks for chat entries and chat users from MessageDispatcher.
 */
package com.app.msg;

import com.app.model.bean.PushEntryB;
import com.app.model.dao.bean.ChatUser;

public interface PushEntryListener {

    public void onPushEntry(PushEntryB msg);

    public void onChatUser(ChatUser user);

}
