/*
 * Turns push and notify data into badges and system notifications. checkPush reports foreground or
 * background state on every call. At most every two minutes, it may also request push settings
 * through the older API and release one due push. A worker thread drains notify items at one per
 * second. Queued pushes and notify items reach the user through a main-thread Handler only while
 * the app is in the background. Moving to the foreground clears both queues, cancels notifications
 * and sets the badge to zero.
 */
package com.app.activity.message;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.model.BadgeManager;
import com.app.model.protocol.NotifiesP;
import com.app.model.protocol.PushP;
import com.app.model.protocol.PushP.PushType;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.model.protocol.bean.PushB;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;
import com.app.util.AppUtil;
import com.app.util.Logger;
import com.app.util.PrefsStore;
import com.app.widget.NotificationHelper;
import com.core.res.R;

import java.util.ArrayList;
import java.util.List;

public class PushPresenter extends BasePresenter {

	/**
	 * -1 means the value is not loaded yet. The first poll through the older API reads it from the
	 * p_n_time preference.
	 */
	private long nextPushTime = -1;

	private Context context = null;

	private ResultCallback<PushP> pushCallback = null;
	private List<NotifiesItemB> notifyQueue = null;
	private List<PushB> pushQueue = null;
	private Handler handler = null;
	private long lastCheckTime = 0;
	private NotificationHelper notifyWidget = null;
	private BadgeManager badgeManager = null;
	private Thread notifyThread = null;
	/**
	 * Stays 0 until the first onBack or onFore, so whichever of those comes first always applies
	 * its changes.
	 */
	private int state = 0;
	private final int stateBack = 1;
	private final int stateFore = 2;

	public PushPresenter() {
		context = getRequester().getContext();
		notifyQueue = new ArrayList<NotifiesItemB>();
		pushQueue = new ArrayList<PushB>();
		// Created in the constructor, so the constructing thread's Looper runs it. Message codes:
		// 0 shows a push, 1 fetches push settings, 2 shows a notify item, 3 runs onBack and 4 runs
		// onFore.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				super.handleMessage(msg);

				if (msg.what == 0) {
					Object o = msg.obj;
					if (o != null) {
						PushB push = (PushB) o;
						// Type 1 pushes open through the navigator, and every other type is shown
						// as a notification.
						if (push.getType() == 1) {
							getRequester().getNavigator().openPush(push);
						} else {
							Logger.error("push", "notifyshow");
							ensureNotifyWidget();
							notifyWidget.showPush(push, R.drawable.push_notify);
						}
					}
				} else if (msg.what == 1) {
					ensureCallback();
					ServiceFactory.api().getPushSettings(pushCallback);
				} else if (msg.what == 2) {
					Object o = msg.obj;
					if (o != null) {

						NotifiesItemB b = (NotifiesItemB) o;
						ensureNotifyWidget();
						b.setTotal_unaccepted_num(getRequester().getAppVersionCode());
						notifyWidget.showNotifyItem(b, R.drawable.push_notify);
					}
				} else if (msg.what == 3) {
					onBack();
				} else if (msg.what == 4) {
					onFore();
				}
			}
		};
	}

	private void ensureNotifyWidget() {

		if (notifyWidget == null) {
			int maxCount = getRequester().getConfig().maxNotifyCount;
			// Clamped so NotificationHelper gets at least 1, which means a configured 0 becomes 1.
			if (maxCount < 1)
				maxCount = 1;
			notifyWidget = new NotificationHelper(context, maxCount, getRequester().getConfig().notifyStyle);
		}
	}

	@Override
	public void releaseLoader() {

	}

	@Override
	public BaseView getView() {

		return null;
	}

	private void ensureCallback() {

		if (pushCallback == null) {
			pushCallback = new ResultCallback<PushP>() {

				@Override
				public void onSuccess(PushP data) {

					onPushData(data);
				}
			};
		}
	}

	/**
	 * 检测推送：按前后台状态切换；每隔两分钟按需拉取推送，并发送一条已到展示时间的推送
	 */
	public void checkPush() {

		// State is posted through the handler on every call, so onBack and onFore run on the
		// handler's thread.
		if (AppUtil.isBackground(context)) {
			handler.sendEmptyMessage(3);
		} else {
			handler.sendEmptyMessage(4);
		}
		if (Logger.enabled)
			Logger.debugTagged("Push", "checkPush");
		long current = System.currentTimeMillis();
		// The first call only seeds the clock. For example, calls at 0 s and 60 s do nothing,
		// while a call at 130 s runs the block and restarts the two-minute wait.
		if (lastCheckTime == 0) {
			lastCheckTime = current;
		}
		if (current - lastCheckTime >= 120 * 1000) {
			lastCheckTime = current;
			Logger.debugTagged("Push", "checkPush 5minute");

			// This path polls for settings when no push cid is bound. If nextPushTime has passed
			// and the user is logged in, the next poll is set 20 minutes ahead and message 1
			// fetches settings. The reply, handled in onPushData, may replace that time.
			if (!getRequester().isPushCidBound()) {
				Logger.debugTagged("Push", "未绑定成功推送，使用老接口");
				if (nextPushTime == -1)
					nextPushTime = PrefsStore.getInstance().getLong("p_n_time");
				if (nextPushTime < current && getRequester().isLoggedIn()) {
					nextPushTime = 20 * 60 * 1000 + current;
					handler.sendEmptyMessage(1);
				}
			}

			synchronized (pushQueue) {

				// Releases at most one push per check: the first one whose show_at is earlier than
				// now. Removing it and then breaking keeps the index valid. A due push taken while
				// the app is in the foreground is dropped.
				for (int i = 0; i < pushQueue.size(); i++) {
					PushB push = pushQueue.get(i);
					if (push.getShow_at() < current) {
						pushQueue.remove(i);
						if (AppUtil.isBackground(context)) {
							Message msg = handler.obtainMessage();
							msg.what = 0;
							msg.obj = push;
							handler.sendMessage(msg);
						}
						break;
					}
				}
			}

		}
	}

	public void onPushData(PushP data) {

		// next_time is saved even when the list is null, so the next poll follows the schedule in
		// the reply.
		if (data != null) {
			nextPushTime = data.getNext_time();
			PrefsStore.getInstance().putLong("p_n_time", data.getNext_time());
		}
		if (data == null || data.getList() == null)
			return;
		for (int i = 0; i < data.getList().size(); i++) {
			handlePush(data.getList().get(i));
		}
	}

	public void onNotifiesData(NotifiesP data) {

		if (data == null || data.getMessage_groups() == null)
			return;
		for (int i = 0; i < data.getMessage_groups().size(); i++) {
			NotifiesItemB item = data.getMessage_groups().get(i);
			handleNotifyItem(item);
		}
	}

	public void handlePush(PushB item) {

		// Unread-count pushes carry the count as text in desc. A blank desc is ignored, and a
		// non-numeric one is caught and only logged.
		if (item.getType() == PushType.UnReadMsgCount.getValue()) {

			try {
				String desc = item.getDesc();
				if (!TextUtils.isEmpty(desc)) {
					int count = Integer.parseInt(desc.trim());
					updateMsgBadge(count);
				}
			} catch (Exception e) {
				if (Logger.enabled)
					e.printStackTrace();
			}

		} else {
			pushQueue.add(item);
		}
	}

	public void handleNotifyItem(NotifiesItemB item) {

		if (item.getType() == NotifiesItemB.NotifyType.NotifyUnReadMsgCount.getValue()) {
			updateMsgBadge(item.getTotal_unaccepted_num());
		} else if (item.getType() == NotifiesItemB.NotifyType.NotifyUnReadVoipCount.getValue()) {
			updateVoipBadge(item.getTotal_unaccepted_voip_num());
		} else {
			int count = item.getTotal_unaccepted_num();
			if (count > 0) {
				updateMsgBadge(count);
			}
			synchronized (notifyQueue) {
				notifyQueue.add(item);
			}
		}

		// Called for every item, but it only starts a worker when the queue has items and no
		// worker is alive.
		startNotifyThread();
	}

	private void startNotifyThread() {

		if (notifyQueue.size() > 0) {
			if (notifyThread == null || !notifyThread.isAlive()) {
				notifyThread = new Thread() {
					@Override
					public void run() {

						super.run();
						while (notifyQueue.size() > 0) {
							synchronized (notifyQueue) {
								// Checked again under the lock, because clearQueues may empty the
								// queue after the unlocked size check.
								if (notifyQueue.isEmpty())
									break;
								NotifiesItemB item = notifyQueue.remove(0);
								// Items taken while the app is in the foreground are discarded,
								// not put back in the queue.
								if (AppUtil.isBackground(context)) {
									Message msg = handler.obtainMessage();
									msg.what = 2;
									msg.obj = item;
									handler.sendMessage(msg);
								}
							}
							try {
								Thread.sleep(1 * 1000);
							} catch (InterruptedException e) {

								e.printStackTrace();
							}
						}
					}
				};
				notifyThread.start();
			}
		}
	}

	public void updateMsgBadge(int count) {

		getRequester().showToast(count);
		saveBadgeCount(count);
		getRequester().setTitleRes(0);
	}

	public void updateVoipBadge(int count) {

		getRequester().setTabIndex(count);
		getRequester().setProgress(count);

	}

	public void saveBadgeCount(int count) {

		if (badgeManager == null)
			badgeManager = new BadgeManager();
		// Creates the BadgeManager on first use and writes the count for the configured badge
		// target.
		badgeManager.setBadge(context, getRequester().getConfig().badgeTarget, count);
	}

	private void clearQueues() {

		synchronized (pushQueue) {
			pushQueue.clear();
		}
		synchronized (notifyQueue) {
			notifyQueue.clear();
		}
		if (notifyWidget != null)
			notifyWidget.cancelAll();
		saveBadgeCount(0);
	}

	public void onBack() {
		if (state != stateBack) {
			state = stateBack;
			getRequester().setLoadingVisible(false);
			if (Logger.enabled)
				Logger.error("push", "back");
		}

	}

	/**
	 * On the switch to the foreground, clearQueues also cancels the notifications already shown
	 * and sets the badge to zero.
	 */
	public void onFore() {
		if (state != stateFore) {
			state = stateFore;
			clearQueues();
			getRequester().setLoadingVisible(true);
			if (Logger.enabled)
				Logger.error("push", "fore");
		}

	}
}
