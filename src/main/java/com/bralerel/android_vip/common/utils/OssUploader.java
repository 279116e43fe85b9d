/*
 * Uploads local files to an OSS bucket and reports their public URLs through an UploadCallback.
 * getInstance keeps one uploader and refreshes the static base URL and access token on every call.
 * It must run before an upload, since the bucket and the success URLs both come from ossBaseUrl.
 * Each request is signed by a credential provider that sends the canonical string to the app
 * server and returns its answer. upload puts one file and waits for it. uploadBatch gives each
 * file its own pool thread and reports success once, with URLs in input order, only when every
 * file is up.
 */
package com.bralerel.android_vip.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bralerel.android_vip.common.DateFormats;
import com.bralerel.android_vip.common.UploadCallback;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.net.http.okhttp.HttpClient;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import okhttp3.Response;

import org.json.JSONObject;

public class OssUploader {

    /**
     * Replaced by a new pool on each uploadBatch call.
     */
    private ThreadPoolHelper taskScheduler;

    private static OssUploader instance;

    /**
     * Static and reassigned by every getInstance call; each success URL is this prefix followed by
     * the object key.
     */
    public static String ossBaseUrl = "";

    /**
     * Read by the single-file callback; uploadBatch copies it into a local, so a later call does
     * not redirect an earlier batch's results.
     */
    private UploadCallback callback;

    private List<String> uploadedUrls = new ArrayList<>(); //upload 后返回结果

    private int finishedCount = 0;

    private int totalCount = 0;

    private OSS ossClient = null;

    private List<String> pendingPaths = new ArrayList<>();

    List<OSSAsyncTask> asyncTasks = new ArrayList<>();

    private Context context;

    private String userAgent;

    /**
     * Static, so the signer sends whichever token the latest getInstance call read.
     */
    private static String cookie;

    /**
     * The api.base.url value the client was built with; getInstance compares it to decide whether
     * to build a new uploader.
     */
    private String endpoint;

    /**
     * The user agent is read once here and reused by the signer for every request.
     */
    private OssUploader() {
        context = WEApplication.getInstance();
        userAgent = ImageUrlUtils.getUserAgent(WEApplication.getInstance());
        initOSSClient();
    }

    public static OssUploader getInstance() {
        // The JVM property api.base.url (the app's server on this machine) stands in for the OSS
        // endpoint and for the public address of the uploads; the client is built again when it
        // names another server.
        String local = System.getProperty("api.base.url");
        if (instance == null || (!TextUtils.isEmpty(local) && !local.equals(instance.endpoint))) {
            instance = new OssUploader();
        }

        // The base URL and access token are re-read on every getInstance call, so a changed
        // environment or login takes effect on the next call. The OSS client itself is built only
        // once per endpoint.
        ossBaseUrl = !TextUtils.isEmpty(local) ? local + "officehub-upload-test-public/"
                : SharedPrefs.getBaseUrlKey(WEApplication.getInstance()) == 1 ? "https://officehub-upload-public.oss.example/" : "https://officehub-upload-test-public.oss.example/";
        cookie = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").getString2("accessToken", "");
        return instance;
    }

    private void initOSSClient() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(20 * 1000); // 连接超时
        conf.setSocketTimeout(20 * 1000); // socket超时
        conf.setMaxConcurrentRequest(9); // 最大并发请求数
        conf.setMaxErrorRetry(3); // 失败后最大重试次数

        // The SDK calls signContent for each request. If the request throws, response stays null,
        // reading its body fails in the second block, and an empty string is returned. Otherwise
        // the reply's data.authorization is the signature.
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                Response response = null;
                try {

                    response = HttpClient.newRequest().
                            addHeader("Cookie", cookie).
                            addHeader("http_referer", "mobile.officehub.example").
                            addHeader("User-Agent", userAgent).
                            url(SharedPrefs.getApiUrl(WEApplication.getInstance()) + "api/gateway/mobile/file/authorization")
                            .addParam("canonicalString", content)
                            .build().execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                String authResult = "";
                try {
                    String result = response.body().string();
                    JSONObject obj = new JSONObject(result);
                    authResult = (String) obj.optJSONObject("data").opt("authorization");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return authResult;
            }
        };

        endpoint = System.getProperty("api.base.url");
        // Without api.base.url the client uses the fixed region endpoint.
        ossClient = new OSSClient(context, TextUtils.isEmpty(endpoint) ? "oss-cn-beijing.aliyuncs.com" : endpoint, credentialProvider, conf);
        OSSLog.enableLog();
    }

    /** The bucket that ossBaseUrl points at: the public one in production, else the test one. */
    private static String bucketName() {
        // With api.base.url set, ossBaseUrl starts with that address, so the test bucket is
        // chosen.
        return ossBaseUrl.startsWith("https://officehub-upload-public.") ? "officehub-upload-public" : "officehub-upload-test-public";
    }

    private void uploadSingle(final String uploadFilePath) {

        // Drops earlier tasks, so after the wait below the list holds only this upload's task.
        asyncTasks.clear();

        final String objectKey = generateObjectKey(uploadFilePath);   //生成随机objectKey
        PutObjectRequest put = new PutObjectRequest(bucketName(), objectKey, uploadFilePath);

        // These callbacks run on the SDK's thread; nothing here posts them to the main thread.
        OSSAsyncTask task = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handleFailure(request, clientException, serviceException);
            }

            private void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                String url = ossBaseUrl + objectKey;
                callback.onUploadSuccess(url);
            }

            private void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                callback.onUploadFailed();
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    OSSLog.logError("ErrorCode", serviceException.getErrorCode());
                    OSSLog.logError("RequestId", serviceException.getRequestId());
                    OSSLog.logError("HostId", serviceException.getHostId());
                    OSSLog.logError("RawMessage", serviceException.getRawMessage());
                }
            }
        });

        // Waits until the put has finished, so upload blocks its caller for the whole transfer,
        // including the timeouts and retries set in initOSSClient.
        task.waitUntilFinished();
        asyncTasks.add(task);

    }

    private String generateObjectKey(String uploadFilePath) {
        // Keys are app/common/public/img/, the formatted date, a slash, 16 random characters and
        // the extension. For photo.JPG the extension .JPG is kept as written; a name without a
        // dot, or a path that is not an existing file, gets none.
        String date = DateFormats.DATE_FORMAT.format(new Date());

        File file = new File(uploadFilePath);

        String fileName = "";

        if (file.isFile()) {
            fileName = file.getName();
            fileName = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
        }

        String name = randomString(16);
        String objectKey = "app/common/public/img/" + date + "/" + name + fileName;
        return objectKey;
    }

    /**
     * Each position is a digit or a letter with equal odds, and a letter is upper or lower case
     * with equal odds. A letter is one of 26 consecutive codes from 65 or from 97, so 65 + 2 gives
     * 'C'. A new Random is created on each call.
     */
    public String randomString(int length) {

        String result = "";
        Random rand = new Random();
        for (int i = 0; i < length; i++) {
            int randInt = 0;
            String charOrNum = rand.nextInt(2) % 2 == 0 ? "char" : "num";
            // 输出字母还是数字
            if ("char".equalsIgnoreCase(charOrNum)) {
                // 输出是大写字母还是小写字母
                int alphabetStart = rand.nextInt(2) % 2 == 0 ? 65 : 97;
                randInt = rand.nextInt(26) + alphabetStart;
                result = result + (char) randInt;
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                randInt = rand.nextInt(10);
                result = result + String.valueOf(randInt);
            }
        }

        return result;

    }

    //单张上传
    public void upload(String path, UploadCallback callback) {
        // A null path returns at once and the callback is never called.
        if (path == null) return;
        this.callback = callback;
        uploadSingle(path);
    }

    //批量上传
    public void uploadBatch(List<String> paths, UploadCallback callback) {
        if (paths == null || paths.size() == 0) return;

        this.callback = callback;

        // Fresh lists per batch, so a new batch does not write into the list that an earlier,
        // unfinished batch will hand to its callback.
        pendingPaths = new ArrayList<>();
        uploadedUrls = new ArrayList<>();

        pendingPaths.addAll(paths);

        //控制执行顺序: an empty slot is an upload not finished yet
        uploadedUrls.addAll(java.util.Collections.nCopies(paths.size(), ""));  //先占位，防止指定index时越界

        totalCount = pendingPaths.size();
        final List<String> batchUrls = uploadedUrls;
        final UploadCallback batchCallback = callback;

        final String bucketName = bucketName();

        // One thread per file so all uploads can start together; the client itself was configured
        // for at most 9 concurrent requests.
        taskScheduler = new ThreadPoolHelper(paths.size(), paths.size(), 100 * 60L);

        // index travels with its path, so each task writes only its own slot.
        for (int i = 0; i < pendingPaths.size(); i++) {
            final String filePath = pendingPaths.get(i);
            final int index = i;
            taskScheduler.execute(new Runnable() {
                @Override
                public void run() {
                    final String objectKey = generateObjectKey(filePath); //生成objectKey
                    PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);
                    try {
                        // A blocking put on the pool thread; an exception from the client or the
                        // service lands in the catch below.
                        PutObjectResult putResult = ossClient.putObject(put);
                        OSSLog.logDebug("PutObject", "UploadSuccess");
                        OSSLog.logDebug("ETag", putResult.getETag());
                        OSSLog.logDebug("RequestId", putResult.getRequestId());
                        // ossBaseUrl is read when this upload finishes, while the bucket name was
                        // taken at the start of the batch.
                        String url = ossBaseUrl + objectKey;

                        //上传完成后回调,多个图片时全部成功才回调，任何一个图片失败回调失败
                        boolean finished = true;
                        // Success is reported only when no slot is empty, with the URLs in input
                        // order: the slot is filled and checked under one lock, so only the
                        // last upload sees every slot filled. Each failing file calls
                        // onUploadFailed on its own, so one batch can report failure more than once.
                        synchronized (batchUrls) {
                            //将新生成的url替换到pending列表中
                            batchUrls.set(index, url);
                            // For three files finishing in the order 2, 0, 1 the list goes from
                            // ["", "", u2] to [u0, "", u2] to [u0, u1, u2], and only the third
                            // check passes.
                            for (String s : batchUrls) {
                                if (TextUtils.isEmpty(s)) {  //只要有一个为空，不回调success
                                    finished = false;
                                    break;
                                }
                            }
                        }

                        if (finished) {
                            // The callback runs once, on the main thread.
                            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    batchCallback.onUploadSuccess(batchUrls);
                                }
                            });
                        }

                    } catch (Exception e) {
                        // A failed file leaves its slot empty, so this batch's success callback
                        // never fires.
                        e.printStackTrace();
                        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                batchCallback.onUploadFailed();
                            }
                        });
                    }
                }
            });
        }
    }


}
