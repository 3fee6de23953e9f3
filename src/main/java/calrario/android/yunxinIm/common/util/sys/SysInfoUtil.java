/*
 * Uses ActivityManager to tell whether the foreground task already holds more than one activity
 * and has a base activity from this app.
 */
package calrario.android.yunxinIm.common.util.sys;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SysInfoUtil {

    /**
     * 应用的任务栈是否已经在运行（启动页被放在了已有界面之上）
     */
    public static boolean stackResumed(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        // Only the first task returned is inspected; a null or empty list yields false.
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo task = tasks.get(0);
        // Example: a launch screen started over an existing screen of this app gives numActivities
        // 2 and a base in this package, so the result is true; a fresh start gives 1, so false.
        return task.numActivities > 1 && task.baseActivity != null
                && context.getPackageName().equals(task.baseActivity.getPackageName());
    }
}
