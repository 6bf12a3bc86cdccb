/*
 * Unbound Android service that hands its lifecycle to the ServiceController singleton: init on
 * create, one handleIntent per start, release on destroy.
 */
package com.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class MessageService extends Service {

	private ServiceController controller = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		controller = ServiceController.getInstance();
		controller.init(getApplicationContext());
	}

	@Override
	public void onDestroy() {
		controller.release();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		controller.handleIntent(intent);
		// START_STICKY lets the system restart the service with a null intent, which handleIntent
		// treats as a push re-init.
		return Service.START_STICKY;
	}

}
