/*
 * Turns server and cache JSON text into SDK entity objects with org.json. Each parser creates its
 * result first and fills it field by field, copying a key only when it is present, so absent keys
 * keep the entity's defaults. An exception from invalid text or a wrongly typed value is printed
 * and stops parsing at that point. Fields read before it are kept, the rest stay at their
 * defaults, and the object is still returned. parseResponse hands its data object to parseConfig,
 * which CameraConfig also uses on its cached text.
 */
package com.obnoto.sdk.util;

import com.obnoto.sdk.entity.CallbackResult;
import com.obnoto.sdk.entity.CameraConfig;
import com.obnoto.sdk.entity.PassportResponse;
import com.obnoto.sdk.entity.ApiResponse;

import org.json.JSONObject;

/**
 * JSON解析工具类
 * <p>
 * 作用：解析服务器返回的JSON数据，转换为Java对象
 * <p>
 * 核心功能：
 * 1. 解析配置JSON（CameraConfig）
 * 2. 解析通用响应JSON（ApiResponse）
 * 3. 解析回调结果JSON（CallbackResult）
 * 4. 解析通行证响应JSON（PassportResponse）
 * <p>
 * 技术实现：
 * - 使用Android内置的org.json包解析JSON
 * - 字段不存在时保留对象默认值
 * - 解析失败时打印异常并返回已解析部分的对象
 */
public class JsonParser {

    /**
     * 解析通用响应JSON
     * <p>
     * 作用：将服务器返回的JSON字符串解析为ApiResponse对象
     * <p>
     * 使用场景：解析白名单配置和SDK信息上报接口的响应
     *
     * @param json JSON字符串，格式：{"message": "...", "result": 0, "data": {...}}
     * @return ApiResponse对象，失败时返回空对象（不为null）
     */
    public static ApiResponse parseResponse(String json) {
        // Returned even for unparsable input; CameraConfig then sees data as null and treats the
        // reply as unusable.
        ApiResponse response = new ApiResponse();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // 解析message字段（消息说明）
            if (jsonObject.has("message")) {
                response.setMessage(jsonObject.getString("message"));
            }
            // 解析result字段（返回码，0表示成功）
            if (jsonObject.has("result")) {
                // getInt also accepts a numeric string, so "result":"0" reads as 0. A non-numeric
                // value throws, which skips parsing of data.
                response.setResult(jsonObject.getInt("result"));
            }
            // 解析data字段（配置数据）
            if (jsonObject.has("data")) {
                // 1. 取出服务器返回的data对象
                JSONObject data = jsonObject.getJSONObject("data");
                // A "data":null or non-object value has already made getJSONObject throw, leaving
                // message and result set and data null; reaching this point means data is an
                // object.
                if (data != null) {
                    // 2. data对象存在时，解析为CameraConfig对象
                    CameraConfig config = parseConfig(data.toString());
                    // 3. 将解析结果设置到response中
                    response.setData(config);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 解析相机配置JSON
     * <p>
     * 作用：将配置JSON字符串解析为CameraConfig对象
     * <p>
     * 使用场景：
     * - 解析服务器返回的配置（作为ApiResponse的data字段）
     * - 解析本地缓存的JSON配置（从SharedPreferences读取）
     *
     * @param json JSON字符串，格式：{"canSendFlash": true, "useStopPreview": true, ...}
     * @return CameraConfig对象，失败时返回空对象（不为null）
     */
    public static CameraConfig parseConfig(String json) {
        // Field order matters for partial input. For example,
        // {"canSendFlash":false,"cameraWidth":"wide","ratio":1.5} sets canSendFlash, then fails at
        // cameraWidth, so ratio keeps its default.
        CameraConfig config = new CameraConfig();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // 解析各个配置字段（字段不存在时保留默认值）
            if (jsonObject.has("canSendFlash")) {
                config.setCanSendFlash(jsonObject.getBoolean("canSendFlash"));
            }
            if (jsonObject.has("useStopPreview")) {
                config.setUseStopPreview(jsonObject.getBoolean("useStopPreview"));
            }
            if (jsonObject.has("canConFocus")) {
                config.setCanConFocus(jsonObject.getBoolean("canConFocus"));
            }
            if (jsonObject.has("callFlashMode")) {
                config.setCallFlashMode(jsonObject.getInt("callFlashMode"));
            }
            if (jsonObject.has("time01")) {
                // Times are read as longs; getLong truncates a fractional number, so 12.9 becomes
                // 12.
                config.setTime01(jsonObject.getLong("time01"));
            }
            if (jsonObject.has("time11")) {
                config.setTime11(jsonObject.getLong("time11"));
            }
            if (jsonObject.has("configMD5")) {
                config.setConfigMD5(jsonObject.getString("configMD5"));
            }
            if (jsonObject.has("cameraWidth")) {
                config.setCameraWidth(jsonObject.getInt("cameraWidth"));
            }
            if (jsonObject.has("cameraHeight")) {
                config.setCameraHeight(jsonObject.getInt("cameraHeight"));
            }
            if (jsonObject.has("offsetX")) {
                config.setOffsetX(jsonObject.getInt("offsetX"));
            }
            if (jsonObject.has("offsetY")) {
                config.setOffsetY(jsonObject.getInt("offsetY"));
            }
            if (jsonObject.has("ratio")) {
                // ratio is the only floating-point field; an integer value such as 2 is read as
                // 2.0.
                config.setRatio(jsonObject.getDouble("ratio"));
            }
            if (jsonObject.has("cameraId")) {
                config.setCameraId(jsonObject.getString("cameraId"));
            }
            if (jsonObject.has("torchCameraId")) {
                config.setTorchCameraId(jsonObject.getString("torchCameraId"));
            }
            // These keys carry an "is" prefix, unlike canSendFlash and the other booleans above;
            // text without that exact spelling leaves the field at its default.
            if (jsonObject.has("isStartDelay")) {
                config.setStartDelay(jsonObject.getBoolean("isStartDelay"));
            }
            if (jsonObject.has("startDelayTime")) {
                config.setStartDelayTime(jsonObject.getLong("startDelayTime"));
            }
            if (jsonObject.has("isEndDelay")) {
                config.setEndDelay(jsonObject.getBoolean("isEndDelay"));
            }
            if (jsonObject.has("endDelayTime")) {
                config.setEndDelayTime(jsonObject.getLong("endDelayTime"));
            }
            if (jsonObject.has("isTorchHidden")) {
                config.setTorchHidden(jsonObject.getBoolean("isTorchHidden"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * 解析回调结果JSON
     * <p>
     * 作用：将服务器返回的回调结果JSON字符串解析为CallbackResult对象
     * <p>
     * 字段说明：
     * - message: 消息说明
     * - result: 返回码
     * - data: 包含callback字段
     *
     * @param json JSON字符串，格式：{"message": "...", "result": 0, "data": {"callback": "..."}}
     * @return CallbackResult对象，失败时返回空对象（不为null）
     */
    public static CallbackResult parseCallbackResult(String json) {
        // Follows the same pattern as parseResponse. A data object without callback still attaches
        // a CBData whose callback is unset.
        CallbackResult resultData = new CallbackResult();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // 解析message字段
            if (jsonObject.has("message")) {
                resultData.setMessage(jsonObject.getString("message"));
            }
            // 解析result字段
            if (jsonObject.has("result")) {
                resultData.setResult(jsonObject.getInt("result"));
            }
            // 解析data字段（包含callback）
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    CallbackResult.CBData callbackData = new CallbackResult.CBData();
                    // 解析callback字段
                    if (data.has("callback")) {
                        callbackData.setCallback(data.getString("callback"));
                    }
                    resultData.setData(callbackData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultData;
    }

    /**
     * Follows parseResponse: never returns null, and a data object without passportCode still
     * attaches a PassportData with that field unset.
     */
    public static PassportResponse parsePassportResponse(String json) {
        // Unlike parseResponse, the data object is read inline here rather than handed to another
        // parser.
        PassportResponse response = new PassportResponse();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // 解析message字段（消息说明）
            if (jsonObject.has("message")) {
                response.setMessage(jsonObject.getString("message"));
            }
            // 解析result字段（返回码，0表示成功）
            if (jsonObject.has("result")) {
                response.setResult(jsonObject.getInt("result"));
            }
            // 解析data字段（通行证数据）
            if (jsonObject.has("data")) {
                // 1. 取出服务器返回的data对象
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    // 2. data对象存在时，解析为PassportResponse.PassportData对象
                    PassportResponse.PassportData passportData = new PassportResponse.PassportData();
                    // 解析passportCode字段（通行证编码）
                    if (data.has("passportCode")) {
                        passportData.setPassportCode(data.getString("passportCode"));
                    }
                    // 3. 将解析结果设置到response中
                    response.setData(passportData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
