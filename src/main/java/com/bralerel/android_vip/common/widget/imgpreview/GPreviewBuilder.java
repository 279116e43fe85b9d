package com.bralerel.android_vip.common.widget.imgpreview;

import android.app.Activity;
import android.text.TextUtils;

import com.bralerel.android_vip.common.activity.photoview.PhotoViewsActivity;
import com.bralerel.android_vip.common.widget.imgpreview.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's full-screen picture viewer on a list of pictures, at the one tapped. The viewer
 * shows a "2/5" counter (IndicatorType.Number) and closes on a tap.
 */
public class GPreviewBuilder {

    public enum IndicatorType {
        Number
    }

    private final Activity activity;
    private List<ThumbViewInfo> data = new ArrayList<>();
    private int currentIndex = 0;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<ThumbViewInfo> data) {
        this.data = data;
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    /** The viewer closes on a single tap or fling already. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        return this;
    }

    /** The viewer's counter is the number kind ("2/5"), the only kind there is. */
    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        List<String> urls = new ArrayList<>();
        for (ThumbViewInfo info : data) {
            urls.add(info.getUrl());
        }
        PhotoViewsActivity.start(activity, TextUtils.join(";", urls), currentIndex);
    }
}
