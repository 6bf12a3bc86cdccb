/*
 * Turns accelerometer readings into shake events. The constructor registers the object with the
 * sensor service. Each reading whose x or y part passes a threshold is logged. A shared timestamp
 * lets at most one onShake call through per second. A listener must be set before the first such
 * reading arrives, because it is called without a check.
 */
package com.app.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class ShakeDetector implements SensorEventListener {
	private SensorManager sensorManager;
	private Sensor sensor;
	private OnShakeListener shakeListener;
	private Context context;
	private long lastShakeTime;
	private int shakeDirection = 0;
	public ShakeDetector(Context context) {
		this.context = context;
		start();
	}
	
	/**
	 * Registration happens only when both the service and a default accelerometer exist; otherwise
	 * no readings ever arrive.
	 */
	public void start() {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) 
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if(sensor != null)
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}
	
	public void setOnShakeListener(OnShakeListener listener) {
		shakeListener = listener;
	}
	
	public interface OnShakeListener {
		public void onShake();
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		processSensorEvent(event);
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int rate) {
	}
	
	// 判断摇一摇算法
	public void processSensorEvent(SensorEvent event) {
		int sensorType = event.sensor.getType();
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			float[] values = event.values;
			float x = values[0]; // x轴方向的重力加速度，向右为正
		    float y = values[1]; // y轴方向的重力加速度，向前为正
		    float z = values[2]; // z轴方向的重力加速度，向上为正 
		    
		    //再次加速度传感器与方向传感上设置阀值，判断方向
		    if (Math.abs(x) > 12 || Math.abs(y) > 14 ) {
		        Log.i("XYZ", Float.toString(x) + "  " + Float.toString(y) + " " + Float.toString(z));
		        if(x >0){
		            shakeDirection = 4;
		        }else{
		            shakeDirection = 3;
		        }
		        
		    	// lastShakeTime starts at 0, so the first qualifying reading always fires. Later
		    	// ones within 1000 ms are dropped: a fire at 5000 blocks readings up to 6000.
		    	if (System.currentTimeMillis() - lastShakeTime > 1000) {
		    	    lastShakeTime = System.currentTimeMillis();
		    		shakeListener.onShake(); //摇一摇触发事件
		    	}
		    }
		}
		// 这里可对其他sensorType进行处理
	}
		
	
}
