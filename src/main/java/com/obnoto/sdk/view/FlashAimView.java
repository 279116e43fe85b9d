/*
 * Draws a crosshair: a stroked circle centred in the view, with a short tick reaching outward from
 * its left, right, top and bottom. The colour is read once from a styleable attribute into a Paint
 * that each onDraw reuses.
 */
package com.obnoto.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obnoto.sdk.R;

public class FlashAimView extends View {
    private int color;
    private Paint paint;

    public FlashAimView(Context context) {
        this(context, null);
    }

    public FlashAimView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FlashAimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlashAimView);
        // Uses a fixed default colour when the attribute is absent. The TypedArray is recycled
        // only after the colour has been read.
        color = typedArray.getColor(R.styleable.FlashAimView_aimview_color, Color.parseColor("#4069AE"));
        initPaint();
        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE); //画笔类型
        paint.setStrokeWidth(3f);
        paint.setAntiAlias(true);
    }

    private void drawAim(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        int centerY = height / 2;
        int centerX = width / 2;
        // The 30 px inset matches the tick length, so the side ticks end at the view edges. For
        // example, width 200 gives centerX 100 and radius 70, so the left tick runs from 0 to 30.
        // The radius depends only on width, so a view that is wider than it is tall clips the
        // circle.
        int radius = centerX - 30;
        int gap = 30;

        canvas.drawCircle(centerX, centerY, radius, paint);

        int lineL1 = centerX - radius;
        canvas.drawLine(lineL1 - gap, centerY, lineL1, centerY, paint);

        int lineR1 = centerX + radius;
        canvas.drawLine(lineR1, centerY, lineR1 + gap, centerY, paint);

        int lineT1 = centerY - radius;
        canvas.drawLine(centerX, lineT1 - gap , centerX, lineT1, paint);

        int lineB1 = centerY + radius;
        canvas.drawLine(centerX, lineB1, centerX, lineB1 + gap, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAim(canvas);
    }
}
