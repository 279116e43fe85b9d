/*
 * Builds POST requests on the builder shared from AbstractRequest. When file inputs are present,
 * the body is multipart form data: every param becomes a plain part, followed by one part per file
 * typed by its filename. Otherwise the body is a URL-encoded form of the params. When a callback
 * is given, the body is wrapped so that upload progress reaches the callback through the
 * HttpClient delivery executor.
 */
package com.bralerel.android_vip.common.http.request;

import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import com.bralerel.android_vip.common.net.http.okhttp.HttpClient;
import com.bralerel.android_vip.common.net.http.okhttp.builder.Params;
import com.bralerel.android_vip.common.net.http.okhttp.callback.Callback;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends AbstractRequest {
    private List<Params.FileInput> files;


    public PostRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, List<Params.FileInput> files, int requestId) {
        super(url, tag, params, headers, requestId);
        this.files = files;
    }

    private String guessContentType(String path) {


        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = null;
        try {
            // The filename is URL-encoded before the lookup, so a b.png is looked up as a+b.png;
            // the extension still decides the type.
            contentTypeFor = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An unknown extension, or a failed encode, leaves the type null, so the generic binary
        // type is used instead.
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream"; /* Use generic default for binary data */
        }

        return contentTypeFor;
    }

    private void addFormParams(FormBody.Builder builder) {
        // A null map adds nothing, which gives an empty form body.
        if (params != null) {
            for (String key : params.keySet()) {
                builder.add(key, params.get(key));
            }
        }
    }

    private void addMultipartParams(MultipartBody.Builder builder) {
        // Each param becomes its own form-data part, with a Content-Disposition header naming the
        // key and a body that has no media type.
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                builder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, params.get(key)));
            }
        }
    }

    @Override
    protected RequestBody createRequestBody() {
        // Any non-empty file list switches the whole body to multipart, so params are sent as
        // parts rather than as a URL-encoded form.
        if (files != null && !files.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            addMultipartParams(builder);
            RequestBody fileBody;
            for (int i = 0; i < files.size(); i++) {
                Params.FileInput fileInput = files.get(i);

                // The part's content type comes from the filename alone, not from the file's
                // contents.
                fileBody = RequestBody.create(MediaType.parse(guessContentType(fileInput.filename)), fileInput.file);
                builder.addFormDataPart(fileInput.key,
                        fileInput.filename,
                        fileBody);

            }
            return builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            addFormParams(builder);
            return builder.build();
        }


    }

    @Override
    protected Request buildRequest(RequestBody body) {

        return builder.post(body).build();
    }


    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, final Callback callback) {
        // Without a callback there is nothing to notify, so the raw body is returned unwrapped.
        if (callback == null) return requestBody;
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody, new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(final long len, final long total) {

                // onProgress runs on the thread that writes the body, so each update is passed
                // through the delivery executor before the callback runs.
                HttpClient.getInstance().getDelivery().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is reported as a fraction: 500 of 2000 bytes gives 0.25. If
                        // total is -1 the fraction is negative, and if it is 0 the float division
                        // yields infinity or NaN.
                        callback.inProgress(1.0f * len / total, total, requestId);
                    }
                });
            }
        });
        return progressRequestBody;
    }


}
