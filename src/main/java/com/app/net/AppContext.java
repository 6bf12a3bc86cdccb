package com.app.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.model.AppConfig;
import com.app.model.LaunchProcess;
import com.app.model.entity.BaseModel;
import com.app.model.protocol.SoftVersionP;
import com.app.task.DownloadTask;

public interface AppContext {
	boolean isLoggedIn();

	Session getNavigator();

	String getToken();

	LaunchProcess getUser();

	boolean isGuest();

	void logout();

	boolean isNetworkAvailable();

	boolean isVip();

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

	void showMessage(String msg);

	void setTabIndex(int index);

	void showToast(int resId);

	void showDialog(Context context, int titleId, String message);

	Context getContext();

	String getChannel();
}
