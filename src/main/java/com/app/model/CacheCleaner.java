/*
 * Keeps weak references to open Activities in one shared list so that finishAll can close them
 * together. Weak references let a destroyed Activity be collected even while it is still listed.
 * Every change to the list goes through synchronized methods of the singleton.
 */
package com.app.model;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开过的Activity，用于退出程序或清空页面栈。
 */
public class CacheCleaner {

    private static CacheCleaner instance = null;

    private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    public static synchronized CacheCleaner getInstance() {
        if (instance == null) {
            instance = new CacheCleaner();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Walks backwards so that removing index i does not shift entries still to be visited. The
        // same pass drops cleared or finishing entries, and it returns early if this Activity is
        // already listed, so each Activity appears once.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity item = activities.get(i).get();
            if (item == null || item.isFinishing()) {
                activities.remove(i);
            } else if (item == activity) {
                return;
            }
        }
        activities.add(new WeakReference<Activity>(activity));
    }

    /**
     * register and setCurrentActivity behave the same; both only call addActivity.
     */
    public void register(Activity activity) {
        addActivity(activity);
    }

    public void setCurrentActivity(Activity activity) {
        addActivity(activity);
    }

    /** 关闭记录的全部Activity */
    public synchronized void finishAll() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing after finishing means later addActivity calls start from an empty list.
        activities.clear();
    }
}
