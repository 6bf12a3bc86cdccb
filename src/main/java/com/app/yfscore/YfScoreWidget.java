/*
 * Shows a ListView of Yf_YuanFensB items and passes screen-state callbacks on to an outer view.
 * getPresenter lazily builds a YfScorePresenter bound to this widget, and loadData and getData ask
 * it to load. Results come back through showScoreList, which fills the list through a
 * YfScoreAdapter. Loading, empty, error and toast callbacks go to the view given in setWidgetView.
 */
package com.app.yfscore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.bean.Yf_YuanFensB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

import java.util.List;

public class YfScoreWidget extends BaseWidget implements ScoreListView {

    /**
     * Null until getPresenter runs; loadData, getData and submitAnswer dereference it.
     */
    private YfScorePresenter       presenter;
    /**
     * Target of every forwarding callback; it must be set through setWidgetView before any
     * callback fires.
     */
    private ScoreView              view;
    private ListView               listView;
    private YfScoreAdapter         adapter;

    public YfScoreWidget(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public YfScoreWidget(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public YfScoreWidget(Context context){
        super(context);
    }

    @Override
    protected void initViews() {
        setContentView(YfScoreResources.LayoutRes.yfscore_widget);
        listView = (ListView) findViewById(YfScoreResources.IdRes.listview);
    }


    @Override
    public void setWidgetView(BaseView iview) {
        // Throws ClassCastException if the host does not implement ScoreView.
        this.view = (ScoreView) iview;
    }

    @Override
    protected void loadData() {
        presenter.loadYuanFens();
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new YfScorePresenter(this);
        }
        return presenter;
    }

    /**
     * Left empty: loading and empty states reach the host only through showLoadingView and
     * showEmpty4.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {
        view.showContent();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage2(String msg) {
        view.showMessage2(msg);
    }

    @Override
    public void showEmpty4() {
        view.showEmpty4();
    }

    @Override
    public void dismissDialog() {
        view.dismissDialog();
    }

    @Override
    public void showLoadingView() {
        view.showLoadingView();
    }

    @Override
    public void showNetError() {
        view.showNetError();
    }

    @Override
    public void showScoreList(List<Yf_YuanFensB> list) {
        // The first list creates the adapter and attaches it. Later lists reuse it, replacing its
        // data and notifying the ListView.
        if (null == adapter) {
            adapter = new YfScoreAdapter(getContext(), presenter, list);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if no list ever arrived.
        if (null != adapter) {
            adapter.stopHeartAnimation();
        }
    }

    public void getData() {
        // Public entry that triggers the same load as loadData.
        presenter.loadYuanFens();
    }

    @Override
    public void hideLoadingView() {
        view.hideLoadingView();
    }

    @Override
    public void showToastMessage() {
        view.showToastMessage();
    }

    @Override
    public void submitAnswer() {
        // Sends the submit through the presenter's requester controller.
        presenter.getRequester().getController().submitAnswer();
    }
}
