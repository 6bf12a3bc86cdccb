/*
 * Obtains a single location fix from the location SDK client and delivers it once, as name-value
 * pairs, to a ResultCallback. start configures and starts the client with this object as listener.
 * The first non-null fix stops the client, stores "longitude,latitude" in the shared AppConfig and
 * calls the callback. The located flag, reset by each start, blocks any further fixes delivered
 * before the listener is removed.
 */
package com.app.model;

import android.content.Context;

import com.app.net.ResultCallback;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class LocationHelper implements BDLocationListener {
	public LocationClient locationClient = null;
	public BDLocationListener locationListener = null;
	private Context context = null;
	private ResultCallback<List<BasicNameValuePair>> callback = null;
	private boolean located = false;

	public LocationHelper(Context paramContext) {
		this.context = paramContext;
	}

	public void start(ResultCallback<List<BasicNameValuePair>> cb) {
		// The callback is replaced even when the client is already running, so the newer callback
		// receives the pending fix.
		this.callback = cb;

		try {
			if (this.locationClient == null)
				this.locationClient = new LocationClient(this.context);
			// A running client is left as it is, without re-applying options or resetting located.
			if (this.locationClient.isStarted()) {
				return;
			}
			this.located = false;
			LocationClientOption localLocationClientOption = new LocationClientOption();
			localLocationClientOption.setOpenGps(true);
			localLocationClientOption.setAddrType("all");
			localLocationClientOption.setCoorType("bd09ll");
			// Requests repeated fixes every 30000 ms, with caching off and up to 5 POIs within
			// 1000 m.
			localLocationClientOption.setScanSpan(30000);
			localLocationClientOption.disableCache(true);
			localLocationClientOption.setPoiNumber(5);
			localLocationClientOption.setPoiDistance(1000.0F);
			localLocationClientOption.setPoiExtraInfo(true);
			this.locationClient.setLocOption(localLocationClientOption);
			this.locationClient.registerLocationListener(this);
			this.locationClient.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void stop() {
		this.locationClient.stop();
		this.locationClient.unRegisterLocationListener(this);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null && !located) {
			// Stopping before delivery ends the 30-second repeat, and located guards fixes that
			// are already queued.
			stop();
			this.located = true;
			// Longitude comes first here, e.g. "116.4,39.9", while the list below adds latitude
			// first.
			UserManager.getInstance().getAppConfig().locationString = location.getLongitude() + "," + location.getLatitude();
			List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
			data.add(new BasicNameValuePair("latitude", Double.toString(location.getLatitude())));
			data.add(new BasicNameValuePair("longitude", Double.toString(location.getLongitude())));
			data.add(new BasicNameValuePair("province", location.getProvince()));
			data.add(new BasicNameValuePair("city", location.getCity()));
			data.add(new BasicNameValuePair("citycode", location.getCityCode()));
			data.add(new BasicNameValuePair("coortype", location.getCoorType()));
			data.add(new BasicNameValuePair("district", location.getDistrict()));
			data.add(new BasicNameValuePair("street", location.getStreet()));
			data.add(new BasicNameValuePair("poi", location.getPoi()));
			data.add(new BasicNameValuePair("altitude", Double.toString(location
					.getAltitude())));
			data.add(new BasicNameValuePair("derect", Float.toString(location
					.getDerect())));
			data.add(new BasicNameValuePair("radius", Float.toString(location
					.getRadius())));
			data.add(new BasicNameValuePair("speed", Float.toString(location
					.getSpeed())));
			this.callback.onSuccess(data);
		}
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
	}
}
