// Stand-in for the Getui push SDK's PushManager: initialises and delivers nothing by itself (the app polls /api/push).
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** There is no push service to register with: nothing is started, nothing is delivered. */
    public void initialize(Context context) {
    }
}
