/*
 * Stand-in for NewbieGuide (com.app.hubert.guide; not served by any registry): one page of a guide: the views
 * it leaves lit, the layout shown over the dimmed screen, and the ids in that layout that go on to
 * the next page. When it is everywhere cancelable, a tap anywhere goes on as well.
 */
package com.app.hubert.guide.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    final List<HighLight> highLights = new ArrayList<>();
    boolean everywhereCancelable = true;
    int layoutRes;
    int[] clickIds = new int[0];

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape) {
        highLights.add(new HighLight(view, shape));
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes, int... clickIds) {
        this.layoutRes = layoutRes;
        this.clickIds = clickIds == null ? new int[0] : clickIds;
        return this;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int[] getClickIds() {
        return clickIds;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    /** Dims the whole of root and clears the lit shapes. */
    public void drawBackground(Canvas canvas, View root) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xb2000000);
        canvas.drawRect(0, 0, root.getWidth(), root.getHeight(), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        for (HighLight h : highLights) {
            RectF r = h.bounds(root);
            if (h.shape == HighLight.Shape.CIRCLE) {
                canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, paint);
            } else {
                canvas.drawRect(r, paint);
            }
        }
    }
}
