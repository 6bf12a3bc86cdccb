/*
 * Runs a background thread that asks a PushPresenter to check for pushes once a minute, counting
 * the minutes, and holds a state that callers read through isDelaying. The loop ends only after
 * stopTimer clears running and interrupts the sleep. Notifies, notify items, pushes and app
 * background and foreground changes are forwarded to the same PushPresenter.
 */
package com.app.service;

import android.content.Context;

import com.app.activity.message.PushPresenter;
import com.app.model.protocol.NotifiesP;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.model.protocol.bean.PushB;
import com.app.util.Logger;

public class ConnectionTimer {
	public static enum TimerState {
		TimerNone, TimerDelay, TimerDisConnection, TimerConnection
	}

	private final int initialDelay = 30;

	private final int intervalSeconds = 60;

	private final int disconnectDelay = 5;

	private int elapsedMinutes = 0;

	private Thread timerThread = null;

	private Context context = null;
	private boolean running = true;
	private boolean pendingReconnect = false;
	private TimerState timerState = TimerState.TimerNone;
	private PushPresenter notifyHandler = null;

	public ConnectionTimer(Context ctx) {
		context = ctx;
		notifyHandler = new PushPresenter();
	}

	private void runTimerLoop() {
		while (running) {
			// The check runs before the first sleep, so a new timer polls at once and then every
			// 60 seconds.
			notifyHandler.checkPush();

			Logger.debugTagged("timer","timerCount:"+elapsedMinutes);
			// An interrupted sleep skips the increment; the loop then exits only if running has
			// been cleared.
			try {
				Thread.sleep(intervalSeconds * 1000);
				elapsedMinutes++;
			} catch (Exception e) {
			}
		}
	}

	public void startTimer() {
		// A thread is created only if none exists or the last one has finished, and its run resets
		// the count and the running flag.
		if (timerThread == null || !timerThread.isAlive()) {
			timerThread = new Thread() {
				@Override
				public void run() {
					super.run();
					elapsedMinutes = 0;
					running = true;
					runTimerLoop();
				}
			};
		}

		if (!timerThread.isAlive()) {
			timerThread.start();
		}
		Logger.debugTagged("timer","startTimer");
		// TimerDelay is set even when a live thread was reused; ServiceController forwards
		// notifies only in this state.
		timerState = TimerState.TimerDelay;
	}

	public void stopTimer() {
		running = false;

		timerState = TimerState.TimerNone;

		if (timerThread != null && timerThread.isAlive()) {

			timerThread.interrupt();
			elapsedMinutes = 0;
		}
		Logger.debugTagged("timer","stopTimer");
	}

	public void onDisconnected() {
		if (pendingReconnect) {
			// Acts once per raised flag: it moves the minute count to disconnectDelay (5) and
			// clears the flag.
			elapsedMinutes = disconnectDelay;
			timerState = TimerState.TimerDisConnection;
			pendingReconnect = false;
		}
	}

	public boolean isDelaying() {
		return timerState == TimerState.TimerDelay;
	}

	public void dispatchNotifies(NotifiesP notify) {
		notifyHandler.onNotifiesData(notify);
	}

	public void dispatchNotifyItem(NotifiesItemB notify) {
		notifyHandler.handleNotifyItem(notify);
	}

	public void dispatchPush(PushB push) {
		notifyHandler.handlePush(push);
	}

	public void onAppBackground() {
		if (notifyHandler != null) {
			notifyHandler.onBack();
		}
	}

	public void onAppForeground() {
		if (notifyHandler != null) {
			notifyHandler.onFore();
		}
	}
}
