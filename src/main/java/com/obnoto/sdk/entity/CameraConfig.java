/*
 * Holds the per-device settings for camera and flash: the flash mode, the two sendFlashCode
 * timings, the capture size and offsets, the camera ids and the start and end delays. Fields can
 * be filled in three ways: by the full constructor, by changeParamers, or one at a time through
 * the setters. Most getters treat a field's zero, empty or false value as "not set" and return a
 * fixed default picked by the CameraSupport model checks. The checks run in the order 16 MP, 10
 * MP, 12 MP, and the first match wins. toJson and toString write the raw fields instead, so their
 * output can differ from what the getters return.
 */
package com.obnoto.sdk.entity;

import android.text.TextUtils;

import com.obnoto.sdk.util.CameraSupport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机型配置信息
 */

public class CameraConfig {
    /**
     * FlashAuthenticator.startFlash compares the configured mode against these values to choose a
     * FlashDriver constructor. Any other mode ends the flash with camera error 8003.
     */
    public static final int TORCH_CAMERA = 0;   // 内置摄像头打开闪光灯
    public static final int TORCH_CAMERA2_ALONE = 21; // 独立摄像头打开闪光灯
    public static final int TORCH_CAMERA2_PIPE = 22; // 管道摄像头打开闪光灯
    public static final int TORCH_MIUI = 3; // MIUI闪光灯模式
    public static final int TORCH_EMUI = 4; // EMUI闪光灯模式

    private boolean canSendFlash; // 可直接发送闪光
    private boolean useStopPreview; // 停止预览，再发送闪光
    private boolean canConFocus; // 可聚焦
    private int callFlashMode; // 闪光触发方式，取值见 TORCH_* 常量
    /**
     * The values 1 and 100 hold only after the no-argument constructor; the full constructor and
     * changeParamers overwrite both with whatever they are given. These two getters have no model
     * fallback.
     */
    private long time01 = 1;
    private long time11 = 100;
    private String configMD5;

    /**
     * A zero size or offset counts as unset, so the getters replace it with a model default. An
     * explicit 0 can therefore not be returned on a matching model.
     */
    private int cameraWidth;
    private int cameraHeight;
    private int offsetX;
    private int offsetY;
    private double ratio;

    /**
     * These start as empty strings, and the getters use TextUtils.isEmpty, so null and empty are
     * both treated as unset.
     */
    private String cameraId = "";
    private String torchCameraId = "";

    /**
     * False counts as unset. On a 12 MP model the getters return true even when false was set
     * explicitly.
     */
    private boolean isStartDelay; // 是否开启延时
    private boolean isEndDelay; // 是否结束延时
    private long startDelayTime = 0; // 开启延时时长
    private long endDelayTime = 0; // 结束延时时长

    private boolean isTorchHidden;

    /**
     * Leaves every field at its declared default, so all of the model fallbacks in the getters
     * stay active.
     */
    public CameraConfig() {

    }

    /**
     * The parameters startDelay and endDelay set startDelayTime and endDelayTime. Note that
     * isEndDelay comes after startDelay in the parameter order, not before it.
     */
    public CameraConfig(boolean canSendFlash, boolean useStopPreview, boolean canConFocus, int callFlashMode,
                        long time01, long time11,
                        String configMD5,
                        int cameraWidth, int cameraHeight, int offsetX, int offsetY, double ratio,
                        String cameraId, String torchCameraId,
                        boolean isStartDelay, long startDelay, boolean isEndDelay, long endDelay, boolean isTorchHidden) {
        this.canSendFlash = canSendFlash;
        this.useStopPreview = useStopPreview;
        this.canConFocus = canConFocus;
        this.callFlashMode = callFlashMode;
        this.time01 = time01;
        this.time11 = time11;
        this.configMD5 = configMD5;

        this.cameraWidth = cameraWidth;
        this.cameraHeight = cameraHeight;
        this.ratio = ratio;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.cameraId = cameraId;
        this.torchCameraId = torchCameraId;

        this.isStartDelay = isStartDelay;
        this.isEndDelay = isEndDelay;
        this.startDelayTime = startDelay;
        this.endDelayTime = endDelay;
        this.isTorchHidden =  isTorchHidden;
    }

    /**
     * Makes the same assignments as the full constructor, with no checks. Passing 0, "" or false
     * turns the matching model fallback back on.
     */
    public void changeParamers(boolean canSendFlash, boolean useStopPreview, boolean canConFocus, int callFlashMode,
                               long time01, long time11,
                               String configMD5,
                               int cameraWidth, int cameraHeight, int offsetX, int offsetY, double ratio,
                               String cameraId, String torchCameraId,
                               boolean isStartDelay, long startDelay, boolean isEndDelay, long endDelay, boolean isTorchHidden) {
        this.canSendFlash = canSendFlash;
        this.useStopPreview = useStopPreview;
        this.canConFocus = canConFocus;
        this.callFlashMode = callFlashMode;
        this.time01 = time01;
        this.time11 = time11;
        this.configMD5 = configMD5;

        this.cameraWidth = cameraWidth;
        this.cameraHeight = cameraHeight;
        this.ratio = ratio;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.cameraId = cameraId;
        this.torchCameraId = torchCameraId;

        this.isStartDelay = isStartDelay;
        this.isEndDelay = isEndDelay;
        this.startDelayTime = startDelay;
        this.endDelayTime = endDelay;
        this.isTorchHidden = isTorchHidden;
    }

    public int getCallFlashMode() {
        return callFlashMode;
    }

    public String getConfigMD5() {
        return configMD5;
    }

    /**
     * Example: with cameraHeight 0 on a 16 MP model, this returns 3456, which pairs with the width
     * fallback of 4608. If no model matches, it returns the stored 0.
     */
    public int getCameraHeight() {
        if (cameraHeight == 0) {
            if (CameraSupport.is16MpModel()) {
                return 3456;
            } else if (CameraSupport.is10MpModel()) {
                return 2592;
            } else if (CameraSupport.is12MpModel()) {
                return 3000;
            }
        }
        return cameraHeight;
    }

    /**
     * Example: an empty id on a 10 MP model returns "4". If no model matches, the stored value is
     * returned unchanged, which may be empty or null.
     */
    public String getCameraId() {
        if (TextUtils.isEmpty(cameraId)) {
            if (CameraSupport.is16MpModel())
                return "3";
            else if (CameraSupport.is10MpModel())
                return "4";
            else if (CameraSupport.is12MpModel()) {
                return "0";
            }
        }
        return cameraId;
    }

    public int getCameraWidth() {
        if (cameraWidth == 0) {
            if (CameraSupport.is16MpModel()) {
                return 4608;
            } else if (CameraSupport.is10MpModel()) {
                return 3840;
            } else if (CameraSupport.is12MpModel()) {
                return 4000;
            }
        }
        return cameraWidth;
    }

    /**
     * Only a 12 MP model has a fallback here (800). Any other model with an unset value gets 0.
     */
    public long getEndDelayTime() {
        if (endDelayTime == 0) {
            if (CameraSupport.is12MpModel()) {
                return 800;
            }
        }
        return endDelayTime;
    }

    /**
     * The X fallbacks are negative: -1000 on 16 MP, -720 on 10 MP and -500 on 12 MP.
     */
    public int getOffsetX() {
        if (offsetX == 0) {
            if (CameraSupport.is16MpModel()) {
                return -1000;
            } else if (CameraSupport.is10MpModel()) {
                return -720;
            } else if (CameraSupport.is12MpModel()) {
                return -500;
            }
        }
        return offsetX;
    }

    public int getOffsetY() {
        if (offsetY == 0) {
            if (CameraSupport.is16MpModel()) {
                return 300;
            } else if (CameraSupport.is10MpModel()) {
                return 300;
            } else if (CameraSupport.is12MpModel()) {
                return 830;
            }
        }
        return offsetY;
    }

    /**
     * This is an exact comparison with 0.0, so a ratio of 0 can never be returned on a matching
     * model. It becomes 0.9 on 16 MP and 12 MP, and 1.0 on 10 MP.
     */
    public double getRatio() {
        if (ratio == 0) {
            if (CameraSupport.is16MpModel()) {
                return 0.9;
            } else if (CameraSupport.is10MpModel()) {
                return 1.0;
            } else if (CameraSupport.is12MpModel()) {
                return 0.9;
            }
        }
        return ratio;
    }

    /**
     * This mirrors getEndDelayTime: 800 on a 12 MP model, otherwise the stored value, which is 0
     * when unset.
     */
    public long getStartDelayTime() {
        if (startDelayTime == 0 ) {
            if (CameraSupport.is12MpModel()) {
                return 800;
            }
        }
        return startDelayTime;
    }

    public long getTime01() {
        return time01;
    }

    public long getTime11() {
        return time11;
    }

    /**
     * The fallback is "0" on 16 MP and 10 MP models and "1" on 12 MP, which differs from
     * getCameraId's "0" for that model.
     */
    public String getTorchCameraId() {
        if (TextUtils.isEmpty(torchCameraId)) {
            if (CameraSupport.is16MpModel())
                return "0";
            else if (CameraSupport.is10MpModel())
                return "0";
            else if (CameraSupport.is12MpModel()) {
                return "1";
            }
        }
        return torchCameraId;
    }

    public boolean isCanConFocus() {
        return canConFocus;
    }

    public boolean isCanSendFlash() {
        return canSendFlash;
    }

    /**
     * On a 12 MP model this reports true whatever was stored. Other models get the stored flag.
     */
    public boolean isEndDelay() {
        if (!isEndDelay) {
            if (CameraSupport.is12MpModel()) {
                return true;
            }
        }
        return isEndDelay;
    }

    /**
     * This follows the same rule as isEndDelay: forced true on a 12 MP model.
     */
    public boolean isStartDelay() {
        if (!isStartDelay) {
            if (CameraSupport.is12MpModel()) {
                return true;
            }
        }
        return isStartDelay;
    }

    public boolean isTorchHidden() {
        return isTorchHidden;
    }

    public boolean isUseStopPreview() {
        return useStopPreview;
    }

    public void setCallFlashMode(int callFlashMode) {
        this.callFlashMode = callFlashMode;
    }

    public void setCameraHeight(int cameraHeight) {
        this.cameraHeight = cameraHeight;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public void setCameraWidth(int cameraWidth) {
        this.cameraWidth = cameraWidth;
    }

    public void setCanConFocus(boolean canConFocus) {
        this.canConFocus = canConFocus;
    }

    public void setCanSendFlash(boolean canSendFlash) {
        this.canSendFlash = canSendFlash;
    }

    public void setConfigMD5(String configMD5) {
        this.configMD5 = configMD5;
    }

    public void setEndDelay(boolean endDelay) {
        isEndDelay = endDelay;
    }

    public void setEndDelayTime(long endDelayTime) {
        this.endDelayTime = endDelayTime;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setStartDelay(boolean startDelay) {
        isStartDelay = startDelay;
    }

    public void setStartDelayTime(long startDelayTime) {
        this.startDelayTime = startDelayTime;
    }

    public void setTime01(long time01) {
        this.time01 = time01;
    }

    public void setTime11(long time11) {
        this.time11 = time11;
    }

    public void setTorchCameraId(String torchCameraId) {
        this.torchCameraId = torchCameraId;
    }

    public void setTorchHidden(boolean torchHidden) {
        isTorchHidden = torchHidden;
    }

    public void setUseStopPreview(boolean useStopPreview) {
        this.useStopPreview = useStopPreview;
    }

    /**
     * Writes the raw fields, not the getter fallbacks. For example, an unset width is written as
     * 0, while getCameraWidth would return 4608 on a 16 MP model. JSONObject.put rejects a NaN or
     * infinite ratio with a JSONException; that exception is only printed, and the returned object
     * then lacks ratio and every key written after it.
     */
    public JSONObject toJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("canSendFlash", canSendFlash);
            jsonObj.put("useStopPreview", useStopPreview);
            jsonObj.put("canConFocus", canConFocus);
            jsonObj.put("callFlashMode", callFlashMode);
            jsonObj.put("time01", time01);
            jsonObj.put("time11", time11);
            jsonObj.put("configMD5", configMD5);
            jsonObj.put("cameraWidth", cameraWidth);
            jsonObj.put("cameraHeight", cameraHeight);
            jsonObj.put("offsetX", offsetX);
            jsonObj.put("offsetY", offsetY);
            jsonObj.put("ratio", ratio);
            jsonObj.put("cameraId", cameraId);
            jsonObj.put("torchCameraId", torchCameraId);
            jsonObj.put("isStartDelay", isStartDelay);
            jsonObj.put("isEndDelay", isEndDelay);
            jsonObj.put("startDelayTime", startDelayTime);
            jsonObj.put("endDelayTime", endDelayTime);
            jsonObj.put("isTorchHidden", isTorchHidden);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Logging this object therefore shows the raw stored values, not the ones the getters return.
     */
    @Override
    public String toString() {
        return toJson().toString();
    }
}
