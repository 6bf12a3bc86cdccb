/*
 * Singleton driven by the background service that registers for message and push callbacks and
 * runs a ConnectionTimer. It dispatches start intents by their "type" extra to the startup,
 * foreground/background, download, version-check and push-init handlers. Version and download
 * callbacks post to an internal Handler, which shows the update dialog, updates the download
 * notification or installs the finished package. init must run before release or the intent
 * handlers, which use the context, app controller and timer it sets. release undoes the
 * registration and stops the timer.
 */
package com.app.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.app.download.DownloadListener2;
import com.app.download.DownloadManager;
import com.app.download.DownloadTask;
import com.app.model.bean.PushEntryB;
import com.app.model.dao.bean.ChatUser;
import com.app.model.AppConfig;
import com.app.model.LocationHelper;
import com.app.model.UserManager;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.NotifiesP;
import com.app.model.protocol.SoftVersionP;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.model.protocol.bean.PushB;
import com.app.msg.MessageManager;
import com.app.msg.NotifyListener;
import com.app.msg.NotifyManager;
import com.app.msg.PushEntryListener;
import com.app.net.AppContext;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.util.AppUtil;
import com.app.util.Logger;
import com.app.util.PrefsStore;
import com.app.widget.DialogHelper;
import com.app.widget.NotificationHelper;

import org.apache.http.message.BasicNameValuePair;

import java.io.Serializable;
import java.util.List;

public class ServiceController implements NotifyListener, PushEntryListener {

	private Context appContext = null;
	private ConnectionTimer connectionTimer = null;

	private AppContext appController = null;

	private NotificationHelper downloadNotifier = null;

	// 消息类型
	// 显示升级版本提示框
	private final int msgVersion = 0x00;
	// 程序在升级版本消息开始下载通知栏消息
	private final int msgDownloadStart = 0x01;
	// 程序在升级版本消息开始下载完毕通知栏消息
	private final int msgDownloadComplete = 0x02;

	private static ServiceController instance = null;

	/**
	 * Creates the single instance on first call; its constructor already starts push setup, and
	 * init repeats it.
	 */
	public static ServiceController getInstance() {
		if (instance == null) {
			instance = new ServiceController();
		}
		return instance;
	}

	private ServiceController() {
		MessageManager.getInstance().initPush();
	}

	public void init(Context ctx) {
		// Each init stores the new context and builds a new ConnectionTimer, but the app
		// controller is fetched only once.
		appContext = ctx;
		if (appController == null) {
			appController = ServiceFactory.appContext();
		}
		if (Logger.enabled) {
			Logger.error("service", "start null intent");
		}
		// The timer must exist before registerMessages, because startConnectionTimer calls it
		// without a null check.
		connectionTimer = new ConnectionTimer(ctx);
		// 定位一次，结果存入 AppConfig.locationString（雷达地图的中心）
		new LocationHelper(ctx).start(new ResultCallback<List<BasicNameValuePair>>() {
			@Override
			public void onSuccess(List<BasicNameValuePair> location) {
			}
		});
		registerMessages();
		MessageManager.getInstance().initPush();
		Logger.error("Service", "init ");
	}

	private ResultCallback<SoftVersionP> versionCallback = null;

	private void createVersionCallback() {
		// A new callback is built on every version check and replaces the previous one in the
		// field.
		versionCallback = new ResultCallback<SoftVersionP>() {
			@Override
			public void onSuccess(final SoftVersionP obj) {
				if (obj == null) {
					return;
				}
				// Nothing happens unless the error code is ErrorNone and at least one package is
				// listed.
				if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
					if (obj.getSofts() == null || obj.getSofts().size() == 0) {
						return;
					}
					saveVersionInfo(obj);
					// With auto-download allowed and a direct update flagged, the package is
					// fetched first and the dialog follows after the download; otherwise the
					// dialog is posted at once.
					if (AppUtil.isAutoDownloadAllowed(appContext)
							&& obj.isUpdate_directly()) {
						DownloadTask task = new DownloadTask();
						task.setTitle(AppUtil.getAppVersionName(appContext)
								+ " " + obj.getVersion());
						task.setSoftList(obj.getSofts());
						DownloadManager.getInstance().start(task,
								new DownloadListener2() {

									@Override
									public void onStart(DownloadTask task) {
									}

									@Override
									public void onProgress(DownloadTask task) {
										if (Logger.enabled) {
											Logger.infoTagged("update", task.getTitle() + " " + task.getProgressText());
										}
									}

									@Override
									public void onPaused(DownloadTask task) {
									}

									@Override
									public void onCancelled(DownloadTask task) {
									}

									@Override
									public void onSuccess(DownloadTask task) {
										// The download path is stored on the version object before
										// it is posted, so the dialog handler receives it.
										obj.setDownload_path(task.getPath());
										Message msg = handler.obtainMessage();
										msg.what = msgVersion;
										msg.obj = obj;
										handler.sendMessage(msg);
										DownloadManager.getInstance().release(
												task);
									}

									@Override
									public void onFailed(DownloadTask task) {
										// A failed download releases the task and posts nothing,
										// so no dialog appears.
										DownloadManager.getInstance().release(
												task);
									}

									@Override
									public void onResumed(DownloadTask task) {
										DownloadManager.getInstance().release(
												task);
									}

								});
					} else {
						Message msg = handler.obtainMessage();
						msg.what = msgVersion;
						msg.obj = obj;
						handler.sendMessage(msg);
					}
				}
			}
		};
	}

	/**
	 * The no-argument Handler constructor ties it to the Looper of the thread that builds the
	 * singleton. Callbacks post here so that dialogs, notifications and installs run on that
	 * thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			default:
				break;
			case msgVersion:
				if (msg.obj == null)
					break;
				SoftVersionP version = (SoftVersionP) msg.obj;
				showUpdateDialog(version);
				break;
			case msgDownloadStart:
				if (msg.obj == null)
					break;
				DownloadTask dtask = (DownloadTask) msg.obj;
				// Posted on every progress callback; downloadNotifier is expected to have been
				// created in onStart.
				downloadNotifier.showDownload(dtask);
				break;
			case msgDownloadComplete:
				if (msg.obj == null)
					break;
				DownloadTask task = (DownloadTask) msg.obj;
				// Installs from the task's path, then removes its notification if a notifier was
				// ever created.
				AppUtil.installApk(appContext, task.getPath());
				if (downloadNotifier != null) {
					downloadNotifier.cancelDownload(task);
				}
				break;
			}
		}
	};

	private void showUpdateDialog(SoftVersionP version) {
		// Without a current activity the version is dropped and no dialog is shown.
		if (appController.getActivity() != null) {
			DialogHelper.getInstance().showUpdateTipDialog(appController,
					version);
		}
	}

	public void handleIntent(Intent intent) {
		if (intent == null) {
			MessageManager.getInstance().initPush();
		} else {
			// A missing "type" extra gives -1 and falls to default, which does nothing; type 3,
			// for example, runs a version check.
			int type = intent.getIntExtra("type", -1);
			switch (type) {
			default:
				break;
			case 0:
				handleStartup(intent);
				break;
			case 1:
				handleConnection(intent);
				break;
			case 2:
				handleDownload(intent);
				break;
			case 3:
				handleVersionCheck(intent);
				break;
			case 4:
				MessageManager.getInstance().initPush();
				break;
			}
		}
	}

	public void release() {
		unregisterMessages();
		// Broadcasts an action built from the package name, so "a.b" gives "a.b.action.refresh".
		Intent intent = new Intent(appContext.getPackageName() + "."
				+ "action.refresh");
		appContext.sendBroadcast(intent);
	}

	private void registerMessages() {
		if (Logger.enabled) {
			Logger.error("Message", getClass().getName() + " regMsg");
		}
		// Registers as both a notify listener and the push entry listener, then starts the timer;
		// unregisterMessages reverses each step.
		MessageManager.getInstance().addListener(this);
		MessageManager.getInstance().setEntryListener(this);
		startConnectionTimer();
	}

	private void unregisterMessages() {
		if (Logger.enabled) {
			Logger.error("Message", getClass().getName() + " unRegMsg");
		}
		MessageManager.getInstance().removeListener(this);
		MessageManager.getInstance().setEntryListener(null);
		stopConnectionTimer();
	}

	private void handleStartup(Intent intent) {
		// Startup fetches the version and shows the stored config dialog only when version is
		// above -1 and the message is non-empty. It then applies the foreground/background state
		// from the same intent and opens home.
		appController.fetchSoftVersion(null);
		AppConfig config = UserManager.getInstance().getAppConfig();
		if (config.version > -1 && !TextUtils.isEmpty(config.message)) {
			appController.showDialog(appContext, config.version,
					config.message);
		}
		handleConnection(intent);
		appController.getNavigator().showHome();
	}

	private void handleConnection(Intent intent) {
		// A missing "back" extra counts as foreground.
		boolean back = intent.getBooleanExtra("back", false);
		if (Logger.enabled) {
			Logger.error("service", "back:" + back);
		}
		if (back) {
			connectionTimer.onAppBackground();
			// Only the background path pauses NotifyManager; the foreground path does not resume
			// it here.
			NotifyManager.getInstance().pause();
		} else {
			connectionTimer.onAppForeground();
		}
	}

	private void handleVersionCheck(Intent intent) {
		createVersionCallback();
		appController.checkSoftVersion(versionCallback);
	}

	private void handleDownload(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// Needs a DownloadTask stored as the "down" extra; any other Serializable there throws
			// ClassCastException, and a missing one is ignored.
			Serializable obj = bundle.getSerializable("down");
			if (obj != null) {
				DownloadTask dtask = (DownloadTask) obj;
				DownloadManager.getInstance().start(dtask,
						new DownloadListener2() {

							@Override
							public void onStart(DownloadTask task) {
								// The notifier is made once, on the first started task that wants
								// a notification, and is reused after that.
								if (task.isShowNotification()
										&& downloadNotifier == null) {
									downloadNotifier = new NotificationHelper(
											appContext, 0, -1);
								}
							}

							@Override
							public void onProgress(DownloadTask task) {
								if (Logger.enabled) {
									Logger.infoTagged("update", task.getTitle() + " " + task.getProgressText());
								}
								if (task.isShowNotification()) {
									Message msg = new Message();
									msg.what = msgDownloadStart;
									msg.obj = task;
									handler.sendMessage(msg);
								}
							}

							@Override
							public void onPaused(DownloadTask task) {

							}

							@Override
							public void onCancelled(DownloadTask task) {

							}

							@Override
							public void onSuccess(DownloadTask task) {
								Logger.infoTagged("update", "download success");
								// Install and notification removal happen only if the task asks to
								// be notified on completion.
								if (task.isNotifyOnComplete()) {
									Message msg = new Message();
									msg.what = msgDownloadComplete;
									msg.obj = task;
									handler.sendMessage(msg);
								}
								DownloadManager.getInstance().release(task);
							}

							@Override
							public void onFailed(DownloadTask task) {
								if (task.isShowNotification()) {
									downloadNotifier.cancelDownload(task);
								}
								DownloadManager.getInstance().release(task);
							}

							@Override
							public void onResumed(DownloadTask task) {
								if (task.isShowNotification()) {
									downloadNotifier.showDownload(task);
								}
								DownloadManager.getInstance().release(task);
							}
						});
			}
		}
	}

	@Override
	public void onCid(String cid) {
		appController.savePushCid(cid);
	}

	@Override
	public void onNotifies(NotifiesP notifies) {
		// Notifies pass on only while the timer is in its delay state, from startTimer until
		// stopTimer or a disconnect changes it.
		if (connectionTimer != null && connectionTimer.isDelaying()) {
			connectionTimer.dispatchNotifies(notifies);
		}
	}

	@Override
	public void onNotifyItem(NotifiesItemB notify) {
		// Item and push callbacks log the description first and are forwarded whenever a timer
		// exists, whatever its state.
		Logger.error("service", notify.getDesc());
		if (connectionTimer != null) {
			connectionTimer.dispatchNotifyItem(notify);
		}
	}

	@Override
	public void onPush(PushB push) {
		Logger.error("service", push.getDesc());
		if (connectionTimer != null) {
			connectionTimer.dispatchPush(push);
		}
	}

	/** 推送的聊天消息已存入本地：通知打开的聊天页刷新 */
	@Override
	public void onPushEntry(PushEntryB msg) {
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(
				new Intent("CHAT_REFRESH"));
	}

	@Override
	public void onChatUser(ChatUser user) {
	}

	private void startConnectionTimer() {
		connectionTimer.startTimer();
	}

	private void stopConnectionTimer() {
		if (connectionTimer != null) {
			connectionTimer.stopTimer();
		}
	}

	public void resumeConnection(boolean bool) {
		// Only a true argument reaches the timer, which then acts only if it has a reconnect
		// pending.
		if (connectionTimer != null && bool) {
			connectionTimer.onDisconnected();
		}
	}

	private void saveVersionInfo(SoftVersionP version) {
		// The version code is saved only when positive, while the notify URL is saved whenever a
		// package list is present.
		if (version.getSofts() != null && version.getSofts().size() > 0) {
			if (version.getCode() > 0) {
				PrefsStore.getInstance().putInt("code", version.getCode());
			}
			PrefsStore.getInstance().putString("updateNotifyUrl",
					version.getInstall_notify_url());
		}
	}
}
