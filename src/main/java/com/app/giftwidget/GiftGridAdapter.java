/*
 * Binds gift records from the shop presenter into grid cells and turns grid pulls into presenter
 * page loads. The presenter holds the current page, and refreshList copies its list into the
 * paging base class, which replaces or appends depending on whether a header refresh is pending.
 * Each cell shows the name, the regular price and a red VIP price. Tapping a cell hands its gift
 * back to the presenter, which opens the send dialog.
 */
package com.app.giftwidget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.ImageDisplayer;
import com.app.model.protocol.bean.GiftB;
import com.app.ui.ImageUtils;

public class GiftGridAdapter extends GridPagingAdapter<GiftB> {
	Context context = null;
	private LayoutInflater inflater = null;
	private GiftShopPresenter presenter = null;
	private ImageDisplayer imageLoader = null;
	/**
	 * Holder of the cell being bound. getView reassigns it on every call, so it means something
	 * only within one call.
	 */
	GiftItemHolder holder = null;
	private Resources resources;

	public GiftGridAdapter(Context context, GiftShopPresenter presenter,
			GridView listview) {
		super(listview);
		this.context = context;
		this.presenter = presenter;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageDisplayer(R.drawable.gift_nomal_icon);
		this.resources = context.getResources();
	}

	/**
	 * The cache limit is twice the page size, so with per_page 10 the base class starts dropping
	 * old rows once 20 are held. An empty page clears the grid here directly, because updateData
	 * ignores empty input.
	 */
	public void refreshList() {
		if (this.presenter.getGiftPage().getList().size() > 0) {
			this.setData(this.presenter.getGiftPage().getList(), this.presenter
					.getGiftPage().getPer_page() * 2);
		} else {

			clearItems();
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		final GiftB item = getItemAt(position);

		if (converView == null) {
			converView = inflater.inflate(R.layout.gift_item, parent, false);
			holder = new GiftItemHolder();
			holder.icon = (ImageView) converView
					.findViewById(R.id.img_gift_photo);
			ImageUtils.setupImageView(holder.icon);
			
			holder.nameText = (TextView) converView
					.findViewById(R.id.txt_gift_name);
			holder.infoText = (TextView) converView.findViewById(R.id.txt_info);
			holder.descText = (TextView) converView.findViewById(R.id.txt_desc);
			converView.setTag(holder);
		} else {
			holder = (GiftItemHolder) converView.getTag();
		}

		// The listener is replaced on each bind because recycled cells move between positions and
		// must report the gift they now show.
		converView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presenter.onGiftSelected(item);

			}

		});

		holder.nameText.setText(item.getName());

		// Amount 0 shows the free label; amount 30 shows the old-price label, then 30, then the
		// unit label.
		holder.infoText.setText(item.getAmount() == 0 ? getResString(R.string.txt_item_free)
				: getResString(R.string.txt_old_price) + Integer.toString(item.getAmount()) + getResString(R.string.txt_item_unit));

		imageLoader.displayImage(item.getImage_url(), holder.icon);
		StringBuffer sb = new StringBuffer();
		sb.append("<font color='red'>");
		sb.append(item.getVip_amount() == 0 ? getResString(R.string.txt_item_free)
				: Integer.toString(item.getVip_amount()) + getResString(R.string.txt_item_units));	
		sb.append("</font>");
		
		Spanned spdHtml = Html.fromHtml(sb.toString());		
		holder.descText.setText(spdHtml);
		// The VIP line is hidden only when both prices are zero. Otherwise it must be made visible
		// again, because a recycled cell may have hidden it.
		if(item.getAmount() == 0 && item.getVip_amount() == 0){
			holder.descText.setVisibility(View.GONE);
		}else{
			holder.descText.setVisibility(View.VISIBLE);
		}
		return converView;
	}

	public class GiftItemHolder {
		ImageView icon;
		TextView nameText;
		TextView infoText;
		TextView descText;
	}

	@Override
	protected void onHeaderRefresh() {
		this.presenter.loadFirstPage();
	}

	@Override
	protected void onFooterRefresh() {
		this.presenter.loadNextPage();
	}

	public String getResString(int id) {
		return context.getResources().getString(id);
	}

}
