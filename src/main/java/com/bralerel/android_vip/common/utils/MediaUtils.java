package com.bralerel.android_vip.common.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;

/**
 * Lets the gallery see images the app saved.
 */
public class MediaUtils {

    /** Asks the media scanner to look at each image the app saved in bralerel_temp on external storage. */
    public static void scanMedia(Context context) {
        File[] saved = new File(Environment.getExternalStorageDirectory(), "bralerel_temp").listFiles();
        if (saved == null) return;
        String[] paths = new String[saved.length];
        for (int i = 0; i < saved.length; i++) {
            paths[i] = saved[i].getAbsolutePath();
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
    }
}
