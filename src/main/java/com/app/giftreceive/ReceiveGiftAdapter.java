/*
 * Pages the received-gift list for the widget. refresh and loadMore are inherited from
 * PagedListAdapter, and its onRefreshStart and onRefreshEnd hooks call the presenter's loadReceive
 * and loadMoreReceive. When the widget reports new data, fillData copies the presenter's stored
 * received page into the adapter. Each row shows the sender's avatar and name with the gift, and
 * its button asks the presenter to send a gift back to that sender.
 */
package com.app.giftreceive;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.ImageDisplayer;
import com.app.model.ViewUtils;
import com.app.model.protocol.bean.ReceiverGiftB;
import com.app.ui.PagedListAdapter;
import com.app.util.AppUtil;
import com.app.widget.CircleImageView;
import com.e.c.AppResources;

public class ReceiveGiftAdapter extends PagedListAdapter<ReceiverGiftB> implements ListLoadCallback {

    private Context context;
    private GiftPresenter presenter;
    private ImageDisplayer imageLoader;

    public ReceiveGiftAdapter(ListView listView, Context ctx, GiftPresenter presenter) {
        super(listView);
        this.context = ctx;
        this.presenter = presenter;
        imageLoader = new ImageDisplayer(0);
    }

    @Override
    public void fillData() {
        // Requires getReceiveData() to be non-null. A null or empty list is skipped, leaving the
        // current rows in place.
        if (presenter.getReceiveData().getList() != null&&presenter.getReceiveData().getList().size()>0) {
            updateData(presenter.getReceiveData().getList(), presenter.getReceiveData().getPer_page()*2);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row layout is inflated only when the list has none to recycle, and all views below are
        // rebound for this position either way.
        if (convertView == null) {
            convertView = View.inflate(context, AppResources.LayoutId.receive_gift_item, null);
        }
        CircleImageView avatar = (CircleImageView) ViewUtils.get(convertView, AppResources.ViewId.iv_avatar);
        ImageView iv_gift = (ImageView) ViewUtils.get(convertView, AppResources.ViewId.iv_item_gift);
        TextView tv_username = (TextView) ViewUtils.get(convertView, AppResources.ViewId.tv_username);
        TextView tv_giftname = (TextView) ViewUtils.get(convertView, AppResources.ViewId.tv_item_gift_name);
        TextView tv_giftcount = (TextView) ViewUtils.get(convertView, AppResources.ViewId.tv_item_gift_count);
        TextView tv_giftamount = (TextView) ViewUtils.get(convertView, AppResources.ViewId.tv_item_gift_amount);
        TextView tv_time = (TextView) ViewUtils.get(convertView, AppResources.ViewId.tv_time);
        Button btn_present = (Button) ViewUtils.get(convertView, AppResources.ViewId.btn_present);
        final ReceiverGiftB giftB = getItemAt(position);
        imageLoader.displayImage(giftB.getSender_avatar_url(), avatar);
        imageLoader.displayImage(giftB.getImage_url(), iv_gift);
        tv_time.setText(AppUtil.formatTime(giftB.getCreated_at()));
        tv_username.setText(giftB.getSender_nickname());
        tv_giftcount.setText("x" + giftB.getQuantity());
        tv_giftamount.setText("价值" + giftB.getAmount() + "颗红豆");
        tv_giftname.setText(giftB.getName());
        // A fresh listener is set on each bind, so a reused button sends to this row's sender
        // instead of an earlier one.
        btn_present.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendGift(giftB.getSender_uid());
            }
        });

        return convertView;
    }


    @Override
    protected void onRefreshStart() {
        presenter.loadReceive();
    }

    @Override
    protected void onRefreshEnd() {
        // At the last received page this posts the no-more-data message instead of making a
        // request.
        presenter.loadMoreReceive();
    }
}
