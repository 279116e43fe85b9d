/*
 * createCaptureIntent picks a timestamped file in the public Pictures folder, stores its path and
 * returns a camera intent that writes there through a FileProvider URI. After the camera returns,
 * handleCaptureResult broadcasts a media scan of that stored path. currentPath is the only state
 * the two share. Call saveState and restoreState around activity recreation, or the path may be
 * lost while the camera app is in front.
 */
package com.bralerel.android_vip.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo with the camera app into a new file of the pictures folder and adds it to the
 * media store afterwards.
 */
public class CameraHelper {

    private static final String KEY_PATH = "camera_current_path";
    private Context context;
    private String currentPath;

    public CameraHelper(Context context) {
        this.context = context;
    }

    public Intent createCaptureIntent() throws IOException {
        // If the folder is missing and cannot be created, an IOException is thrown and no intent
        // is returned.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The timestamp has one-second resolution, so two captures within the same second get the
        // same file name.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        // The path is stored before the camera runs, at a point when the file does not exist yet.
        currentPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a provider declared as the package name plus ".provider".
        // Otherwise FileProvider.getUriForFile throws IllegalArgumentException.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
        return intent;
    }

    /** Lets the gallery see the new photo. */
    public void handleCaptureResult() {
        // There is nothing to scan unless createCaptureIntent or restoreState has set a path
        // first.
        if (currentPath == null) return;
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.setData(Uri.fromFile(new File(currentPath)));
        context.sendBroadcast(scan);
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * Meant to be called from onSaveInstanceState. It writes nothing when there is no path.
     */
    public void saveState(Bundle outState) {
        if (outState != null && currentPath != null) {
            outState.putString(KEY_PATH, currentPath);
        }
    }

    /**
     * Call it when the activity is recreated, before the capture result is handled, so that
     * handleCaptureResult sees the path again.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PATH)) {
            currentPath = savedInstanceState.getString(KEY_PATH);
        }
    }
}
