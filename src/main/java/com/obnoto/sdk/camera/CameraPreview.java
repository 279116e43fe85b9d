/*
 * Runs the legacy android.hardware.Camera in one of two modes set at construction. In preview mode
 * it adds a CameraSurfaceView behind the root's children. When the surface changes, restartPreview
 * opens the back camera if needed, sets the display orientation, preview size and focus mode, and
 * restarts the preview. Outside preview mode the camera is only opened, in the constructor or in
 * restartPreview. The camera and its cached parameters are shared by these methods; releaseCamera
 * stops and frees the camera, and removePreviewView detaches the view.
 */
package com.obnoto.sdk.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.obnoto.sdk.util.CameraSupport;
import com.obnoto.sdk.view.CameraSurfaceView;

import java.util.List;

/**
 * 处理传统Camera
 */
public class CameraPreview {

    private Context context;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private CameraSurfaceView surfaceView;
    private SurfaceHolder.Callback surfaceCallback;
    private Camera.Parameters cameraParameters;
    private ViewGroup rootView;
    /**
     * Root size is recorded on the first layout pass by the listener set in initScreenSize.
     */
    private int rootWidth, rootHeight;
    private int screenWidth, screenHeight;
    /**
     * Index of the opened camera, read by getCameraDisplayOrientation to look up its sensor
     * orientation and facing.
     */
    private int cameraId;
    private int previewWidth, previewHeight;
    private boolean isPreview;

    /**
     * Outside preview mode the camera is opened at once, and any failure leaves camera null.
     */
    public CameraPreview(Context context, ViewGroup root, boolean isPreview) {
        this.context = context;
        this.rootView = root;
        this.isPreview = isPreview;
        if (isPreview) {
            initScreenSize();
            initPreviewView();
        } else {
            ensureCamera();
        }
    }

    private void initPreviewView() {
        surfaceView = new CameraSurfaceView(context);
        surfaceHolder = surfaceView.getHolder();
        if (surfaceCallback == null) {
            initSurfaceCallback();
        }
        surfaceHolder.addCallback(surfaceCallback);
        // Inserted at index 0 so the surface sits behind the root's other children.
        rootView.addView(surfaceView, 0);
    }

    /**
     * surface尺寸变化时重新开始预览
     */
    private void initSurfaceCallback() {
        surfaceCallback = new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (holder.getSurface() == null) {
                    return;
                }
                Log.d("xxxx", "surfaceChanged    " + width + " * " + height);
                // Every surface size change restarts the preview with freshly computed orientation
                // and size.
                restartPreview();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        };
    }

    /**
     * Returns null when the device reports no cameras; Camera.open may throw, and its callers
     * catch the exception.
     */
    private Camera openCamera() {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            return null;
        }
        // Stays 0 when no camera faces back, so the first camera is opened.
        int position = 0;
        for (int i = 0; i < numCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                position = i;
                break;
            }
        }
        Camera cam;
        if (position < numCameras) {
            cam = Camera.open(position);
            cameraId = position;
        } else {
            cam = Camera.open(0);
            cameraId = 0;
        }
        return cam;
    }

    /**
     * Combines the display rotation with the camera's sensor orientation; the value computed from
     * the rotation alone is kept only below Gingerbread.
     */
    private int getCameraDisplayOrientation(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result = (0 - degrees + 360) % 360;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int cameraResult;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // For a front camera the angle is mirrored; e.g. sensor orientation 270 at
                // rotation 0 gives 270, then (360-270)%360 = 90.
                cameraResult = (info.orientation + degrees) % 360;
                cameraResult = (360 - cameraResult) % 360;  // compensate the mirror
            } else {  // back-facing
                // For a back camera, e.g. sensor orientation 90 at rotation 0 gives (90-0+360)%360
                // = 90.
                cameraResult = (info.orientation - degrees + 360) % 360;
            }
            result = cameraResult;
        }
        return result;
    }

    /**
     * Chooses a size whose long-to-short side ratio is within 0.25 of the screen's and whose area
     * lies in a fixed range, falling back to the current preview size.
     */
    private Point getOptimalPreviewSize(Camera.Parameters parameters, Point screenResolution) {
        List<Camera.Size> sizes = CameraUtils.sortCameraSizes(parameters.getSupportedPreviewSizes());
        // A null result from sorting, e.g. for a null size list, falls back to the camera's
        // current preview size.
        if (sizes == null) {
            Camera.Size previewSize = parameters.getPreviewSize();
            return new Point(previewSize.width, previewSize.height);
        }
        Camera.Size bestSize = null;
        double targetRatio = 1.0;
        // The ratio is always long side over short side, so the screen's orientation does not
        // matter; a 1080x1920 screen gives about 1.778.
        if (screenResolution.x > screenResolution.y) {
            targetRatio = (double) screenResolution.x / (double) screenResolution.y;
        } else {
            targetRatio = (double) screenResolution.y / (double) screenResolution.x;
        }
        double minRatio = -1.0;
        for (Camera.Size sz : sizes) {
            int currArea = sz.width * sz.height;
            if (currArea < 307200 || currArea > 921600) { //640 * 480  1280 * 720
                continue;
            }
            double currRatio = 0;
            if (sz.width > sz.height) {
                currRatio = (double) sz.width / (double) sz.height;
            } else {
                currRatio = (double) sz.height / (double) sz.width;
            }
            double diff = Math.abs(currRatio - targetRatio);
            // The first in-range candidate within 0.25 is taken, and later ones replace it on an
            // equal or smaller difference; since sizes ascend by area, ties go to the larger size.
            // E.g. 1280x720 (ratio 1.778, difference 0) beats 960x720 (1.333, rejected).
            if ((minRatio == -1 && diff <= 0.25)
                    || (minRatio >= diff && diff <= 0.25)) {
                bestSize = sz;
                minRatio = diff;
            }
        }
        if (bestSize != null) {
            return new Point(bestSize.width, bestSize.height);
        }
        // Reached when no size falls in the area range within the ratio tolerance.
        Camera.Size previewSize = parameters.getPreviewSize();
        return new Point(previewSize.width, previewSize.height);
    }

    private void initScreenSize() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        Log.d("xxx", "deviceScreenWidthHeight    " + screenWidth + " * " + screenHeight);

        // The root has no size until it is laid out, so it is read on the first layout pass and
        // the listener then removes itself.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootHeight = rootView.getHeight();
                rootWidth = rootView.getWidth();
                Log.d("xxx", "mRootView    " + rootWidth + " * " + rootHeight);
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Opens only when no camera is held, so repeated calls reuse the open camera.
     */
    public void ensureCamera() {
        if (camera == null) {
            try {
                camera = openCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Outside preview mode it only ensures the camera is open. In preview mode, open or setup
     * failures are printed, and a failure to start the preview releases the camera so that the
     * next call reopens it.
     */
    public void restartPreview() {
        if (!isPreview) {
            ensureCamera();
            return;
        }
        // The callback is added again so that surface changes keep reaching restartPreview after
        // releaseCamera removed it.
        if (surfaceView != null && surfaceView.getHolder() != null) {
            surfaceHolder = surfaceView.getHolder();
            if (surfaceCallback == null) {
                initSurfaceCallback();
            }
            surfaceHolder.addCallback(surfaceCallback);
        }
        if (camera == null) {
            try {
                camera = openCamera();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (camera == null) {
                return;
            }
            // Parameters are fetched once and reused on later calls, so earlier settings carry
            // over.
            if (cameraParameters == null) {
                cameraParameters = camera.getParameters();
            }
            int orientation = getCameraDisplayOrientation(context);
            camera.setDisplayOrientation(orientation);

            Point previewViewPoint = getOptimalPreviewSize(cameraParameters, new Point(screenWidth, screenHeight));
            previewWidth = previewViewPoint.x;
            previewHeight = previewViewPoint.y;

            Log.d("xxx", "mPreviewWidthHeight    " + previewWidth + " * " + previewHeight);
            cameraParameters.setPreviewSize(previewWidth, previewHeight);

            // The view is sized to the full screen, not to the chosen preview size.
            surfaceView.setPreviewSize(screenWidth, screenHeight);

            if (CameraSupport.isContinuousPictureFocusSupported(cameraParameters)) {
                cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            camera.setParameters(cameraParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This block runs even if setting parameters failed above, so the preview is still
        // attempted with whatever settings were applied.
        try {
            camera.setPreviewDisplay(surfaceHolder);
            // Stopping before starting makes a running preview restart with the new parameters.
            camera.stopPreview();
            camera.startPreview();
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 预览启动失败时释放相机
        CameraUtils.releaseCamera(camera);
        // Cleared so that the next restartPreview or ensureCamera opens a fresh camera.
        camera = null;
    }

    /**
     * Outside preview mode the camera is simply released. In preview mode the callbacks are
     * cleared and the preview is stopped before release, and the surface callback is removed.
     */
    public void releaseCamera() {
        if (!isPreview) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }
        if (camera != null) {
            try {
                camera.setErrorCallback(null);
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Done in finally so the camera is released and cleared even if stopping the
                // preview throws.
                CameraUtils.releaseCamera(camera);
                camera = null;
            }
        }

        if (surfaceHolder != null) {
            // Without this, a later surface change would call restartPreview and reopen the
            // camera.
            surfaceHolder.removeCallback(surfaceCallback);
        }
    }

    public void removePreviewView() {
        if (!isPreview) return;
        if (surfaceView != null && rootView != null) {
            rootView.removeView(surfaceView);
        }
    }

    public Camera getCamera() {
        return camera;
    }
}
