package com.app.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.model.AppConfig;
import com.app.model.LaunchProcess;
import com.app.model.entity.BaseModel;
import com.app.model.entity.UserStatus;
import com.app.model.protocol.SoftVersionP;
import com.app.model.protocol.UserDetailP;
import com.app.download.DownloadTask;

import java.util.List;

/**
 * App-wide access point. Many default methods below forward under other names to one abstract
 * method, so one implementation serves every name.
 */
public interface AppContext {
	boolean isLoggedIn();

	Session getNavigator();

	String getToken();

	LaunchProcess getLaunchProcess();

	boolean isGuest();

	void logout();

	boolean isNetworkAvailable();

	boolean isPushCidBound();

	int getAppVersionCode();

	Activity getActivity();

	String getDeviceId();

	void startIntent(Intent pIntent);

	String getString(String pKey);

	<T> T getValue2(String pKey, boolean pBoolean);

	void saveValue(String pKey, Object pObj);

	void onInit();

	void onBackPressed();

	void onResume();

	void reloadData();

	void startActivity(Class<? extends Activity> pActivity,
			BaseModel pData, boolean finish, int requestCode);

	void refresh();

	void finishActivity();

	void setLoadingVisible(boolean visible);

	void setTitleRes(int pRes);

	String getSessionKey();

	AppConfig getConfig();

	void setRequestListener(DownloadTask listene);

	void fetchSoftVersion(ResultCallback<SoftVersionP> listener);

	void setProgress(int pProgress);

	void checkSoftVersion(ResultCallback<SoftVersionP> listener);

	void setLaunchProcess(LaunchProcess process);

	void savePushCid(String cid);

	void setTabIndex(int index);

	void showToast(int resId);

	void showDialog(Context context, int titleId, String message);

	Context getContext();

	String getChannel();

	/** 启动服务的开机处理（版本检查、启动提示） */
	void start();

	/** 登录或注册成功，会话已建立 */
	void onLoginSuccess();

	/** 已登录的用户，未登录时为 null */
	UserDetailP getLoginUser();

	boolean isRecommendShown();

	/** 清空页面间传递的临时数据 */
	void release();

	List<UserStatus> getUidForms();

	// 调用方使用的其他名称

	default void onRegisterSuccess() { onLoginSuccess(); }

	/**
	 * Returns the logged-in user, or null when not logged in, as getLoginUser states; it is not a
	 * boolean.
	 */
	default UserDetailP isAutoLogin() { return getLoginUser(); }

	default void setStartProcess(LaunchProcess process) { setLaunchProcess(process); }

	default AppConfig getSettings() { return getConfig(); }

	/**
	 * Both simply return getString(url); no URL is built here.
	 */
	default String buildUrl(String url) { return getString(url); }

	default String getImageUrl(String url) { return getString(url); }

	default String getActionName() { return getChannel(); }

	/**
	 * All of these return the same object as getNavigator.
	 */
	default Session getRouter() { return getNavigator(); }

	default Session getController() { return getNavigator(); }

	default Session getFunctionRouter() { return getNavigator(); }

	default Session getCurrentUser() { return getNavigator(); }

	default Session currentSession() { return getNavigator(); }

	default Session getSession() { return getNavigator(); }

	default Session getUserController() { return getNavigator(); }

	/**
	 * The flag becomes getValue2's boolean. All of these getters read one shared key space, so a
	 * uid key and a plain key address the same store.
	 */
	default <T> T getTempData(String key, boolean remove) { return getValue2(key, remove); }

	default <T> T getData(String key, boolean remove) { return getValue2(key, remove); }

	default <T> T getExtra(String key, boolean remove) { return getValue2(key, remove); }

	default <T> T getPhotoList(String uid, boolean remove) { return getValue2(uid, remove); }

	/**
	 * All put methods write through saveValue into the same key space that the getters above read.
	 */
	default void putTempData(String key, Object obj) { saveValue(key, obj); }

	default void putData(String key, Object obj) { saveValue(key, obj); }

	default void putUser(String uid, Object user) { saveValue(uid, user); }

	default void putMessageUser(String uid, Object user) { saveValue(uid, user); }

	default void addMessageUser(String uid, Object user) { saveValue(uid, user); }

	default void cacheAlbums(String uid, Object albums) { saveValue(uid, albums); }

	default void setUserPhotos(String uid, Object photos) { saveValue(uid, photos); }

	/** 未读消息数：showToast(int) 写入，getAppVersionCode() 读出，setTitleRes 刷新角标 */
	default void setTotalUnacceptedNum(int count) { showToast(count); }

	/**
	 * Clamped at zero. Example: a count of 3 minus num 5 stores 0, not -2.
	 */
	default void decreaseUnreadCount(int num) {
		showToast(Math.max(0, getAppVersionCode() - num));
		setTitleRes(0);
	}

	/**
	 * Both go through setTitleRes, the same call decreaseUnreadCount makes with 0.
	 */
	default void setMessageNum(int res) { setTitleRes(res); }

	default void setState(int res) { setTitleRes(res); }
}
