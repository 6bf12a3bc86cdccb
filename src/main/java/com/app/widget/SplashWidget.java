/*
 * Shows the splash layout for a fixed time, or shows a cached full-screen ad image for the ad's
 * own duration, then calls showProgress on the host view. The ad is read from a JSON string in
 * preferences, and its image is decoded from a local file path. A fresh ad is requested after the
 * timer is set, so it can only be used on a later launch. onDestroy removes the pending task.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.bean.AdvBaseInfo;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.util.PrefsStore;
import com.dalvenia.main.R;
import com.google.gson.Gson;

/**
 * 启动画面：停留片刻（有缓存的开屏广告时按广告的展示时间显示广告）后交给宿主开始进入流程（showProgress），
 * 并为下次启动缓存开屏广告。
 */
public class SplashWidget extends BaseWidget {

    /**
     * Delay in milliseconds when there is no cached ad image.
     */
    private static final long SPLASH_DELAY = 1500;

    private BaseWidgetView widgetView = null;
    private Handler handler = null;
    private final Runnable launchTask = new Runnable() {
        @Override
        public void run() {
            // The host may never have been set through setWidgetView, so the call is skipped then.
            if (widgetView != null) {
                widgetView.showProgress();
            }
        }
    };

    public SplashWidget(Context context) {
        super(context);
    }

    public SplashWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setWidgetView(BaseView view) {
        widgetView = (BaseWidgetView) view;
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.widget_splash);
    }

    @Override
    protected void initData() {
        handler = new Handler();
        long delay = SPLASH_DELAY;
        String cached = PrefsStore.getInstance().getString("splash ad key");
        AdvBaseInfo ad = TextUtils.isEmpty(cached) ? null : new Gson().fromJson(cached, AdvBaseInfo.class);
        // A missing or unreadable file makes decodeFile return null, which falls back to the
        // default delay with no ad view added.
        Bitmap image = ad == null ? null : BitmapFactory.decodeFile(ad.getImage_url());
        if (image != null) {
            ImageView adView = new ImageView(getContext());
            adView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            adView.setImageBitmap(image);
            addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The show time is in seconds: a value of 3 gives 3000 ms.
            delay = ad.getBig_image_show_time() * 1000L;
        }
        handler.postDelayed(launchTask, delay);
        // Runs after the current ad has already been read, so it only prepares the cache for the
        // next launch.
        ServiceFactory.appContext().getNavigator().loadSplashAd();
    }

    /** 启动画面不可中断，按键只被吞掉 */
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is only created in initData, so it can be null if the widget is destroyed
        // first. Removing the task stops showProgress from running after teardown.
        if (handler != null) {
            handler.removeCallbacks(launchTask);
        }
    }
}
