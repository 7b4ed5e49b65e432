package com.fenriro.zgw_v4.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the open screens. BaseActivity pushes each screen in onCreate and pops it in
 * onDestroy; popping a screen that is still open also finishes it.
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getScreenManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移除并关闭指定页面
     */
    public void popActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭该类的所有页面
     */
    public void popActivity(Class<?> cls) {
        for (Activity activity : copy()) {
            if (activity.getClass().equals(cls)) {
                popActivity(activity);
            }
        }
    }

    /**
     * 当前（最上层）页面，没有时为 null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 关闭除该类以外的所有页面
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        for (Activity activity : copy()) {
            if (!activity.getClass().equals(cls)) {
                popActivity(activity);
            }
        }
    }

    // popActivity changes the stack, so loops walk over a copy.
    private List<Activity> copy() {
        return new ArrayList<>(activityStack);
    }
}
