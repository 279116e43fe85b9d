package com.bralerel.android_vip.common.widget.imgpreview.enitity;

import android.graphics.Rect;

/**
 * One picture to preview: its full-size url, the thumbnail shown in the page, and where that
 * thumbnail sits on screen.
 */
public class ThumbViewInfo {

    private final String thumbUrl;
    private final String url;
    private Rect bounds;

    public ThumbViewInfo(String url) {
        this(url, url);
    }

    public ThumbViewInfo(String thumbUrl, String url) {
        this.thumbUrl = thumbUrl;
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUrl() {
        return url;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
