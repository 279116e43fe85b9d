/*
 * Drives a Camera2 device in one of two modes fixed at construction. In preview mode it adds a
 * CameraTextureView at the back of the root view and opens the selected camera once startPreview
 * has been called and the texture is available. It then picks a buffer size, resizes the view
 * through a main-thread message and runs a repeating preview request, whose flash settings the
 * torch methods change and reissue. Outside preview mode no view is made: enableTorch may open a
 * camera device and disableTorch closes it. Device callbacks run on the handler given to
 * startPreview, and the volatile cameraClosed flag makes a late onOpened close a device that
 * closeCamera already gave up.
 */
package com.obnoto.sdk.camera;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import com.obnoto.sdk.config.CameraConfig;
import com.obnoto.sdk.util.CameraSupport;
import com.obnoto.sdk.view.CameraTextureView;

import java.util.Arrays;
import java.util.List;

/**
 * Camera API2
 */
public class Camera2Preview {

    /**
     * Assigned in onOpened and set back to null by closeCamera; onConfigured checks it for null so
     * a session that finishes configuring after a close is dropped.
     */
    private CameraDevice cameraDevice;//Camera_API2 获取
    private CameraManager cameraManager; //Camera_API2 获取
    /**
     * Null until createCameraSession runs, so the torch methods do nothing before the first
     * session; they mutate this builder and call startRepeatingRequest to apply the change.
     */
    private CaptureRequest.Builder requestBuilder; //Camera_API2 获取
    private CameraCaptureSession captureSession; //Camera_API2 获取
    private CameraTextureView textureView;
    private ViewGroup rootView;
    private Context context;
    /**
     * Fixed by the constructor and checked by nearly every method to choose between the
     * view-backed preview path and the bare device path.
     */
    private boolean isPreview;
    private String cameraId;
    /**
     * Volatile because closeCamera writes it on the caller's thread while onOpened reads it on the
     * thread of backgroundHandler.
     */
    private volatile boolean cameraClosed;

    /**
     * Preview size is the camera buffer size chosen in createCameraSession; the screen size comes
     * from display metrics and is filled only in preview mode, so it stays 0 otherwise.
     */
    private int previewWidth, previewHeight;
    private int screenWidth, screenHeight;

    /**
     * Handler given to startPreview and passed to CameraManager.openCamera, so device state
     * callbacks, and with them createCameraSession, run on its thread.
     */
    private Handler backgroundHandler;
    /**
     * Bound to the main looper so that updatePreviewTransform, which changes the view, runs on the
     * UI thread even when createCameraSession runs on the background handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The only message code handled, sent by createCameraSession once the preview size
                // is known.
                case 1111110: {
                    updatePreviewTransform();
                    break;
                }
            }

        }
    };

    /**
     * In preview mode the screen size is read and the texture view is attached at once; outside
     * preview mode nothing is opened until enableTorch.
     */
    public Camera2Preview(Context context, ViewGroup root, boolean isPreview) {
        this.context = context;
        this.rootView = root;
        this.isPreview = isPreview;
        if (isPreview) {
            initScreenSize();
            initTextureView();
        }
    }

    /**
     * The view is inserted at index 0 so it sits behind the root's other children; a null root in
     * preview mode makes the constructor throw.
     */
    private void initTextureView() {
        if (textureView == null) {
            textureView = new CameraTextureView(context);
        }
        if (rootView == null) {
            throw new IllegalArgumentException("isPreview = true viewGroup cannot be null.");
        }
        rootView.addView(textureView, 0);
    }

    /**
     * 纹理变换
     */
    private void updatePreviewTransform() {
        // Without a view or a screen height (both absent outside preview mode) there is nothing to
        // size, and with no preview size yet the method does nothing.
        if (textureView == null) {
            return;
        }
        if (screenHeight <= 0) {
            return;
        }
        if (previewWidth > 0 && previewHeight > 0) {
            // The scaled and offset layout is used only when a config exists, at least one offset
            // is nonzero and the ratio is nonzero; otherwise the view is fitted to the screen
            // height.
            if (CameraConfig.getConfig() != null &&
                    (CameraConfig.getConfig().getOffsetX() != 0 || CameraConfig.getConfig().getOffsetY() != 0) &&
                    CameraConfig.getConfig().getRatio() != 0) {
                //按配置的ratio缩放预览尺寸，并按偏移量平移
                int w = (int) (previewHeight * CameraConfig.getConfig().getRatio());
                // Width is taken from previewHeight and height from previewWidth, treating the
                // camera buffer as rotated relative to the screen before scaling by the ratio.
                int h = (int) (previewWidth * CameraConfig.getConfig().getRatio());
                // Half of the overflow beyond the screen on each axis; e.g. a 1920x1080 preview,
                // ratio 1.5 and a 1080x1920 screen give w=1620, h=2880, offsetScaleX=270 and
                // offsetScaleY=480.
                int offsetScaleX = (w - screenWidth) / 2;
                int offsetScaleY = (h - screenHeight) / 2;
                int translateX = 0;
                // The offset is clamped so the translation stays between -2*offsetScale and 0:
                // with offsetScaleX=270, offsetX=100 gives -170, offsetX=-500 gives -540 and
                // offsetX=500 gives 0.
                if (CameraConfig.getConfig().getOffsetX() < -offsetScaleX) {
                    translateX = -2 * offsetScaleX;
                } else if (CameraConfig.getConfig().getOffsetX() > offsetScaleX) {
                    translateX = 0;
                } else {
                    translateX = CameraConfig.getConfig().getOffsetX() - offsetScaleX;
                }

                int translateY = 0;
                if (CameraConfig.getConfig().getOffsetY() < -offsetScaleY) {
                    translateY = -2 * offsetScaleY;
                } else if (CameraConfig.getConfig().getOffsetY() > offsetScaleY) {
                    translateY = 0;
                } else {
                    translateY = CameraConfig.getConfig().getOffsetY() - offsetScaleY;
                }
                textureView.setPreviewSize(w, h);
                Matrix matrix = new Matrix();
                matrix.setTranslate(translateX, translateY);
                textureView.setTransform(matrix);
            } else {
                // Fits the view to the screen height at the preview's aspect ratio, widening to
                // the screen width when that is too narrow; e.g. a 1920x1080 preview on a
                // 1200x1920 screen gives w=1080, which becomes w=1200 and h=2133.
                int w = (int) (screenHeight * (float) previewHeight / previewWidth);
                int h = screenHeight;
                if (w < screenWidth) {
                    h = screenWidth * h / w;
                    w = screenWidth;
                }
                Log.d("xxx", w + " ----- " + h);
                textureView.setPreviewSize(w, h);
            }

        }
    }

    /**
     * Registered by startPreview only when the texture is not ready yet; when it becomes available
     * the camera is opened without the CameraSupport.canStartPreview check used in startPreview.
     */
    private TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true tells the TextureView it may release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void openCamera() {
        // Clears the flag set by an earlier closeCamera, so the next onOpened keeps the device
        // instead of closing it.
        cameraClosed = false;
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Outside preview mode a device is opened only when the config marks the torch as hidden,
        // and exceptions, including any from reading the config, are printed and dropped.
        if (!isPreview) {
            try {
                cameraId = selectCameraId();
                if (CameraConfig.getConfig().isTorchHidden()) {
                    // A nonempty torch camera id from the config takes precedence over the id
                    // chosen by selectCameraId.
                    String torchCameraId = CameraConfig.getConfig() != null
                            && !TextUtils.isEmpty(CameraConfig.getConfig().getTorchCameraId())
                            ? CameraConfig.getConfig().getTorchCameraId() : cameraId;
                    try {
                        // Without the CAMERA permission nothing is opened and no state callback
                        // follows.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                        } else {
                            cameraManager.openCamera(torchCameraId, stateCallback, backgroundHandler);
                        }
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // In preview mode the chosen camera is opened directly, with callbacks delivered
            // through backgroundHandler.
            cameraId = selectCameraId();
            try {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                } else {
                    cameraManager.openCamera(cameraId, stateCallback, backgroundHandler);
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private String selectCameraId() {
        // Falls back to id "0" when the config gives no id, when no camera reports a back-facing
        // lens, or when listing cameras fails.
        String cameraId = "0";
        try {
            if (CameraConfig.getConfig() != null && !TextUtils.isEmpty(CameraConfig.getConfig().getCameraId())) {
                cameraId = CameraConfig.getConfig().getCameraId();
            } else {
                // The first camera whose lens faces back wins, in the order getCameraIdList
                // returns them.
                for (String id : cameraManager.getCameraIdList()) {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                    Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                        cameraId = id;
                        break;
                    }
                    Log.d("xxxx", id);
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        Log.d("xxxx", cameraId);

        return cameraId;
    }

    /**
     * Device lifecycle callbacks shared by both modes; only onOpened in preview mode goes on to
     * build a capture session.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {

        @Override
        public void onOpened(CameraDevice camera) {
            // A device that opens after closeCamera has been called is closed at once and not
            // stored.
            if (cameraClosed) {
                camera.close();
                return;
            }
            cameraDevice = camera;
            // Outside preview mode the device is only kept open, with no session or request.
            if (isPreview && CameraSupport.canStartPreview()) {
                createCameraSession();
            }
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            // Closes the device passed in but leaves the cameraDevice field set; closeCameraDevice
            // reuses this path.
            cameraDevice.close();
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            cameraDevice.close();
        }
    };

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createCameraSession() {
        try {
            if (textureView == null) {
                return;
            }
            SurfaceTexture texture = textureView.getSurfaceTexture();
            if (texture == null) {
                return;
            }
            // A nonzero configured width or height overrides size selection, and both configured
            // values are then used as they are.
            if (CameraConfig.getConfig().getCameraWidth() != 0 || CameraConfig.getConfig().getCameraHeight() != 0) {
                previewWidth = CameraConfig.getConfig().getCameraWidth();
                previewHeight = CameraConfig.getConfig().getCameraHeight();
            } else {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                StreamConfigurationMap map = characteristics.get(
                        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                List<Size> sizes = CameraUtils.getSortedOutputSizes(map, SurfaceTexture.class);
                if (sizes != null) {
                    // Sizes are sorted by ascending area, so this keeps the smallest size whose
                    // height covers the screen width and whose width covers the screen height, or
                    // the largest when none does; e.g. on a 1080x1920 screen, 1280x720 is passed
                    // over and 1920x1080 is taken.
                    for (Size size : sizes) {
                        previewWidth = size.getWidth();
                        previewHeight = size.getHeight();
                        if (size.getHeight() >= screenWidth && size.getWidth() >= screenHeight) {
                            break;
                        }
                    }
                }

            }
            // The buffer size has to be set before the Surface is wrapped and the session is
            // built, so that the stream uses the chosen size.
            texture.setDefaultBufferSize(previewWidth, previewHeight);
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            Surface surface = new Surface(texture);
            requestBuilder.addTarget(surface);
            // Posted before the session is built so the view is resized on the main thread with
            // the preview size just chosen.
            mainHandler.sendEmptyMessage(1111110);
            // A null handler delivers the session callbacks on the calling thread's looper.
            cameraDevice.createCaptureSession(Arrays.asList(surface),
                    new CameraCaptureSession.StateCallback() {

                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // closeCamera may have run while the session was configuring, so a
                            // session without a device is not used.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            startRepeatingRequest();
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            System.out.println(session);
                        }
                    }, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startRepeatingRequest() {
        try {
            // The request is rebuilt from the builder on each call, which is how torch changes
            // take effect on a running session.
            captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the full display metrics, not the root view's size, for sizing the preview.
     */
    private void initScreenSize() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Safe to call in either mode; every step checks for null, and exceptions are printed instead
     * of thrown.
     */
    public void closeCamera() {
        try {
            // Set first so that an open still in progress closes its device in onOpened instead of
            // being kept.
            cameraClosed = true;
            if (isPreview) {
                if (textureView != null) {
                    // Removing the listener stops a texture that becomes available later from
                    // reopening the camera.
                    textureView.setSurfaceTextureListener(null);
                }
                if (captureSession != null) {
                    captureSession.close();
                    captureSession = null;
                }
                if (cameraDevice != null) {
                    cameraDevice.close();
                    cameraDevice = null;
                }
                if (backgroundHandler != null) {
                    // After this, restartPreview passes null to startPreview, so later device
                    // callbacks run on the calling thread's looper.
                    backgroundHandler = null;
                }
            } else {
                if (cameraDevice != null) {
                    cameraDevice.close();
                    cameraDevice = null;
                }
                if (cameraManager != null) {
                    // Both are assigned again by the next openCamera, so getCameraManager and
                    // getCameraId2 return null until then.
                    cameraId = null;
                    cameraManager = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the handler for openCamera, then either opens at once when the texture is ready and
     * CameraSupport allows it, or waits for the listener; it does nothing outside preview mode or
     * without a view.
     */
    public void startPreview(Handler handler) {
        backgroundHandler = handler;
        if (isPreview) {
            if (textureView == null) return;
            if (textureView.isAvailable()) {
                if (CameraSupport.canStartPreview()) {
                    openCamera();
                }
            } else {
                textureView.setSurfaceTextureListener(textureListener);
            }
        }
    }

    /**
     * In preview mode it switches the running request to torch flash; outside preview mode it
     * opens a device through openCamera, which onOpened keeps open without a session until
     * disableTorch or closeCamera.
     */
    public void enableTorch() {
        if (isPreview) {
            // When the torch is not marked hidden, the preview request is left alone, and the
            // camera is closed only if the config asks for a delayed start.
            if (!CameraConfig.getConfig().isTorchHidden()) {
                if (CameraConfig.getConfig().isStartDelay()) {
                    closeCamera();
                }
                return;
            }
            // No builder means no session has been started yet, so there is no request to change.
            if (requestBuilder == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Auto-exposure is set to always flash together with the torch flash mode, so the
                // flash stays lit while the request repeats.
                requestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
                requestBuilder.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_TORCH);
                startRepeatingRequest();
            }
        } else {
            openCamera();
        }
    }

    /**
     * Undoes enableTorch: in preview mode it restores auto-exposure and turns the flash off on the
     * repeating request; otherwise it closes the device that enableTorch opened.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void disableTorch() {
        if (isPreview) {
            if (!CameraConfig.getConfig().isTorchHidden()) {
                return;
            }
            if (requestBuilder == null) {
                return;
            }
            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON);
            requestBuilder.set(CaptureRequest.FLASH_MODE,
                    CaptureRequest.FLASH_MODE_OFF);
            startRepeatingRequest();
        } else {
            // The device is closed through the state callback first, then closeCamera clears the
            // device, id and manager fields.
            closeCameraDevice();
            closeCamera();
        }
    }

    /**
     * Only detaches the view; the camera stays open until closeCamera.
     */
    public void removePreview() {
        if (!isPreview) return;
        if (textureView != null && rootView != null) {
            rootView.removeView(textureView);
        }
    }

    /**
     * Goes through onDisconnected, which closes the device but leaves the cameraDevice field set.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void closeCameraDevice(){
        if (stateCallback != null && cameraDevice != null) {
            stateCallback.onDisconnected(cameraDevice);
        }
    }

    /**
     * Reuses the stored handler, which is null after closeCamera in preview mode.
     */
    public void restartPreview() {
        startPreview(backgroundHandler);
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Holds the id chosen by the last openCamera, or null after closeCamera outside preview mode.
     */
    public String getCameraId2() {
        return cameraId;
    }
}
