// Stand-in for the Baidu location SDK's LocationClient: no fix unless the system property "dalvenia.location" gives "lat,lng".
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** start() posts one fix from the setting to the listeners on the main thread; without the setting it reports nothing. */
public class LocationClient {

    /** System property holding "latitude,longitude". */
    private static final String LOCATION_PROPERTY = "dalvenia.location";

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * The Baidu SDK locates the device and can repeat at the scan span. This posts at most one
     * fix, read from the system property, and none when it is missing or malformed.
     */
    public void start() {
        started = true;
        final BDLocation location = readLocation();
        if (location == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation readLocation() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        try {
            return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    option.coorType);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
