/*
 * Carries the result of a photo clip: the clipped Bitmap, an output path string and an int
 * alreadyDone value. All three are passed in together through the constructor and can be replaced
 * later by setters.
 */
package com.bralerel.android_vip.user.model.entity;

import android.graphics.Bitmap;

public class PhotoClipResult {
    private Bitmap clipBitmap;
    private String mOutPath;
    /**
     * Stored exactly as given; this class neither checks nor interprets the value.
     */
    private int alreadyDone;

    public PhotoClipResult(Bitmap clipBitmap, String mOutPath, int alreadyDone) {
        this.clipBitmap = clipBitmap;
        this.mOutPath = mOutPath;
        this.alreadyDone = alreadyDone;
    }

    public int getAlreadyDone() {
        return alreadyDone;
    }

    public void setAlreadyDone(int alreadyDone) {
        this.alreadyDone = alreadyDone;
    }

    public Bitmap getClipBitmap() {
        return clipBitmap;
    }

    public void setClipBitmap(Bitmap clipBitmap) {
        this.clipBitmap = clipBitmap;
    }

    public String getmOutPath() {
        return mOutPath;
    }

    public void setmOutPath(String mOutPath) {
        this.mOutPath = mOutPath;
    }
}
