/*
 * The list is static, so every instance, including subclasses such as AppManager, works on the
 * same activities. The finish methods walk a copy from getActivities, so activities removing
 * themselves while the loop runs cannot throw ConcurrentModificationException. The short names
 * add, remove, finishActivity and getActivityStack forward to the longer ones.
 */
package com.dorvabex.executor;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stack of open activities, oldest first: activities add themselves when created and remove
 * themselves when destroyed; screens finish others through it.
 */
public class ActivityStackManager {
    private static volatile ActivityStackManager instance;
    private static final ArrayList<Activity> activities = new ArrayList<>();

    protected ActivityStackManager() {
    }

    /**
     * Double-checked locking: because the field is volatile, an instance built inside the lock is
     * fully visible to threads that skip the lock.
     */
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // A null activity and one already present are both ignored, so each activity appears in
        // the list once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void add(Activity activity) {
        addActivity(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void remove(Activity activity) {
        removeActivity(activity);
    }

    /**
     * The open activities, oldest first (a copy).
     */
    public ArrayList<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    public ArrayList<Activity> getActivityStack() {
        return getActivities();
    }

    /**
     * Finishes every open activity of one of these classes.
     */
    public void finishActivities(Class<?>... classes) {
        List<Class<?>> list = Arrays.asList(classes);
        for (Activity activity : getActivities()) {
            // Compares exact classes, so a subclass of a listed class is not matched.
            if (list.contains(activity.getClass())) {
                // finish only requests closing; the activity stays in the list until it removes
                // itself when destroyed.
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        finishActivities(cls);
    }

    /**
     * Finishes every open activity that is of none of these classes.
     */
    public void finishAllExcept(Class<?>... classes) {
        // When no classes are given, the list is empty and every open activity is finished.
        List<Class<?>> list = Arrays.asList(classes);
        for (Activity activity : getActivities()) {
            if (!list.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }
}
