/*
 * Clips the image's drawing to a rounded rectangle that is rebuilt from the view's current size on
 * every draw, so a resize needs no extra call.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picture with rounded corners (covers, logos, banners): the image is clipped to a rounded
 * rectangle of a 4dp corner radius.
 */
public class BorderRadiusImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public BorderRadiusImageView(Context context) {
        this(context, null);
    }

    public BorderRadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderRadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is fixed in pixels at construction: at a density of 3 it is 12 px.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving and restoring confines the clip to super.onDraw; without it the clip would stay
        // on the canvas for whatever is drawn after.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
