package com.bralerel.android_vip.common.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

/**
 * Lets the gallery see images the app saved.
 */
public class MediaUtils {

    /** Asks the media scanner to look at the public pictures and camera folders again. */
    public static void scanMedia(Context context) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
        }, null, null);
    }
}
