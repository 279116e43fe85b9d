/*
 * Shows a popup bubble next to a target view, placed to its left, to its right, above it or below
 * it. setBubbleView must be called first, because measuring and placement read the content view.
 * Each show call toggles: if the popup is already visible it is dismissed instead of shown again.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

public class BubblePopupWindow extends PopupWindow {

    private RelativeLayout bubbleView;
    private Context context;

    public BubblePopupWindow(Context context) {
        super();
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // Clipping is off so the popup may extend past the screen edge, since the left placement
        // can give a negative x.
        setClippingEnabled(false);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
    }

    /**
     * measure(0, 0) passes an unspecified spec in both directions, so the result is the content's
     * natural size, not limited by the screen.
     */
    public int getMeasureHeight() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredWidth();
    }

    public void setBubbleView(RelativeLayout bubbleView) {
        this.bubbleView = bubbleView;
        this.setContentView(this.bubbleView);
    }

    public void setParam(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Places the bubble above the target.
     */
    public void show(View targetView) {
        show(targetView, Gravity.TOP, getMeasuredWidth() / 2);
    }

    public void show(View targetView, int gravity) {
        show(targetView, gravity, getMeasuredWidth() / 2);
    }

    public void show(View targetView, int gravity, float offset) {
        if (!isShowing()) {
            BubbleRelativeLayout.BubbleLegOrientation marginOrientation;
            switch (gravity) {
                case Gravity.BOTTOM:
                    marginOrientation = BubbleRelativeLayout.BubbleLegOrientation.TOP;
                    break;
                case Gravity.TOP:
                    marginOrientation = BubbleRelativeLayout.BubbleLegOrientation.BOTTOM;
                    break;
                case Gravity.RIGHT:
                    marginOrientation = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
                    break;
                case Gravity.LEFT:
                    marginOrientation = BubbleRelativeLayout.BubbleLegOrientation.RIGHT;
                    break;
                default:
                    marginOrientation = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
                    break;
            }


            int[] location = new int[2];
            targetView.getLocationOnScreen(location);
            // Coordinates are screen positions taken from the target's top-left corner. Example: a
            // target at (100, 500) with height 40 and a 200x80 bubble gives (100, 420) for TOP and
            // (-100, 480) for LEFT.
            switch (gravity) {
                case Gravity.LEFT:
                    this.showAtLocation(targetView, Gravity.NO_GRAVITY, location[0] - getMeasuredWidth(), location[1] - targetView.getHeight() / 2);
                    break;
                case Gravity.RIGHT:
                    this.showAtLocation(targetView, Gravity.NO_GRAVITY, location[0] + targetView.getWidth(), location[1] - targetView.getHeight() / 2);
                    break;
                case Gravity.TOP:
                    this.showAtLocation(targetView, Gravity.NO_GRAVITY, location[0], location[1] - getMeasureHeight());
                    break;
                case Gravity.BOTTOM:
                    // Below the target, the platform's drop-down placement is used instead of
                    // computed coordinates.
                    this.showAsDropDown(targetView);
                    break;

                // Any other gravity shows nothing.
                default:
                    break;
            }
        } else {
            dismiss();
        }
    }

}
