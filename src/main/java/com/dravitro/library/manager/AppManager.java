/*
 * Records each open activity in one process-wide list so that finishAllActivity() can finish them
 * in a single call. BaseActivity adds itself in onCreate and removes itself in onDestroy.
 */
package com.dravitro.library.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the open activities so that they can all be closed at once. */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // The loop walks over a copy, so a removeActivity() call made while it runs cannot break
        // the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied at once, without waiting for each activity's onDestroy.
        activities.clear();
    }
}
