/*
 * Process-wide singleton implementing AppContext, mostly by delegating to UserManager for context,
 * config and counts, and to the API for the current user. Login state is derived rather than
 * stored: a user counts as logged in whenever the current user's sid is non-empty, so logout
 * blanks the sid and saves the user. In memory it keeps the launch process, a synchronized
 * key/value map for passing objects between screens, and the push-binding flag, and it sends local
 * broadcasts for session and tab changes. Screen starts go through the current activity when there
 * is one and otherwise fall back to the application context with a new-task flag.
 */
package com.app.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.app.download.DownloadTask;
import com.app.model.AppConfig;
import com.app.model.CacheCleaner;
import com.app.model.LaunchProcess;
import com.app.model.UserManager;
import com.app.model.entity.BaseModel;
import com.app.model.entity.UserStatus;
import com.app.model.net.HTTPCaller;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.SoftVersionP;
import com.app.model.protocol.UserDetailP;
import com.app.net.AppContext;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.net.Session;
import com.app.util.AppUtil;
import com.dalvenia.main.AppNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用上下文：当前页面、启动流程、页面间传递的临时数据、未读数与推送绑定。
 */
public class AppManager implements AppContext {

	private static AppManager instance = null;

	/**
	 * Created lazily in getNavigator, not in the constructor.
	 */
	private Session navigator = null;

	private LaunchProcess launchProcess = null;

	/**
	 * Every accessor locks on this map itself; logout empties it through release.
	 */
	private final Map<String, Object> tempData = new HashMap<String, Object>();

	/**
	 * Returned by reference, so callers share and change this same list.
	 */
	private final List<UserStatus> uidForms = new ArrayList<UserStatus>();

	// 推送 cid 已绑定到当前用户
	private boolean cidBound = false;

	// 应用在前台
	private boolean foreground = false;

	private int voipCount = 0;

	private AppManager() {
	}

	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	@Override
	public Session getNavigator() {
		// 导航器的构造方法会回调 ServiceFactory.appContext()，所以在首次使用时创建
		if (navigator == null) {
			navigator = new AppNavigator();
		}
		return navigator;
	}

	@Override
	public AppConfig getConfig() {
		return UserManager.getInstance().getAppConfig();
	}

	@Override
	public Context getContext() {
		return UserManager.getInstance().getContext();
	}

	@Override
	public Activity getActivity() {
		return UserManager.getInstance().getCurrentActivity();
	}

	@Override
	public boolean isLoggedIn() {
		// Logged in means the current user has a non-empty sid; logout blanks the sid to end the
		// session.
		return !TextUtils.isEmpty(getSessionKey());
	}

	@Override
	public boolean isGuest() {
		return !isLoggedIn();
	}

	@Override
	public UserDetailP getLoginUser() {
		return isLoggedIn() ? ServiceFactory.api().getCurrentUser() : null;
	}

	@Override
	public String getSessionKey() {
		UserDetailP user = ServiceFactory.api().getCurrentUser();
		return user == null ? null : user.getSid();
	}

	@Override
	public void onLoginSuccess() {
		// The flag is reset before binding, so the cid is bound again for the new session; the
		// bind can go ahead because isLoggedIn now reports true.
		cidBound = false;
		bindPushCid();
		sendSessionChanged();
	}

	/** 退出登录：清除保存的会话，下次启动进入登录页 */
	@Override
	public void logout() {
		// Blanking the sid and saving the user is what makes isLoggedIn return false afterwards.
		UserDetailP user = ServiceFactory.api().getCurrentUser();
		if (user != null) {
			user.setSid("");
			ServiceFactory.api().updateUserDetail(user);
		}
		cidBound = false;
		// Drops the launch process, and release empties all temporary screen data.
		launchProcess = null;
		release();
	}

	@Override
	public boolean isNetworkAvailable() {
		return AppUtil.isNetworkAvailable(getContext());
	}

	/** 打开网络：开启 WLAN */
	@Override
	public void onInit() {
		// Turns Wi-Fi on through the system WifiManager.
		WifiManager wifi = (WifiManager) getContext().getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
	}

	/** 推送 cid 是否已绑定 */
	@Override
	public boolean isPushCidBound() {
		return cidBound;
	}

	/** 收到推送 cid：保存并绑定到当前用户 */
	@Override
	public void savePushCid(String cid) {
		UserManager.getInstance().setCid(cid);
		bindPushCid();
	}

	private void bindPushCid() {
		String cid = UserManager.getInstance().getCid();
		// Skipped when there is no cid or no session; onLoginSuccess and savePushCid both call
		// this, so whichever of the cid and the login arrives last performs the bind.
		if (TextUtils.isEmpty(cid) || !isLoggedIn()) {
			return;
		}
		ServiceFactory.api().bindPushClient(cid, new ResultCallback<GeneralResultP>() {
			@Override
			public void onSuccess(GeneralResultP obj) {
				// Bound only when the server reports ErrorNone; a null or error response leaves
				// the flag false.
				cidBound = obj != null
						&& obj.getError() == BaseProtocol.Error.ErrorNone.getValue();
			}
		});
	}

	// 广播

	/** Tab 切换与未读角标广播 */
	@Override
	public String getToken() {
		// The action name is prefixed with the package name, such as <package>.action.tab;
		// receivers must register for this exact string.
		return getContext().getPackageName() + ".action.tab";
	}

	/** 会话改变广播 */
	@Override
	public String getChannel() {
		return getContext().getPackageName() + ".action.session";
	}

	/** 资料已更新 */
	@Override
	public void onResume() {
		sendSessionChanged();
	}

	private void sendSessionChanged() {
		// Local broadcast on the session action, with no extras.
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
				new Intent(getChannel()));
	}

	// 未读数

	/** 保存未读消息数 */
	@Override
	public void showToast(int count) {
		// Stores the count in UserManager; getAppVersionCode reads it back and refresh broadcasts
		// it.
		UserManager.getInstance().setUnreadMessageCount(count);
	}

	/** 未读消息数 */
	@Override
	public int getAppVersionCode() {
		return UserManager.getInstance().getUnreadMessageCount();
	}

	/** 刷新未读角标 */
	@Override
	public void setTitleRes(int pRes) {
		// The argument is ignored; the call only triggers refresh.
		refresh();
	}

	@Override
	public void refresh() {
		Intent intent = new Intent(getToken());
		// The readMessageCount extra carries the stored unread count to receivers of the getToken
		// action.
		intent.putExtra("readMessageCount", getAppVersionCode());
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
	}

	/** 保存语音消息未读数 */
	@Override
	public void setTabIndex(int count) {
		voipCount = count;
	}

	@Override
	public void setProgress(int count) {
		// Same as setTabIndex.
		setTabIndex(count);
	}

	/** 应用切到前台（true）或后台（false） */
	@Override
	public void setLoadingVisible(boolean visible) {
		foreground = visible;
	}

	// 启动流程

	@Override
	public LaunchProcess getLaunchProcess() {
		return launchProcess;
	}

	@Override
	public void setLaunchProcess(LaunchProcess process) {
		launchProcess = process;
	}

	/** 今天是否已看过每日推荐 */
	@Override
	public boolean isRecommendShown() {
		// Returns the API's auto-login flag.
		return ServiceFactory.api().isAutoLogin();
	}

	// 页面间传递的临时数据

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getValue2(String pKey, boolean remove) {
		synchronized (tempData) {
			// With remove set to true the value is taken once and dropped, so a second read
			// returns null; the unchecked cast fails only where the caller uses the value as the
			// wrong type.
			return (T) (remove ? tempData.remove(pKey) : tempData.get(pKey));
		}
	}

	@Override
	public void saveValue(String pKey, Object pObj) {
		synchronized (tempData) {
			tempData.put(pKey, pObj);
		}
	}

	@Override
	public void release() {
		synchronized (tempData) {
			tempData.clear();
		}
	}

	@Override
	public List<UserStatus> getUidForms() {
		return uidForms;
	}

	// 页面

	@Override
	public void startActivity(Class<? extends Activity> pActivity,
			BaseModel pData, boolean finish, int requestCode) {
		// Prefers the current activity so the intent joins its task and can return a result.
		Activity act = getActivity();
		Intent intent = new Intent(act != null ? act : getContext(), pActivity);
		if (pData != null) {
			// Data travels under the "param" extra key.
			intent.putExtra("param", pData);
		}
		if (act == null) {
			// With no current activity the intent goes through startIntent with
			// FLAG_ACTIVITY_NEW_TASK, and requestCode and finish are ignored.
			startIntent(intent);
			return;
		}
		// A requestCode of 0 or more asks for a result; -1 or below starts the screen plainly.
		if (requestCode > -1) {
			act.startActivityForResult(intent, requestCode);
		} else {
			act.startActivity(intent);
		}
		if (finish) {
			// Finishes after starting, so the new screen replaces the current one.
			act.finish();
		}
	}

	@Override
	public void startIntent(Intent pIntent) {
		// The flag is needed because the application context has no task of its own.
		pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(pIntent);
	}

	/** 关闭已登记的页面 */
	@Override
	public void finishActivity() {
		CacheCleaner.getInstance().finishAll();
	}

	/** 退出程序 */
	@Override
	public void reloadData() {
		finishActivity();
	}

	@Override
	public void onBackPressed() {
		Activity act = getActivity();
		if (act != null) {
			act.onBackPressed();
		}
	}

	@Override
	public void showDialog(Context context, int titleId, String message) {
		Activity act = getActivity();
		// Skipped when no activity is current or the current one is finishing.
		if (act != null && !act.isFinishing()) {
			new AlertDialog.Builder(act).setMessage(message)
					.setPositiveButton(android.R.string.ok, null).show();
		}
	}

	// 服务：type 0 启动，2 下载，3 版本检查

	@Override
	public void start() {
		startService(0, null);
	}

	@Override
	public void setRequestListener(DownloadTask task) {
		startService(2, task);
	}

	@Override
	public void fetchSoftVersion(ResultCallback<SoftVersionP> listener) {
		// With a listener the check runs in-process over HTTP; without one the service runs it as
		// type 3.
		if (listener != null) {
			checkSoftVersion(listener);
		} else {
			startService(3, null);
		}
	}

	@Override
	public void checkSoftVersion(ResultCallback<SoftVersionP> listener) {
		// The current version name is appended as a query parameter, then UserManager.buildUrl
		// turns the path into a full URL.
		String url = getString("/api/softs/version?version="
				+ AppUtil.getAppVersionName(getContext()));
		HTTPCaller.Instance().get(SoftVersionP.class, "checkSoftVersion", url,
				UserManager.getInstance().getHeaders(), listener);
	}

	private void startService(int type, DownloadTask task) {
		// The service class comes from AppConfig; the type extra selects the job, and a download
		// task, if any, rides along under "down".
		Intent intent = new Intent(getContext(), getConfig().serviceClass);
		intent.putExtra("type", type);
		if (task != null) {
			intent.putExtra("down", task);
		}
		getContext().startService(intent);
	}

	// 地址

	@Override
	public String getString(String url) {
		return UserManager.getInstance().buildUrl(url);
	}

	@Override
	public String getDeviceId() {
		// Returned as a ready query fragment in the form device_no=<ANDROID_ID>.
		return "device_no=" + Settings.Secure.getString(
				getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
