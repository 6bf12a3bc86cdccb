/*
 * Process-wide singleton that stores one Context for network components, preferring the
 * application context over whatever Context is passed in.
 */
package com.app.net.api;

import android.content.Context;

/**
 * 保存应用的Context，供图片加载等网络组件使用。
 */
public class ApiClient {

    private static ApiClient instance = null;

    private Context context = null;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void setContext(Context ctx) {
        // A null argument leaves the previously stored Context in place instead of clearing it.
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public Context getContext() {
        return context;
    }
}
