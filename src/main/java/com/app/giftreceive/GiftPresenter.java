/*
 * Fetches the received-gift and sent-gift pages for the gift screen and hands each result to a
 * GiftReceiveView. Both lists follow one pattern. A load call asks the service for the first page
 * with null. A load-more call either passes the last stored response or stops at the last page. A
 * callback stores the new response and tells the view to redraw. The view then reads the stored
 * page back through getReceiveData or getSendData, so both return null until a first successful
 * response.
 */
package com.app.giftreceive;

import android.os.Handler;
import android.os.Message;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GiftSendP;
import com.app.model.protocol.ReceiverGiftP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

public class GiftPresenter extends BasePresenter {

    private GiftReceiveView view;
    private ApiService service;
    private ReceiverGiftP receiveData;
    private ResultCallback<ReceiverGiftP> receiveCallback;
    private Handler handler;

    public GiftPresenter(GiftReceiveView view) {
        this.view = view;
        service = ServiceFactory.api();
        // This Handler is built without a Looper, so it is tied to the thread that constructs the
        // presenter; showNoMoreData therefore runs later on that thread rather than inside the
        // load-more call.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // message 0: the last page has already been loaded
                if (msg.what == 0) {
                    GiftPresenter.this.view.showNoMoreData();
                }

            }
        };
        // Both callbacks are created once here; the load methods hand these same instances to the
        // service, so skipping this step would pass null callbacks.
        initReceiveCallback();
        initSendCallback();
    }


    private GiftSendP sendData;


    @Override
    public void releaseLoader() {

    }

    @Override
    public BaseView getView() {
        return view;
    }

    private void initReceiveCallback() {
        if (this.receiveCallback == null) {
            this.receiveCallback = new ResultCallback<ReceiverGiftP>() {
                @Override
                public void onSuccess(ReceiverGiftP obj) {
                    // Only an error code equal to ErrorNone replaces receiveData. A failed
                    // response keeps the previous page and shows the server's reason, and a result
                    // rejected by handleEmptyResult shows an empty message.
                    if (GiftPresenter.this.handleEmptyResult(obj, false)) {
                        GiftPresenter.this.view.hideLoading();
                        if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                            receiveData = obj;
                            view.onDataLoaded();
                        } else {
                            view.showMessage2(obj.getError_reason());
                        }
                    } else {
                        view.showMessage2("");
                    }
                }
            };
        }
    }

    public void initSendCallback() {
        if (this.sendCallback == null) {
            this.sendCallback = new ResultCallback<GiftSendP>() {

                @Override
                public void onSuccess(GiftSendP obj) {
                    // Unlike the receive callback, loading is hidden before the result check, so
                    // it is hidden even when handleEmptyResult rejects the response.
                    GiftPresenter.this.view.hideLoading();
                    if (GiftPresenter.this.handleEmptyResult(obj, false)) {
                        if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                            sendData = obj;
                            view.onDataLoaded();
                        } else {
                            view.showMessage2(obj.getError_reason());
                        }
                    } else {
                        view.showMessage2("");
                    }
                }

            };
        }
    }

    public ReceiverGiftP getReceiveData() {
        return receiveData;
    }

    /**
     * A null previous response starts the received list from its first page.
     */
    public void loadReceive() {
        service.getReceivedGifts(null, receiveCallback);
    }

    public void loadMoreReceive() {
        // Example: with current_page 3 and total_page 3, no request is made and message 0 is
        // posted instead. Before the first load receiveData is null, so the call falls through to
        // the same request as loadReceive.
        if (receiveData != null && receiveData.getCurrent_page() == receiveData.getTotal_page()) {
            handler.sendEmptyMessage(0);
        } else {
            service.getReceivedGifts(receiveData, receiveCallback);
        }
    }

    private ResultCallback<GiftSendP> sendCallback;

    /**
     * Only forwards the chosen user id to the view; the presenter itself makes no request here.
     */
    public void sendGift(String uid) {
        view.sendGift(uid);

    }

    public GiftSendP getSendData() {
        return sendData;
    }

    public void loadSend() {
        service.sendGift(null, sendCallback);
    }

    public void loadMoreSend() {
        // Same end-of-list check as loadMoreReceive, but read from the send response's total_pages
        // value.
        if (sendData != null && sendData.getCurrent_page() == sendData.getTotal_pages()) {
            handler.sendEmptyMessage(0);
        } else {
            service.sendGift(sendData, sendCallback);
        }
    }

}
