/*
 * Keeps a single Matrix that maps the drawable into view coordinates, plus a crop rectangle
 * centred in the view. Size changes and setAspect recompute the rectangle and refit the image.
 * Drags and pinches edit the matrix, after which keepCovered pulls it back until the image fills
 * the rectangle again. onDraw dims everything outside the rectangle, and clip() redraws the
 * drawable through the same matrix, shifted and scaled, into a new bitmap.
 */
package com.bralerel.android_vip.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows an image under a crop frame of a given aspect ratio; the image can be dragged and pinched
 * but always covers the frame. clip() returns the part inside the frame, at most maxOutputWidth
 * pixels wide.
 */
public class ClipImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * The only record of where the image sits. Each change is pushed with setImageMatrix, which
     * takes effect because the constructor sets ScaleType.MATRIX.
     */
    private final Matrix matrix = new Matrix();
    private final Rect clipBorder = new Rect();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    /**
     * The frame's width-to-height ratio. It stays 1:1 until setAspect receives two positive
     * values.
     */
    private int aspectX = 1;
    private int aspectY = 1;
    /**
     * Zero or less means clip() puts no cap on the output width.
     */
    private int maxOutputWidth;
    private String tip;
    /**
     * The last finger position in view pixels, used to compute drag deltas.
     */
    private float lastX, lastY;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // 2 dp converted to pixels for this screen's density.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setAspect(int aspectX, int aspectY) {
        // Non-positive values are ignored, but the border is still recomputed and the image
        // refitted.
        if (aspectX > 0 && aspectY > 0) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
        }
        // Before layout, the width and height are 0, so updateBorder returns at once and
        // onSizeChanged applies the new aspect later.
        updateBorder(getWidth(), getHeight());
    }

    public void setTip(String tip) {
        this.tip = tip;
        invalidate();
    }

    public void setMaxOutputWidth(int maxOutputWidth) {
        this.maxOutputWidth = maxOutputWidth;
    }

    public Rect getClipBorder() {
        return clipBorder;
    }

    /** The image matrix: values 0 (scale), 2 and 5 (translation) place the image in the view. */
    public float[] getClipMatrixValues() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Refits so that a new bitmap starts out covering the frame. Before the first layout
        // clipBorder is empty, so fitImage does nothing until onSizeChanged calls it.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBorder(w, h);
    }

    private void updateBorder(int w, int h) {
        if (w == 0 || h == 0) return;
        // Worked example with integer arithmetic: a 1080x1000 view with aspect 3:4 gives margin
        // 108 and width 864. That makes height 1152, which exceeds 1000-216=784, so the height
        // becomes 784 and the width 784*3/4=588, with left 246 and top 108.
        int margin = w / 10;
        int borderWidth = w - 2 * margin;
        int borderHeight = borderWidth * aspectY / aspectX;
        if (borderHeight > h - 2 * margin) {
            borderHeight = h - 2 * margin;
            borderWidth = borderHeight * aspectX / aspectY;
        }
        int left = (w - borderWidth) / 2;
        int top = (h - borderHeight) / 2;
        clipBorder.set(left, top, left + borderWidth, top + borderHeight);
        fitImage();
    }

    /** Scales the image to just cover the frame and centres it on it. */
    private void fitImage() {
        Drawable d = getDrawable();
        // Drawables with no intrinsic width report -1 and are skipped.
        if (d == null || clipBorder.isEmpty() || d.getIntrinsicWidth() <= 0) return;
        // Taking the larger ratio makes the image's shorter side match the frame. For example, a
        // 2000x1000 image in an 864 square gets a scale of max(0.432, 0.864) = 0.864. It becomes
        // 1728x864, centred, and spills out sideways.
        float scale = Math.max((float) clipBorder.width() / d.getIntrinsicWidth(),
                (float) clipBorder.height() / d.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(clipBorder.centerX() - d.getIntrinsicWidth() * scale / 2,
                clipBorder.centerY() - d.getIntrinsicHeight() * scale / 2);
        setImageMatrix(matrix);
    }

    /** Keeps the frame covered: no zooming out past it and no gap at an edge. */
    private void keepCovered() {
        Drawable d = getDrawable();
        if (d == null) return;
        // Mapping the intrinsic bounds through the matrix gives the image's current rectangle on
        // screen.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        // Scales back up about the frame centre by the factor that brings the short side to the
        // frame size. The rectangle is then mapped again because the scale moved it.
        if (rect.width() < clipBorder.width() || rect.height() < clipBorder.height()) {
            float s = Math.max(clipBorder.width() / rect.width(), clipBorder.height() / rect.height());
            matrix.postScale(s, s, clipBorder.centerX(), clipBorder.centerY());
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        // Once the image is at least frame-sized, at most one edge per axis can leave a gap, so a
        // later check never cancels an earlier one.
        float dx = 0, dy = 0;
        if (rect.left > clipBorder.left) dx = clipBorder.left - rect.left;
        if (rect.right < clipBorder.right) dx = clipBorder.right - rect.right;
        if (rect.top > clipBorder.top) dy = clipBorder.top - rect.top;
        if (rect.bottom < clipBorder.bottom) dy = clipBorder.bottom - rect.bottom;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress is already up to date for this
        // event.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a one-finger drag moves the image. The last position is updated even during
                // a pinch, so a drag that follows does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking switches to a remaining one: pointer 1 if pointer
                // 0 lifted, otherwise pointer 0.
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                lastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                break;
        }
        // Consuming every event keeps the later MOVE events coming to this view.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Scales about the pinch focus. keepCovered may then undo part of a zoom-out.
        matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        keepCovered();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the scale gesture proceed.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (clipBorder.isEmpty()) return;
        int w = getWidth(), h = getHeight();
        // Four non-overlapping strips around the frame, so the whole mask is dimmed evenly.
        canvas.drawRect(0, 0, w, clipBorder.top, maskPaint);
        canvas.drawRect(0, clipBorder.bottom, w, h, maskPaint);
        canvas.drawRect(0, clipBorder.top, clipBorder.left, clipBorder.bottom, maskPaint);
        canvas.drawRect(clipBorder.right, clipBorder.top, w, clipBorder.bottom, maskPaint);
        canvas.drawRect(clipBorder, borderPaint);
        if (tip != null) {
            // The tip is centred horizontally, with its baseline two text sizes below the frame.
            canvas.drawText(tip, w / 2f, clipBorder.bottom + tipPaint.getTextSize() * 2, tipPaint);
        }
    }

    /** The image inside the frame, scaled down to maxOutputWidth when that is set and smaller. */
    public Bitmap clip() {
        Drawable d = getDrawable();
        // Returns null when there is no image or before layout.
        if (d == null || clipBorder.isEmpty()) return null;
        float[] values = getClipMatrixValues();
        // Output at the image's own resolution, capped at maxOutputWidth.
        float imageScale = values[Matrix.MSCALE_X];
        // MSCALE_X is the number of view pixels per image pixel, because the matrix only ever
        // scales uniformly and translates. For example, an 864-wide frame at scale 0.864 gives
        // outWidth 1000. With a maxOutputWidth of 640, outWidth becomes 640, outScale is about
        // 0.741 and a square frame gives outHeight 640.
        int outWidth = Math.round(clipBorder.width() / imageScale);
        if (maxOutputWidth > 0 && outWidth > maxOutputWidth) outWidth = maxOutputWidth;
        float outScale = (float) outWidth / clipBorder.width();
        int outHeight = Math.round(clipBorder.height() * outScale);
        Bitmap output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Matrix m = new Matrix(matrix);
        // Translating and then scaling maps the frame's top-left corner to (0,0) and stretches the
        // frame over the whole output bitmap.
        m.postTranslate(-clipBorder.left, -clipBorder.top);
        m.postScale(outScale, outScale);
        canvas.concat(m);
        d.draw(canvas);
        return output;
    }
}
