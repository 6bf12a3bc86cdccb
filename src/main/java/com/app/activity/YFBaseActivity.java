/*
 * Base activity that passes Android lifecycle callbacks and key events on to a set of BaseWidget
 * controllers, builds the title-bar buttons only when first needed, and listens for connectivity,
 * session-channel and ring broadcasts. Subclasses supply the main widget through initWidget.
 * afterCreate adds that widget to the set, registers the three receivers and then calls the
 * widget's onCreate; onDestroy takes these down again. Network checks go through the main widget's
 * presenter: showLoading offers a retry dialog, and pollNetwork reposts a Runnable on a Handler
 * every 1.2 seconds until the presenter reports a connection or the limit is reached. The flags
 * isRinging and ringEnabled are shared by the bell button, the ring receiver and onResume.
 */
package com.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.contract.ResultListener;
import com.app.model.UserManager;
import com.app.net.AppContext;
import com.app.net.ServiceFactory;
import com.app.ui.BaseActivity;
import com.app.ui.BaseWidget;
import com.app.ui.DialogListener;
import com.app.ui.ToastHelper;
import com.app.util.AppUtil;
import com.app.widget.NotificationHelper;
import com.base.lib.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Subclasses must implement initWidget. The title-bar helpers only take effect when the layout
 * contains the expected view ids; otherwise they do nothing.
 */
public abstract class YFBaseActivity extends BaseActivity {

    /**
     * Looked up on first use by setTitleBackground and cached after that.
     */
    private View titleLayout = null;
    /**
     * These title views stay null when the layout has no matching ids, and every setter checks for
     * null before using them.
     */
    private Button leftButton = null;
    private Button rightButton = null;
    private View leftButtonContainer = null;
    private View rightButtonContainer = null;
    private TextView titleView = null;
    // Activity 返回结果的监听器
    private ResultListener actResultListener = null;
    // 失败重试
    private Handler handler = null;
    /**
     * Built by the first pollNetwork call and reused afterwards. The message and limit it checks
     * are therefore the values captured by that first call.
     */
    private Runnable retryTask = null;
    /**
     * Counts failed connection checks in the current poll; cancelRetry resets it to 0.
     */
    private int retryCount = 0;
    // 主控件
    private BaseWidget mainWidget = null;
    // view controllers
    private Set<BaseWidget> widgets = null;
    // notifications
    private NotificationHelper floatingWidget;
    // session broadcast
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Registered on the LocalBroadcastManager for the session channel action.
     */
    private SessionReceiver sessionReceiver;

    /**
     * dismissDialog2 cancels this on every key press and in onDestroy.
     */
    private Dialog dialog2;

    /**
     * True while the bell animation is playing. stopRingAnim and a click on the bell clear it.
     */
    public boolean isRinging = false;
    /**
     * Only showRingButton sets this. Both ring receiver actions and the resume-time restart are
     * ignored until it is true.
     */
    private boolean ringEnabled = false;//标记显示<铃铛>与隐藏

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending network checks are removed before the handler reference is dropped below.
        cancelRetry();

        // Each widget is destroyed, then the set is emptied and released.
        for (BaseWidget widget : widgets) {
            widget.onDestroy();
        }
        widgets.clear();
        widgets = null;

        // View and listener references are dropped so the destroyed activity no longer holds them.
        titleLayout = null;
        leftButton = null;
        rightButton = null;
        leftButtonContainer = null;
        rightButtonContainer = null;
        titleView = null;
        actResultListener = null;

        handler = null;
        retryTask = null;

        // The session receiver is unregistered only if registerSessionReceiver created it.
        if (localBroadcastManager != null && sessionReceiver != null) {
            localBroadcastManager.unregisterReceiver(sessionReceiver);
        }
        // The network receiver was registered on the activity context, so it is unregistered
        // there, not on the local broadcast manager.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        // LocalBroadcastManager.getInstance returns one instance per application, so
        // localBroadcastManager is the same manager the ring receiver was registered on.
        if (ringReceiver != null) {
            localBroadcastManager.unregisterReceiver(ringReceiver);
        }
        if (retryTask != null) {
            this.handler.removeCallbacks(retryTask);
        }
        // Cancels any pending dialog2 so it does not outlive the activity window.
        dismissDialog2();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Every widget receives onPause after the activity's own pause has run.
        for (BaseWidget widget : widgets) {
            widget.onPause();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see the new one; each widget then
        // receives it too.
        setIntent(intent);

        for (BaseWidget widget : widgets) {
            widget.onNewIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BaseWidget widget : widgets) {
            widget.onResume();
        }

        // Notifications are cancelled each time the screen resumes, using the configured count and
        // style.
        AppContext appContext = ServiceFactory.appContext();
        if (appContext != null) {
            floatingWidget = new NotificationHelper(this, appContext
                    .getConfig().maxNotifyCount, appContext.getConfig().notifyStyle);
            floatingWidget.cancelAll(); // 取消所有通知栏提醒
        }

        // Restarts the bell animation when the shared UserManager flag says ringing is active and
        // this screen shows the bell.
        if (UserManager.getInstance().ringAnimating && ringEnabled) startRingAnim(); // 开始闪铃
    }

    /**
     * Returns null until a left-button setter has run initLeftButton and the layout contains
     * btn_top_left.
     */
    public Button getLeftButton() {
        return leftButton;
    }

    @Override
    protected void onStop() {
        super.onStop();

        for (BaseWidget widget : widgets) {
            // Widgets get dispatchStart and dispatchStop rather than onStart and onStop.
            widget.dispatchStop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        for (BaseWidget widget : widgets) {
            widget.onRestart();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        for (BaseWidget widget : widgets) {
            widget.dispatchStart();
        }
    }

    /**
     * Every widget receives the key, even after another widget has consumed it. The result is true
     * if any widget returned true. For example, with widgets returning false, true and false, all
     * three are called and the method returns true.
     */
    public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (widgets != null) {
            for (BaseWidget widget : widgets) {
                if (b) {
                    widget.onKeyDown(keyCode, event);
                } else {
                    b = widget.onKeyDown(keyCode, event);
                }
            }
        }
        return b;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Widgets see the key first. dialog2 is cancelled on any key. The framework handles the
        // key only when no widget consumed it.
        boolean b = dispatchKeyDown(keyCode, event);
        dismissDialog2();
        if (!b) {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        getIntent();
        // The centre title view is optional; if it is missing, setTitle and setTitleText do
        // nothing.
        View titleViewSource = findViewById(R.id.txt_top_center);
        if (titleViewSource != null) {
            titleView = (TextView) titleViewSource;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are forwarded, so a cancelled child activity never reaches the
        // listener.
        if (resultCode == Activity.RESULT_OK) {
            if (null != actResultListener) {
                actResultListener.handleActivityResult(requestCode, resultCode,
                        data);
            }
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: the main widget joins the set before the receivers exist, its onCreate
        // gets the launch intent, and super.afterCreate runs last.
        mainWidget = initWidget();
        addWidget(mainWidget);
        registerReceivers();
        if (mainWidget != null) {
            mainWidget.onCreate(getIntent());
        }
        super.afterCreate(savedInstanceState);
    }

    /**
     * Null widgets and widgets already in the set are ignored.
     */
    protected void addWidget(BaseWidget widget) {
        if (widgets == null) {
            widgets = new HashSet<BaseWidget>();
        }
        if (widget != null && !widgets.contains(widget)) {
            widgets.add(widget);
        }
    }

    /**
     * 用于设置接收startActivityForResult返回结果的监听器
     */
    protected void setActResultListener(ResultListener actResult) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.actResultListener = actResult;
    }

    // 左对齐按钮
    private void initLeftButton() {
        // The lookup runs only while leftButton is null, so a failed lookup is tried again on the
        // next call.
        if (leftButton == null) {

            View leftsource = findViewById(R.id.btn_top_left);
            if (leftsource != null) {
                leftButton = (Button) leftsource;
                leftButtonContainer = findViewById(R.id.view_top_left);
            }
        }
    }

    // 右对齐按钮
    private void initRightButton() {
        // Unlike the left button, the right button is looked up again on every call.
        View rightsource = findViewById(R.id.btn_top_right);
        if (rightsource != null) {
            rightButton = (Button) rightsource;
            // The container gets the same listener so taps around the button also trigger it.
            rightButtonContainer = findViewById(R.id.view_top_right);
        }
    }

    protected void setTitleBackground(int resId) {
        if (titleLayout == null) {
            titleLayout = findViewById(R.id.layout_title);
        }
        if (titleLayout != null)
            titleLayout.setBackgroundResource(resId);
    }

    /**
     * TextView.setTextSize(float) treats the value as sp. Bold is simulated through the paint's
     * fake-bold flag.
     */
    protected void setTitleStyle(float sizeSP, boolean emphasis) {
        if (titleView != null) {
            titleView.setTextSize(sizeSP);
            TextPaint tp = titleView.getPaint();
            tp.setFakeBoldText(emphasis);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Only the custom title view changes. super is not called, so the window title is left as
        // it was.
        if (titleView != null)
            titleView.setText(titleId);
    }

    public void setTitleText(String content) {
        if (titleView != null)
            titleView.setText(content);
    }

    protected void setBackButtonListener(View.OnClickListener listener) {
        setLeftButtonIcon(R.drawable.back_arrow, listener);
    }

    protected void setLeftButtonIcon(int iconResId,
                                     View.OnClickListener listener) {
        // setCompoundDrawables uses the drawable's existing bounds, which getScaledDrawable sets
        // to 18 dp square. setIconWord may then add matching text.
        initLeftButton();
        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setCompoundDrawables(getScaledDrawable(iconResId), null,
                    null, null);
            setIconWord(leftButton, iconResId);
            // A null listener keeps whatever click listener was set before.
            if (listener != null) {
                leftButton.setOnClickListener(listener);
                leftButtonContainer.setOnClickListener(listener);
            }
        }
    }

    /**
     * 显示铃铛
     */
    protected void showRingButton() {
        initLeftButton();
        if (leftButton != null) {
            // Enables the ring receiver and the resume-time restart for this screen.
            ringEnabled = true;
            leftButton.setVisibility(View.VISIBLE);
            // Uses the drawable's intrinsic size, not the 18 dp scaling used for other icons.
            leftButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lingdang, 0,
                    0, 0);
            setIconWord(leftButton, R.drawable.lingdang);

            // Clears any earlier animation so the bell starts out still.
            leftButton.clearAnimation();

            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // 清除闪铃标记
                    isRinging = false;

                    // 发送 SHOW_RING 广播
                    Intent intent = new Intent();

                    intent.setAction("SHOW_RING");
                    // FLAG_INCLUDE_STOPPED_PACKAGES exists from API 12, so it is set only at that
                    // level or above.
                    if (Build.VERSION.SDK_INT >= 12) {//高版本运行下面代码
                        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    }
                    LocalBroadcastManager lbm = LocalBroadcastManager
                            .getInstance(YFBaseActivity.this);
                    lbm.sendBroadcast(intent);
                }
            };
            if (listener != null) {
                leftButton.setOnClickListener(listener);
                leftButtonContainer.setOnClickListener(listener);
            }

        }
    }

    protected void setLeftButtonTextRes(int textResId,
                                        View.OnClickListener listener) {
        // The resource is turned into text before the plain-text setter is called, so both paths
        // share one code path.
        String text = getStringRes(textResId);
        setLeftButtonText(text, listener);
    }

    protected void setLeftButtonText(String text, View.OnClickListener listener) {
        initLeftButton();
        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(text);
            if (listener != null) {
                leftButton.setOnClickListener(listener);
                leftButtonContainer.setOnClickListener(listener);
            }
        }
    }

    protected void setRightButtonTextRes(int textResId,
                                         View.OnClickListener listener) {
        String text = getStringRes(textResId);
        setRightButtonText(text, listener);
    }

    protected void setRightButtonText(String text, View.OnClickListener listener) {
        initRightButton();
        if (rightButton != null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(text);
            if (listener != null) {
                rightButton.setOnClickListener(listener);
                rightButtonContainer.setOnClickListener(listener);
            }
        }
    }

    protected void setRefreshButtonListener(View.OnClickListener listener) {
        // Puts the refresh icon on the right button, along with its matching string if one exists.
        setRightButtonIcon(R.drawable.refresh, listener);
    }

    protected void setRightButtonIcon(int iconResId,
                                      View.OnClickListener listener) {
        initRightButton();
        if (rightButton != null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setCompoundDrawables(
                    getScaledDrawable(iconResId), null,
                    null, null);
            setIconWord(rightButton, iconResId);
            if (listener != null) {
                rightButton.setOnClickListener(listener);
                rightButtonContainer.setOnClickListener(listener);
            }
        }
    }

    // 只有图标的按钮写上与图标同名的文字
    private void setIconWord(Button button, int iconResId) {
        // Looks up a string resource with the same entry name as the drawable. For
        // R.drawable.refresh, a string named refresh is used if it exists; getIdentifier returns 0
        // when no such string exists. Text is filled only when the button has none.
        int word = getResources().getIdentifier(getResources().getResourceEntryName(iconResId), "string", getPackageName());
        if (word != 0 && TextUtils.isEmpty(button.getText())) {
            button.setText(word);
        }
    }

    private Drawable getScaledDrawable(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // Both sides are set to AppUtil.dpToPx(18) pixels so every title icon is drawn at the same
        // size.
        drawable.setBounds(0, 0, (int) AppUtil.dpToPx(this, 18.0F), (int) AppUtil
                .dpToPx(this, 18.0F));
        return drawable;
    }

    /**
     * 跳转到设置 页
     */
    protected void openWirelessSettings() {
        Intent intent;
        // Above API 10 the public settings action is used; older versions open the settings
        // component directly by class name.
        if (Build.VERSION.SDK_INT > 10) {
            intent = new Intent(
                    android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName component = new ComponentName("com.android.settings",
                    "com.android.settings.WirelessSettings");
            intent.setComponent(component);
            intent.setAction("android.intent.action.VIEW");
        }
        startActivity(intent);
    }

    @Override
    protected void showToastById(int msgResId) {
        // Resolves the resource and sends it through the same centred toast as showToast.
        String msg = getResources().getString(msgResId);
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        // Passes -1 for both colours, the same values showBottomToast uses.
        showCenterToast(msg, -1, -1);
    }

    protected void showCenterToast(String msg, int backgroundColor,
                                   int textColor) {
        ToastHelper.getInstance().showCustomStyled(this, msg,
                R.layout.toast_msg, R.id.txt_toast_message,
                Gravity.CENTER, backgroundColor, textColor);
    }

    protected void showBottomToast(String msg) {
        showBottomToastColored(msg, -1, -1);
    }

    protected void showBottomToastColored(String msg, int backgroundColor,
                                          int textColor) {
        ToastHelper.getInstance().showCustomStyled(this, msg,
                R.layout.toast_msg, R.id.txt_toast_message,
                Gravity.BOTTOM, backgroundColor, textColor);
    }

    /**
     * Removes a pending check and resets the counter, but keeps the handler and the Runnable for
     * reuse.
     */
    private void cancelRetry() {
        if (handler != null && retryTask != null) {
            handler.removeCallbacks(retryTask);
        }
        retryCount = 0;
    }

    // 准备失败重试
    private void prepareRetryHandler() {
        // Any pending check is removed first so two polling chains never run at once.
        cancelRetry();
        if (handler == null) {
            handler = new Handler();
        }
    }

    // 网络恢复后的回调
    protected void onNetworkReady() {
    }

    /**
     * 每隔几秒检查一次连线，并反馈给用户 经过指定的秒数之后，提示手动开网
     *
     * @param msgResId 要吐出的信息
     * @param seconds  秒或次数
     */
    protected void pollNetwork(final int msgResId, final int seconds) {
        // Trace with seconds = 10 from showLoading: the first check runs at once. Each failure
        // increments retryCount and, below 10, shows the toast and reposts after 1200 ms. The
        // tenth failure, at about 10.8 s, shows the settings dialog instead.
        prepareRetryHandler();
        if (retryTask == null) {
            retryTask = new Runnable() {
                @Override
                public void run() {

                    // If the presenter is null, the task ends without reposting and the counter
                    // stays as it is.
                    BasePresenter basePresenter = createPresenter();
                    if (basePresenter != null) {
                        if (basePresenter.isConnected()) {
                            // 网络已连接
                            cancelRetry();
                            showToastById(R.string.net_unable_open_net_success);
                            onNetworkReady();
                        } else {
                            retryCount++;
                            if (retryCount >= seconds) {
                                cancelRetry();
                                // The repeating toast is cancelled before the dialog appears.
                                cancelToast();
                                showRetryDialog(
                                        R.string.dialog_title_err_net,
                                        R.string.net_unable_prompt,
                                        R.string.net_unable_open_netsetting,
                                        R.string.btn_open_net_cancel,
                                        YFBaseActivity.this,
                                        new DialogListener() {
                                            @Override
                                            public void onDialogAction(
                                                    Dialog dialog, int actionId) {
                                                // Action 0 is the positive button in
                                                // showRetryDialog. The negative button does nothing
                                                // here.
                                                if (actionId == 0) {
                                                    // 打开网络设置
                                                    openWirelessSettings();
                                                }
                                            }
                                        });
                            } else {
                                // 显示提示
                                showToastById(msgResId);
                                // 每1.2秒检查一次
                                handler.postDelayed(this, 1200);
                            }
                        }
                    }
                }
            };
        }
        // 立即开始检查
        handler.postDelayed(retryTask, 0);
    }

    public void showLoading() {
        // Only acts when a presenter exists and reports no connection; otherwise nothing happens.
        BasePresenter basePresenter = createPresenter();
        if (basePresenter != null && !basePresenter.isConnected()) {
            dismissProgress();
            showRetryDialog(R.string.dialog_title_err_net,
                    R.string.net_unable, R.string.btn_open_net,
                    R.string.btn_open_net_cancel, YFBaseActivity.this,
                    new DialogListener() {
                        @Override
                        public void onDialogAction(Dialog dialog, int actionId) {
                            if (actionId == 0) {
                                // The presenter is fetched again at click time. It is shut down
                                // before polling begins, and polling makes 10 attempts.
                                createPresenter().shutdown();
                                pollNetwork(R.string.net_unable_opening_net, 10);
                            }
                        }
                    });
        }
    }

    public void showContent() {
        // Dismisses the progress indicator and shows the net_unable_prompt string as a toast.
        dismissProgress();
        showToastById(R.string.net_unable_prompt);
    }

    /**
     * Empty hook for subclasses.
     */
    public void showEmpty() {

    }

    private void showRetryDialog(int titleResId, int msgResId,
                                 int leftBtnTxt, int rightBtnTxt, Context ctx,
                                 final DialogListener listener) {
        // No dialog is built once the activity is finishing.
        if (!(isFinishing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setMessage(msgResId);
            builder.setTitle(titleResId);
            // The dialog cannot be cancelled, so the user must press one of the two buttons.
            builder.setCancelable(false);
            builder.setPositiveButton(leftBtnTxt,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // An exception from the positive action is printed and swallowed; the
                            // negative button has no such guard.
                            try {
                                // The listener always receives a null dialog, with 0 for positive
                                // and 1 for negative.
                                listener.onDialogAction(null, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            builder.setNegativeButton(rightBtnTxt,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            listener.onDialogAction(null, 1);
                        }
                    });
            Dialog dialog = builder.create();
            dialog.show();
        }
    }

    public void showMessage2(String content) {

        dismissProgress();
        // Null or empty content falls back to the generic request-failure string.
        if (TextUtils.isEmpty(content)) {
            showToastById(R.string.error_request_fail);
        } else {
            showToast(content);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null when initWidget gave no widget, so every caller here checks for null first.
        return mainWidget != null ? mainWidget.getPresenter() : null;
    }

    public void registerReceivers() {
        // Connectivity changes come from the system through the activity context; session and ring
        // events use the local broadcast manager.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, mFilter);

        registerSessionReceiver();
        registerRingReceiver();
    }

    /**
     * Called once, from afterCreate. Returning null leaves the activity with no presenter.
     */
    protected abstract BaseWidget initWidget();

    /**
     * 检测网络变化
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        private ConnectivityManager connectivityManager;
        private NetworkInfo networkInfo;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // 获取手机的连接服务管理器，这里是连接管理器类
                connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                // onNetworkConnected fires only when the active network is available and AppUtil
                // reports wifi, 3g or 4g; any other type name is ignored.
                if (networkInfo != null && networkInfo.isAvailable()) {
                    String name = AppUtil.getNetworkType(context);
                    if (name.equals("wifi") || name.equals("3g") || name.equals("4g")) {
                        //如果网络存在
                        onNetworkConnected();
                    }
                }
            }
        }
    };

    public void registerRingReceiver() {
        // Each call creates a new receiver and keeps only the newest in the field.
        ringReceiver = new RingReceiver();
        LocalBroadcastManager lbm = LocalBroadcastManager
                .getInstance(YFBaseActivity.this);
        IntentFilter filter = new IntentFilter();

        filter.addAction("RING_ANIM");
        filter.addAction("STOP_ANIM");
        lbm.registerReceiver(ringReceiver, filter);
    }

    public void registerSessionReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        sessionReceiver = new SessionReceiver();

        IntentFilter mFilter = new IntentFilter();
        // The action is the channel returned by the AppContext at registration time; the receiver
        // checks it again on delivery.
        mFilter.addAction(ServiceFactory.appContext().getChannel());
        localBroadcastManager.registerReceiver(sessionReceiver, mFilter);
    }

    // 网络已连接
    protected void onNetworkConnected() {

    }

    // 已切换Session
    protected void onSessionChanged() {

    }

    /**
     * 触发Session改变之广播
     */
    class SessionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares against the channel read at delivery time before calling the
            // onSessionChanged hook.
            if (intent.getAction().equals(
                    ServiceFactory.appContext().getChannel())) {
                onSessionChanged();
            }
        }
    }

    /**
     * 监听显示"铃铛"
     */

    private RingReceiver ringReceiver;

    private class RingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // RING_ANIM starts the animation only if it is not already running and the bell is
            // shown; STOP_ANIM stops it whenever the bell is shown.
            if (intent.getAction().equals("RING_ANIM")) {
                if (!isRinging && ringEnabled) {
                    startRingAnim();
                }
            } else if (intent.getAction().equals("STOP_ANIM")) {
                if (ringEnabled) {
                    stopRingAnim();
                }
            }
        }

    }

    /**
     * 开始播放动画
     */
    private void startRingAnim() {
        // The flag is set even if the left button is null, so a second RING_ANIM is still ignored.
        isRinging = true;
        Animation shake = AnimationUtils.loadAnimation(this,
                R.anim.ring_anim);
        shake.reset();
        // setFillAfter keeps the animation's final transform after it ends.
        shake.setFillAfter(true);

        if (leftButton != null) {
            // Swaps to the lingdang0 drawable while shaking; stopRingAnim restores lingdang.
            leftButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lingdang0, 0,
                    0, 0);
            leftButton.startAnimation(shake);
        }
    }

    /**
     * 停止动画
     */
    private void stopRingAnim() {
        isRinging = false;
        if (leftButton != null) {
            leftButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lingdang, 0, 0,
                    0);
            // Clears the running animation, including the transform kept by fillAfter.
            leftButton.clearAnimation();
        }
    }

    public void dismissDialog2() {
        if (dialog2 != null) {
            // cancel runs the dialog's cancel handling. The field is then set to null, so repeated
            // calls do nothing.
            dialog2.cancel();
        }
        dialog2 = null;
    }

}
