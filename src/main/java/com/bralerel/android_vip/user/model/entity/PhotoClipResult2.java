/*
 * Pairs a clipped Bitmap with an output path string, both set through the constructor and
 * replaceable by setters. The bean keeps a reference to the Bitmap and neither copies nor recycles
 * it.
 */
package com.bralerel.android_vip.user.model.entity;

import android.graphics.Bitmap;

public class PhotoClipResult2 {
    private Bitmap clipBitmap;
    private String mOutPath;

    public PhotoClipResult2(Bitmap clipBitmap, String mOutPath) {
        this.clipBitmap = clipBitmap;
        this.mOutPath = mOutPath;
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
