/*
 * Stand-in for com.mylhyl.zxing.scanner.ScannerView (not served by any registry): a camera preview
 * under a scan frame (a square three fifths of the view's width, its top margin, bound colour,
 * corners and laser line as set), whose preview frames are read for QR codes with ZXing core. After
 * a code is read, reading stops until restartPreviewAfterDelay; the listener gets the code on the
 * main thread (no barcode picture is kept, so that argument is null). onResume opens the back
 * camera once the preview surface exists; onPause releases it. toggleLight switches the torch.
 * Lengths set here are in dp.
 */
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final SurfaceView surfaceView;
    private final FrameView frameView;
    private OnScannerCompletionListener listener;
    private Camera camera;
    private boolean surfaceReady;
    private boolean resumed;
    private volatile boolean decoding = true;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frameView = new FrameView(context);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void setLaserFrameTopMargin(int dp) {
        frameView.topMargin = px(dp);
        frameView.invalidate();
    }

    public void setLaserFrameBoundColor(int color) {
        frameView.boundColor = color;
        frameView.invalidate();
    }

    public void setLaserFrameCornerLength(int dp) {
        frameView.cornerLength = px(dp);
        frameView.invalidate();
    }

    public void setLaserFrameCornerWidth(int dp) {
        frameView.cornerWidth = px(dp);
        frameView.invalidate();
    }

    public void setLaserColor(int color) {
        frameView.laserColor = color;
        frameView.invalidate();
    }

    public void setLaserGridLineResId(int resId) {
        frameView.grid = getContext().getResources().getDrawable(resId);
        frameView.invalidate();
    }

    public void onResume() {
        resumed = true;
        if (surfaceReady) openCamera();
    }

    public void onPause() {
        resumed = false;
        closeCamera();
    }

    /** Starts reading codes again after the delay, in ms. */
    public void restartPreviewAfterDelay(long delayMs) {
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                decoding = true;
                requestFrame();
            }
        }, delayMs);
    }

    public void toggleLight(boolean on) {
        if (camera == null) return;
        try {
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
        } catch (RuntimeException e) {
            // no torch on this camera
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (resumed) openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        closeCamera();
    }

    private void openCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
            if (camera == null) return;
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            requestFrame();
        } catch (IOException | RuntimeException e) {
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void requestFrame() {
        if (camera != null && decoding) camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, size.width, size.height);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null || !decoding) {
                            requestFrame();
                            return;
                        }
                        decoding = false;
                        if (listener != null) {
                            listener.OnScannerCompletion(result, ResultParser.parseResult(result), null);
                        }
                    }
                });
            }
        });
    }

    static Result decode(byte[] yuv, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        }
    }

    private int px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The dimmed surround, the frame with its corners, and the laser line or grid. */
    private static final class FrameView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int topMargin = -1;
        int boundColor = Color.WHITE;
        int cornerLength = 40;
        int cornerWidth = 10;
        int laserColor = Color.GREEN;
        Drawable grid;

        FrameView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            int side = w * 3 / 5;
            int left = (w - side) / 2;
            int top = topMargin >= 0 ? topMargin : (h - side) / 2;
            Rect frame = new Rect(left, top, left + side, top + side);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x60000000);
            canvas.drawRect(0, 0, w, frame.top, paint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
            canvas.drawRect(0, frame.bottom, w, h, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(boundColor);
            canvas.drawRect(frame, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(laserColor);
            int l = cornerLength;
            int c = cornerWidth;
            canvas.drawRect(frame.left, frame.top, frame.left + l, frame.top + c, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + c, frame.top + l, paint);
            canvas.drawRect(frame.right - l, frame.top, frame.right, frame.top + c, paint);
            canvas.drawRect(frame.right - c, frame.top, frame.right, frame.top + l, paint);
            canvas.drawRect(frame.left, frame.bottom - c, frame.left + l, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - l, frame.left + c, frame.bottom, paint);
            canvas.drawRect(frame.right - l, frame.bottom - c, frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right - c, frame.bottom - l, frame.right, frame.bottom, paint);
            if (grid != null) {
                grid.setBounds(frame);
                grid.draw(canvas);
            } else {
                // The library moves the laser line across the frame as an animation; this stub
                // draws it fixed across the middle of the frame.
                int y = frame.top + frame.height() / 2;
                canvas.drawRect(frame.left + c, y - 1, frame.right - c, y + 1, paint);
            }
        }
    }
}
