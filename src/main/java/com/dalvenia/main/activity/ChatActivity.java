/*
 * Hosts the message chat widget in a camera-capable activity and acts as its view. It supplies the
 * chat partner passed in as the activity parameter, shows toasts, opens other screens when the
 * widget asks, and lends image picking with or without cropping. The title back button clears
 * presenter state through the widget, and the refresh button loads more history.
 */
package com.dalvenia.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.activity.CameraActivity;
import com.app.activity.CropActivity;
import com.app.message.MessageChatWidget;
import com.app.message.chat.ChatBaseView;
import com.app.model.LaunchProcess;
import com.app.model.entity.UserStatus;
import com.app.net.ResultCallback;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;
import com.dalvenia.main.loginprocess.MaleGuideProcess;

public class ChatActivity extends CameraActivity implements ChatBaseView {

    private MessageChatWidget chatWidget;
    private LaunchProcess maleGuideProcess = null;

    @Override
    protected void initData() {
        super.initData();
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatWidget.clearPresenterState();
            }
        });
        setRefreshButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                chatWidget.showLoadMore();
            }
        });

    }

    public void onSendSuccess(String msg) {
    }

    @Override
    public UserStatus getParamForm() {
        // Precondition: the activity is opened with a UserStatus as its parameter, or this cast
        // fails.
        return (UserStatus) getParam();
    }

    @Override
    public void scrollToBottom() {
        showToastById(R.string.chat_last);
    }

    @Override
    public void setTitle(String nickName) {
        setTitleText(nickName);
    }

    @Override
    public void showError(String msg) {
        showToast(TextUtils.isEmpty(msg) ? getStringRes(R.string.chat_send_fail) : msg);
    }

    @Override
    protected BaseWidget initWidget() {
        chatWidget = (MessageChatWidget) findViewById(R.id.widget_chat);
        // The widget is attached with attachView, and there is no separate init call here.
        chatWidget.attachView(this);
        return chatWidget;
    }

    @Override
    public LaunchProcess getMaleGuideProcess() {
        // Created on the first request and reused for the life of this activity.
        if (maleGuideProcess == null) {
            maleGuideProcess = new MaleGuideProcess();
        }
        return maleGuideProcess;
    }

    @Override
    public void addStringCallback(ResultCallback<String> callBack) {
        // addStringCallback routes the pick through CropActivity, while setStringCallback below
        // picks without cropping.
        pickAndCropImage(callBack, CropActivity.class);
    }

    @Override
    public void setStringCallback(ResultCallback<String> callBack) {
        pickImage(callBack, null);
    }

    @Override
    public void showRecharge() {
        openActivity(YfAnswerActivity.class, null);
    }

    @Override
    public void showMask() {
        openActivity(YfScoreActivity.class, null);
    }

    @Override
    public void showVipTip() {
        openActivity(YFSplashActivity.class, null);
    }

    @Override
    public void openUrl(String url) {
        // Only the "img" extra is set, so AvatarActivity's lookup of "name" returns null.
        Intent intent = new Intent(this, AvatarActivity.class);
        intent.putExtra("img", url);
        startActivity(intent);
    }

    @Override
    public void showLoginPrompt() {
        openActivity(ImgBurnActivity.class, null);

    }

    @Override
    public void openImage(String uid) {
        // A UserStatus carrying only the uid passes the target user to GiftShopActivity.
        UserStatus uf = new UserStatus();
        uf.setUid(uid);
        openActivity(GiftShopActivity.class, uf);

    }

}
