/*
 * Watches the accelerometer and reports a shake to a ShakeListener, with a 150 ms vibration, at
 * most once per second. A reading counts as a shake when the absolute x value exceeds 12, or y or
 * z exceeds 14. The direction passed is 4 for positive x and 3 otherwise, e.g. values {13, 2, 9}
 * give 4.
 */
package com.app.model;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

public class ShakeDetector implements SensorEventListener {
	private SensorManager sensorManager;
	private Vibrator vibrator;
	private ShakeListener observer = null;
	private int shakeDirection = 0;
	private long lastShakeTime = 0;

	public ShakeDetector(Context ctx, ShakeListener observer) {
		this.observer = observer;
		sensorManager = (SensorManager) ctx
				.getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void start() {
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;

		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			if ((Math.abs(values[0]) > 12 || Math.abs(values[1]) > 14 || Math.abs(values[2]) > 14)) {
				if (values[0] > 0)
					shakeDirection = 4;
				else
					shakeDirection = 3;

				// lastShakeTime starts at 0, so the first shake always passes; a second shake 800
				// ms later is dropped, though shakeDirection is still updated.
				if ((System.currentTimeMillis() - lastShakeTime) > 1000) {
					lastShakeTime = System.currentTimeMillis();
					observer.onShake(shakeDirection);
					vibrator.vibrate(150);
				}
			}

		}
	}

	public static abstract interface ShakeListener {

		public abstract void onShake(int direction);
	}
}
