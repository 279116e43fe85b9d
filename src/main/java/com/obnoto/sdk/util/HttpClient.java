/*
 * Posts JSON bodies over HTTPS and passes the outcome to a RequestCallback. Each post call starts
 * its own thread and writes the body. On status 200 it reads the whole response with readStream
 * and calls onSuccess; any other status calls onError(null), and any exception calls onError with
 * that exception. The callback therefore runs on that worker thread, and separate posts complete
 * in no fixed order.
 */
package com.obnoto.sdk.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import com.obnoto.sdk.SdkConfig;
import com.obnoto.sdk.callback.RequestCallback;

/**
 * HTTP客户端工具类
 * <p>
 * 作用：处理SDK与服务器之间的HTTP POST请求，使用单例模式
 * <p>
 * 核心功能：
 * 1. 发送异步HTTP POST请求（在子线程中执行，不阻塞主线程）
 * 2. 读取服务器响应并通过回调返回
 * 3. 处理网络异常和错误情况
 * <p>
 * 使用场景：
 * - 加载/刷新闪光灯白名单配置
 * - 上报SDK信息
 * <p>
 * 技术实现：
 * - 使用HttpsURLConnection发送HTTPS请求
 * - 连接超时：3秒，读取超时：3秒
 * - 请求头：Content-Type: application/Json，Accept-Language: 语言设置
 * - 响应处理：读取输入流并转换为字符串
 * - 请求在子线程中执行，通过RequestCallback回调通知结果
 */
public class HttpClient {

    /**
     * 单例实例
     */
    private static HttpClient instance;

    /**
     * 获取单例实例
     * <p>
     * 使用双重检查锁定（Double-Check Locking）创建单例
     *
     * @return HttpClient单例实例
     */
    public static HttpClient getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            // 双重检查锁定：
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }


    /**
     * 读取输入流并转换为字符串
     * <p>
     * 作用：将HTTP响应的输入流转换为字符串，用于解析JSON数据
     *
     * @param stream 输入流，从URLConnection.getInputStream()获取
     * @return 返回读取的字符串内容
     * @throws IOException 当读取流失败时抛出异常
     */
    private String readStream(InputStream stream) throws IOException {
        // 使用BufferedReader提高读取效率
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuffer buffer = new StringBuffer();
        String line = "";
        try {
            // 逐行读取并拼接（每行后添加换行符）
            while ((line = reader.readLine()) != null) {
                // Every line, including the last, gets a newline appended, so a body "{}" comes
                // back as "{}\n". The reader decodes with the platform default charset.
                buffer.append(line + "\n");
            }
        } finally {
            reader.close();
        }
        return buffer.toString();
    }

    /**
     * 发送HTTP POST异步请求
     * <p>
     * 作用：在子线程中发送POST请求，避免阻塞主线程
     * <p>
     * 请求配置：
     * - 方法：POST（发送JSON数据到服务器）
     * - 连接超时：3秒
     * - 读取超时：3秒
     * - 请求头：Content-Type: application/Json（JSON格式）
     * - 请求头：accept-language: 语言设置
     * <p>
     * 响应处理：
     * - HTTP 200（OK）：读取响应内容，通过callback.onSuccess()返回
     * - 其他响应码：通过callback.onError()返回null
     * - 异常：通过callback.onError()返回Exception对象
     * <p>
     * 注意事项：
     * - 使用HttpsURLConnection：要求HTTPS地址
     * - 关闭缓存：setUseCaches(false)
     * - 输入输出：setDoInput(true)和setDoOutput(true)允许读写
     * - 请求在子线程中执行：start()启动后立即返回，不阻塞调用线程
     *
     * @param url      请求URL地址（完整URL，包含协议和域名）
     * @param json     请求体JSON字符串（POST数据）
     * @param callback RequestCallback回调接口，用于处理响应结果
     */
    public void post(final String url, final String json, final RequestCallback callback) {
        // 使用Thread在子线程中执行网络请求，避免阻塞主线程
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                HttpsURLConnection conn = null;
                // A plain http URL makes the HttpsURLConnection cast throw ClassCastException,
                // which the catch below turns into onError.
                try {
                    // 1. 创建URL对象
                    URL u = new URL(url);

                    // 2. 打开HTTPS连接
                    conn = (HttpsURLConnection) u.openConnection();

                    // 3. 配置连接参数
                    conn.setConnectTimeout(3000);
                    // Connect and read each time out after 3000 ms, so a stalled server ends in
                    // onError with the timeout exception.
                    conn.setReadTimeout(3000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);  // 禁用缓存
                    conn.setDoInput(true);     // 允许输入（读取响应）
                    conn.setDoOutput(true);    // 允许输出（发送请求体）

                    // 4. 设置请求头
                    conn.setRequestProperty("Content-Type", "application/Json; charset=UTF-8");
                    conn.setRequestProperty("accept-language",SdkConfig.language);    // 语言设置

                    // Opening the output stream starts the connection; the finally block closes it
                    // even if the write fails.
                    OutputStream os = conn.getOutputStream();
                    try {
                        os.write(json.getBytes());
                        os.flush();  // 刷新输出流，确保数据发送出去
                    } finally {
                        os.close();  // 关闭输出流
                    }

                    // Only exactly 200 counts as success. Any other code, including other 2xx
                    // codes, reaches onError with null, so callbacks must not assume a non-null
                    // exception.
                    if (conn.getResponseCode() == 200){
                        String resultData = readStream(conn.getInputStream());
                        if (callback != null) {
                            callback.onSuccess(resultData);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        // An exception thrown by onSuccess itself is also caught here, so onError
                        // can follow onSuccess for the same request.
                        callback.onError(e);
                    }
                } finally {
                    if (conn != null) {
                        // disconnect runs on every path once a connection object exists.
                        conn.disconnect();
                    }
                }
            }
        };
        // 启动线程，开始执行网络请求（异步，不阻塞调用线程）
        thread.start();
    }
}
