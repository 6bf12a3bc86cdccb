/*
 * Hosts the gift grid with pull-to-refresh, the balance text and a send dialog, and acts as the
 * presenter's view. Pulling down starts an adapter refresh that reloads the first page, and
 * pulling up loads the next page. getDataSuccess then ends the pull, rebinds the grid and updates
 * the balance. Loading and message states go to the host view given by setWidgetView. Tapping a
 * gift opens a dialog where the quantity is adjusted and the gift is sent to the uid from the
 * host's param form.
 */
package com.app.giftwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageDisplayer;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.bean.GiftB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;

public class GiftShopWidget extends BaseWidget implements View.OnClickListener, GiftShopView {

	private GiftShopPresenter presenter;
	/**
	 * Host view that receives the loading, empty and message states. It must be set before any of
	 * them are forwarded.
	 */
	private GiftParamView widgetView;
	private Dialog giftDialog = null;
	private PullToRefreshGridView pullRefreshGrid = null;
	private ProgressBar progressBar = null;
	private GiftGridAdapter adapter;
	private View halfTransformView;
	private TextView moneyText;
	ImageDisplayer imageLoader = null;
	Button cancelButton;
	Button sendButton;
	Button addButton;
	TextView nameText;
	Button subButton;
	Button drawButton;
	TextView numText;
	ImageView giftImage;
	/**
	 * Quantity in the open dialog. showGiftDialog resets it to 1, and adjustCount keeps it at 1 or
	 * more.
	 */
	int count = 0;
	TextView hdNumText;
	/**
	 * Unit regular and VIP prices of the gift in the open dialog, multiplied by count to give the
	 * totals.
	 */
	int price = 0;
	int vipPrice = 0;
	TextView vipNumText;

	public GiftShopWidget(Context context) {
		super(context);
	}

	public GiftShopWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GiftShopWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initData() {
		refreshData();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.widget_gift);
		pullRefreshGrid = (PullToRefreshGridView) findViewById(R.id.prl_widget_gift);
		// BOTH lets the grid be pulled from either end: the top for a reload and the bottom for
		// the next page.
		pullRefreshGrid.setMode(Mode.BOTH);
		pullRefreshGrid.setShowIndicator(false);
		// The adapter takes the presenter field as it is at this point, so getPresenter must
		// already have created it.
		adapter = new GiftGridAdapter(this.getContext(), this.presenter,
				pullRefreshGrid.getRefreshableView());
		pullRefreshGrid.setAdapter(adapter);
		pullRefreshGrid.scrollBy(0, 20);
		drawButton = (Button)findViewById(R.id.btn_cj);
		halfTransformView = findViewById(R.id.half_transform);
		moneyText = (TextView)findViewById(R.id.txt_money);
	}

	@Override
	protected void addListeners() {
		drawButton.setOnClickListener(this);
		pullRefreshGrid
				.setOnRefreshListener(new OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
						// Marks the next result as a replacement and asks the presenter for the
						// first page.
						adapter.startRefresh();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// Clears the replace flag so the next result is appended, then asks for
						// the next page.
						adapter.finishRefresh();
					}
				});
	}

	@Override
	public BasePresenter getPresenter() {
		if (this.presenter == null) {
			this.presenter = new GiftShopPresenter(this);
		}
		return this.presenter;
	}

	@Override
	public void setWidgetView(BaseView view) {
		this.widgetView = (GiftParamView) view;
	}

	@Override
	public void showLoading() {
		this.widgetView.showLoading();
	}

	@Override
	public void showContent() {
		this.widgetView.showContent();
	}

	@Override
	public void showMessage2(String message) {
		this.widgetView.showMessage2(message);
		pullRefreshGrid.onRefreshComplete();
	}

	@Override
	public void hideLoading() {
		this.widgetView.hideLoading();
		pullRefreshGrid.onRefreshComplete();
	}

	@Override
	public void getDataSuccess() {
		pullRefreshGrid.onRefreshComplete();
		this.adapter.refreshList();
		// Without a page the balance shows the no-balance label; otherwise it shows the money
		// followed by the count label.
		moneyText.setText(this.presenter.getGiftPage() == null?getResString(R.string.txt_no_redbean):this.presenter.getGiftPage().getMoney() + getResString(R.string.txt_redbean_num));
		
	}

	@Override
	public void showMessage(String message) {

	}

	@Override
	public void showEmpty() {
		this.widgetView.showEmpty();
	}

	@Override
	public void onClick(View v) {
		int index = v.getId();

		if (index == R.id.btn_cj) {
			presenter.getUserSession().openDrawPage();
            //友盟统计
            MobclickAgent.onEvent(getContext(), "10022");
		}else if (index == R.id.dialog_btn_cancle) {
			giftDialog.cancel();
		}else if(index == R.id.btn_jia){
			adjustCount(true);
		}else if(index == R.id.btn_jian){
			adjustCount(false);
		}else if (index == R.id.dialog_btn_send) {
			// The gift id comes from the tag set in showGiftDialog, and the quantity comes from
			// count. The dialog closes after the request is issued.
			int gift_id = Integer.valueOf(v.getTag().toString());
			String uid = this.getParamForm().getUid();
			presenter.sendGift(gift_id, count, uid);
			giftDialog.cancel();
		}
	}
	
	private void adjustCount(boolean increase){
		if(increase){
			count ++;
			numText.setText(count+"");	
		}else{
			// Decreasing stops at 1; increasing has no upper bound.
			if(count == 1){
				return;
			}
			count --;
			numText.setText(count+"");	
		}
		// Totals are the unit price times count; for example, price 5 and count 3 give 15 after
		// the old-price label.
		hdNumText.setText(price == 0?getResString(R.string.txt_item_free):getResString(R.string.txt_old_price) + Integer.toString(price*count) + getResString(R.string.txt_item_unit));
		vipNumText.setText(vipPrice ==0?getResString(R.string.txt_item_free):Integer.toString(vipPrice*count) + getResString(R.string.txt_item_unit));	
		// This only hides the VIP line; the next dialog built decides its visibility again.
		if(price == vipPrice && price == 0){
			vipNumText.setVisibility(View.GONE);
				}
	}

	@Override
	public void showGiftDialog(GiftB item) {
		// Each call inflates a new dialog view and points the widget's dialog fields at it, so
		// clicks and count updates act on the most recent dialog.
		count = 1;
		price = item.getAmount();
		vipPrice = item.getVip_amount();
		// The dim overlay stays visible until the dismiss listener below hides it, and cancelling
		// from the buttons also dismisses the dialog.
		halfTransformView.setVisibility(View.VISIBLE);
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		View vv = inflater.inflate(R.layout.gift_dialog, null);
		imageLoader = new ImageDisplayer(R.drawable.gift_nomal_icon);
		cancelButton = (Button) vv.findViewById(R.id.dialog_btn_cancle);
		sendButton = (Button) vv.findViewById(R.id.dialog_btn_send);
		addButton = (Button) vv.findViewById(R.id.btn_jia);
			
		nameText = (TextView) vv.findViewById(R.id.txt_gift_name);
		subButton = (Button) vv.findViewById(R.id.btn_jian);
		numText = (TextView) vv.findViewById(R.id.txt_dialog_num);

		giftImage = (ImageView) vv.findViewById(R.id.img_gift_pic);
		nameText = (TextView) vv.findViewById(R.id.txt_gift_name);
		hdNumText = (TextView) vv.findViewById(R.id.txt_dialog_hdnum);
		vipNumText = (TextView) vv.findViewById(R.id.txt_dialog_vipnum);
		hdNumText.setText(price == 0?getResString(R.string.txt_item_free):getResString(R.string.txt_old_price) + Integer.toString(price*count) + getResString(R.string.txt_item_units));
		imageLoader.displayImage(item.getBig_image_url(), giftImage);
		nameText.setText(item.getName());
		StringBuffer sb = new StringBuffer();
		sb.append("<font color='red'>");
		sb.append(vipPrice ==0?getResString(R.string.txt_item_free):Integer.toString(vipPrice*count) + getResString(R.string.txt_item_units));	
		sb.append("</font>");
		
		Spanned spdHtml = Html.fromHtml(sb.toString());		
		vipNumText.setText(spdHtml);
		if(vipPrice==0 && vipPrice == price){
			
			vipNumText.setVisibility(View.GONE);
		}else{
			vipNumText.setVisibility(View.VISIBLE);
		}
		cancelButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		subButton.setOnClickListener(this);
		// The send button carries the gift id so onClick can read it back.
		sendButton.setTag(item.getId());
		sendButton.setOnClickListener(this);
		giftDialog = new Dialog(this.getContext(), R.style.add_dialog);
		giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface arg0) {
				halfTransformView.setVisibility(View.GONE);
				
			}

		});
		giftDialog.setContentView(vv);
		// Touches outside the dialog do not close it, so it ends through its buttons or the system
		// back action.
		giftDialog.setCanceledOnTouchOutside(false);
		giftDialog.show();
	}

	@Override
	public UserStatus getParamForm() {
		return this.widgetView.getParamForm();
	}

	@Override
	public void stopRefresh() {
		pullRefreshGrid.onRefreshComplete();
	}

	public void refreshData() {
		// Flags a replacing refresh and requests the first page; the result arrives later through
		// getDataSuccess.
		this.adapter.startRefresh();
	}

	public String getResString(int id) {
		return getContext().getResources().getString(id);
	}
}
