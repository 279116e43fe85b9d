package com.obnoto.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.obnoto.sdk.callback.FlashListener;
import com.obnoto.sdk.camera.Camera2Preview;
import com.obnoto.sdk.camera.CameraPreview;
import com.obnoto.sdk.config.CameraConfig;
import com.obnoto.sdk.flash.FlashAuthenticator;
import com.obnoto.sdk.util.CameraSupport;

/**
 * The app's entry to the flash: it keeps a camera preview in the given container (a Camera2 one
 * when the phone's configuration asks for a Camera2 torch, the classic camera otherwise), and
 * sendFlash2 sends the flash for an app token: the code is signed with the app key and secret, the
 * passport is fetched and flashed by FlashAuthenticator, and the listener hears start, end and the
 * result.
 */
public class FlashHelper {
    private final Context context;
    private final boolean isPreview;
    private final ViewGroup root;
    private final FlashListener listener;
    private CameraPreview cameraPreview;
    private Camera2Preview camera2Preview;

    public FlashHelper(Context context, boolean isPreview, ViewGroup root, FlashListener listener) {
        this.context = context;
        this.isPreview = isPreview;
        this.root = root;
        this.listener = listener;
    }

    /** Sets up the preview for the phone's configuration and starts it. */
    public void init2() {
        if (usesCamera2()) {
            camera2Preview = new Camera2Preview(context, root, isPreview);
        } else {
            cameraPreview = new CameraPreview(context, root, isPreview);
        }
        start();
    }

    private boolean usesCamera2() {
        com.obnoto.sdk.entity.CameraConfig config = CameraConfig.getConfig();
        if (config == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;
        int mode = config.getCallFlashMode();
        return mode == com.obnoto.sdk.entity.CameraConfig.TORCH_CAMERA2_ALONE
                || mode == com.obnoto.sdk.entity.CameraConfig.TORCH_CAMERA2_PIPE;
    }

    public void sendFlash2(String appToken) {
        long timestamp = System.currentTimeMillis();
        String sign = CameraSupport.md5Sign(appToken, timestamp);
        FlashAuthenticator authenticator = new FlashAuthenticator(context,
                cameraPreview != null ? cameraPreview.getCamera() : null,
                camera2Preview != null ? camera2Preview.getCameraManager() : null,
                camera2Preview != null ? camera2Preview.getCameraId2() : null,
                listener);
        authenticator.start(appToken, timestamp, sign);
    }

    /** Starts (or restarts) the preview. */
    public void start() {
        if (cameraPreview != null) cameraPreview.restartPreview();
        if (camera2Preview != null) camera2Preview.startPreview(new Handler(Looper.getMainLooper()));
    }

    /** Stops the preview and lets the camera go. */
    public void stop() {
        if (cameraPreview != null) cameraPreview.releaseCamera();
        if (camera2Preview != null) camera2Preview.closeCamera();
    }

    /** Stops the preview and takes it out of the container. */
    public void release() {
        stop();
        if (cameraPreview != null) cameraPreview.removePreviewView();
        if (camera2Preview != null) camera2Preview.removePreview();
        cameraPreview = null;
        camera2Preview = null;
    }
}
