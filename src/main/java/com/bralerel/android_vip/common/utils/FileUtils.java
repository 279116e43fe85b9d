package com.bralerel.android_vip.common.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.bralerel.android_vip.common.WEApplication;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * File helpers, and the class name of the activity on top of this app's task.
 */
public class FileUtils {

    /** Deletes the file at path if there is one; a null or empty path does nothing. */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** The top activity's class name, or "" when it cannot be told. */
    public static String getTopActivityName() {
        if (WEApplication.getInstance() == null) return "";
        ActivityManager manager = (ActivityManager) WEApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return "";
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) return "";
        ComponentName top = tasks.get(0).topActivity;
        return top == null ? "" : top.getClassName();
    }
}
