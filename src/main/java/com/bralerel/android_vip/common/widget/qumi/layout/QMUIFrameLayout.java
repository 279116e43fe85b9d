package com.bralerel.android_vip.common.widget.qumi.layout;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A card-like frame: its content is clipped to rounded corners (8dp) and it casts a soft shadow.
 */
public class QMUIFrameLayout extends FrameLayout {

    public QMUIFrameLayout(Context context) {
        this(context, null);
    }

    public QMUIFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        makeCard(this, 4);
    }

    /** Clips the view to rounded corners (8dp) and raises it by elevationDp, which casts its shadow. */
    static void makeCard(View card, int elevationDp) {
        float density = card.getResources().getDisplayMetrics().density;
        final float radius = 8 * density;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            card.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            card.setClipToOutline(true);
            card.setElevation(elevationDp * density);
        }
    }
}
