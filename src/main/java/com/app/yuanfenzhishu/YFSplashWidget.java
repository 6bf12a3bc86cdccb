/*
 * Shows the entry screen for the feature, whose single choose-question button logs an analytics
 * event and then asks the ReloadView host to reload. The presenter is a lazily created
 * PlaceholderPresenter, and all five view-state callbacks are empty.
 */
package com.app.yuanfenzhishu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.yuanfenzhishu.presenter.PlaceholderPresenter;
import com.app.yuanfenzhishu.view.ReloadView;
import com.app.yuanfenzhishu.view.RetryView;
import com.umeng.analytics.MobclickAgent;

/**
 * 缘分指数
 */
public class YFSplashWidget extends BaseWidget implements RetryView {

    /**
     * Set through setWidgetView; it must be set before the button is clicked, because
     * onChooseQuestion calls it directly.
     */
    private ReloadView reloadView;
    private Button chooseButton;
    //缘分指数的presenter
    private PlaceholderPresenter presenter;

    public YFSplashWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YFSplashWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YFSplashWidget(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setLayoutByResourceId(R.layout.layout_yuanfen_zhishu_first);
        chooseButton = (Button) findViewById(R.id.btn_choose_question);
    }

    @Override
    public void setWidgetView(BaseView view) {
        reloadView = (ReloadView) view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListeners() {
        chooseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onChooseQuestion();
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // Created on the first request and reused afterwards; unlike the other widgets'
        // presenters, it is built without a reference to this widget.
        if (presenter == null)
            presenter = new PlaceholderPresenter();
        return presenter;
    }

    /**
     * The state callbacks are empty, so loading, content, empty and message signals change nothing
     * on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage2(String msg) {

    }

    @Override
    public void onChooseQuestion() {//触发事件
        // Logs the click event, then hands control to the host's reload.
        MobclickAgent.onEvent(getContext(), "10004");//友盟统计
        reloadView.reload();
    }
}
