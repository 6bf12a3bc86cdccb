/*
 * Shows one pull-to-refresh list that a radio group switches between received and sent gifts, with
 * a red total count above it. The widget is the presenter's view. It forwards loading, message and
 * empty states to an outer GiftView, and on onDataLoaded it fills whichever adapter the response
 * belongs to. currentAdapter decides which list pull-down refresh and pull-up load-more act on.
 * getPresenter must run before initViews, because each adapter keeps the presenter reference it is
 * given.
 */
package com.app.giftreceive;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.e.c.AppResources;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GiftReceiveWidget extends BaseWidget implements GiftReceiveView {

    private PullToRefreshListView listView;
    private TextView countText;
    private GiftSendAdapter sendAdapter;
    private GiftPresenter presenter;
    private RadioGroup radioGroup;
    private ReceiveGiftAdapter receiveAdapter;
    private GiftView view;
    StringBuffer buffer = new StringBuffer();
    /**
     * Switched by showReceived and showSent; every refresh, load-more and count-label update
     * follows it.
     */
    private ListLoadCallback currentAdapter;


    public GiftReceiveWidget(Context context) {
        super(context);
    }

    public GiftReceiveWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftReceiveWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        setLayout(AppResources.LayoutId.gfitreceive_widget);
        listView = (PullToRefreshListView) findViewById(AppResources.ViewId.prl_receive_gift);

        countText = (TextView) findViewById(AppResources.ViewId.tv_receive);

        // The presenter is captured here, so it is null for this adapter unless getPresenter has
        // already run.
        receiveAdapter = new ReceiveGiftAdapter(listView.getRefreshableView(), getContext(), presenter);
        // BOTH enables pulling down to reload and pulling up to fetch the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        radioGroup = (RadioGroup) findViewById(AppResources.ViewId.rg_gift);
        listView.setAdapter(receiveAdapter);
        currentAdapter = receiveAdapter;


    }

    @Override
    public void setWidgetView(BaseView view) {
        // The outer view must be a GiftView or this cast throws, and it must be set before any of
        // the state calls below are forwarded to it.
        this.view = (GiftView) view;
    }

    @Override
    protected void loadData() {
        showEmpty();
        currentAdapter.refresh();
    }


    @Override
    protected void initListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == AppResources.ViewId.rb_gift_receive) {
                    showReceived();
                } else if (checkedId == AppResources.ViewId.rb_gift_send) {
                    showSent();
                }
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                showEmpty();
                currentAdapter.refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                showEmpty();
                currentAdapter.loadMore();
            }
        });

    }


    public void showReceived() {
        listView.setAdapter(receiveAdapter);
        // Before any received page arrives, the count shows 0.
        Spanned txt_count = Html.fromHtml("<font color='red'>" + (presenter.getReceiveData() != null ? presenter.getReceiveData().getTotal_quantity() : 0) + "个</font>");
        countText.setText("共收到礼物：");
        countText.append(txt_count);
        currentAdapter = receiveAdapter;
    }

    public void showSent() {
        // The send adapter is built on the first switch. On that first call the count label is
        // left as it was, and onDataLoaded sets it once the send page comes back.
        if (sendAdapter == null) {
            sendAdapter = new GiftSendAdapter(listView.getRefreshableView(), getContext(), presenter);
        } else {
            Spanned txt_count = Html.fromHtml("<font color='red'>" + (presenter.getSendData() != null ? presenter.getSendData().getTotal_quantity() : 0) + "个</font>");
            countText.setText("共送出礼物：");
            countText.append(txt_count);
        }
        // Only an empty send list triggers a request, so switching back and forth does not reload
        // pages already shown.
        if (sendAdapter.getCount() == 0) {
            sendAdapter.refresh();
        }
        currentAdapter = sendAdapter;
        listView.setAdapter(sendAdapter);
    }

    @Override
    public BasePresenter getPresenter() {
        // Created on first use; later calls return the same presenter, whose handler is bound to
        // the thread of that first call.
        if (presenter == null)
            presenter = new GiftPresenter(this);
        return presenter;

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {
        view.showEmpty();
    }

    @Override
    public void hideLoading() {
        // onRefreshComplete stops the pull indicator for either direction before the outer view is
        // told.
        listView.onRefreshComplete();
        view.hideLoading();
    }

    @Override
    public void showMessage2(String msg) {
        listView.onRefreshComplete();
        view.showMessage2(msg);
    }

    @Override
    public void onDataLoaded() {
        listView.onRefreshComplete();
        // Both presenter callbacks call this one method, so the adapter to fill is inferred from
        // the widget's state.
        ListLoadCallback loadedAdapter = currentAdapter;
        // Example: the user switches to sent while the received page is still loading.
        // currentAdapter is then sendAdapter but no send page exists yet, so the arriving data
        // must be the received page, and it is filled into receiveAdapter.
        if (loadedAdapter == sendAdapter && presenter.getSendData() == null) {
            loadedAdapter = receiveAdapter;
        }
        loadedAdapter.fillData();
        // When the response belonged to the list not on screen, the count label is kept for the
        // visible list.
        if (loadedAdapter != currentAdapter) {
            return;
        }
        if (currentAdapter == receiveAdapter) {
            Spanned txt_count = Html.fromHtml("<font color='red'>" + presenter.getReceiveData().getTotal_quantity() + "个</font>");
            countText.setText("共收到礼物：");
            countText.append(txt_count);
        } else {
            Spanned txt_count = Html.fromHtml("<font color='red'>" + presenter.getSendData().getTotal_quantity() + "个</font>");
            countText.setText("共送出礼物：");
            countText.append(txt_count);
        }


    }

    @Override
    public void showNoMoreData() {
        listView.onRefreshComplete();
        view.showMessage2("已经到最底页了");
    }

    @Override
    public void sendGift(String uid) {
        view.sendGift(uid);
    }
}
