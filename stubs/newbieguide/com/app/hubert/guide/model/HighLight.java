/*
 * Stand-in for NewbieGuide (com.app.hubert.guide; not served by any registry): a view the guide page
 * leaves lit, and the shape of the lit area.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public enum Shape { CIRCLE, RECTANGLE }

    final View view;
    final Shape shape;

    HighLight(View view, Shape shape) {
        this.view = view;
        this.shape = shape;
    }

    /** The view's bounds in the coordinates of the given ancestor's window. */
    RectF bounds(View root) {
        int[] v = new int[2];
        int[] r = new int[2];
        view.getLocationInWindow(v);
        root.getLocationInWindow(r);
        float left = v[0] - r[0];
        float top = v[1] - r[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
