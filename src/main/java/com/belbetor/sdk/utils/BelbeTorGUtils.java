/*
 * Tells whether the calling process is the app's main process. It finds its own pid among the
 * processes the ActivityManager reports and compares that process's name with the package name.
 */
package com.belbetor.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class BelbeTorGUtils {
    /** The main process is the one named after the package. */
    public static boolean isCurrentAppMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null list answers false, just as a list with no entry for this pid does.
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                // For example, the package name plus ":remote" fails this comparison, so such a
                // process is not main.
                return context.getPackageName().equals(process.processName);
            }
        }
        return false;
    }
}
