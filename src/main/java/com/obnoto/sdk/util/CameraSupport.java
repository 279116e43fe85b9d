/*
 * Static helpers shared by the SDK: server base URL selection, random hex tokens, the MD5 request
 * signature built from SdkConfig's key and secret, camera focus-mode and OS-level checks, the
 * fixed SharedPreferences file and key names, and device details read from android.os.Build.
 * CameraConfig combines getServerUrl, md5Sign, getDeviceInfoJson and the name getters to build,
 * sign and cache its requests.
 */
package com.obnoto.sdk.util;

import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;

import com.obnoto.sdk.SdkConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Random;

/**
 * 相机工具类
 * <p>
 * 核心功能：
 * 1. 提供API地址选择（生产环境/测试环境）
 * 2. 生成随机Token用于请求
 * 3. 生成MD5签名用于API调用
 * 4. 检测设备是否支持连续对焦
 * 5. 获取缓存名称和配置键名
 * 6. 获取设备信息
 */
public final class CameraSupport {
    public static String getServerUrl() {
        // The JVM property obnoto.sdk.url (the SDK's server on this machine), else api.base.url
        // (the app's server), replaces the SDK's own hosts when it is set, so no run reaches them.
        String local = System.getProperty("obnoto.sdk.url", System.getProperty("api.base.url"));
        // An empty property value counts as unset and falls through to the built-in hosts, where
        // debugMode selects the test host.
        if (local != null && !local.isEmpty()) return local;
        return SdkConfig.debugMode ?
                "https://test.sdk-service.example:1443/" :
                "https://m.sdk-service.example:1443/";
    }


    /**
     * 生成指定长度的随机十六进制字符串
     * <p>
     * 使用场景：在reportSdkInfo()方法中用于生成appToken
     *
     * @param length Token长度
     * @return 随机十六进制字符串
     */
    public static String randomHex(int length) {
        // 十六进制字符数组（0-9, a-f）
        String[] hex = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
                "a", "b", "c", "d", "e", "f"};
        // Each character is drawn independently from the 16 symbols, so length 32 gives 32
        // characters over 128 random bits; a length of 0 or less returns an empty string.
        Random random = new Random();
        StringBuilder result = new StringBuilder();
        // 循环生成指定长度的随机字符
        for (int i =0; i < length; i++) {
            result.append(hex[random.nextInt(16)]);
        }
        return result.toString();
    }

    /**
     * 生成MD5签名
     * <p>
     * 签名规则：
     * 1. 将参数按key=value&格式拼接：appId=xxx&appToken=xxx&timestamp=xxx&secretKey=xxx
     * 2. 对整个字符串进行MD5哈希计算
     * 3. 将哈希结果转换为十六进制字符串
     * <p>
     * 注意：如果SdkConfig.appKey或SdkConfig.appSecret为空，返回null（无法签名）
     *
     * @param appToken  应用令牌
     * @param timestamp 时间戳（毫秒）
     * @return MD5签名字符串（32位十六进制）；appKey或appSecret为空则返回null；MD5不可用时返回空字符串
     */
    public static String md5Sign(String appToken, long timestamp) {
        // 检查appKey和appSecret是否为空（签名必需的参数）
        if(TextUtils.isEmpty(SdkConfig.appKey) || TextUtils.isEmpty(SdkConfig.appSecret)) {
            // Callers put this null into a JSONObject, which then drops the sign key altogether.
            return null;
        }
        // 拼接签名字符串：按key=value&格式拼接所有参数
        String content = "appId=" + SdkConfig.appKey + "&appToken=" + appToken + "&timestamp="
                + timestamp + "&secretKey=" + SdkConfig.appSecret;
        // Example: "appId=K&appToken=abc&timestamp=1700000000000&secretKey=S" hashes to 16 bytes,
        // giving 32 hex characters.
        try {
            // 获取MD5消息摘要算法
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 对字符串进行MD5哈希计算
            byte[] b = md.digest(content.getBytes());

            // 将哈希结果转换为十六进制字符串
            StringBuffer buf = new StringBuffer();
            // 每个字节转为两位十六进制，不足两位前补0
            for (byte b8 : b) {
                // Masking maps the signed byte into 0..255. For example, byte -1 becomes 255 and
                // prints as "ff", while byte 10 prints as "a" and gets the leading "0" below, so
                // every byte yields exactly two characters.
                int i = b8 & 0xff;
                String hex = Integer.toHexString(i);
                if (hex.length() == 1) {
                    buf.append("0");
                }
                buf.append(hex);
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable; callers then send an empty sign.
        return "";
    }

    /**
     * 检查设备是否支持连续对焦
     * <p>
     * @param params Camera.Parameters对象（包含支持的对焦模式列表）
     * @return true表示支持连续对焦，false表示不支持或参数为空
     */
    public static boolean isContinuousPictureFocusSupported(Camera.Parameters params) {
        // A null parameters object counts as unsupported; the mode comparison below ignores case.
        if (params == null) {
            return false;
        }
        // 获取设备支持的对焦模式列表
        Collection<String> modes = params.getSupportedFocusModes();
        // 遍历对焦模式列表，检查是否包含连续对焦模式
        for (String mode : modes) {
            if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equalsIgnoreCase(mode)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取缓存名称
     * <p>
     * 作用：返回SharedPreferences文件名
     * <p>
     * 使用场景：
     * - 在SpUtil中用于SharedPreferences文件命名
     *
     * @return SharedPreferences文件名（固定值：cache_shinyEasy）
     */
    public static String getCacheName(){
        return "cache_shinyEasy";
    }

    /**
     * 获取配置键名
     * <p>
     * 作用：返回SharedPreferences中存储配置的键名
     * <p>
     * 使用场景：
     * - 在CameraConfig中用于保存和读取配置
     * <p>
     * @return 配置键名（固定值：FlashWihteConfig）
     */
    public static String getFlashConfigKey(){
        return "FlashWihteConfig";
    }

    /**
     * Fills a fixed 13-key JSON text with raw Build values. sdk_int is formatted through %s inside
     * quotes, so SDK_INT 30, for example, appears as the string "30" rather than as a number.
     */
    public static String getDeviceInfoJson() {
        String jsonTemplate = "{" +
                "\"id\":\"%s\"," +
                "\"model\":\"%s\"," +
                "\"board\":\"%s\"," +
                "\"brand\":\"%s\"," +
                "\"device\":\"%s\"," +
                "\"display\":\"%s\"," +
                "\"product\":\"%s\"," +
                "\"manufacturer\":\"%s\"," +
                "\"hardware\":\"%s\"," +
                "\"cpu_abi\":\"%s\"," +
                "\"cpu_abi2\":\"%s\"," +
                "\"sdk_int\":\"%s\"," +
                "\"release\":\"%s\"" +
                "}";
        return String.format(jsonTemplate,
                Build.ID,
                Build.MODEL,
                Build.BOARD,
                Build.BRAND,
                Build.DEVICE,
                Build.DISPLAY,
                Build.PRODUCT,
                Build.MANUFACTURER,
                Build.HARDWARE,
                Build.CPU_ABI,
                Build.CPU_ABI2,
                Build.VERSION.SDK_INT,
                Build.VERSION.RELEASE);
    }

    public static String getModel(){
        return android.os.Build.MODEL;
    }

    /**
     * 判断设备型号是否包含PCAM00、PCCM00、CPH1919、CPH1921或CPH1917
     * <p>
     * @return 是否属于这些型号
     */
    public static boolean is16MpModel() {
        // Matching uses contains, so any model string that embeds one of these codes, for example
        // followed by a suffix, counts; an empty or null model returns false. The two checks below
        // use the same rule.
        String model = getDeviceModel();
        return !TextUtils.isEmpty(model) && (model.contains("PCAM00") || model.contains("PCCM00") || model.contains("CPH1919") || model.contains("CPH1921") || model.contains("CPH1917") );
    }

    /**
     * 判断设备型号是否属于TAS系列（TAS-TL00、TAS-AL00、TAS-AN00、TAS-TN00）
     * <p>
     * @return 是否属于这些型号
     */
    public static boolean is10MpModel() {
        String model = getDeviceModel();
        return !TextUtils.isEmpty(model) && (model.contains("TAS-TL00") || model.contains("TAS-AL00") || model.contains("TAS-AN00") || model.contains("TAS-TN00") );
    }

    /**
     * 判断设备型号是否属于LIO系列（LIO-AN00、LIO-TL00、LIO-AL00、LIO-TN00、LIO-AN00P）
     * <p>
     * @return 是否属于这些型号
     */
    public static boolean is12MpModel() {
        String model = getDeviceModel();
        return !TextUtils.isEmpty(model) && (model.contains("LIO-AN00") || model.contains("LIO-TL00") || model.contains("LIO-AL00") || model.contains("LIO-TN00") || model.contains("LIO-AN00P") );
    }

    /**
     * 获取设备型号
     * <p>
     * @return 设备型号
     */
    public static String getDeviceModel(){
        return android.os.Build.MODEL;
    }

    /**
     * 获取设备品牌
     * <p>
     * @return 设备品牌
     */
    public static String getBrand(){
        return android.os.Build.BRAND;
    }

    /**
     * 获取操作系统版本
     * <p>
     * @return 操作系统版本
     */
    public static String getOsVersion(){
        return Build.VERSION.RELEASE;
    }

    /**
     * 检查是否是Lollipop或更高版本
     * <p>
     * @return 是否是Lollipop或更高版本
     */
    public static boolean canStartPreview() {
        // True on API level 21 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
