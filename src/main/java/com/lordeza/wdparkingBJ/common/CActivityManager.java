/*
 * Keeps one process-wide stack of open activities, guarded by the instance lock, so callers can
 * find the newest one or close groups of them. Each activity is added at most once and is removed
 * without being finished. The finish methods take entries off the stack before or while finishing
 * them.
 */
package com.lordeza.wdparkingBJ.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理(BaseActivity 创建时入栈, 销毁时出栈)
 */
public class CActivityManager {

    private static CActivityManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private CActivityManager() {
    }

    /**
     * Builds the single instance on first use; synchronized so two threads cannot each create one.
     */
    public static synchronized CActivityManager getInstance() {
        if (instance == null) {
            instance = new CActivityManager();
        }
        return instance;
    }

    /**
     * 入栈
     */
    public synchronized void addActivity(Activity activity) {
        // Duplicates are skipped, so one removeActivity call always clears an activity.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 出栈(不 finish)
     */
    public synchronized void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 栈顶(最后创建)的 Activity, 栈空时为 null
     */
    public synchronized Activity getTopActivityInStack() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束栈顶(当前)的 Activity
     */
    public synchronized void finishActivity() {
        if (!activityStack.isEmpty()) {
            // Pops the newest entry: with [A, B, C], C is removed and finished and B becomes the
            // top.
            Activity activity = activityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束除 cls 类型以外的所有 Activity
     */
    public synchronized void finishOtherActivity(Class<?> cls) {
        // Iterates a copy because removing from activityStack while iterating it directly would
        // throw ConcurrentModificationException. The class match is exact, so a subclass of cls is
        // finished too.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 结束除 keep 以外的所有 Activity
     */
    public synchronized void finishOtherActivity(Activity keep) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Compares by identity, so a null keep finishes every activity.
            if (activity != keep) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 结束所有 Activity
     */
    public synchronized void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activityStack);
        // Emptied before any finish call, so the stack is already clear when the activities react
        // to finishing.
        activityStack.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
