package com.app.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.dalvenia.main.R;

/**
 * 启动画面：停留片刻后交给宿主开始进入流程（showProgress）。
 */
public class SplashWidget extends BaseWidget {

    private static final long SPLASH_DELAY = 1500;

    private BaseWidgetView widgetView = null;
    private Handler handler = null;
    private final Runnable launchTask = new Runnable() {
        @Override
        public void run() {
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
        handler.postDelayed(launchTask, SPLASH_DELAY);
    }

    /** 启动画面不可中断，按键只被吞掉 */
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(launchTask);
        }
    }
}
