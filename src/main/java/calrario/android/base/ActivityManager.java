/*
 * Tracks open screens on a static stack and payment screens in a separate static list, reached
 * through the eager singleton or static methods. Screens can be finished by class, back down to
 * the newest screen of a class, as a payment group, or all at once with an optional process kill.
 */
package calrario.android.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The stack of open screens (BaseActivity pushes and pops itself), and the screens of one payment.
 */
public class ActivityManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final List<Activity> zhifuActivitys = new ArrayList<>();
    private static final ActivityManager instance = new ActivityManager();

    public static ActivityManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so screens leaving the stack during the loop cannot disturb it;
        // every instance of the class is finished, not only the newest.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every screen above the newest one of the given class.
     */
    public void returnToActivity(Class<?> cls) {
        // Walks from the top down: with stack A, B, C and cls A, C then B are finished. If no
        // screen matches, every screen is finished.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                break;
            }
            activity.finish();
        }
    }

    public static void addZhifuActivity(Activity activity) {
        zhifuActivitys.add(activity);
    }

    public void removeZhifuActivity(Activity activity) {
        zhifuActivitys.remove(activity);
    }

    public static void finishAllZhifuActivity() {
        // Copied and cleared first, so removeZhifuActivity calls made while screens finish find an
        // empty list.
        List<Activity> list = new ArrayList<>(zhifuActivitys);
        zhifuActivitys.clear();
        for (Activity activity : list) {
            activity.finish();
        }
    }

    public void AppExit(Context context, boolean isBackground) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
        if (!isBackground) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
