/*
 * Starts a payment for a given payment id and type and reports its outcome as toasts on the
 * activity passed to pay, through one shared instance. pay shows a progress dialog, fetches
 * PaymentWX order fields from the server, copies them onto a request object and passes it to api.a
 * after init has set api up with the returned app id. The a overload taking com.tencent.b.b.d.b
 * closes the dialog, shows success or failure, and on success saves sdk_result. init also appends
 * wxpay to the configured sdks string when both api checks pass.
 */
package com.app.wxpay;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.PaymentWX;
import com.app.net.AppContext;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseActivity;
import com.app.util.Logger;
import com.app.ids.extra.ExtraIds;
import com.tencent.b.b.h.b;
import com.tencent.b.b.h.d;
import com.umeng.analytics.MobclickAgent;

/**
 * 微信支付
 */
public class WxPayManager implements b {
	
	private com.tencent.b.b.h.a_2 api;

	private static WxPayManager instance = null;
	private AppContext appContext = null;
	/**
	 * Replaced on each pay call; every progress and toast helper acts on it.
	 */
	private BaseActivity currentActivity = null;

	/**
	 * Created on the first call; later calls return the same object.
	 */
	public static WxPayManager getInstance() {
		if (instance == null) {
			instance = new WxPayManager();
		}
		return instance;
	}
	
	public boolean pay(BaseActivity activity,String type,String paymentId) {
		currentActivity = activity;
		Logger.error("WXpayManager", "start");
		showPayProgress();
		ServiceFactory.api().payByWechat(paymentId, type, new ResultCallback<PaymentWX>()
		{
			@Override
			public void onSuccess(PaymentWX obj)
			{
				// A null response counts as a failure.
				if (obj == null) {
					showResultToast(ExtraIds.ExtraStringIds.wxpay_fail);
				} else {
					if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
						com.tencent.b.b.g.a_2 req = new com.tencent.b.b.g.a_2();
						req.c = obj.getAppid();
						req.f = obj.getNoncestr();
						req.h = obj.getPackage_value();
						req.i = obj.getSign();
						req.d = obj.getPartnerid();
						req.e = obj.getPrepayid();
						req.g = obj.getTimestamp();
						// init runs on every successful response, so api is rebuilt with this
						// response's app id before the request is passed to it.
						init(ServiceFactory.appContext().getActivity(), obj.getAppid());
						req.b();
						// The returned flag only chooses between logging and the failure toast;
						// the success toast comes only from the a overload below.
						boolean sent = api.a(req);

						// Records an analytics event once the request has been passed on, whatever
						// the flag.
						MobclickAgent.onEvent(activity,"wx_02");

						if (sent) {
							Logger.error("mx", "send");
						} else {
							showResultToast(ExtraIds.ExtraStringIds.wxpay_fail);
						}
					} else {
						showResultToast(ExtraIds.ExtraStringIds.wxpay_fail);
					}
				}
			}
		});
		// Returns true at once; the server reply is handled later in the callback.
		return true;
	}

	public void init(Activity act,String appId) {
		// Fetched once and reused for the sdks config and for saving sdk_result.
		if (appContext == null) {
			appContext = ServiceFactory.appContext();
		}
		api = d.a(act, null);
		api.a(appId);
		// 处理intent
		api.a(ServiceFactory.appContext().getActivity().getIntent(), this);
		// 已安装微信且版本支持支付时，加入支付渠道
		if (api.a() && api.b() >= 0x22000001) {
			if (TextUtils.isEmpty(appContext.getConfig().sdks)) {
				appContext.getConfig().sdks = "wxpay";
			} else {
				// Example: sdks "a" becomes "a,wxpay", and a later call finds ",wxpay" and leaves
				// it unchanged.
				if (appContext.getConfig().sdks.indexOf(",wxpay") == -1) {
					appContext.getConfig().sdks +=",wxpay";
				}
			}
		}
	}

	@Override
	public void a(com.tencent.b.b.d.a_2 arg0) {
	}

	@Override
	public void a(com.tencent.b.b.d.b arg0) {
		Logger.error("wxpay", "onResp");
		dismissPayProgress();
		// 5：支付结果
		if (arg0.a() == 5) {
		    if (arg0.a == 0){//成功
		    	showResultToast(ExtraIds.ExtraStringIds.wxpay_success);
		    	appContext.saveValue("sdk_result", "success");
		    } else {
		    	showResultToast(ExtraIds.ExtraStringIds.wxpay_fail);
		    }
		} else{
			showResultToast(ExtraIds.ExtraStringIds.wxpay_fail);
		}
	}
	private void showPayProgress() {
		if(currentActivity != null){
			currentActivity.showProgress(currentActivity.getString(ExtraIds.ExtraStringIds.wxpay_process), true);
		}
	}
	private void dismissPayProgress() {
		if(currentActivity != null){
			currentActivity.dismissProgress();
		}
	}
	private void showResultToast(int resID) {
		// Each result toast closes the progress dialog too, so callers need not dismiss it first.
		dismissPayProgress();
		Toast.makeText(currentActivity, resID, Toast.LENGTH_LONG).show();
	}
}
