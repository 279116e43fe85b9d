package com.obnoto.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;

import com.obnoto.sdk.config.CameraConfig;
import com.obnoto.sdk.callback.FlashListener;
import com.obnoto.sdk.flash.FlashAuthenticator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相机工具类
 * <p>
 * 作用：提供相机SDK的工具方法，包括闪光灯检测、测试执行等
 * <p>
 * 核心功能：
 * 1. 提供闪光灯功能的检测和判断
 * 2. 执行闪光灯测试
 * 3. 构建回调JSON字符串
 */
public class CameraUtils {
    /**
     * org.json's put removes a key for a null value, so a null msg or callback leaves that key out
     * of the output.
     */
    public static String buildResult(int result, String msg, String callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", result);
            json.put("message", msg);
            json.put("callback", callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 执行闪光灯测试
     * <p>
     * 测试流程：
     * 1. 创建FlashAuthenticator实例
     * 2. 生成当前时间戳和MD5签名
     * 3. 调用FlashAuthenticator.start()执行测试
     *
     * @param context       应用上下文，用于创建FlashAuthenticator
     * @param appKey        应用令牌，用于生成MD5签名
     * @param camera        Camera实例
     * @param cameraManager CameraManager实例
     * @param cameraId      摄像头ID
     * @param listener      测试结果回调接口
     */
    public static void runFlashTest(Context context, String appKey, Camera camera,
                                    CameraManager cameraManager, String cameraId, FlashListener listener) {
        // appKey is signed as the appToken part. The sign is null when SdkConfig.appKey or
        // appSecret is empty.
        FlashAuthenticator authenticator = new FlashAuthenticator(context, camera,cameraManager, cameraId, listener);
        long timeStamp = System.currentTimeMillis();
        String sign = CameraSupport.md5Sign(appKey, timeStamp);
        authenticator.start(appKey, timeStamp, sign);
    }

    /**
     * 检查闪光灯是否启用
     * <p>
     * 判断条件：
     * - 配置存在（config != null）
     * - 闪光灯调用模式为21
     * <p>
     * 注意：
     * - 这是根据服务器配置，不是设备硬件能力
     *
     * @return true表示闪光灯已启用，false表示未启用
     */
    public static boolean isFlashEnabled() {
        // Returns false before any config is loaded, whatever the hardware supports.
        com.obnoto.sdk.entity.CameraConfig config = CameraConfig.getConfig();
        return config != null && config.getCallFlashMode() == com.obnoto.sdk.entity.CameraConfig.TORCH_CAMERA2_ALONE;
    }

    /**
     * 检查设备是否有闪光灯
     * <p>
     * 判断方式：
     * - 检查PackageManager是否支持FEATURE_CAMERA_FLASH特性
     * - 这是硬件能力检测，不是配置检测
     *
     * @param context 应用上下文
     * @return true表示设备有闪光灯，false表示设备没有闪光灯
     */
    public static boolean hasCamera(Context context) {
        // context must be non-null.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * 获取SDK名称
     * <p>
     * 返回：固定值"shinyEasy"
     * <p>
     * 用途：用于标识SDK，在Observer通知时传递SDK名称
     *
     * @return SDK名称字符串
     */
    public static String getSdkName() {
        // Observers of CameraConfig receive this value as their notify argument.
        return "shinyEasy";
    }
}
