package com.priroria.wb.common.base;

import android.app.Activity;

import java.util.LinkedList;

/**
 * Stack of the activities that are alive, in creation order. BaseActivity adds itself in onCreate
 * and removes itself in onDestroy.
 */
public class BaseAppManager {

    private static BaseAppManager sInstance;

    private final LinkedList<Activity> mActivities = new LinkedList<>();

    private BaseAppManager() {
    }

    public static synchronized BaseAppManager getInstance() {
        if (sInstance == null) {
            sInstance = new BaseAppManager();
        }
        return sInstance;
    }

    /**
     * Pushes the activity on top of the stack; an activity already held is not added twice.
     */
    public synchronized void addActivity(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        if (activity != null) {
            mActivities.remove(activity);
        }
    }
}
