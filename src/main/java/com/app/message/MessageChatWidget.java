/*
 * Hosts a chat screen made of a pull-to-refresh message list backed by MessageChatAdapter, a text
 * and emoji input bar, hold-to-talk voice recording, album and camera picking, and a gift dialog.
 * A ChatPresenter, created on first call to getPresenter, does the data work and calls back
 * through the ChatView methods here, many of which only forward to the ChatBaseView host given to
 * setWidgetView. Listeners turn user actions into presenter calls such as sendTextMessage,
 * sendFileMessage and sendGiftMessage. Results come back through addMessage, updateMessage,
 * showChatId and adapter refreshes. A local CHAT_REFRESH broadcast and the shouldRefresh flag
 * checked in onResume decide when the list reloads.
 */
package com.app.message;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageDisplayer;
import com.app.faceemoji.EmojiWidget;
import com.app.message.chat.ChatBaseView;
import com.app.message.chat.ChatPresenter;
import com.app.message.chat.ChatView;
import com.app.message.chat.MessageChatAdapter;
import com.app.model.LaunchProcess;
import com.app.model.UserManager;
import com.app.model.bean.SendMessageB;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.GiftNormalP;
import com.app.model.protocol.bean.MessageItemB;
import com.app.net.ResultCallback;
import com.app.resources.R;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.util.Logger;
import com.buihha.audiorecorder.b;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class MessageChatWidget extends BaseWidget implements ChatView {

    private ProgressBar waitProgress = null;
    private PullToRefreshListView chatList = null;
    private MessageChatAdapter chatAdapter = null;
    private ChatPresenter chatPresenter = null;
    private ChatBaseView chatCallback = null;
    private View chatInputLayout = null;
    private EditText faceInputText = null;
    private Button faceSendButton = null;
    private TextView warningText = null;
    private ImageView warningCloseButton = null;
    private View warningLayout = null;
    private View faceInputLayout = null;
    private EmojiWidget emojiWidget;
    private TextView zxhAction;
    private FrameLayout messageFrame;
    private View soundActionView;
    private TextView soundHintText;
    private LinearLayout soundAnimLayout;
    private ImageView soundAnimLeft;
    /**
     * True while no voice clip is in progress. startRecording clears it. The 01:00 chronometer
     * tick, the slide-up cancel in stopRecording and the delayed send task set it again.
     * stopRecording reads it to choose between only resetting the UI and finishing or sending a
     * clip.
     */
    private boolean soundRecordIdle = true;
    private Chronometer recordChronometer;
    /**
     * recordStartMillis and recordEndMillis are wall-clock press and release times. Their
     * difference decides whether a clip is long enough (over 1000 ms) and gives the seconds sent.
     * For example, 3400 ms sends 3. The delayed send task sets both back to 0.
     */
    long recordStartMillis = 0;
    long recordEndMillis = 0;
    long lastSendTime = 0;
    long lastPlayTime = 0;
    private int recordSeconds = 0;
    private Button moreActionButton;
    private TextView albumAction;
    private TextView photoAction;
    private TextView giftAction;
    private View burnButton;
    long lastRefreshTime = 0;
    long lastLoadTime = 0;
    private AnimationDrawable soundAnimation;
    private b audioRecorder;
    private MediaPlayer mediaPlayer;
    /**
     * When true, onResume reloads the list. The album, camera and burn actions clear it before
     * handing off to the host, so coming back from a picker does not reload. showPayPrompt and
     * updateMessage set it again.
     */
    private boolean shouldRefresh = true;

    // 全局录制相关变量
    public static boolean isRecording = false;

    // 录制相关变量
    private long recordPressTime = 0;// 录制按钮按下时间
    /**
     * recordPressTime and recordReleaseTime exist only for the 500 ms double-press check in
     * startRecording.
     */
    private long recordReleaseTime = 0;// 录制按钮释放时间

    // 自动同步im
    private ChatRefreshReceiver chatRefreshReceiver;

    /**
     * soundLabaLayout and soundEnterLayout are swapped by the sound button's touch listener. The
     * first is visible while a release would send the clip. The second is visible once the finger
     * has slid far enough upward that a release cancels it.
     */
    private View soundLabaLayout;
    private View soundEnterLayout;

    public MessageChatWidget(Context context) {
        super(context);
    }

    public MessageChatWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageChatWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any guide state in the presenter first. The list then reloads only if no picker
        // round trip cleared shouldRefresh.
        chatPresenter.clearMaleGuide();
        // 控制返回时候列表可刷新
        if (shouldRefresh) {
            showLoadMore();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent can point at another conversation partner, so the user is loaded again
        // through the presenter.
        chatPresenter.loadUser();
    }

    @Override
    public void onDestroy() {
        // The requester state is reset before the player and receiver are torn down. The player is
        // stopped only if it is playing, but it is always released and dropped.
        chatPresenter.getRequester().setState(0);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
        chatAdapter.releaseMediaPlayer();

        // The receiver is unregistered from the same LocalBroadcastManager instance it was
        // registered with in initView. This keeps a destroyed widget from receiving CHAT_REFRESH.
        if (chatRefreshReceiver != null) {
            LocalBroadcastManager lbManager = LocalBroadcastManager
                    .getInstance(getContext());
            lbManager.unregisterReceiver(chatRefreshReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        Logger.infoTagged("ChatWidget", "onCreate");
        // Views are looked up only after the content layout is set, because every findViewById
        // below searches that layout.
        setContentLayout(R.layout.message_chat_widget);

        // 用来显示消息记录的列表类
        chatList = (PullToRefreshListView) findViewById(R.id.prl_message_chat);
        // 消息的适配器
        chatAdapter = new MessageChatAdapter(chatList.getRefreshableView(),
                chatPresenter);
        // 上拉接消息
        chatAdapter.setLoadDirection(1);
        // The adapter is built with whatever chatPresenter holds when initView runs, and it drives
        // loading through that presenter.
        chatList.setAdapter(chatAdapter);
        // 同时设置下拉、上拉刷新，不显示刷新符号
        chatList.setMode(PullToRefreshBase.Mode.BOTH);
        // Both pull directions are enabled. What each one does is set in initListeners.
        chatList.setShowIndicator(false);

        // 加载提示组件
        waitProgress = (ProgressBar) findViewById(R.id.pgb_message_chat_wait);
        // 发送消息的组件布局
        chatInputLayout = findViewById(R.id.layout_chat_input);
        // 表情输入框布局
        faceInputLayout = findViewById(R.id.layout_face_moji_input);
        // 表情图标
        emojiWidget = (EmojiWidget) findViewById(R.id.layout_face_moji);
        // 发送按钮和输入框
        faceSendButton = (Button) findViewById(R.id.btn_face_moji_send);
        faceInputText = (EditText) findViewById(R.id.edtTxt_face_moji_content);
        // The text field takes focus at once, so typing goes straight into it.
        faceInputText.setFocusable(true);
        faceInputText.requestFocus();

        // 提示框的布局
        warningText = (TextView) findViewById(R.id.txt_warning);
        warningCloseButton = (ImageView) findViewById(R.id.img_chat_warning_close);
        warningLayout = findViewById(R.id.layout_chat_warning);
        messageFrame = (FrameLayout) findViewById(R.id.layout_message_frame);

        soundActionView = findViewById(R.id.iv_action_sound);
        soundHintText = (TextView) findViewById(R.id.tv_action_sound_hint);
        soundAnimLayout = (LinearLayout) findViewById(R.id.layout_action_sound_anim);
        soundAnimLeft = (ImageView) findViewById(R.id.iv_action_sound_anim_left);
        recordChronometer = (Chronometer) findViewById(R.id.chronometer1);
        // The animation resource must be set as the background before initSoundAnimation runs,
        // because that method casts the background to AnimationDrawable.
        soundAnimLeft.setBackgroundResource(R.anim.msg_record_sound_anim_left);
        initSoundAnimation();

        moreActionButton = (Button) findViewById(R.id.btn_fase_moji_more_action);
        albumAction = (TextView) findViewById(R.id.iv_action_album);
        photoAction = (TextView) findViewById(R.id.iv_action_photo);
        giftAction = (TextView) findViewById(R.id.iv_action_gift);
        zxhAction = (TextView) findViewById(R.id.iv_action_zxh);
        // Passes VISIBLE, but setGiftVisiable still hides the gift action when the app config
        // disables gifts.
        setGiftVisiable(View.VISIBLE);
        burnButton = findViewById(R.id.btn_fase_moji_burn);


        // One recorder and one player are created for each initView. onDestroy releases the
        // player.
        audioRecorder = new b();
        mediaPlayer = new MediaPlayer();

        // 生成广播处理，自动同步im
        if (chatRefreshReceiver == null) {
            // 生成广播处理
            chatRefreshReceiver = new ChatRefreshReceiver();
        }
        // 实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        // The receiver only hears CHAT_REFRESH. Each one triggers showLoadMore.
        intentFilter.addAction("CHAT_REFRESH");
        // 新广播
        LocalBroadcastManager lmManager = LocalBroadcastManager
                .getInstance(getContext());
        lmManager.registerReceiver(chatRefreshReceiver, intentFilter);

        scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(
                getContext(), R.anim.anim_scale);

        // soundLabaLayout and soundEnterLayout sit inside messageFrame, which the sound button
        // shows on press and hides on release.
        soundLabaLayout = findViewById(R.id.layout_message_sound_laba);
        soundEnterLayout = findViewById(R.id.layout_message_sound_enter);

    }

    public void showLoadMore() {
        // 默认进入页面加载第一页消息列表
        chatList.setRefreshing(true);
        // The refreshing indicator is switched on first. hideLoading later turns it off through
        // onRefreshComplete when the presenter reports back.
        chatAdapter.refresh();
    }

    @Override
    public void setWidgetView(BaseView iview) {
        // Casts to ChatBaseView, so the host view passed in must implement it. Most forwarding
        // methods below dereference chatCallback without a null check.
        chatCallback = (ChatBaseView) iview;
    }

    @Override
    protected void refreshChat() {
        // Reloads the adapter without showing the pull indicator, unlike showLoadMore.
        chatAdapter.refresh();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void initListeners() {
        chatList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down on an empty list does a full refresh, because there is nothing
                // loaded to page from. Otherwise it pages through loadMore. Pulling up always does
                // a full refresh.
                if (chatAdapter.getCount() == 0) {
                    chatAdapter.refresh();
                } else {
                    chatAdapter.loadMore();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                chatAdapter.refresh();
            }
        });

        faceSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true only for null or zero length, so text made only of
                // spaces counts as non-empty and is sent.
                String str = faceInputText.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    // Empty input shows an error only when the presenter allows sending. Without
                    // that permission the payment screen opens instead, even though nothing was
                    // typed.
                    if (chatPresenter.canSendMessage()) {
                        chatCallback.showError(getContext().getString(
                                R.string.widget_message_empty));
                    } else {
                        // 没有权限，弹出提示框提示用户
                        showPayPrompt();
                    }
                } else {
                    // The field is cleared right after handing the text to the presenter. The text
                    // is not restored if the send later fails.
                    chatPresenter.sendTextMessage(str, sendFlag);
                    faceInputText.setText("");
                }
            }
        });


        moreActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more button toggles the emoji panel open or shut.
                emojiWidget.toggle();
            }
        });

        warningCloseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideTip();
            }
        });

        // Only the long-press callback does anything: it starts recording. Every other callback
        // returns false, so plain taps and scrolls are left unhandled.
        gestureDetector = new GestureDetectorCompat(getContext(),
                new GestureDetector.OnGestureListener() {

                    @Override
                    public boolean onSingleTapUp(MotionEvent event) {
                        return false;
                    }

                    @Override
                    public void onShowPress(MotionEvent event) {}

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
                        return false;
                    }

                    @Override
                    public void onLongPress(MotionEvent event) {
                        startRecording();
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                            float velocityX, float velocityY) {
                        return false;
                    }

                    @Override
                    public boolean onDown(MotionEvent event) {
                        return false;
                    }
                });
        // Long-clickable is needed for the gesture detector's long press to start a recording from
        // this view.
        soundActionView.setLongClickable(true);
        soundActionView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // On press, the start Y is remembered, the send-state layout is shown and a
                // release is armed to send the clip. The overlay frame is shown at the same time.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartY = event.getY();
                    soundLabaLayout.setVisibility(View.VISIBLE);
                    soundEnterLayout.setVisibility(View.GONE);willSendVoice =
                     true;
                    messageFrame.setVisibility(View.VISIBLE);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Moving while event Y is at least the button's Y keeps the send state.
                    // Otherwise, moving more than 15 px from the start switches to cancel. For
                    // example, with start 40 and button Y 100: Y 30 moves 10 and changes nothing,
                    // while Y 20 moves 20 and cancels.
                    if (event.getY() >= soundActionView.getY()) {
                        soundLabaLayout.setVisibility(View.VISIBLE);
                        soundEnterLayout.setVisibility(View.GONE);
                        willSendVoice = true;

                    } else if (Math.abs(event.getY() - touchStartY) > 15) {
                     soundLabaLayout.setVisibility(View.GONE);
                     soundEnterLayout.setVisibility(View.VISIBLE);
                     willSendVoice = false;
                    }
                }
                // Every release calls stopRecording, even when no long press happened. In that
                // case soundRecordIdle is still true, so only the UI is reset.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    messageFrame.setVisibility(View.GONE);
                    stopRecording();
                }
                // The touch result comes from the gesture detector, which must see every event for
                // it to detect the long press.
                return gestureDetector.onTouchEvent(event);
            }
        });

        albumAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logs an analytics event with a fixed id before anything else.
                MobclickAgent.onEvent(v.getContext(), "10009");

                // Cleared before the permission check, so a denied album attempt also stops the
                // next resume from reloading.
                shouldRefresh = false;
                // 是否可以使用媒体权限
                if (chatPresenter.isCanUseMedia()) {
                    // setStringCallback installs the handler for the path returned by the picker.
                    // A null path is ignored, and an image is sent with sendFlag.
                    chatCallback
                            .setStringCallback(new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String obj) {
                                    if (obj != null) {
                                        chatPresenter.sendFileMessage(obj,
                                                "image", 0, sendFlag);
                                    }
                                }
                            });
                } else {
                    // 弹出提示框是否购买、开通VIP
                    showFeeGuide("使用此服务需开通包月写信或购买红豆");
                }
            }
        });

        photoAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(v.getContext(), "10008");
                // Same flow as the album action, but the callback is registered through
                // addStringCallback. It also skips empty strings, not just null.
                shouldRefresh = false;
                // 是否可以使用媒体权限
                if (chatPresenter.isCanUseMedia()) {
                    chatCallback.addStringCallback(new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String obj) {
                            if (!TextUtils.isEmpty(obj)) {
                                chatPresenter.sendFileMessage(obj, "image", 0,
                                        sendFlag);
                            }
                        }
                    });
                } else {
                    // 弹出提示框是否购买、开通VIP
                    showFeeGuide("使用此服务需开通包月写信或购买红豆");
                }
            }
        });

        // When the chronometer text reaches 01:00 during a recording, the clip is finished and
        // sent with a fixed 60 seconds. soundRecordIdle is set first, so the later release takes
        // the reset branch in stopRecording instead of sending a second time.
        recordChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer arg0) {
                if (arg0.getText().toString().equals("01:00")
                        && !soundRecordIdle) {
                    try {
                        soundRecordIdle = true;
                        // 终止录制
                        audioRecorder.c();
                        // 发送语音消息
                        chatPresenter.sendFileMessage(audioRecorder.a(), "sound", 60,
                                sendFlag);
                        // The chronometer is stopped after the send call, so if that call throws,
                        // it keeps ticking.
                        recordChronometer.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Differs from the album action: shouldRefresh is cleared only when permission is granted,
        // and the chosen image is sent with true instead of sendFlag.
        burnButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 是否可以使用媒体权限
                if (!chatPresenter.isCanUseMedia()) {
                    // 弹出提示框是否购买、开通VIP
                    showFeeGuide("使用此服务需开通包月写信或购买红豆");
                } else {
                    shouldRefresh = false;
                    // 拍照返回路径
                    chatCallback.setStringCallback(new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String obj) {
                            if (obj != null) {
                                chatPresenter
                                        .sendFileMessage(obj, "image", 0, true);
                            }
                        }
                    });
                }
            }
        });

        giftAction.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The gift action does not open the gift dialog itself. It asks the host to open
                // the image view for the current chat partner's uid.
                openImage(chatPresenter.getCurrentUid());
                MobclickAgent.onEvent(getContext(), "10020");
            }
        });
        zxhAction.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // This action only asks the presenter to load invite questions. Results return
                // through ChatView callbacks such as showNoQuestions.
                chatPresenter.loadInviteQuestions();
                MobclickAgent.onEvent(getContext(), "10000");
            }
        });
    }

    // 设置礼物是否显示
    private void setGiftVisiable(int visiableInt) {
        // The app config gift flag wins. When gifts are disabled the action is always GONE,
        // whatever value is passed in.
        if (UserManager.getInstance().getAppConfig().giftEnabled) {
            giftAction.setVisibility(visiableInt);
        } else {
            giftAction.setVisibility(View.GONE);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Created once and reused, so every caller and the adapter share one presenter.
        if (chatPresenter == null) {
            chatPresenter = new ChatPresenter(this);
        }

        return chatPresenter;
    }

    @Override
    public void scrollToBottom() {
        // Loading is hidden before asking the host to scroll, which also ends any pull-to-refresh
        // in progress.
        hideLoading();
        chatCallback.scrollToBottom();
    }

    @Override
    public void showLoading() {
        chatCallback.showLoading();
    }

    @Override
    public void showContent() {
        chatCallback.showContent();
    }

    @Override
    public void showEmpty() {
        chatCallback.showEmpty();
    }

    @Override
    public void hideLoading() {
        // Ends the list's refreshing state, which showLoadMore started, and hides the progress
        // bar.
        chatList.onRefreshComplete();
        hideProgressBar();
    }

    @Override
    public void showMessage2(String msg) {
        chatCallback.showMessage2(msg);
    }

    public void hideProgressBar() {
        waitProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinished() {
        // The "no messages" error appears only when the adapter is empty and the server reports
        // zero total entries.
        if (chatAdapter.getCount() == 0
                && chatPresenter.getMessagePage().getTotal_entries() == 0) {
            chatCallback.showError(getContext().getString(
                    R.string.widget_message_chat_no_message));
        }
        // loadMore2 runs only when the latest page came back with at least one item, so an empty
        // or null page adds nothing.
        if (chatPresenter.getMessagePage().getList() != null
                && chatPresenter.getMessagePage().getList().size() > 0) {
            chatAdapter.loadMore2();
        }
    }

    @Override
    public UserStatus getParamForm() {
        return chatCallback.getParamForm();
    }

    @Override
    public void setTitle(String nickName) {
        chatCallback.setTitle(nickName);
    }

    @Override
    public void showInputBox() {
        chatInputLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInputBox() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only if the input method manager reports being active. It uses
        // the input field's window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(faceInputText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        chatInputLayout.setVisibility(View.GONE);
        // Also hides the gift action. Passing GONE hides it whether or not gifts are enabled.
        setGiftVisiable(View.GONE);

    }

    @Override
    public void showToast(String msg) {
        chatCallback.showToast(msg);
    }

    @Override
    public void showError(String msg) {
        chatCallback.showError(msg);
    }

    @Override
    public void addMessage(MessageItemB message) {
        // The new message is appended and the adapter notified. Selecting index count - 1 then
        // moves the list to the newest row.
        chatAdapter.addItem(message);
        chatAdapter.notifyDataSetChanged();
        chatList.getRefreshableView().setSelection(chatAdapter.getCount() - 1);
    }

    @Override
    public void openForm(UserStatus form) {
        // Both openForm and showPayPrompt go through the requester's controller instead of the
        // host view.
        chatPresenter.getRequester().getController().openForm(form);
    }

    @Override
    public void showPayPrompt() {
        // Setting shouldRefresh means returning from the payment screen reloads the list.
        chatPresenter.getRequester().getController().openPayment();
        // 重置刷新列表标志
        shouldRefresh = true;
    }

    @Override
    public void showMaleGuideDialog() {
        // Removes the adapter's last item at index count - 1 and refreshes the list.
        chatAdapter.removeItem(chatAdapter.getCount() - 1);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTip(String msg) {
        // Makes the warning bar visible and sets its text. The close button and hideTip hide it
        // again.
        warningLayout.setVisibility(View.VISIBLE);
        warningText.setText(msg);
    }

    @Override
    public void hideTip() {
        warningLayout.setVisibility(View.GONE);
    }

    @Override
    public LaunchProcess getMaleGuideProcess() {
        return chatCallback.getMaleGuideProcess();
    }

    @Override
    public void finish() {
        chatCallback.finish();
    }

    public void clearPresenterState() {
        // Tells the presenter the chat is being left. The widget's own views and listeners are
        // unaffected.
        chatPresenter.exitChat();
    }

    @Override
    public void setStringCallback(ResultCallback<String> callBack) {
        chatCallback.setStringCallback(callBack);
    }

    @Override
    public void addStringCallback(ResultCallback<String> callBack) {
        chatCallback.addStringCallback(callBack);

    }

    @Override
    public void showRecharge() {
        chatCallback.showRecharge();
    }

    @Override
    public void showMask() {
        chatCallback.showMask();
    }

    @Override
    public void showVipTip() {
        chatCallback.showVipTip();
    }

    @Override
    public void showNoQuestions() {
        // When no questions are available, the list is reloaded.
        chatAdapter.refresh();
    }

    @Override
    public void setShowSendQuestion(boolean flag) {

    }

    @Override
    public void showFeeGuide(String message) {
        // 弹出不同的提示
        final Dialog dialog = new Dialog(getContext(),
                R.style.dialog);
        // A new Dialog and layout are inflated on every call, so repeated calls build separate
        // dialogs.
        View contentView = View.inflate(getContext(),
                R.layout.purchase_vip_dialog_tip, null);
        dialog.setContentView(contentView);
        TextView titleTxt = (TextView) contentView
                        .findViewById(R.id.txt_yfzs_send_dialog_title);
                titleTxt.setText("温馨提示");
                TextView messageTxt = (TextView) contentView
                        .findViewById(R.id.txt_vipserver_power);
                // The message is wrapped in two tab characters on each side before display.
                messageTxt.setText("\t\t" + message + "\t\t");
        TextView ok = (TextView) contentView.findViewById(R.id.btn_pay_ok);
                ok.setText("开通");
        TextView cancle = (TextView) contentView
                        .findViewById(R.id.btn_pay_cancel);
                // The confirm button opens payment, which also sets shouldRefresh, and then closes
                // the dialog. Cancel only closes it.
                ok.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPayPrompt();
                        dialog.cancel();
                    }
                });
                cancle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                if (!dialog.isShowing()) {
                    dialog.show();
                }
    }

    @Override
    public void setMediaEnabled(boolean flag) {

        // All three drawables are loaded fresh on every call, so each call gets its own drawable
        // objects.
        Drawable drawable_album = getResources().getDrawable(
                R.drawable.message_icon_action_album);
        Drawable drawable_camera = getResources().getDrawable(
                R.drawable.message_icon_action_photo);
        Drawable drawable_yf = getResources().getDrawable(
                R.drawable.message_icon_action_yf);
        if (flag) {
            // setCompoundDrawables draws nothing for a drawable with empty bounds. Each drawable
            // is sized to its intrinsic width and height first.
            drawable_album.setBounds(0, 0,
                    drawable_album.getIntrinsicWidth(),
                    drawable_album.getIntrinsicHeight());
            drawable_camera.setBounds(0, 0,
                    drawable_camera.getIntrinsicWidth(),
                    drawable_camera.getIntrinsicHeight());
            drawable_yf.setBounds(0, 0,
                    drawable_yf.getIntrinsicWidth(),
                    drawable_yf.getIntrinsicHeight());
            albumAction.setCompoundDrawables(null, drawable_album, null,
                    null);
            photoAction.setCompoundDrawables(null, drawable_camera, null,
                    null);
        } else {
            drawable_album.setBounds(0, 0,
                    drawable_album.getIntrinsicWidth(),
                    drawable_album.getIntrinsicHeight());
            drawable_camera.setBounds(0, 0,
                    drawable_camera.getIntrinsicWidth(),
                    drawable_camera.getIntrinsicHeight());
            drawable_yf.setBounds(0, 0,
                    drawable_yf.getIntrinsicWidth(),
                    drawable_yf.getIntrinsicHeight());
            albumAction.setCompoundDrawables(null, drawable_album, null,
                    null);
            photoAction.setCompoundDrawables(null, drawable_camera, null,
                    null);
        }
    }

    public void initSoundAnimation() {
        // The animation is cached the first time only. The cast works because initView set an
        // animation resource as the background beforehand.
        if (soundAnimation == null) {
            soundAnimation = (AnimationDrawable) soundAnimLeft.getBackground();
        }
    }

    @Override
    public void showChatId(String chat_id) {
        // An empty or null chat_id does nothing. Otherwise every list item whose chat_id equals it
        // is removed, and items with a null chat_id are skipped.
        if (!TextUtils.isEmpty(chat_id)) {
            for (int i = 0; i < chatAdapter.getCount(); i++) {
                if (chatAdapter.getItemAt(i).getChat_id() != null
                        && chatAdapter.getItemAt(i).getChat_id()
                                .equals(chat_id)) {
                    // 存在该chat_id的消息则删除
                    chatAdapter.removeItem(i);
                    // The adapter is notified after each single removal inside the loop.
                    chatAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void startRecording() {
        // The chronometer restarts from zero on every long press, even one later rejected as too
        // fast. The 01:00 tick check counts from this base.
        recordChronometer.setBase(SystemClock.elapsedRealtime());
        recordChronometer.start();
        soundHintText.setText("按下录音");
        // Marked busy before the checks below, so even a rejected press leaves the next release on
        // the send branch of stopRecording.
        soundRecordIdle = false;
        // Compared with recordReleaseTime from the last stopRecording. For example, a release at
        // 10000 ms and a press at 10300 ms gives 300, which is under 500, so recording is refused.
        recordPressTime = System.currentTimeMillis();
        recordStartMillis = System.currentTimeMillis();
        // 与上次松开间隔小于500毫秒,反应过快.不进行消息录制操作
        if ((recordPressTime - recordReleaseTime) < 500) {
            recordEndMillis = 0;
            // recordEndMillis is set to 0 on the fast-press path, while recordStartMillis keeps
            // the time just stored.
            showMessage2("请勿点击过快");
        } else {
            // The static flag goes true before the permission check, so it is also true while the
            // fee dialog is shown.
            isRecording = true;
            // 是否可以使用媒体权限
            if (!chatPresenter.isCanUseMedia()) {
                // 弹出提示框是否购买、开通VIP
                showFeeGuide("使用此服务需开通包月写信或购买红豆");
            } else {
                try {
                    // audioRecorder.b() runs first. The animation and hint text change only if it
                    // does not throw, because any exception skips the rest of the block.
                    audioRecorder.b();
                    soundAnimLayout.setVisibility(View.VISIBLE);
                    if (soundAnimation != null) {
                        soundAnimation.start();
                    }
                    soundHintText.setText("抬起发送");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void stopRecording() {
        // Both timestamps are taken on every release. recordReleaseTime feeds the 500 ms check in
        // the next startRecording.
        recordEndMillis = System.currentTimeMillis();
        recordReleaseTime = System.currentTimeMillis();
        isRecording = false;
        // If idle, nothing is being recorded, and only the chronometer, animation and hint text
        // are reset.
        if (soundRecordIdle) {
            recordChronometer.setBase(SystemClock.elapsedRealtime());
            soundAnimLayout.setVisibility(View.GONE);
            if (soundAnimation != null) {
                soundAnimation.stop();
            }
            soundHintText.setText("按下录音");
        } else {
            try {
                // Both early returns still run the finally block, so the chronometer stops and the
                // animation hides even without a send.
                if (!chatPresenter.isCanUseMedia()) {
                    return;
                }
                // A release after sliding up cancels the clip. audioRecorder.c() runs and the
                // state goes idle without sending.
                if (!willSendVoice) {
                    audioRecorder.c();
                    soundRecordIdle = true;
                    return;
                }
                // The Handler is created on the thread handling the touch event. It runs the
                // finishing step 200 ms later, and soundRecordIdle stays false until then.
                Handler delayHandler = new Handler();
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Clips longer than 1000 ms are sent. The cast applies before the
                            // division, so 2999 ms is sent as 2 seconds and 1001 ms as 1.
                            if (recordEndMillis - recordStartMillis > 1000) {
                                // 终止录制
                                audioRecorder.c();
                                chatPresenter
                                        .sendFileMessage(
                                                audioRecorder.a(),
                                                "sound",
                                                (int) (recordEndMillis - recordStartMillis) / 1000,
                                                sendFlag);
                                // 归0各类时间参数
                                recordSeconds = 0;
                                recordStartMillis = 0;
                                recordEndMillis = 0;
                            } else {
                                // Clips of 1000 ms or less are finished without sending, and a
                                // short-clip message is shown.
                                audioRecorder.c();
                                showMessage2("录制声音过短");
                                recordStartMillis = 0;
                                recordEndMillis = 0;
                            }
                            // Idle is restored only when the body finishes without an IOException.
                            soundRecordIdle = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);// 200毫秒延迟

                // The hint text resets right away, before the delayed send runs.
                soundHintText.setText("按下录音");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                recordChronometer.stop();
                soundAnimLayout.setVisibility(View.GONE);
                if (soundAnimation != null) {
                    soundAnimation.stop();
                }
            }
        }
    }

    @Override
    public void updateMessage(MessageItemB message) {
        // Replaces the newest list item: the last row is removed, then addMessage appends the
        // given message and scrolls to it.
        chatAdapter.removeItem(chatAdapter.getCount() - 1);
        addMessage(message);
        // 重置刷新列表标志
        shouldRefresh = true;
    }

    @Override
    public void openUrl(String url) {
        chatCallback.openUrl(url);
    }

    /**
     * A non-static inner receiver, so it reaches the widget's showLoadMore directly. It is
     * registered in initView and unregistered in onDestroy.
     */
    class ChatRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();

            // Only the CHAT_REFRESH action triggers a reload.
            if (action.equals("CHAT_REFRESH")) {
                // 聊天界面刷新
                showLoadMore();
            }
        }
    }

    /**
     * touchStartY is the Y of the last press on the sound button. Move events measure the 15 px
     * cancel distance from it.
     */
    private float touchStartY;
    /**
     * willSendVoice decides whether stopRecording sends or cancels. Each press arms it, and it
     * flips with the finger position during moves.
     */
    private boolean willSendVoice;
    private ScaleAnimation scaleAnimation;
    private GestureDetectorCompat gestureDetector;
    /**
     * Passed as the last argument of text, album, camera and voice sends. The burn button passes
     * true in its place.
     */
    private boolean sendFlag = false;
    /**
     * 送礼相关变量
     */
    // 礼物Dialog
    private Dialog giftDialog;
    // 礼物名字文本
    private TextView giftNameText;
    // 礼物Id
    private int giftId = 0;
    // 礼物数量
    private int giftCount = 0;
    // 礼物图片文本
    private TextView giftImageText;
    // 礼物数量文本
    private TextView giftCountText;
    // 礼物的钱
    private int giftAmount = 0;
    // 礼物的VIP价格
    private int giftVipAmount = 0;
    // 礼物当前的价格
    private TextView giftPriceText, giftVipPriceText;
    // 加减按钮
    private Button addButton, minusButton;
    // 取消，发送按钮
    private Button dialogCancelButton, dialogSendButton;
    // 要发送的礼物信息
    private SendMessageB giftMessage = new SendMessageB();
    /**
     * giftImage shows the gift's large image, which imageLoader loads into it in showGift.
     */
    private ImageView giftImage;
    private ImageDisplayer imageLoader = new ImageDisplayer(
            R.drawable.gift_nomal_icon);

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (chatAdapter != null) {
            chatAdapter.releaseMediaPlayer();
        }
    }

    @Override
    public void showLoginPrompt() {
        chatCallback.showLoginPrompt();
    }

    @Override
    public void openImage(String uid) {
        chatCallback.openImage(uid);
    }

    @Override
    public void showGift(GiftNormalP itemB) {
        // giftMessage is one shared object that is refilled for each gift shown. The dialog's send
        // button sends exactly that object.
        giftMessage.setContent(itemB.getImage_url());
        giftMessage.setContent_type("gift");
        giftMessage.setQuantity(giftCount);
        giftMessage.setGift_id(itemB.getId());
        giftMessage.setUid(chatPresenter.getCurrentUid());
        // This later setQuantity(1) replaces the giftCount value set a few lines above, so each
        // gift starts at quantity 1.
        giftMessage.setQuantity(1);

        // The dialog views must exist before the texts below are set. initGiftDialog builds them
        // on first use only.
        initGiftDialog();

        giftNameText.setText(itemB.getName());
        giftCount = 1;
        giftCountText.setText(giftCount + "");
        giftId = itemB.getId();
        // The unit prices are stored so changeGiftCount can compute totals. For example, amount 20
        // and vip_amount 10 show 20 and 10 here.
        giftAmount = itemB.getAmount();
        giftVipAmount = itemB.getVip_amount();

        imageLoader.displayImage(itemB.getBig_image_url(), giftImage);
        // A price of 0 shows a free label in place of the number, separately for the normal and
        // the VIP price.
        giftPriceText
                .setText((itemB.getAmount() == 0) ? "免费" : "原价"
                        + itemB.getAmount() + "颗/");
        giftVipPriceText
                .setText((itemB.getVip_amount() == 0) ? "免费" : itemB
                        .getVip_amount() + "颗");
        // The VIP price label is hidden only when both prices are 0.
        if (itemB.getAmount() == 0 && itemB.getVip_amount() == 0) {
            giftVipPriceText.setVisibility(View.GONE);
        } else {
            giftVipPriceText.setVisibility(View.VISIBLE);
        }

        giftDialog.show();
    }

    // 改变礼物数量的函数
    private void changeGiftCount(boolean jia) {
        // There is no upper limit on adding. Subtracting stops at 1, so the count never drops
        // below 1.
        if (jia) {
            giftCount++;
        } else {
            if (giftCount == 1) {
                return;
            }
            giftCount--;
        }
        giftCountText.setText(giftCount + "");
        // The totals are the count times the stored unit price. For example, 3 gifts at 20 and 15
        // show 60 and 45.
        giftPriceText
                .setText((giftAmount == 0) ? "免费" : ("原价" + giftCount * giftAmount
                        + "颗/"));
        giftVipPriceText.setText((giftVipAmount == 0) ? "免费" : giftCount * giftVipAmount + "颗");
        // The quantity is written back to giftMessage, so the send button sends the count last
        // shown in the dialog.
        giftMessage.setQuantity(giftCount);

    }

    public void initGiftDialog() {
        // The dialog and all its listeners are built only once. Later calls reuse them, and the
        // listeners read the current field values when clicked.
        if (giftDialog == null) {// 如果为空就初始化
            // 礼物对话框
            giftDialog = new Dialog(getContext(),
                    R.style.dialog);
            View view = View.inflate(getContext(),
                    R.layout.gift_dialog, null);
            giftDialog.setContentView(view);
            // 礼物名字文本
            giftNameText = (TextView) view.findViewById(R.id.txt_gift_name);
            // 礼物文字
            giftImageText = (TextView) view.findViewById(R.id.txt_gift_rimg);
            // 礼物数量
            giftCountText = (TextView) view.findViewById(R.id.txt_dialog_num);
            // 礼物原价
            giftPriceText = (TextView) view
                    .findViewById(R.id.txt_dialog_hdnum);
            // 礼物的VIP价格
            giftVipPriceText = (TextView) view
                    .findViewById(R.id.txt_dialog_vipnum);
            // 加一
            addButton = (Button) view.findViewById(R.id.btn_jia);
            // 减一
            minusButton = (Button) view.findViewById(R.id.btn_jian);
            // 返回
            dialogCancelButton = (Button) view
                    .findViewById(R.id.dialog_btn_cancle);
            // 发送
            dialogSendButton = (Button) view.findViewById(R.id.dialog_btn_send);
            // The send button label is replaced with a string resource after inflation.
            dialogSendButton.setText(getResources().getString(
                    R.string.txt_gift_resend));
            // 图片
            giftImage = (ImageView) view.findViewById(R.id.img_gift_pic);
            // 显示类型
            giftImageText.setVisibility(View.VISIBLE);
            // 加一按钮点击
            addButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    changeGiftCount(true);
                }
            });

            // 减一按钮点击
            minusButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    changeGiftCount(false);
                }
            });

            // 退出监听
            dialogCancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    giftDialog.cancel();
                }
            });

            // 发送监听
            dialogSendButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The dialog closes before the presenter sends the shared giftMessage with its
                    // current quantity.
                    giftDialog.cancel();
                    chatPresenter.sendGiftMessage(giftMessage);

                }
            });

            // 点击查看跳转
            giftImageText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Tapping the gift text opens the current chat partner's image view and closes
                    // the dialog.
                    openImage(chatPresenter.getCurrentUid());
                    // 让dialog消失
                    giftDialog.cancel();
                }
            });

        }
    }

    @Override
    public void onSentByChatId() {
        // After a send matched by chat id, the whole list is reloaded instead of patched.
        chatAdapter.refresh();
    }

}
