/*
 * Shows text lines floating across the view. setBarrages copies the list and starts the launch
 * runnable, which reposts itself every INTERVAL. Each run makes one rounded label, places it on a
 * lane, and animates it from the right edge off the left edge over CROSS_TIME, then removes it.
 * destroy stops the chain and clears every label.
 */
package com.bralerel.android_vip.common.widget.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines of text floating from right to left across the view, one after another on three lanes,
 * going round the list again when it ends, until destroy.
 */
public class BarrageView extends FrameLayout {

    private static final int LANES = 3;
    private static final long INTERVAL = 1200;
    private static final long CROSS_TIME = 6000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Barrage> barrages = new ArrayList<>();
    private int next = 0;

    private final Runnable launch = new Runnable() {
        @Override
        public void run() {
            // An empty list ends the chain, because nothing is reposted.
            if (barrages.isEmpty()) {
                return;
            }
            launch(barrages.get(next % barrages.size()), next % LANES);
            next++;
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarrages(List<Barrage> list) {
        // The old chain is removed first, so only one chain of launches runs after each call.
        handler.removeCallbacks(launch);
        barrages.clear();
        barrages.addAll(list);
        next = 0;
        handler.post(launch);
    }

    private void launch(Barrage barrage, int lane) {
        float density = getResources().getDisplayMetrics().density;
        final TextView item = new TextView(getContext());
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        item.setTextColor(Color.WHITE);
        int padH = (int) (10 * density);
        int padV = (int) (4 * density);
        item.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        background.setCornerRadius(12 * density);
        item.setBackground(background);
        item.setText(barrage.getContent());
        item.setSingleLine();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Lanes sit 30dp apart: lane 2 starts 60dp from the top.
        params.topMargin = (int) (lane * 30 * density);
        addView(item, params);
        // The label is measured unconstrained, because layout has not run yet and its width is
        // needed now for the end point.
        item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        item.setTranslationX(getWidth());
        // Ending at minus the label's own width takes it fully past the left edge before it is
        // removed.
        item.animate().translationX(-item.getMeasuredWidth()).setDuration(CROSS_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(item);
                    }
                }).start();
    }

    /** Stops the floating lines and clears them away. */
    public void destroy() {
        handler.removeCallbacks(launch);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The listener is cleared before cancel, because a cancelled animation still fires
            // onAnimationEnd. Its removeView would shift the children during this loop.
            child.animate().setListener(null).cancel();
        }
        removeAllViews();
    }
}
