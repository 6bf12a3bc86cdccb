package com.app.message.greet;

/**
 * GREET消息列表视图
 * 
 */
public interface GreetView extends GreetListView {

    /** 打开与某人聊天对话框界面 */
    public void openChat(String uid);

    /** GREET消息数据已加载 */
    public void onUsersLoaded();

}
