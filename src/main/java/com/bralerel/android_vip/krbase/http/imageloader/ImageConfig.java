package com.bralerel.android_vip.krbase.http.imageloader;

import android.widget.ImageView;

/**
 * What to load and where: the URL, the view(s) and the placeholder and error images.
 */
public class ImageConfig {

    protected String url;
    protected ImageView imageView;
    protected int placeholder;
    protected int errorPic;

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }
}
