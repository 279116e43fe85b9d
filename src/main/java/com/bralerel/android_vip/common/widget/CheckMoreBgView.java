/*
 * Draws a filled translucent shape whose edge is one cubic Bézier curve running from the top to
 * the bottom of the view. setValue picks the horizontal position and the curve's bulge, and onDraw
 * rebuilds the path from the current height.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;

public class CheckMoreBgView extends View {

    private Paint mPaint;
    private Path mPath;
    private float dX;
    private float cX1;
    private float cX2;
    private float cY1;
    private float cY2;
    private float endX;
    private float endY;

    public CheckMoreBgView(Context context) {
        super(context);
        init();
    }

    public CheckMoreBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckMoreBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(WEApplication.getInstance().getResources().getColor(R.color.color_33000000));
        mPaint.setStyle(Paint.Style.FILL);
        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // getHeight() is an int, so the division truncates before widening: height 502 gives cY1 =
        // 100 and cY2 = 400.
        cY1 = getHeight() / 5;
        endY = getHeight();

        mPath.reset();
        mPath.moveTo(dX,0);

        cX2 = cX1 ;
        cY2 = cY1 * 4;

        // Both control points share the x value cX1, which is left of the start/end x. Filling
        // closes the path with a straight vertical edge at x = dX.
        mPath.cubicTo(cX1 ,cY1, cX2, cY2, endX, endY);

        canvas.drawPath(mPath,mPaint);
    }

    /**
     * Start and end share x = dX, and the control x is -0.3·dX. Example: dX = 100 gives control x
     * = -30, so the curve bulges 130 px left of its endpoints.
     */
    public void setValue(int dX) {
        this.endX = dX;
        this.dX = dX;
        this.cX1 = 0-dX*0.3f;

        mPath = new Path();
        invalidate();
    }
}
