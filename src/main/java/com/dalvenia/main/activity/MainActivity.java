/*
 * Hosts a four-tab TabHost (indices 0 to 3, each running its own activity) and routes
 * notifications from a MessagePresenter into a scrolling roll widget, a question popup, toasts and
 * a message-count badge. initViews builds the tab indicators, installs the tab-change listener and
 * selects tab 0. It then starts the presenter and the AppContext the presenter provides, and
 * finally registers a local broadcast receiver whose filter uses that context's token, so the
 * context must exist before registration. Tab switches from taps and from broadcasts both end in
 * selectTab, which restyles every tab. The back key is offered first to the current
 * YFBaseActivity, then handled here with a two-press interval check.
 */
package com.dalvenia.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.app.activity.YFBaseActivity;
import com.app.activity.contract.NotifyView;
import com.app.activity.base.ImageDisplayer;
import com.app.activity.message.MessagePresenter;
import com.app.net.AppContext;
import com.app.api.AdManager;
import com.app.model.CacheCleaner;
import com.app.model.UserManager;
import com.app.model.LaunchProcess;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.popwidget.PopQuestionWidget;
import com.app.popwidget.PopQuestionMessageView;
import com.app.ui.ToastHelper;
import com.app.widget.RollWidget;
import com.app.widget.BaseActionListener;
import com.dalvenia.main.R;

/**
 * 主窗口的页面。
 */
public class MainActivity extends TabActivity implements NotifyView, PopQuestionMessageView, BaseActionListener
{
    /**
     * TabHost.
     */
    private TabHost			    tabHost			      	= null;

    /**
     * TabWidet.
     */
    private TabWidget		    tabWidget		      	=	null;

    /**
     * 缘分 Tab
     */
    private View                   yuanfenTabView        =   null;

    /**
     * 搜艾 Tab
     */
    private View                   searchTabView         =   null;

    /**
     * 私信 Tab
     */
    private View                   messageTabView        =   null;

    /**
     * 附近 Tab
     */
    private View                   nearbyTabView         =   null;

    /**
     * 我的 Tab
     */
    private View                   meTabView             =   null;

    /**
     * 标签切换监听器。
     */
    private TabHost.OnTabChangeListener    tabChangeListener     =   null;

    /**
    * 滚动条移动目标位置。
    */
    private float	               targetOffset  		=	0.0F;

    /**
    * 滚动条当前位置。
    */
    private float	               currentOffset  		=	0.0F;

    /**
    * 滚动条移动基础位置。
    */
    private float	               baseOffset  			=	0.0F;

    /**
    * 滚动条移动步长。
    */
    private float	               tabStepWidth 		=	0.0F;

    /**
    * 滚动条宽度。
    */
    private float	               indicatorWidth  	    =	0.0F;

    /**
     * 缘分问答弹窗控件
     */
    private PopQuestionWidget popQuestionWidget       =   null;
    
    /**
     * 滚动消息控件
     */
    private RollWidget rollWidget                 	  =   null;

    /**
     * 数据请求对象。
     */
    private MessagePresenter dataPresenter       	  =   null;

    /**
     * 信息数控件。
     */
    private TextView          msgCountView            =   null;

    /**
     * 由数据请求对象提供的应用上下文。
     */
    private AppContext sessionManager = null;
    
    /**
     * 用于接收广播，切换Tab.
     */
    private TabSwitchReceiver tabReceiver = null;
    
    /**
     * 退出程序的时间间隔。
     */
    private long exitIntervalMillis = 2000;

    /**
     * 退出程序的时间记录。
     */
    private long lastBackPressTime = 0;
    
    /**
     * 提示音是否已播放。
     */
    private boolean ringPlayed = false;

    /**
     * Order matters: initViews is what assigns sessionManager, so clearing its launch process any
     * earlier would hit a null field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews(savedInstanceState);
        sessionManager.setLaunchProcess((LaunchProcess) null);
        // Registers this activity with the CacheCleaner singleton, as the message and nearby tab
        // activities also do.
        CacheCleaner.getInstance().addActivity(this);
        
        // Clears the shared launching flag on the UserManager singleton once the main screen is
        // built.
        UserManager.getInstance().launching = false;
    }

    protected void initViews(Bundle savedInstanceState)
    {
        rollWidget = (RollWidget) findViewById(R.id.roll_widget);
        rollWidget.setActionListener(this);
        
        this.popQuestionWidget = (PopQuestionWidget) findViewById(R.id.pop_question_widget);
        this.popQuestionWidget.setWidgetView(this);
        this.popQuestionWidget.initWidget();
        
        
        // Each indicator gets a title and an unselected icon; setTabFocus later finds the same
        // txt_tabTitle and img_tabIcon ids to restyle it.
        yuanfenTabView = LayoutInflater.from(this).inflate(R.layout.tab_yuanfen, null);
        TextView tab1Text = (TextView) yuanfenTabView.findViewById(R.id.txt_tabTitle);
        tab1Text.setText( getResources().getString( R.string.tab_yuanfen ) );
        ImageView tabIcon1 = (ImageView) yuanfenTabView.findViewById(R.id.img_tabIcon);
        tabIcon1.setImageResource(R.drawable.tab_yuanfen);

        searchTabView = LayoutInflater.from(this).inflate(R.layout.tab_yuanfen, null);
        TextView tab2text = (TextView) searchTabView.findViewById(R.id.txt_tabTitle);
        tab2text.setText(getResources().getString(R.string.tab_search));
        ImageView tabIcon2 = (ImageView) searchTabView.findViewById(R.id.img_tabIcon);
        tabIcon2.setImageResource(R.drawable.tab_souai);

        // The message tab uses the badge layout, whose txt_msgCount view becomes msgCountView for
        // updateMsgBadge and hideMsgBadge.
        messageTabView = LayoutInflater.from(this).inflate(R.layout.tab_yuanfen_badge,
                null);
        TextView tab3text = (TextView) messageTabView.findViewById(R.id.txt_tabTitle);
        tab3text.setText(getResources().getString(R.string.tab_message));
        ImageView tabIcon3 = (ImageView) messageTabView.findViewById(R.id.img_tabIcon);
        tabIcon3.setImageResource(R.drawable.tab_sixin);
        msgCountView = (TextView) messageTabView.findViewById(R.id.txt_msgCount);

        nearbyTabView = LayoutInflater.from(this).inflate(R.layout.tab_yuanfen, null);
        TextView tab4text = (TextView) nearbyTabView.findViewById(R.id.txt_tabTitle);
        tab4text.setText(getResources().getString(R.string.tab_nearby));
        ImageView tabIcon4 = (ImageView) nearbyTabView.findViewById(R.id.img_tabIcon);
        tabIcon4.setImageResource(R.drawable.tab_fujin);

        meTabView = LayoutInflater.from(this).inflate(R.layout.tab_yuanfen, null);
        TextView tab5text = (TextView) meTabView.findViewById(R.id.txt_tabTitle);
        tab5text.setText(getResources().getString(R.string.tab_me));
        ImageView tabIcon = (ImageView) meTabView.findViewById(R.id.img_tabIcon);
        tabIcon.setImageResource(R.drawable.tab_woo);

        // setup the tab spec.

        tabHost = getTabHost(); // The activity TabHost
        // Tab ids are the strings "0" to "3" in add order, so each id equals its child index;
        // onTabChanged relies on this to pick the index for selectTab.
        tabHost.addTab(tabHost.newTabSpec("0").setIndicator(yuanfenTabView)
                .setContent(new Intent(this, YuanFenActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("1").setIndicator(messageTabView)
                .setContent(new Intent(this, MessageActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("2").setIndicator(nearbyTabView)
                .setContent(new Intent(this, FoundActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("3").setIndicator(meTabView)
                .setContent(new Intent(this, UserMainActivity.class)));

        // get tab widget
        tabWidget = tabHost.getTabWidget();// 四个Tab标签的总界面
        initTabListener();
        // switchTab restyles tab 0 through selectTab directly, so the initial styling does not
        // depend on the listener firing.
        switchTab(0);
        
        // The presenter gets this activity as its NotifyView, and its requester becomes
        // sessionManager; the receiver filter and most later calls on sessionManager depend on
        // this assignment.
        dataPresenter = new MessagePresenter(this);
        dataPresenter.start(this);
        sessionManager = dataPresenter.getRequester();
        sessionManager.start();
        AdManager.getInstance().init();
        
        tabReceiver = new TabSwitchReceiver();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        // One action is named by the session token (tab switches and read-count updates), the
        // other is SHOW_RING; TabSwitchReceiver tells them apart.
        filter.addAction(sessionManager.getToken());
        filter.addAction("SHOW_RING");
        lbm.registerReceiver(tabReceiver, filter);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the presenter's loader; the receiver is only unregistered when it was created.
        dataPresenter.releaseLoader();
        
        if (tabReceiver != null)
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(tabReceiver);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Clears the shared ringAnimating flag and pauses roll delivery while the screen is
        // hidden; onResume resumes it.
        UserManager.getInstance().ringAnimating = false;
        dataPresenter.pauseRolling();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        dataPresenter.resumeRolling();
        new ImageDisplayer(R.drawable.avatar_default);
    }

    /**
     * 初始化Tab切换监听器
     */
    protected void initTabListener()
    {
        // Maps the tab id to its index and restyles via selectTab. Every tab except the message
        // tab refreshes the badge; the message tab instead hides the roll widget and question
        // popup and clears the pending roll queue.
        tabChangeListener = new TabHost.OnTabChangeListener()
        {
            @Override
            public void onTabChanged(String tabId)
            {
                if (tabId.equals("0")) // 缘分
                {
                    selectTab(0, false);
                    updateMsgBadge();
                }
                else if (tabId.equals("1")) // 私信
                {
                    selectTab(1, false);
                    rollWidget.setVisibility( View.GONE );
                    if ( popQuestionWidget != null )
                    {
                        popQuestionWidget.hide();
                    }
                    dataPresenter.clearRollQueue();
                }
                else if (tabId.equals("2")) // 附近
                {
                    selectTab(2, false);
                    updateMsgBadge();
                }
                else if (tabId.equals("3")) // 我的
                {
                    selectTab(3, false);
                    updateMsgBadge();
                }
                else if (tabId.equals("4"))
                {
                    sessionManager.onBackPressed();
                    selectTab(3, false);
                    updateMsgBadge();
                }
                
                // Any tab change hides a visible roll widget and resets ringPlayed, so the next
                // onFinish plays the notification sound again.
                if (rollWidget.getVisibility() == View.VISIBLE)
                {
                    ringPlayed = false;
                    rollWidget.setVisibility(View.GONE);
                }
            }
        };
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * 设置选中的Tab，并移动滚动条
     */
    private void selectTab(int position, boolean ifClickTab)
    {
        moveIndicator(position);
        // Walks every child of the tab widget so that only the tab at position is styled as
        // focused and all others as unfocused.
        for (int i = 0; i < tabWidget.getChildCount(); i++)
        {
            if (i == position)
            {
                setTabFocus(i, true);
            }
            else
            {
                setTabFocus(i, false);
            }
        }
    }

    /**
     * 切换选中的Tab。
     * @param tabIndex
     *            Tab序号。
     */
    private void switchTab(int tabIndex)
    {
        // setCurrentTab switches the hosted activity; selectTab then updates the indicator offset
        // and the tab styling.
        tabHost.setCurrentTab(tabIndex);
        selectTab(tabIndex, true);
    }

    /**
     * 清除消息提示框。
     */
    private void hideMsgBadge()
    {
        // Clears the text as well as hiding the view, so a later VISIBLE without new text shows no
        // stale count.
        msgCountView.setText("");
        msgCountView.setVisibility(View.GONE);
    }

    /**
     * 改变选中tab的效果[图片/背景/字体]
     */
    @SuppressLint("ResourceAsColor")
    private void setTabFocus(int tabIdx, boolean ifFocus)
    {
        // tabIdx is a child index of the tab widget, matching the add order in initViews: 0
        // yuanfen, 1 message, 2 nearby, 3 me.
        View localView = tabHost.getTabWidget().getChildAt(tabIdx);// child(0、1、2、3···)为四个Tab
        TextView localTextView = (TextView) localView.findViewById(R.id.txt_tabTitle);// 获取Tab的Text
        if (ifFocus)
        {
            localTextView.setTextColor(getResources().getColor(R.color.mainColor));
        }
        else
        {
            // Only the unfocused branch clears the background; the focused branch changes the text
            // colour alone.
            localView.setBackgroundDrawable(null);
            localTextView.setTextColor(getResources().getColor(R.color.tab_txt_default));
        }

        ImageView localImageView = (ImageView) localView.findViewById(R.id.img_tabIcon);// 获取tab图标
        // Indices outside 0 to 3 leave the icon as it was.
        switch (tabIdx)
        {
            case 0:
                if (ifFocus)
                {
                    localImageView.setImageResource(R.drawable.tab_yuanfen_selector);
                }
                else
                {
                    localImageView.setImageResource(R.drawable.tab_yuanfen);
                }
                break;
            case 1:
                if (ifFocus)
                {
                    localImageView.setImageResource(R.drawable.tab_sixin_selector);
                }
                else
                {
                    localImageView.setImageResource(R.drawable.tab_sixin);
                }
                break;
            case 2:
                if (ifFocus)
                {
                    localImageView.setImageResource(R.drawable.tab_fujin_selector);
                }
                else
                {
                    localImageView.setImageResource(R.drawable.tab_fujin);
                }
                break;
            case 3:
                if (ifFocus)
                {
                    localImageView.setImageResource(R.drawable.tab_woo_selector);
                }
                else
                {
                    localImageView.setImageResource(R.drawable.tab_woo);
                }
                break;
        }
    }

    /**
     * 计算滚动条的移动位置
     */
    private void moveIndicator(int index)
    {
        try
        {
            if (tabWidget != null)
            {
                // The target is the base plus one step per tab index, e.g. baseOffset 10,
                // tabStepWidth 120, index 2 gives 10 + 2 * 120 = 250; with no tab widget the
                // previous target is kept.
                targetOffset =  baseOffset
                        + index * tabStepWidth;
            }

            TranslateAnimation localTranslateAnimation = new TranslateAnimation( currentOffset,
                    targetOffset, 0, 0);
            localTranslateAnimation.setFillAfter(true);
            localTranslateAnimation.setDuration(200); // 200毫秒
            // Advances currentOffset so the next move starts from this tab's position.
            currentOffset = targetOffset;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    // Toast
    private void showToast(String message)
    {
        // Shows the text through the custom toast_msg layout, placing it in txt_toast_message.
        ToastHelper.getInstance().showCustom(this, message, R.layout.toast_msg,
                R.id.txt_toast_message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        boolean result = false;
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // A back-key down is always consumed here (result true), whatever the current page does
        // with it; every other event goes to the default dispatch.
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
        {
            Activity currentActivity = sessionManager.getActivity();
            // 当前页面未处理返回键时，再由主窗口处理
            if (currentActivity instanceof YFBaseActivity)
            {
                YFBaseActivity baseActivity = (YFBaseActivity) currentActivity;
                // Only when the current page reports it did not handle the key does the main
                // window's double-press logic run.
                if (!baseActivity.dispatchKeyDown(event.getKeyCode(), event))
                {
                    handleBackPress();
                }
            }
            else
            {
                handleBackPress();
            }

            result = true;
        }
        else
        {
            result = super.dispatchKeyEvent(event);
        }

        return result;
    }
    
    /**
     * 处理后退键点击事件。
     */
    private void handleBackPress()
    {
        // lastBackPressTime starts at 0, so the first press always shows the app_exit toast and
        // records the time. A second press within exitIntervalMillis (2000 ms) calls
        // sessionManager.reloadData() instead: presses at t=0 and t=1500 reach reloadData, while
        // t=0 and t=2500 only show the toast again.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime >= exitIntervalMillis)
        {
            // 两次后退键按下的时间为间隔大于两秒，则提示用户继续按返回键退出程序。
            ToastHelper.getInstance().showById(this, R.string.app_exit);
            lastBackPressTime = currentTime;
        }
        else
        {
            sessionManager.reloadData();
        }
    }
    

    /***********************/
    /***  消息广播回调   ***/
    /***********************/
    @Override
    public void showLoading() {}

    @Override
    public void showContent() {}

    @Override
    public void showEmpty() {}

    @Override
    public void showRoll(NotifiesItemB notifiesItem) // StartRoll ： 滚动条
    {
        // Roll and question notifications are dropped while the message tab (index 1) is current,
        // matching the hiding done in onTabChanged.
        if ( rollWidget != null && tabHost.getCurrentTab() != 1 )
        {
            rollWidget.setRollItem( notifiesItem );
        }
    }
    
    @Override
    public void showQuestion( NotifiesItemB notifiesItem )
    {
        if (popQuestionWidget != null && tabHost.getCurrentTab() != 1)
        {
            popQuestionWidget.showQuestion( notifiesItem );
        }
    }
    
    @Override
    public void showPayShow(NotifiesItemB notifiesItem)
    {
        // Stores the item in sessionManager under the key "payfaild", then opens DialogActivity.
        sessionManager.saveValue("payfaild", notifiesItem);
        startActivity(new Intent(this, DialogActivity.class));
    }

    private void updateMsgBadge()
    {
        // Reads the count from sessionManager.getAppVersionCode() and caps it at 99. Two digits
        // get the large background: 150 shows "99" large, 12 shows "12" large, 5 shows "5" with
        // the normal background, and 0 or less hides the badge.
        int count = sessionManager.getAppVersionCode();
        if (count > 99)
        {
            count = 99;
        }
        if (count > 9)
        {
            msgCountView.setText(Integer.toString(count));
            // 设置大一点的背景
            msgCountView.setBackgroundResource(R.drawable.msg_badge_bg_large);
            msgCountView.setVisibility(View.VISIBLE);
        }
        else if (count > 0)
        {
            msgCountView.setText(Integer.toString(count));
            msgCountView.setBackgroundResource(R.drawable.msg_badge_bg);
            msgCountView.setVisibility(View.VISIBLE);
        }
        else
        {
            hideMsgBadge();
        }
    }

    @Override
    public void showError(String message)
    {
        // An empty or null message falls back to the app_great_fail string.
        if(TextUtils.isEmpty(message))
        {
            message = getString(R.string.app_great_fail);
        }
        showToast(message);
    }
    
    @Override
    public void showMessage(String message)
    {
        if (TextUtils.isEmpty(message))
        {
            message = getString( R.string.app_great_success_default );
        }
        // The first-greet suffix is always appended, even to the default text, e.g. an empty
        // message becomes the default success text plus the suffix.
        message += getString( R.string.app_great_success_first );
        showToast(message);
    }

    @Override
    public void onSelected(UserStatus form)
    {
        // Hands the selected status to the navigator, then drops the queued roll items.
        sessionManager.getNavigator().select( form );
        dataPresenter.clearRollQueue();
    }
    
    @Override
    public void onRemoved(UserStatus form)
    {
        sessionManager.getNavigator().remove( form );
    }
    
    @Override
    public void onError(String url)
    {
        sessionManager.getNavigator().openUrl( url );
    }
    
    @Override
    public void showMessage2(String message)
    {
        // Empty text falls back to error_request_fail; otherwise the text is shown with the plain
        // toast, not the custom layout.
        if (TextUtils.isEmpty(message))
        {
            ToastHelper.getInstance().showById( this, R.string.error_request_fail );
        }
        else
        {
            ToastHelper.getInstance().show( this, message );
        }
    }
    
    @Override
    public void hideLoading() {}
    
    @Override
    public void onFinish()
    {
        // Sends RING_ANIM locally and sets ringAnimating; the sound plays only once until
        // ringPlayed is reset by a tab change or by SHOW_RING hiding the roll widget.
        Intent intent = new Intent();
        intent.setAction("RING_ANIM");
        
        // The extra flag is only set on SDK level 12 and above.
        if (Build.VERSION.SDK_INT >= 12)
        {
            intent.setFlags(0x00000020);
        }
        
        if (!ringPlayed)
        {
            ringPlayed = true;
            // A new SoundPool on the music stream with up to two streams; playback starts in the
            // load-complete callback at half volume on both channels, with one loop repeat at
            // normal rate.
            SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
            soundPool.load(this, R.raw.notify_sound, 1);
            
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int arg1, int arg2)
                {
                    soundPool.play(1, 0.5F, 0.5F, 1, 1, 1.0F);
                }
            });
        }
        
        UserManager.getInstance().ringAnimating = true;
        
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.sendBroadcast(intent);
    }
    
    /**
     * 接收Tab切换标志。
     */
    private class TabSwitchReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // For the token action, a tabIndex extra of 0 or more switches tabs; without it, a
            // readMessageCount extra of 0 or more recomputes the badge from sessionManager.
            // Missing extras default to -1 and do nothing.
            if (intent.getAction().equals(sessionManager.getToken()))
            {
                int tabIndex = intent.getIntExtra("tabIndex", -1);
                if (tabIndex > -1)
                {
                    switchTab(tabIndex);
                }
                else
                {
                    int readCount = intent.getIntExtra("readMessageCount", -1);
                    if (readCount > -1)
                    {
                        updateMsgBadge();
                    }
                }
            }
            else if (intent.getAction().equals("SHOW_RING"))
            {
                // SHOW_RING clears ringAnimating, broadcasts STOP_ANIM, and toggles the roll
                // widget, mirroring its visibility into UserManager.rollVisible.
                UserManager.getInstance().ringAnimating = false;
                
                Intent intent2 = new Intent();
                intent2.setAction("STOP_ANIM");
                
                if (Build.VERSION.SDK_INT >= 12)
                {
                    intent2.setFlags(0x00000020);
                }
                
                LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(MainActivity.this);
                lbm.sendBroadcast(intent2);
                
                if (rollWidget.getVisibility() == View.GONE)
                {
                    rollWidget.setVisibility(View.VISIBLE);
                    UserManager.getInstance().rollVisible = true;
                }
                else
                {
                    // Hiding the roll widget also resets ringPlayed so the sound can play on the
                    // next onFinish.
                    ringPlayed = false;
                    rollWidget.setVisibility(View.GONE);
                    UserManager.getInstance().rollVisible = false;
                }
            }
        }
    }
}
