package com.obnoto.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 * <p>
 * 作用：封装SharedPreferences操作，提供数据存储和读取功能
 * <p>
 * 核心功能：
 * 1. 提供String类型数据的读取接口
 * 2. 支持多种数据类型的写入（String、Integer、Long、Float、Boolean）
 * 3. 使用统一的SharedPreferences文件名（固定值cache_shinyEasy）
 * <p>
 * 使用场景：
 * - 保存闪光灯配置JSON字符串（FlashWihteConfig）
 * - 保存设备ID（modelId）
 * <p>
 * 注意事项：
 * - 使用MODE_PRIVATE模式，只有当前应用可以访问
 */
public class SpUtil {
    /**
     * SharedPreferences文件名
     */
    private static final String prefsName = CameraSupport.getCacheName();


    /**
     * 获取String类型数据
     * <p>
     * 作用：从SharedPreferences中读取String类型数据
     * <p>
     * @param context 应用上下文，用于获取SharedPreferences实例
     * @param key 数据键名，用于标识要读取的数据
     * @param defValue 默认值，当数据不存在时返回此值
     * @return 返回读取到的字符串数据，如果不存在则返回defValue；如果context为null则返回空字符串
     * <p>
     * 注意事项：
     * - 如果context为null，返回空字符串而不是抛出异常
     */
    @SuppressWarnings("SameParameterValue")
    public static String getString(Context context, String key, String defValue) {
        // A null context returns an empty string, not defValue.
        if (context != null) {
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .getString(key, defValue);
        } else {
            return "";
        }
    }


    /**
     * 存储数据到SharedPreferences
     * <p>
     * 作用：将数据存储到SharedPreferences中，支持多种数据类型
     * <p>
     * 支持的数据类型：
     * - String: 字符串类型
     * - Integer: 整数类型
     * - Long: 长整型
     * - Float: 浮点型
     * - Boolean: 布尔类型
     * 其他类型不写入任何数据
     * <p>
     * @param context 应用上下文，用于获取SharedPreferences实例
     * @param key 数据键名，用于标识要存储的数据
     * @param value 数据值，支持String、Integer、Long、Float、Boolean类型
     * <p>
     * 注意事项：
     * - 使用apply()进行异步提交，不会阻塞当前线程
     * - 写入出错时抛出RuntimeException
     * - finally块确保编辑器总是被提交
     */
    public static void putValue(Context context,String key,Object value){
        // context must be non-null.
        SharedPreferences sp = context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        try {
            // Unsupported types such as Double fall through, and apply commits no change.
            if (value instanceof String){
                editor.putString(key,(String) value);
            } else if (value instanceof Integer){
                editor.putInt(key,(Integer) value);
            } else if (value instanceof Long){
                editor.putLong(key,(Long) value);
            } else if (value instanceof Float){
                editor.putFloat(key,(Float) value);
            } else if (value instanceof Boolean){
                editor.putBoolean(key,(Boolean) value);
            }

        }
        catch (Exception e){
            throw new RuntimeException("There is something wrong with the data type!!!");
        } finally {
            // apply makes the value visible to later reads at once and writes it to disk
            // asynchronously.
            editor.apply();
        }
    }


}
