/*
 * A lazy singleton that sizes and empties the internal and external cache directories. Both
 * operations walk subdirectories recursively, and the cache directories themselves are kept, only
 * their contents removed.
 */
package com.bralerel.android_vip.common.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders (internal and external): their size and emptying them.
 */
public class CacheManager {

    private static CacheManager instance;

    /**
     * Synchronized so that two threads cannot both see null and create separate instances.
     */
    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /** The size in megabytes, e.g. "1.25M". */
    public String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and sizeOf
        // counts that as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // For example, 1,310,720 bytes divided by 1024 twice gives 1.25, shown as "1.25M".
        // Locale.US keeps a dot as the decimal separator whatever the device language.
        return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
    }

    public void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles returns null for a directory that cannot be read, and such a directory counts
        // as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // A directory's contents are deleted before the directory itself, because File.delete
            // fails on a non-empty directory. Any failed delete is silently ignored.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }
}
