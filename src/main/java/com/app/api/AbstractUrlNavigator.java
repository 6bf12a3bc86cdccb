/*
 * Implements the shared navigation side of Session. It turns URLs from web pages into intents,
 * payment hooks or downloads, opens embedded pages built from the app config code and the current
 * user's sid, and caches a splash ad image. handleUrl is the entry point for intercepted URLs. Its
 * payment and action branches call protected hooks that return false here, so a subclass supplies
 * the real handling. Downloads go through DownloadManager, whose listener posts progress and
 * completion as messages to a Handler. The notification helper and the handler are per-instance
 * state shared by every download started from one navigator.
 */
package com.app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.download.DownloadListener2;
import com.app.download.DownloadManager;
import com.app.download.DownloadTask;
import com.app.model.UserManager;
import com.app.model.entity.BaseModel;
import com.app.model.entity.RequestForm;
import com.app.model.protocol.AdvP;
import com.app.model.protocol.ProductOrdersP;
import com.app.model.protocol.bean.AdvBaseInfo;
import com.app.net.ApiService;
import com.app.net.AppContext;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.net.Session;
import com.app.ui.BaseActivity;
import com.app.util.AppUtil;
import com.app.util.BitmapSaver;
import com.app.util.Logger;
import com.app.util.PrefsStore;
import com.app.widget.NotificationHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractUrlNavigator implements Session {

	/**
	 * Created on the first notifying download's start and reused for every later one; progress,
	 * fail and cancel callbacks all go through this one instance.
	 */
	private NotificationHelper downloadDialog = null;

	/**
	 * Message codes sent to handler: one refreshes the progress notification, the other opens a
	 * finished download that asked to be opened.
	 */
	private final int msgUpdate = 1;

	private final int msgDownloadDone = 2;

	/**
	 * Both collaborators are fetched once from ServiceFactory at construction: navigation supplies
	 * the config code, the device id and activity launching, and session supplies the current user
	 * and server requests.
	 */
	private AppContext navigation = null;

	private ApiService session = null;

	public AbstractUrlNavigator() {
		navigation = ServiceFactory.appContext();
		session = ServiceFactory.api();
	}

	/**
	 * 开始下载
	 * 
	 * @param url
	 * @param des
	 * @param iconUrl
	 * @param openonfinish
	 */
	public void startDownload(String url, String des, String iconUrl,
			boolean openonfinish) {

		DownloadTask task = new DownloadTask();
		task.setUrl(url);
		task.setTitle(des);
		task.setIconUrl(iconUrl);
		task.setAutoOpen(openonfinish);
		// setNotify(true) makes the listener create the notification helper on start and post
		// progress messages to handler.
		task.setNotify(true);
		enqueueDownload(task);
	}

	/**
	 * Returns true when the URL was consumed. Prefix checks run first (dial, mail and map schemes,
	 * then the weixin wap pay scheme), and after that query parameters decide, with payment_type
	 * taking precedence over action_type. Any exception is caught, so a URL carrying neither
	 * parameter ends in the catch and returns false.
	 */
	public boolean handleUrl(String url) {
		boolean success = false;
		try {
			if (url.startsWith("tel:") || url.startsWith("mailto:")
					|| url.startsWith("geo:")) {
				// startIntent adds NEW_TASK and SINGLE_TOP and launches from the user context.
				Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startIntent(it);
				return true;
			}
			if (url.startsWith("weixin://wap/pay?")) {

				// 微信h5支付
				Intent intent = new Intent();
				// Launched from the current activity instead of startIntent, with NEW_TASK as the
				// only flag.
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				UserManager.getInstance().getCurrentActivity()
						.startActivity(intent);
				return true;
			}
			Uri uri = Uri.parse(url);
			String paymentType = uri.getQueryParameter("payment_type");
			String actionType = uri.getQueryParameter("action_type");
			String code = uri.getQueryParameter("uid");
			// Example: a URL with payment_type=alipay_wap&order_id=42 takes the first branch,
			// which rewrites the type to alipay_sdk before calling handleAlipayWap and returns
			// whatever that hook returns (false here). A missing order_id leaves the result false.
			if (!TextUtils.isEmpty(paymentType)) {

				// 本地支付宝
				if (paymentType.equals("alipay_wap")) {
					String info = uri.getQueryParameter("order_id");
					if (!TextUtils.isEmpty(info)) {
						MobclickAgent.onEvent(ServiceFactory.appContext()
								.getActivity(), "zfb_01");
						paymentType = "alipay_sdk";
						success = handleAlipayWap(paymentType, info);
					}

					// 本地支付宝
				} else if (paymentType.equals("alipay_acquire")) {
					String info = uri.getQueryParameter("order_id");
					if (!TextUtils.isEmpty(info)) {
						MobclickAgent.onEvent(ServiceFactory.appContext()
								.getActivity(), "zfb_01");
						// Unlike the wap branch, the type is passed unchanged and success is set
						// to true whatever the hook does.
						handleAlipayAcquire(paymentType, info);
						success = true;
					}

				} else if (paymentType.equals("mm")) {
					String info = uri.getQueryParameter("order_id");
					if (!TextUtils.isEmpty(info)) {
						success = handleMmPay(paymentType, info);
					}

					// 微信支付
				} else if (paymentType.equals("weixin")) {
					// This branch passes the whole URL rather than an order id, and success ends
					// up true once the branch is reached, whatever the hook returned.
					success = handleWeixinPay(paymentType, url);
					MobclickAgent.onEvent(ServiceFactory.appContext()
							.getActivity(), "wx_01");
					success = true;

					// 银联支付
				} else if (paymentType.endsWith("unionpay_sdk")) {
					// Matched with endsWith, so any payment type ending in unionpay_sdk takes this
					// branch.
					success = handleUnionpay(paymentType, url);

				}
			} else {

				if (actionType.equals("download")) {

					// The task is handed to the app context as a request listener instead of being
					// enqueued here. The whole URL, query included, becomes the task URL.
					DownloadTask task = new DownloadTask();
					task.setUrl(url);
					task.setTitle("");
					task.setAutoOpen(true);
					task.setNotify(true);
					ServiceFactory.appContext().setRequestListener(task);
					return true;
				} else if (actionType != null) {
					// Only action types other than download reach this hook, with the uid query
					// parameter passed as code.
					success = handleAction(actionType, code);
				}
			}

		} catch (Exception e) {
			if (Logger.enabled) {
				e.printStackTrace();
			}
		}
		return success;
	}

	/**
	 * Payment hooks for subclasses. Each returns false here, so without an override the wap, mm
	 * and unionpay branches report the URL as not handled.
	 */
	protected boolean handleUnionpay(String paymentType, String info) {
		return false;
	}

	protected boolean handleAlipayWap(String paymentType, String info) {
		return false;
	}

	protected boolean handleAlipayAcquire(String paymentType, String info) {
		return false;
	}

	protected boolean handleMmPay(String paymentType, String info) {

		return false;
	}

	protected boolean handleWeixinPay(String paymentType, String url) {

		return false;
	}

	@Override
	public boolean isPaymentSuccess(String url) {
		boolean success = false;
		// A URL counts as a successful payment when it contains payments/success anywhere; null or
		// empty gives false.
		if (!TextUtils.isEmpty(url)
				&& url.indexOf("payments/success") > -1) {

			success = true;
		}
		return success;
	}

	/**
	 * 下载
	 */
	private void enqueueDownload(final DownloadTask task) {
		// The listener does no UI work inline. Progress and completion are posted as messages to
		// handler, and each finished, failed or cancelled task is removed from DownloadManager.
		DownloadManager.getInstance().enqueue(task, new DownloadListener2() {

			@Override
			public void onStart(DownloadTask model) {
				if (model.isNotify()) {
					if (downloadDialog == null) {
						downloadDialog = new NotificationHelper(
								UserManager.getInstance().getContext(), 0, -1);
					}

				}
			}

			@Override
			public void onUpdate(DownloadTask model) {
				if (Logger.enabled) {
					Logger.infoTagged("update",
							model.getProgress() + " " + model.getTotal());
				}
				if (model.isNotify()) {
					// The message carries the task itself, so the handler reads the task's
					// progress at the time the message is handled.
					Message msg = new Message();
					msg.what = msgUpdate;
					msg.obj = model;
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onPause(DownloadTask model) {

			}

			@Override
			public void onWait(DownloadTask model) {

			}

			@Override
			public void onFinish(DownloadTask model) {
				Logger.infoTagged("update", "download success");
				if (model.isAutoOpen()) {
					// Opening the file is deferred to handler. The task is removed from the
					// manager right after, but the message still holds a reference to it.
					Message msg = new Message();
					msg.what = msgDownloadDone;
					msg.obj = model;
					handler.sendMessage(msg);
				}
				DownloadManager.getInstance().remove(model);
			}

			@Override
			public void onFail(DownloadTask model) {
				if (model.isNotify()) {
					downloadDialog.cancelDownload(model);
				}
				DownloadManager.getInstance().remove(model);
			}

			@Override
			public void onCancel(DownloadTask model) {
				if (model.isNotify()) {
					downloadDialog.showDownload(model);
				}
				DownloadManager.getInstance().remove(model);
				downloadDialog.cancelDownload(model);
			}
		});
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the navigator.
	 * msgUpdate refreshes the notification for the task, and msgDownloadDone opens the task's file
	 * path with the user context.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case msgUpdate:
				if (msg.obj != null) {
					DownloadTask task = (DownloadTask) msg.obj;
					downloadDialog.showDownload(task);
				}
				break;

			case msgDownloadDone:
				if (msg.obj != null) {
					DownloadTask task = (DownloadTask) msg.obj;
					AppUtil.openFile(UserManager.getInstance().getContext(),
							task.getFilePath());
				}
				break;
			}
		}

	};

	/**
	 * 外部打开网
	 * 
	 * @param url
	 */
	public void openInBrowser(String url) {

		// Collects every installed package name, then picks a browser in a fixed order: the first
		// listed package with a hard-coded activity class, then the second with its launcher
		// activity looked up, and otherwise a plain ACTION_VIEW intent for the system to resolve.
		Context ctx = UserManager.getInstance().getContext();

		List<PackageInfo> packages = ctx.getPackageManager()
				.getInstalledPackages(0);

		List<String> pkglist = new ArrayList<String>();
		for (PackageInfo packageInfo : packages) {
			String pkname = packageInfo.packageName;
			pkglist.add(pkname);
		}

		Uri uri = Uri.parse(url);
		String pkName = "";

		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		if (pkglist.contains("com.UCMobile")) {
			pkName = "com.UCMobile";
			it.setClassName(pkName, pkName + ".main.UCMobile");
		} else if (pkglist.contains("com.tencent.mtt")) {
			pkName = "com.tencent.mtt";
			it.setClassName(pkName, resolveLaunchActivity(ctx, pkName));
		} else {

			it.setData(uri);
		}
		startIntent(it);
	}

	/**
	 * Returns the class name of the package's launcher activity. It is only called after the
	 * package was found among the installed ones.
	 */
	private String resolveLaunchActivity(Context context, String pkName) {
		Intent its = context.getPackageManager()
				.getLaunchIntentForPackage(pkName);
		return its.getComponent().getClassName();
	}

	/**
	 * Resolves the URL through navigation, then appends sid, code and sdks. Example: a resolved
	 * /m/x?a=1 with sid s, code c and empty sdks becomes /m/x?a=1&sid=s&code=c. A URL without a
	 * query becomes /m/x?sid=s&code=c, or /m/x?code=c when no user is logged in.
	 */
	public void openWebPage(Class<? extends Activity> clazz, String url) {
		String str = resolveUrl(url);

		RequestForm form = new RequestForm();
		form.setAuthRequired(true);

		if (session == null) {

		}

		if (str.contains("?")) {

			// These presence checks are plain substring tests, so a parameter such as xsid= also
			// counts as sid being present.
			if (str.indexOf("sid=") == -1 && session != null
					&& session.getCurrentUser() != null) {
				str += "&sid=" + session.getCurrentUser().getSid();
			}

			if (str.indexOf("code=") == -1) {
				str += "&code=" + navigation.getConfig().code;
			}

			if (!TextUtils.isEmpty(navigation.getConfig().sdks)) {
				if (str.indexOf("sdks=") == -1) {
					str += "&sdks=" + navigation.getConfig().sdks;
				}

			}

		} else {
			str += "?";
			if (session != null && session.getCurrentUser() != null) {
				str += "sid=" + session.getCurrentUser().getSid() + "&";
			}
			str += "code=" + navigation.getConfig().code;

			if (!TextUtils.isEmpty(navigation.getConfig().sdks)) {
				str += "&sdks=" + navigation.getConfig().sdks;
			}

		}

		form.setUrl(str);
		form.setShowTitle(true);
		// The form requests authentication and a shown title.
		openPage(clazz, form);
	}

	public void openPage(Class<? extends Activity> clazz, BaseModel form) {
		// Silently does nothing when clazz or navigation is null.
		if (clazz != null && navigation != null) {
			navigation.startActivity(clazz, form, false, -1);
		}

	}

	/**
	 * Precondition: a current user must exist, since its sid is read with no check. Every open
	 * method below that appends sid depends on this.
	 */
	public String getSid2() {
		return session.getCurrentUser().getSid();
	}

	/**
	 * 处理url
	 * 
	 * @param url
	 * @return
	 */
	public String resolveUrl(String url) {
		return navigation.getString(url);
	}

	protected AppContext getNavigation() {
		return navigation;
	}

	public void dial(String number) {
		// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
		Uri uri = Uri.parse("tel:" + number);
		Intent it = new Intent(Intent.ACTION_DIAL, uri);
		startIntent(it);
	}

	/**
	 * 发短信
	 * 
	 * @param number
	 * @param smsBody
	 */
	public void sendSms(String number, String smsBody) {
		// The smsto URI and the sms_body extra prefill the recipient and the text in the messaging
		// app.
		Uri uri = Uri.parse("smsto://" + number);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.putExtra("sms_body", smsBody);
		startIntent(it);
	}

	private void startIntent(Intent it) {
		// The launch uses the user context rather than an activity, which is why NEW_TASK is
		// needed; SINGLE_TOP reuses the target if it is already on top.
		it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		Context ctx = UserManager.getInstance().getContext();

		ctx.startActivity(it);
	}

	@Override
	public void openAgreement() {
		openEmbed("/m/users/agreement?code=" + getNavigation().getConfig().code);
	}

	@Override
	public void openAbout() {
		String url = "/m/about?code=" + getNavigation().getConfig().code;
		// The device id is appended after & exactly as getDeviceId returns it, not wrapped in a
		// name= pair.
		url += "&" + getNavigation().getDeviceId();
		openEmbed(url);
	}

	@Override
	public void openSecurityCenter() {
		String url = "/m/security_center?code=" + getNavigation().getConfig().code;
		url += "&" + getNavigation().getDeviceId();
		openEmbed(url);
	}

	@Override
	public void openProductGroups() {
		// The product and help pages build their sid from getSid2, so they need a logged-in user.
		openEmbed("/m/product_groups/?sid=" + getSid2());
	}

	@Override
	public void openVipProducts() {
		openEmbed("/m/products?fee_type=vip&sid=" + getSid2());
	}

	@Override
	public void openMoneyProducts() {
		openEmbed("/m/products?fee_type=money&sid=" + getSid2());
	}

	@Override
	public void openMonthlyProducts() {
		openEmbed("/m/products?fee_type=monthly&sid=" + getSid2());
	}

	@Override
	public void openHelpCenter() {
		openEmbed("/m/help_center?code=" + getNavigation().getConfig().code
				+ "&sid=" + getSid2());
	}

	@Override
	public void openProductGroupList() {
		openEmbed("/m/product_groups/list?sid=" + getSid2());
	}

	@Override
	public void openAvatarFail() {
		openEmbed("/m/avatar/fail");
	}

	@Override
	public void openAvatarRetry() {
		openEmbed("/m/avatar/fail");
	}

	@Override
	public void buyProduct(String id) {
		// The current activity is cast to BaseActivity to show the processing message. An order is
		// then requested for the product id, and on success the progress is dismissed and the
		// returned web URL is opened embedded; a null result only dismisses.
		final BaseActivity act = (BaseActivity) navigation.getActivity();
		act.showMessage("处理中");
		session.getProductOrders(id, new ResultCallback<ProductOrdersP>() {
			@Override
			public void onSuccess(ProductOrdersP obj) {
				act.dismissProgress();
				if (obj != null) {
					openEmbed(obj.getWeb_url());
				}
			}
		});

	}

	@Override
	public void openPushConfig() {
		openEmbed("/m/users/push_config?code="
				+ getNavigation().getConfig().code + "&sid="+ getSid2());
	}

	/**
	 * Hook for action_type values other than download; returns false unless overridden.
	 */
	public boolean handleAction(String actionType, String code) {
		return false;
	}

	@Override
	public void openOfflineActivity() {
		openEmbed("m/offline_activity");
	}

	@Override
	public void openSuccessCase() {
		openEmbed("/m/success_case");
	}


	@Override
	public void openMobileFare() {
		openEmbed("/m/advertisements/mobile_fare");
	}


    @Override
    public void openHome() {
        // Only forwards to onHomeOpened, which is empty here, so the behaviour comes from subclass
        // overrides.
        onHomeOpened();
    }

    protected void onHomeOpened() {
    }



	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdClicked() {
	}

	@Override
	public void loadSplashAd() {
		// A null ad response clears the stored splash ad entry; otherwise the media info goes to
		// showSplashAd.
		ServiceFactory.api().getAdvertisements(new ResultCallback<AdvP>() {
			@Override
			public void onSuccess(AdvP obj) {
				if (obj != null) {
					showSplashAd(obj.getMedia());
				} else {
					PrefsStore.getInstance().putString("splash ad key","");
				}

			}
		});

	}

	/**
	 * Downloads the ad image in the background. On the main thread it saves the bitmap to a local
	 * file and stores the ad info as JSON under the splash ad key, with image_url replaced by that
	 * file name.
	 */
	class AdImageTask extends AsyncTask {

		AdvBaseInfo adInfo;

		public AdImageTask(AdvBaseInfo info) {
			adInfo = info;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return decodeAdImage((String[]) params);
		}

		@Override
		protected void onPostExecute(Object obj) {
			cacheAdImage((Bitmap) obj);
		}

		protected Bitmap decodeAdImage(String... urls) {
			URL adImageUrl;
			URLConnection urlConnection;
			InputStream stream = null;
			Bitmap bm = null;

			try {
				// The image URL is taken from adInfo. A malformed URL or an I/O error is printed
				// and yields a null bitmap.
				adImageUrl = new URL(adInfo.getImage_url());
				urlConnection = adImageUrl.openConnection();
				stream = urlConnection.getInputStream();
				bm = BitmapFactory.decodeStream(stream);
				stream.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return bm;
		}

		protected void cacheAdImage(Bitmap result) {
			super.onPostExecute(result);
			// A null or empty bitmap leaves the stored entry as it was.
			if (result != null && result.getByteCount() > 0) {
				//保存得到的bitmap到本地
				String fileName = BitmapSaver.save(result);
				// adInfo is changed in place before serialising, so the stored JSON points at the
				// local file instead of the remote image.
				adInfo.setImage_url(fileName);
				Gson gson = new Gson();
				String adStr = gson.toJson(adInfo);
				PrefsStore.getInstance().putString("splash ad key", adStr);   // 这个跟上面的一样
			}
		}
	}

	public void showSplashAd(AdvBaseInfo adInfo) {
		// Null info clears the stored ad. Otherwise the task runs with an empty array, because the
		// image URL is read from the info itself.
		if (adInfo == null) {
			PrefsStore.getInstance().putString("splash ad key", "");
		} else {
			AdImageTask task = new AdImageTask(adInfo);
			task.execute(new String[0]);
		}

	}


}
