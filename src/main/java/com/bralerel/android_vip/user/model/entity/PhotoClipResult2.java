package com.bralerel.android_vip.user.model.entity;

import android.graphics.Bitmap;

/**
 * Has the same fields as PhotoClipResult, without alreadyDone. As its own type, it cannot stand in
 * for the other clip result classes.
 */
public class PhotoClipResult2 {
    private Bitmap clipImageUrl;
    private String mOutPath;

    public PhotoClipResult2(Bitmap clipImageUrl, String mOutPath) {
        this.clipImageUrl = clipImageUrl;
        this.mOutPath = mOutPath;
    }

    public Bitmap getClipImageUrl() {
        return clipImageUrl;
    }

    public void setClipImageUrl(Bitmap clipImageUrl) {
        this.clipImageUrl = clipImageUrl;
    }

    public String getmOutPath() {
        return mOutPath;
    }

    public void setmOutPath(String mOutPath) {
        this.mOutPath = mOutPath;
    }
}
