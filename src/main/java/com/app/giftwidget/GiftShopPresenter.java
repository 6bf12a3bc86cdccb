/*
 * Loads gift pages and sends gifts through the API service, then reports the results to a
 * GiftShopView. The first page is requested with no page object, and later pages with the last
 * page received. A result with no error replaces giftPage and tells the view to redraw. When the
 * last page is already held, a further load only stops the refresh indicator.
 */
package com.app.giftwidget;

import android.os.Handler;
import android.os.Message;

import com.app.activity.base.BasePresenter;
import com.app.model.bean.SendMessageB;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GiftP;
import com.app.model.protocol.SendMessageP;
import com.app.model.protocol.bean.GiftB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.net.Session;
import com.app.ui.BaseView;

public class GiftShopPresenter extends BasePresenter{
	private GiftShopView view;
	private GiftP giftPage;
	private ApiService giftModel;
	private ResultCallback<GiftP> dataCallback = null;
	private Handler handler;
	public GiftShopPresenter(GiftShopView view) {
		this.view = view;
		giftModel = ServiceFactory.api();
		giftPage = new GiftP();
		this.initCallback();
		// ends the pull-up refresh when there is no further page
		this.handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				view.stopRefresh();
			}

		};
	}

	@Override
	public BaseView getView() {
		return this.view;
	}

	@Override
	public void releaseLoader() {
		
	}

	/**
	 * Shows the empty state while the request runs. The shared dataCallback handles every page
	 * result.
	 */
	private void requestGifts(GiftP giftp){
		view.showEmpty();
		giftModel.getGift(giftp, dataCallback);
	}
	
	private void initCallback() {

		dataCallback = new ResultCallback<GiftP>() {
			@Override
			public void onSuccess(GiftP obj) {
				// On a null result, a blank message is shown while connected; otherwise the view
				// falls back to loading or to the existing content.
				if (obj == null) {
					if (isConnected() == true) {
						view.showMessage("");
					} else {
						if(giftPage == null){
							view.showLoading();
						}else{
						    view.showContent();
						}
					}
					return;
				}

				if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
					giftPage = obj;
					view.getDataSuccess();
					
				} else {
					view.showMessage(obj.getError_reason());
				}
			}
		};
	}
	
	public void sendGift(
			int id, int num, String uid) {
		view.showEmpty();
		SendMessageB sendB = new SendMessageB();
		sendB.setGift_id(id);
		sendB.setContent_type("gift");
		sendB.setUid(uid);
		sendB.setQuantity(num);
		giftModel.sendMessage(sendB, new ResultCallback<SendMessageP>() {
			@Override
			public void onSuccess(SendMessageP obj) {
				
				// The reply text is shown only when handleEmptyResult returns true, and both
				// success and error display error_reason.
				if(handleEmptyResult(obj, false)){
					if(obj.getError() == BaseProtocol.Error.ErrorNone.getValue()){
						view.showMessage2(obj.getError_reason());
					}else{
						view.showMessage2(obj.getError_reason());
					}
				}
			}
		});
	}
	
	public GiftP getGiftPage(){
		return this.giftPage;
	}
	
	
	public void loadNextPage() {
		// Equal current and total pages mean there is no more data. The stop is posted through the
		// handler, so stopRefresh runs in a later message instead of inside this call.
		if(this.giftPage != null && this.giftPage.getCurrent_page() == this.giftPage.getTotal_page()){
			 handler.sendEmptyMessage(0);
		}else{
			this.requestGifts(this.giftPage);
		}
	}

	public void loadFirstPage() {
		this.requestGifts(null);
	}

	public Session getUserSession(){
		return getRequester().getCurrentUser();
	}
	public void onGiftSelected(GiftB item) {
		view.showGiftDialog(item);
	}
	
}
