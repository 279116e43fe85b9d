package com.obnoto.flash;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.SystemClock;

/**
 * Sends a passport code as light with the phone's torch, through whichever way the phone's
 * configuration names: an open camera's parameters, Camera2's torch mode for a camera id, the
 * flash mode of a running Camera2 capture session, the torch of the first camera with a flash
 * (found through the context), or the back camera opened for the purpose.
 * <p>
 * The code goes out as: a start mark (light for 3 × time11 ms), then each bit of the code in
 * binary, highest first, as light for time11 ms (1) or time01 ms (0), each followed by time01 ms
 * of dark; then dark. sendFlashCode returns when the code has been sent.
 */
public class FlashDriver {
    private interface Torch {
        void set(boolean on) throws Exception;

        void release();
    }

    private final Torch torch;

    /** The torch of the back camera, opened for each code and released after it. */
    public FlashDriver() {
        torch = new Torch() {
            private Camera camera;

            @Override
            public void set(boolean on) {
                if (camera == null) camera = Camera.open();
                if (camera == null) throw new IllegalStateException("no back camera");
                Camera.Parameters p = camera.getParameters();
                p.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(p);
                if (on) camera.startPreview();
            }

            @Override
            public void release() {
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
            }
        };
    }

    /** The torch of the first camera that has a flash. */
    @TargetApi(Build.VERSION_CODES.M)
    public FlashDriver(Context context) {
        final CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        torch = new Torch() {
            private String id;

            @Override
            public void set(boolean on) throws CameraAccessException {
                if (id == null) id = flashCameraId(manager);
                manager.setTorchMode(id, on);
            }

            @Override
            public void release() {
            }
        };
    }

    /** The torch through an open camera's parameters. */
    public FlashDriver(final Camera camera, final Camera.Parameters parameters) {
        torch = new Torch() {
            @Override
            public void set(boolean on) {
                parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }

            @Override
            public void release() {
            }
        };
    }

    /** Camera2's torch mode of the given camera. */
    @TargetApi(Build.VERSION_CODES.M)
    public FlashDriver(final CameraManager manager, final String cameraId) {
        torch = new Torch() {
            @Override
            public void set(boolean on) throws CameraAccessException {
                manager.setTorchMode(cameraId, on);
            }

            @Override
            public void release() {
            }
        };
    }

    /** The flash mode of a running capture session. */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FlashDriver(final CameraCaptureSession session, final CaptureRequest.Builder builder) {
        torch = new Torch() {
            @Override
            public void set(boolean on) throws CameraAccessException {
                builder.set(CaptureRequest.FLASH_MODE, on ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
                session.setRepeatingRequest(builder.build(), null, null);
            }

            @Override
            public void release() {
            }
        };
    }

    /**
     * Sends the code; a torch that fails midway ends the sending with the torch left off as far as
     * it can be switched, and throws IllegalStateException.
     */
    public void sendFlashCode(long code, long time01, long time11) {
        try {
            pulse(3 * time11, time01);
            for (int bit = 63 - Long.numberOfLeadingZeros(Math.max(code, 1)); bit >= 0; bit--) {
                pulse(((code >>> bit) & 1) == 1 ? time11 : time01, time01);
            }
        } catch (Exception e) {
            try {
                torch.set(false);
            } catch (Exception ignored) {
                // the torch is gone; nothing more to switch off
            }
            throw new IllegalStateException("torch failed while sending the code", e);
        } finally {
            torch.release();
        }
    }

    private void pulse(long lightMs, long darkMs) throws Exception {
        torch.set(true);
        SystemClock.sleep(lightMs);
        torch.set(false);
        SystemClock.sleep(darkMs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static String flashCameraId(CameraManager manager) throws CameraAccessException {
        for (String id : manager.getCameraIdList()) {
            Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            if (Boolean.TRUE.equals(flash)) return id;
        }
        throw new IllegalStateException("no camera with a flash");
    }
}
