/*
 * Runs one flash authentication in four steps. start checks its inputs and then requests a
 * passport code from the server. It flashes that code through a FlashDriver chosen by the
 * configured mode, waits 800 ms, and then asks the server for the result. HTTP callbacks do not
 * call the listener directly; they post to the handler. The message codes are: 1 starts the flash,
 * 2 delivers a result string through onSuccess, 3 calls onEnd and 4 queries the result. Fields set
 * by start (appToken, timestamp, sign) are reused by the later result query, so calling start
 * again overwrites them for any query still pending.
 */
package com.obnoto.sdk.flash;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.obnoto.flash.FlashDriver;
import com.obnoto.sdk.R;
import com.obnoto.sdk.SdkConfig;
import com.obnoto.sdk.util.CameraSupport;
import com.obnoto.sdk.util.CameraUtils;
import com.obnoto.sdk.util.HttpClient;
import com.obnoto.sdk.util.JsonParser;
import com.obnoto.sdk.util.SpUtil;
import com.obnoto.sdk.callback.FlashListener;
import com.obnoto.sdk.callback.RequestCallback;
import com.obnoto.sdk.entity.CallbackResult;
import com.obnoto.sdk.entity.CameraConfig;
import com.obnoto.sdk.entity.PassportResponse;

import org.json.JSONObject;

public class FlashAuthenticator {

    private Context context;
    private CameraManager cameraManager;
    /**
     * This is needed only in TORCH_CAMERA mode; if it is null in that mode, the flash ends with
     * error 8003.
     */
    private Camera camera;
    private String cameraId;
    /**
     * TORCH_CAMERA2_PIPE mode needs both this builder and the session to be non-null. Otherwise
     * that mode falls through to error 8003.
     */
    private CaptureRequest.Builder captureRequestBuilder;
    private CameraCaptureSession captureSession;

    private FlashListener listener;

    private String appToken;
    private long timestamp;
    private String sign;

    /**
     * Handler(Callback) binds to the Looper of the thread that creates this object, so the
     * listener runs on that thread. Messages in its queue are handled in the order sent, which is
     * why sending 3 before 2 delivers onEnd before onSuccess.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    startFlash((String) msg.obj);
                    break;
                case 2:
                    // A result message with a null obj is reported as network error 8005.
                    if (msg.obj == null)
                        listener.onSuccess(CameraUtils.buildResult(8005, context.getString(R.string.networkError), null));
                    else
                        listener.onSuccess((String) msg.obj);
                    break;
                case 3:
                    listener.onEnd();
                    break;
                case 4:
                    requestFlashResult((String) msg.obj);
                    break;
            }
            return false;
        }
    }) ;

    /**
     * Any of camera, cameraManager and CameraId may be null. Which of them must be set depends on
     * the flash mode read later in startFlash.
     */
    public FlashAuthenticator(Context context, Camera camera, CameraManager cameraManager,
                              String CameraId, FlashListener listener) {
        this.context = context;
        this.camera = camera;
        this.cameraManager = cameraManager;
        this.cameraId = CameraId;
        this.listener = listener;
    }

    /**
     * 通行码。用于闪光请求的凭证，获取成功后拿到
     */
    private void requestPassportCode(final long timestamp, final String sign) {
        // An exception thrown while filling the JSON is swallowed, so the request is sent with
        // whatever fields were put before it.
        JSONObject jsonParam = new JSONObject();

        try {
            // The value comes from SharedPreferences under "modelId"; if nothing is stored, an
            // empty string is sent.
            String modelId = SpUtil.getString(context, "modelId", "");
            jsonParam.put("appId", SdkConfig.appKey);
            jsonParam.put("appToken", appToken);
            jsonParam.put("modelId", modelId);
            jsonParam.put("timestamp", timestamp);
            jsonParam.put("sign", sign);
        } catch (Exception e) {
        }

        HttpClient.getInstance().post(CameraSupport.getServerUrl() + "flash-auth/passport/generate", jsonParam.toString(), new RequestCallback() {
            @Override
            public void onError(Exception e) {
                // When the passport request fails, the flash is over before it started. So onEnd
                // (message 3) is queued ahead of the 8011 error (message 2).
                handler.obtainMessage(3).sendToTarget();
                Message msg = handler.obtainMessage(2);
                msg.obj = CameraUtils.buildResult(8011, "getPassportCode " +
                        context.getString(R.string.networkError), null);
                msg.sendToTarget();
            }

            @Override
            public void onSuccess(String responseStr) {
                if (!TextUtils.isEmpty(responseStr)) {
                    PassportResponse response = JsonParser.parsePassportResponse(responseStr);
                    if (response != null) {
                        // Only this branch continues the flow, by handing the passport code to
                        // startFlash through message 1.
                        if (response.getResult() == 0 && response.getData() != null) { // 请求成功
                            Message msg = handler.obtainMessage(1);
                            msg.obj = response.getData().getPassportCode();
                            msg.sendToTarget();
                        } else {
                            handler.obtainMessage(3).sendToTarget();
                            Message msg = handler.obtainMessage(2);
                            // The server's own result code is passed through. An empty message is
                            // replaced with the none_none_err string.
                            msg.obj = CameraUtils.buildResult(response.getResult(),
                                    TextUtils.isEmpty(response.getMessage()) ? context.getString(R.string.none_none_err) : response.getMessage(), null);
                            msg.sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(3).sendToTarget();
                        Message msg = handler.obtainMessage(2);
                        // 8010 means the body was empty or could not be parsed.
                        msg.obj = CameraUtils.buildResult(8010,
                                "getPassportCode " + context.getString(R.string.responseError), null);
                        msg.sendToTarget();
                    }
                } else {
                    // An empty body is reported the same way as an unparsable one: error 8010.
                    handler.obtainMessage(3).sendToTarget();
                    Message msg = handler.obtainMessage(2);
                    msg.obj = CameraUtils.buildResult(8010,
                            "getPassportCode " + context.getString(R.string.responseError), null);
                    msg.sendToTarget();
                }
            }
        });
    }

    /**
     * This runs on the handler's thread through message 1. Each failure calls onEnd and then
     * onSuccess with an error directly, not through the handler.
     */
    private void startFlash(String passportCode) {

        if (!TextUtils.isEmpty(passportCode)) {

            // On API 23 and later in TORCH_CAMERA2_ALONE mode, a missing CameraManager is fetched
            // from the system, and a missing id falls back to the first id in the list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (com.obnoto.sdk.config.CameraConfig.getConfig().getCallFlashMode() == CameraConfig.TORCH_CAMERA2_ALONE) {
                    try {
                        if (cameraManager == null) {
                            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                            Log.e("xxxx", "0030 ");
                        }
                        if (cameraId == null) {
                            String ids[] = cameraManager.getCameraIdList();
                            cameraId = ids[0];
                            Log.e("xxxx", "0031 ");
                        }
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }
            }

            FlashDriver flashDriver = null;
            // The mode is read again for each branch; the first branch whose mode matches and
            // whose needed objects are present builds the driver.
            if (com.obnoto.sdk.config.CameraConfig.getConfig().getCallFlashMode() == CameraConfig.TORCH_CAMERA && camera != null) {
                Camera.Parameters parameters = null;
                try {
                    parameters = camera.getParameters();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // getParameters can throw; that is caught, and both a throw and a null result end
                // the flash with 8003.
                if (parameters == null ){
                    listener.onEnd();
                    listener.onSuccess(CameraUtils.buildResult(8003, context.getString(R.string.cameraError), null));
                    return;
                }
                flashDriver = new FlashDriver(camera, parameters);
            } else if (com.obnoto.sdk.config.CameraConfig.getConfig().getCallFlashMode() == CameraConfig.TORCH_CAMERA2_ALONE && cameraManager != null
                    && !TextUtils.isEmpty(cameraId)) {
                // A torch camera id from the config takes precedence; cameraId is used only when
                // that id is empty.
                flashDriver = new FlashDriver(cameraManager, TextUtils.isEmpty(com.obnoto.sdk.config.CameraConfig.getConfig().getTorchCameraId()) ?
                        cameraId : com.obnoto.sdk.config.CameraConfig.getConfig().getTorchCameraId());
            } else if (com.obnoto.sdk.config.CameraConfig.getConfig().getCallFlashMode() == CameraConfig.TORCH_CAMERA2_PIPE && captureSession != null
                    && captureRequestBuilder != null) {
                flashDriver = new FlashDriver(captureSession, captureRequestBuilder);
            } else if (com.obnoto.sdk.config.CameraConfig.getConfig().getCallFlashMode() == CameraConfig.TORCH_MIUI && context != null) {
                flashDriver = new FlashDriver(context);
            } else if (com.obnoto.sdk.config.CameraConfig.getConfig().getCallFlashMode() == CameraConfig.TORCH_EMUI) {
                flashDriver = new FlashDriver();
            } else {
                listener.onEnd();
                listener.onSuccess(CameraUtils.buildResult(8003, context.getString(R.string.cameraError), null));
                return;
            }

            // Preview is stopped for the flash and restarted afterwards. A failed restart is only
            // logged, and the result query still runs. A torch that fails while sending ends the
            // flash with camera error 8003, and no result is queried.
            try {
                // In every branch the passport code is parsed as a decimal long before it is sent
                // with the two configured timings.
                if (com.obnoto.sdk.config.CameraConfig.getConfig().getCallFlashMode() == CameraConfig.TORCH_CAMERA && com.obnoto.sdk.config.CameraConfig.getConfig().isUseStopPreview()) {
                    camera.stopPreview();
                    try {
                        flashDriver.sendFlashCode(Long.parseLong(passportCode),com.obnoto.sdk.config.CameraConfig.getConfig().getTime01(),com.obnoto.sdk.config.CameraConfig.getConfig().getTime11());
                    } finally {
                        try {
                            camera.startPreview();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                } else {
                    flashDriver.sendFlashCode(Long.parseLong(passportCode),com.obnoto.sdk.config.CameraConfig.getConfig().getTime01(),com.obnoto.sdk.config.CameraConfig.getConfig().getTime11());
                }
            } catch (IllegalStateException e) {
                listener.onEnd();
                listener.onSuccess(CameraUtils.buildResult(8003, context.getString(R.string.cameraError), null));
                return;
            }
            // onEnd is called once the code has been sent, before the server has given any result.
            listener.onEnd();

            Message msg = handler.obtainMessage(4);
            msg.obj = passportCode;
            // The result query waits 800 ms, presumably so the server can register the flash
            // first. It then runs through message 4.
            handler.sendMessageDelayed(msg, 800L);
        } else {
            // An empty passport code ends the flash with error 8004 without touching the camera.
            listener.onEnd();
            listener.onSuccess(CameraUtils.buildResult(8004, context.getString(R.string.passportError), null));
        }
    }

    /**
     * 获取闪光结果
     */
    private void requestFlashResult(String passportCode) {
        // startFlash sends only non-empty codes, but this check still covers the case: an empty
        // code yields 8004 through the handler.
        if (!TextUtils.isEmpty(passportCode)) {
            JSONObject jsonParam = new JSONObject();
            try {
                String modelId = SpUtil.getString(context, "modelId", "");
                jsonParam.put("appId", SdkConfig.appKey);
                jsonParam.put("appToken", appToken);
                jsonParam.put("modelId", modelId);
                // The timestamp and sign used here are the ones stored by the latest start call,
                // not the ones from the passport request.
                jsonParam.put("timestamp", timestamp);
                jsonParam.put("sign", sign);
                jsonParam.put("passportCode", passportCode);
            } catch (Exception e) {

            }

            HttpClient.getInstance().post(CameraSupport.getServerUrl() + "flash-auth/passport/result", jsonParam.toString(), new RequestCallback() {
                @Override
                public void onError(Exception e) {
                    // A network failure here yields 8005, the same code case 2 uses for a null
                    // obj. onEnd is not sent again, because startFlash has already called it.
                    Message msg = handler.obtainMessage(2);
                    msg.obj = CameraUtils.buildResult(8005, "getFlashResult " +
                            context.getString(R.string.networkError), null);
                    msg.sendToTarget();
                }

                @Override
                public void onSuccess(String responseStr) {
                    Message msg = handler.obtainMessage(2);
                    if (!TextUtils.isEmpty(responseStr)) {
                        CallbackResult response = JsonParser.parseCallbackResult(responseStr);
                        if (response != null) {
                            // The server's code and message are passed through, and data's
                            // callback becomes the third argument when data is present.
                            msg.obj = CameraUtils.buildResult(response.getResult(),
                                    TextUtils.isEmpty(response.getMessage()) ? context.getString(R.string.none_none_err) : response.getMessage(),
                                    response.getData() != null ? response.getData().getCallback() : null);
                        } else {
                            // An unparsable body and an empty body both produce error 8006.
                            msg.obj = CameraUtils.buildResult(8006,
                                    "getFlashResult " + context.getString(R.string.responseError), null);
                        }
                    } else {
                        msg.obj = CameraUtils.buildResult(8006,
                                "getFlashResult " + context.getString(R.string.responseError), null);
                    }

                    msg.sendToTarget();
                }
            });
        } else {
            Message msg = handler.obtainMessage(2);
            msg.obj = CameraUtils.buildResult(8004, context.getString(R.string.passportError), null);
            msg.sendToTarget();
        }
    }

    /**
     * Checks run in this order: camera hardware (8009), empty appToken (8002), null sign (8001).
     * An empty sign passes. On these failures onFlashStart and onEnd are never called, and onSuccess
     * arrives later through the handler.
     */
    public void start(String appToken, long timestamp, String sign) {

        // The arguments are stored before any check, so they replace the previous values even when
        // start fails.
        this.appToken = appToken;
        this.timestamp = timestamp;
        this.sign = sign;

        boolean isCameraHave = CameraUtils.hasCamera(context);
        if (!isCameraHave) {
            Message msg = handler.obtainMessage(2);
            msg.obj = CameraUtils.buildResult(8009, context.getString(R.string.noneHardware), null);
            msg.sendToTarget();
            return;
        }

        if (TextUtils.isEmpty(appToken)) {
            Message msg = handler.obtainMessage(2);
            msg.obj = CameraUtils.buildResult(8002, context.getString(R.string.appTokenError), null);
            msg.sendToTarget();

            return;
        }

        if (sign == null) {
            Message msg = handler.obtainMessage(2);
            msg.obj = CameraUtils.buildResult(8001, context.getString(R.string.appIdError), null);
            msg.sendToTarget();
            return;
        }

        // onFlashStart fires only after all three checks pass, and always before the passport
        // request is sent.
        listener.onFlashStart();
        requestPassportCode(timestamp, sign);
    }

}
