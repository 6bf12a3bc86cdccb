/*
 * Ad banner that shows a paging carousel of ads for one position. getPresenter binds the shared
 * presenter and attaches this widget; initView dereferences that presenter, so getPresenter must
 * run first. loadPosition and onResume ask the presenter for ads, and the presenter calls back
 * showAds, show and hide. onResume and onPause start and stop the carousel's timed paging.
 */
package com.app.adwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.adapter.HotPosterViewPagerAdapter;
import com.app.activity.base.BasePresenter;
import com.app.model.protocol.bean.ADB;
import com.app.res.R;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

import java.util.List;

/**
 * 广告条.
 */
public class ADWidget extends BaseWidget implements ADListView {
    private ADPresenter presenter = null;
    private HotPosterView_line posterView;
    private HotPosterViewPagerAdapter adapter;
    /**
     * Set by onResume and cleared by onPause, so a repeated onResume without a pause does not
     * request or schedule again.
     */
    private boolean loaded = false;
    /**
     * Kept so onResume can ask for the same position again; it stays null until loadPosition runs.
     */
    private ADB.ADPosition position = null;

    public ADWidget(Context context) {
        super(context);
    }

    public ADWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onPrepare() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.widget_ad);
        posterView = (HotPosterView_line) findViewById(R.id.adview);
        presenter.initContext(getContext());
        adapter = new HotPosterViewPagerAdapter(getContext(), presenter);
        posterView.setAdapter(adapter);
    }

    @Override
    protected void onRelease() {
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = ADPresenter.getInstance();
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public void setWidgetView(BaseView widgetView) {

    }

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
    public void showMessage2(String message) {

    }


    /**
     * presenter must already be set by getPresenter, or this throws.
     */
    public void loadPosition(ADB.ADPosition adCode) {
        position = adCode;
        presenter.requestAds(adCode);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void showAds(List<ADB> ads) {
        adapter.refresh();
        posterView.setData(ads);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            // An empty adapter means nothing has been shown yet. The shared presenter may now
            // point at another widget, so this widget re-attaches before asking again for the
            // saved position.
            if (adapter.getCount() == 0) {
                presenter.attachView(this);
                presenter.requestAds(position);
            }
            // Restarts the paging that onPause cancelled; the carousel posts nothing when it has
            // no ads.
            posterView.scheduleNext();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        posterView.pause();
        loaded = false;
    }
}
