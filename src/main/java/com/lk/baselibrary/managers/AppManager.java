/*
 * Keeps a static list of activities plus the one now resumed. Activities are moved to the end of
 * the list on each create and resume, so the last entry is the most recently resumed one. The list
 * and resumed field are fed only once callbacks() is registered with the Application;
 * finishAllActivity, removeActivity, isCurrentActivity and getLastActivity all read or change that
 * shared state.
 */
package com.lk.baselibrary.managers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first, learned from the lifecycle callbacks that
 * MyApplication registers.
 */
public class AppManager {
    private static final List<Activity> activities = new ArrayList<>();
    private static Activity resumed;
    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Removing first keeps each activity in the list at most once, moved to the end.
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resuming also moves the activity to the end, so the list's order follows the latest
            // resume rather than creation.
            resumed = activity;
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Only clears resumed if the paused activity is the one recorded, so a late pause of
            // an older activity cannot wipe a newer resume.
            if (resumed == activity) {
                resumed = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            removeActivity(activity);
        }
    };

    public static Application.ActivityLifecycleCallbacks callbacks() {
        return CALLBACKS;
    }

    public static void finishAllActivity() {
        // A copy is iterated so that removals from activities during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once; the later destroy callbacks then find nothing to remove. resumed is
        // left as it was.
        activities.clear();
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        if (resumed == activity) {
            resumed = null;
        }
    }

    /**
     * Whether the resumed activity (the top one while none is resumed) has this simple name.
     */
    public static boolean isCurrentActivity(String simpleName) {
        // Between one activity's pause and the next one's resume, resumed is null and the last
        // list entry decides instead.
        Activity top = resumed != null ? resumed : getLastActivity();
        return top != null && top.getClass().getSimpleName().equals(simpleName);
    }

    public static Activity getLastActivity() {
        // Null when no activity is tracked, which makes isCurrentActivity return false.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
