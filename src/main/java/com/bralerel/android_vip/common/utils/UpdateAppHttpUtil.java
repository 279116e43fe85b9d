/*
 * asyncGet and asyncPost build a GET with query parameters or a form POST and pass it to enqueue.
 * enqueue turns OkHttp's background callbacks into the library's onResponse or onError. download
 * streams the body to path/fileName, reporting progress after each buffer and the finished file at
 * the end. Every library callback except onBefore and the bad-URL error goes through deliver,
 * which hands it to HttpClient's delivery executor.
 */
package com.bralerel.android_vip.common.utils;

import com.bralerel.android_vip.common.net.http.okhttp.HttpClient;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app-update library's network access, through the app's shared OkHttp client. Answers reach
 * the library's callbacks on the main thread.
 */
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final HttpManager.Callback callBack) {
        // HttpUrl.parse returns null for a string that is not an http or https URL; that error
        // reaches the callback right away on the caller's thread, not through deliver.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            callBack.onError("bad url " + url);
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // addQueryParameter encodes each key and value, so the params map holds plain text.
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final HttpManager.Callback callBack) {
        // FormBody sends the params form-encoded as the POST body.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void enqueue(Request request, final HttpManager.Callback callBack) {
        HttpClient.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        // getMessage may be null; String.valueOf turns it into the text "null"
                        // rather than passing null on.
                        callBack.onError(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String text;
                // The body is read in full here on OkHttp's thread, since it can be read only
                // once; a read error takes the same onError path as a network failure.
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                }
                // Status and success are copied into finals for the delayed runnable; a 404, for
                // example, reaches the library as "HTTP 404" and the body text is dropped.
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) callBack.onResponse(text);
                        else callBack.onError("HTTP " + code);
                    }
                });
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final HttpManager.FileCallback callback) {
        final File dir = new File(path);
        final File file = new File(dir, fileName);
        // onBefore runs at once on the caller's thread, before the request is queued.
        callback.onBefore();
        HttpClient.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx or bodiless response is turned into an IOException so it ends in
                    // onError like any other failure.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                    // contentLength is -1 when the server gives no length; progress then stays 0.
                    // With a total of 16384, the first full 8192-byte read gives 0.5.
                    final long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            final float progress = total > 0 ? (float) done / total : 0f;
                            // One runnable is posted per read, so onProgress can be called many
                            // times for one file.
                            deliver(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress, total);
                                }
                            });
                        }
                    }
                    // onResponse is posted only after the try-with-resources has closed the
                    // streams, so the file is complete when the library gets it.
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(file);
                        }
                    });
                } catch (final IOException e) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(String.valueOf(e.getMessage()));
                        }
                    });
                } finally {
                    // The body is closed on success and on every failure path.
                    if (response.body() != null) response.body().close();
                }
            }
        });
    }

    private static void deliver(Runnable runnable) {
        HttpClient.getInstance().getDelivery().execute(runnable);
    }
}
