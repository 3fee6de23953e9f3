/*
 * Holds process-wide IM state in static fields: the signed-in account, a launch flag, and a
 * status-bar notification config.
 */
package calrario.android.yunxinIm;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信的进程内缓存：当前登录的IM账号等
 */
public class DemoCache {
    private static String account;
    private static boolean mainTaskLaunching;
    private static StatusBarNotificationConfig notificationConfig;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        DemoCache.mainTaskLaunching = mainTaskLaunching;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        // The config is created on the first request, so callers never get null from here, and
        // every later call returns that same instance.
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
        }
        return notificationConfig;
    }
}
