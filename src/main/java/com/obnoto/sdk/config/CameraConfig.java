/*
 * Keeps one process-wide camera and flash configuration in a static field and keeps it in step
 * with a server whitelist endpoint and a SharedPreferences cache. loadWhitelist first fills the
 * field from the cached JSON or from built-in defaults, then posts a signed request;
 * refreshWhitelist posts the same request without reading the cache first. Both responses arrive
 * on HttpClient's worker thread, change the held values only when the returned configMD5 differs,
 * write the result to the cache and notify ConfigNotifier subscribers. init separately posts a
 * device and SDK record, using SdkConfig.logEnabled to keep reports from overlapping and the
 * static context for the modelId preference.
 */
package com.obnoto.sdk.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obnoto.sdk.SdkConfig;
import com.obnoto.sdk.util.CameraSupport;
import com.obnoto.sdk.util.CameraUtils;
import com.obnoto.sdk.util.DeviceId;
import com.obnoto.sdk.util.HttpClient;
import com.obnoto.sdk.util.JsonParser;
import com.obnoto.sdk.util.SpUtil;
import com.obnoto.sdk.callback.RequestCallback;
import com.obnoto.sdk.callback.StatusListener;
import com.obnoto.sdk.callback.SwitchListener;
import com.obnoto.sdk.entity.ApiResponse;
import com.obnoto.sdk.flash.ConfigNotifier;

import java.util.Observable;

import org.json.JSONObject;

/**
 * 闪光灯白名单配置管理类
 * <p>
 * 作用：负责从服务器加载闪光灯配置，支持本地缓存和更新，以及上报SDK信息
 * <p>
 * 核心功能：
 * 1. 加载白名单配置（从本地缓存或服务器）
 * 2. 更新白名单配置（从服务器获取最新配置）
 * 3. 将配置缓存到SharedPreferences
 * 4. 上报SDK信息到服务器
 * <p>
 * 缓存机制：
 * - 先使用缓存或默认配置，再向服务器请求最新配置
 * - 通过configMD5判断服务器配置是否变化
 * <p>
 * HTTP请求使用回调方式，不阻塞调用线程
 */
public final class CameraConfig {
    /**
     * 当前配置数据
     * <p>
     * 内存中的配置副本，用于快速访问，避免重复解析JSON
     */
    private static com.obnoto.sdk.entity.CameraConfig cameraConfig;
    
    /**
     * 应用Context
     * <p>
     * 用于访问SharedPreferences等系统服务
     */
    private static Context context;

    /**
     * Returns the shared instance, not a copy. It is null until loadWhitelist runs or a
     * refreshWhitelist callback sets it. Server updates go through changeParamers on this same
     * reference rather than reassigning the field.
     */
    public static com.obnoto.sdk.entity.CameraConfig getConfig(){
        return cameraConfig;
    }
    
    // 配置观察者，用于通知配置变化
    private static ConfigNotifier configNotifier = new ConfigNotifier();

    /**
     * 初始化方法
     * <p>
     * 功能：
     * - 上报SDK信息到服务器（仅在logEnabled为false时执行，避免重复上报）
     * <p>
     * @param context 应用上下文
     */
    public static void init(Context context) {
        // logEnabled works as an in-flight flag. It is set before the report starts and cleared in
        // every report callback, so a second init during an outstanding report sends nothing. A
        // non-null context argument is stored in the static field that reportSdkInfo reads.
        if (context != null) {
            CameraConfig.context = context;
        }
        if (!SdkConfig.logEnabled) {
            SdkConfig.logEnabled = true;
            reportSdkInfo();
        }
    }

    /**
     * 加载白名单配置
     * <p>
     * 用于首次加载配置的场景
     * <p>
     *
     * @param context  应用上下文
     * @param password 应用令牌（用于请求签名）
     * @param listener SwitchListener回调，用于通知加载结果
     */
    public static void loadWhitelist(Context context, String password, SwitchListener listener) {
        // reportSdkInfo reads this static field, which init may also assign.
        CameraConfig.context = context;
        // The defaults or cached values are applied synchronously inside initWhitelist before it
        // returns, so getConfig is non-null right after this call even though the server answer
        // arrives later on another thread.
        initWhitelist(context, password, listener);
    }

    /**
     * 更新白名单配置
     * <p>
     * 更新流程：
     * 1. 构建请求参数（包含时间戳和MD5签名）
     * 2. 向服务器发送POST请求获取最新配置
     * 3. 解析服务器返回的配置
     * 4. 如果配置MD5不同，更新本地配置
     * 5. 保存配置到SharedPreferences
     * 6. 通知配置观察者
     *
     * @param context  应用上下文
     * @param password 应用令牌
     * @param listener StatusListener回调，用于通知更新结果（可选）
     */
    @SuppressWarnings("SameParameterValue")
    public static void refreshWhitelist(Context context, String password, StatusListener listener){
        // Same payload as initWhitelist: appToken is the caller's password, and sign hashes appId,
        // that token, this millisecond stamp and the app secret. If md5Sign returns null because
        // appKey or appSecret is empty, JSONObject.put with a null value leaves the sign key out
        // of the request.
        long stamp = System.currentTimeMillis();
        String sign = CameraSupport.md5Sign(password, stamp);
        JSONObject request = new JSONObject();
        try {
            request.put("appId", SdkConfig.appKey);
            request.put("appToken", password);
            request.put("timestamp", stamp);
            request.put("sign", sign);
            request.put("type", "android");
            // getDeviceInfoJson returns a String, so phoneData is sent as an escaped JSON string
            // value rather than as a nested object.
            request.put("phoneData",CameraSupport.getDeviceInfoJson());
        } catch (Exception ignored) {
        }
        // The endpoint is appended to getServerUrl. The built-in hosts end in a slash, but an
        // obnoto.sdk.url or api.base.url override is used as given, so it needs its own trailing
        // slash.
        HttpClient.getInstance().post(CameraSupport.getServerUrl() + "common/default!whitelist.do",
                request.toString(), new RequestCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // Runs on the HttpClient worker thread. An empty body, an unparsable body
                        // (which leaves data null), a non-zero result or a missing data object
                        // each end in onOpen with the held config untouched; onClose is reported
                        // only after a usable response.
                        if (!TextUtils.isEmpty(json)) {
                            ApiResponse apiResponse = JsonParser.parseResponse(json);
                            if (apiResponse == null || apiResponse.getResult() != 0 || apiResponse.getData() == null) {
                                if (listener != null) {
                                    listener.onOpen();
                                }
                                return;
                            }
                            // 更新配置（通过比较MD5判断是否需要更新）
                            if (cameraConfig == null) {
                                cameraConfig = apiResponse.getData();
                                configNotifier.changeState(apiResponse.getData().getConfigMD5());
                            } else if (apiResponse.getData().getConfigMD5() != null
                                    && !apiResponse.getData().getConfigMD5().equals(cameraConfig.getConfigMD5())) {
                                // The field keeps its reference here, so an object obtained
                                // earlier from getConfig is still the one being used after this
                                // call.
                                cameraConfig.changeParamers(
                                        apiResponse.getData().isCanSendFlash(),
                                        apiResponse.getData().isUseStopPreview(),
                                        apiResponse.getData().isCanConFocus(),
                                        apiResponse.getData().getCallFlashMode(),
                                        apiResponse.getData().getTime01(),
                                        apiResponse.getData().getTime11(),
                                        apiResponse.getData().getConfigMD5(),
                                        apiResponse.getData().getCameraWidth(),
                                        apiResponse.getData().getCameraHeight(),
                                        apiResponse.getData().getOffsetX(),
                                        apiResponse.getData().getOffsetY(),
                                        apiResponse.getData().getRatio(),
                                        apiResponse.getData().getCameraId(),
                                        apiResponse.getData().getTorchCameraId(),
                                        apiResponse.getData().isStartDelay(),
                                        apiResponse.getData().getStartDelayTime(),
                                        apiResponse.getData().isEndDelay(),
                                        apiResponse.getData().getEndDelayTime(),
                                        apiResponse.getData().isTorchHidden()
                                );
                                configNotifier.changeState(apiResponse.getData().getConfigMD5());
                            }
                            // The cache is rewritten after every usable response, even when the
                            // MD5 matched, with cameraConfig.toString(); initWhitelist later reads
                            // that same text back through JsonParser.parseConfig.
                            String jsonBody = cameraConfig.toString();
                            Log.d("xxx","updateFlashWhite" + apiResponse.getData().toString());
                            // Notification follows this write.
                            // java.util.Observable.notifyObservers delivers only when the changed
                            // flag is set, and changeState is not called when the MD5 matched, so
                            // delivery in that case depends on ConfigNotifier.
                            SpUtil.putValue(context, CameraSupport.getFlashConfigKey(), jsonBody);
                            // 通知观察者
                            configNotifier.notifyObservers(CameraUtils.getSdkName());
                            if (listener != null) {
                                listener.onClose();
                            }
                        } else if (listener != null) {
                            listener.onOpen();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        // 请求失败时，如果已有配置则保持不变，否则初始化默认配置
                        if (cameraConfig == null){
                            // Defaults are installed on failure only when no config was ever set;
                            // a non-200 reply also lands here, with ex null. time01 here is 1,
                            // matching initWhitelist's unreadable-cache branch, while its no-cache
                            // branch uses 15. Nothing is written to the cache on this path.
                            cameraConfig = new com.obnoto.sdk.entity.CameraConfig(
                                    true,
                                    true,
                                    false,
                                    0,
                                    1,
                                    100,
                                    "",
                                    0,
                                    0,
                                    0,
                                    0,
                                    0,
                                    "",
                                    "",
                                    false,
                                    0,
                                    false,
                                    0,
                                    false
                            );
                        }
                        // Every failure ends in onOpen, whether or not defaults were just
                        // installed.
                        if (listener != null) {
                            listener.onOpen();
                        }
                    }
                });
    }

    /**
     * 获取ConfigNotifier观察者对象
     * <p>
     * 用于订阅配置变化通知
     *
     * @return ConfigNotifier对象（继承自Observable）
     */
    public static Observable getObservable() {
        // Subscribers registered here receive the SDK name string from notifyObservers, on the
        // HTTP worker thread that handled the response.
        return configNotifier;
    }

    /**
     * 初始化白名单配置（内部方法）
     * <p>
     * 初始化流程：
     * 1. 从SharedPreferences读取缓存的配置
     * 2. 如果有缓存，使用缓存配置；否则使用默认配置
     * 3. 向服务器请求最新配置
     * 4. 如果服务器返回新配置，更新本地配置
     * 5. 保存配置到SharedPreferences
     * 6. 通过listener回调返回请求是否成功
     *
     * @param context  应用上下文
     * @param password 应用令牌
     * @param listener SwitchListener回调，返回请求是否成功
     */
    private static void initWhitelist(Context context, String password, SwitchListener listener) {
        // 先从SharedPreferences读取缓存的配置
        String data = SpUtil.getString(context, CameraSupport.getFlashConfigKey(), "");
        // getString returns an empty string both for a missing key and for a null context, so both
        // cases lead to the defaults below.
        if (TextUtils.isEmpty(data)){
            // 无缓存，使用默认配置
            cameraConfig = new com.obnoto.sdk.entity.CameraConfig(
                    true,
                    true,
                    false,
                    0,
                    15,
                    100,
                    "",
                    0,
                    0,
                    0,
                    0,
                    0,
                    "",
                    "",
                    false,
                    0,
                    false,
                    0,
                    false
            );
        } else {
            // 有缓存，解析并使用缓存配置
            com.obnoto.sdk.entity.CameraConfig cachedConfig = JsonParser.parseConfig(data);
            // The cached fields are copied into a fresh object, so the held config is not the
            // parser's instance. parseConfig stops at the first bad field, so a partly corrupt
            // cache yields its earlier fields plus defaults for the rest.
            if (cachedConfig != null){
                cameraConfig = new com.obnoto.sdk.entity.CameraConfig(
                        cachedConfig.isCanSendFlash(),
                        cachedConfig.isUseStopPreview(),
                        cachedConfig.isCanConFocus(),
                        cachedConfig.getCallFlashMode(),
                        cachedConfig.getTime01(),
                        cachedConfig.getTime11(),
                        cachedConfig.getConfigMD5(),
                        cachedConfig.getCameraWidth(),
                        cachedConfig.getCameraHeight(),
                        cachedConfig.getOffsetX(),
                        cachedConfig.getOffsetY(),
                        cachedConfig.getRatio(),
                        cachedConfig.getCameraId(),
                        cachedConfig.getTorchCameraId(),
                        cachedConfig.isStartDelay(),
                        cachedConfig.getStartDelayTime(),
                        cachedConfig.isEndDelay(),
                        cachedConfig.getEndDelayTime(),
                        cachedConfig.isTorchHidden()
                );
            } else {
                // 缓存解析失败，使用默认配置
                cameraConfig = new com.obnoto.sdk.entity.CameraConfig(
                        true,
                        true,
                        false,
                        0,
                        1,
                        100,
                        "",
                        0,
                        0,
                        0,
                        0,
                        0,
                        "",
                        "",
                        false,
                        0,
                        false,
                        0,
                        false
                );
            }
        }


        // 构建请求参数
        long stamp = System.currentTimeMillis();
        // The request is posted only after the held config is set, so callers see cached or
        // default values at once and the server answer can only replace them later.
        String sign = CameraSupport.md5Sign(password, stamp);
        JSONObject request = new JSONObject();
        try {
            request.put("appId", SdkConfig.appKey);
            request.put("appToken", password);
            request.put("timestamp", stamp);
            request.put("sign", sign);
            request.put("type", "android");
            request.put("phoneData",CameraSupport.getDeviceInfoJson());
        } catch (Exception ignored) {
        }
        // 发起白名单请求（异步，不阻塞主流程）
        HttpClient.getInstance().post(CameraSupport.getServerUrl() + "common/default!whitelist.do",
                request.toString(), new RequestCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // Same decision rules as refreshWhitelist's callback, reported as
                        // onToggle(true) for a usable response and onToggle(false) for an empty
                        // body, a parse failure, a non-zero result or missing data.
                        if (!TextUtils.isEmpty(json)) {
                            ApiResponse apiResponse = JsonParser.parseResponse(json);
                            if (apiResponse == null || apiResponse.getResult() != 0 || apiResponse.getData() == null) {
                                if (listener != null) {
                                    listener.onToggle(false);
                                }
                                return;
                            }
                            // 更新配置（通过比较MD5判断是否需要更新）
                            if (cameraConfig == null) {
                                cameraConfig = apiResponse.getData();
                                configNotifier.changeState(apiResponse.getData().getConfigMD5());
                            } else if (apiResponse.getData().getConfigMD5() != null
                                    && !apiResponse.getData().getConfigMD5().equals(cameraConfig.getConfigMD5())) {
                                cameraConfig.changeParamers(
                                        apiResponse.getData().isCanSendFlash(),
                                        apiResponse.getData().isUseStopPreview(),
                                        apiResponse.getData().isCanConFocus(),
                                        apiResponse.getData().getCallFlashMode(),
                                        apiResponse.getData().getTime01(),
                                        apiResponse.getData().getTime11(),
                                        apiResponse.getData().getConfigMD5(),
                                        apiResponse.getData().getCameraWidth(),
                                        apiResponse.getData().getCameraHeight(),
                                        apiResponse.getData().getOffsetX(),
                                        apiResponse.getData().getOffsetY(),
                                        apiResponse.getData().getRatio(),
                                        apiResponse.getData().getCameraId(),
                                        apiResponse.getData().getTorchCameraId(),
                                        apiResponse.getData().isStartDelay(),
                                        apiResponse.getData().getStartDelayTime(),
                                        apiResponse.getData().isEndDelay(),
                                        apiResponse.getData().getEndDelayTime(),
                                        apiResponse.getData().isTorchHidden()
                                );
                                configNotifier.changeState(apiResponse.getData().getConfigMD5());
                            }
                            Log.d("xxx","initFlashWhite" + apiResponse.getData().toString());
                            // 通知观察者
                            configNotifier.notifyObservers(CameraUtils.getSdkName());
                            // 保存配置到SharedPreferences
                            String jsonBody = cameraConfig.toString();
                            // Here notification happens before the cache write, the reverse of
                            // refreshWhitelist; the stored text is the held config after any
                            // MD5-driven update.
                            SpUtil.putValue(context, CameraSupport.getFlashConfigKey(), jsonBody);
                            if (listener != null) {
                                listener.onToggle(true);
                            }
                        } else if (listener != null) {
                            listener.onToggle(false);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        // 请求失败时保存当前配置（可能是缓存的配置），并返回false
                        String jsonBody = cameraConfig.toString();
                        // On failure the held value, either the cache copy or the defaults, is
                        // written back, so a first run with no cache leaves the defaults stored. A
                        // later response with any MD5 other than the empty default then replaces
                        // them.
                        SpUtil.putValue(context, CameraSupport.getFlashConfigKey(), jsonBody);
                        if (listener != null) {
                            listener.onToggle(false);
                        }
                    }
                });
    }

    /**
     * 上报SDK信息到服务器（内部方法）
     * <p>
     * 功能：
     * - 上报设备型号、品牌、机型ID、SDK版本、操作系统版本
     * <p>
     * 注意：
     * - modelId优先从SharedPreferences读取，没有时重新生成并在上报成功后保存
     * - 上报结束（成功或失败）后重置SdkConfig.logEnabled，允许再次上报
     */
    private static void reportSdkInfo() {
        // 生成随机Token（32位十六进制）
        String cacheToken = CameraSupport.randomHex(32);
        // cacheToken is a fresh 32-character hex string for each report and is both sent as
        // appToken and signed, unlike the whitelist requests, which use the caller's password.
        long stamp = System.currentTimeMillis();
        // 使用appKey、appSecret、timestamp、token进行MD5签名
        String sign = CameraSupport.md5Sign(cacheToken, stamp);

        // 尝试从SharedPreferences读取之前生成的modelId
        String modelId = SpUtil.getString(context, "modelId", "");
        // The stored modelId is reused so repeated reports carry the same id. A new one is
        // generated only when none is stored, or when context is null because getString then
        // returns an empty string. It is saved only after a successful report.
        if (TextUtils.isEmpty(modelId)){
            modelId = DeviceId.generate(context);
        }
        // 构建请求参数
        JSONObject request = new JSONObject();
        try {
            request.put("appId", SdkConfig.appKey);
            request.put("appToken", cacheToken);
            request.put("timestamp", stamp);
            request.put("sign", sign);
            request.put("model", CameraSupport.getModel());
            request.put("modelBrand", CameraSupport.getBrand());
            request.put("modelId",modelId);
            request.put("sdkVersion","1.2.5");
            request.put("modelVersion",CameraSupport.getOsVersion());
        } catch (Exception e) {
            // Clears the in-flight flag, but the post below still goes out with the keys added so
            // far, and its callback clears the flag again.
            SdkConfig.logEnabled = false;
        }
        // Copied into a final local so the anonymous callback can read it.
        final String finalModelId = modelId;
        // 发起SDK信息上报请求（异步，不阻塞主流程）
        HttpClient.getInstance().post(CameraSupport.getServerUrl() + "flash-auth/record/sdk/info",
                request.toString(), new RequestCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!TextUtils.isEmpty(json)) {
                            ApiResponse apiResponse = JsonParser.parseResponse(json);
                            // initialized becomes true only for a non-empty reply whose result is
                            // 0; an empty body or another result leaves initialized as it was but
                            // still clears logEnabled.
                            if (apiResponse != null && apiResponse.getResult() == 0) {
                                // 上报成功，标记为已初始化
                                SdkConfig.initialized = true;
                                // 保存modelId到SharedPreferences，供下次使用
                                if (!TextUtils.isEmpty(finalModelId)){
                                    // putValue needs a non-null context; this uses the static one
                                    // set by init or loadWhitelist.
                                    SpUtil.putValue(context, "modelId", finalModelId);
                                }
                            }
                        }
                        // Cleared on every success path so the next init can report again.
                        SdkConfig.logEnabled = false;
                    }

                    @Override
                    public void onError(Exception ex) {
                        // 上报失败，允许下次重试
                        SdkConfig.initialized = false;
                        // Also reached for non-200 replies, where ex is null.
                        SdkConfig.logEnabled = false;
                    }
                });
    }

}
