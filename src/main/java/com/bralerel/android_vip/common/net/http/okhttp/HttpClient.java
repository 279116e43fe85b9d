package com.bralerel.android_vip.common.net.http.okhttp;

import com.bralerel.android_vip.common.http.request.PostRequest;
import com.bralerel.android_vip.common.http.request.RequestCall;
import com.bralerel.android_vip.common.http.util.Platform2;
import com.bralerel.android_vip.common.net.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The app's shared OkHttp client (set once by the application) for the requests built with
 * common.http.request: it runs a RequestCall and hands the outcome to its Callback on the delivery
 * executor (the main thread on Android).
 */
public class HttpClient {

    private static volatile HttpClient instance;
    private OkHttpClient okHttpClient;
    private Executor delivery;

    private HttpClient(OkHttpClient client) {
        okHttpClient = client == null ? new OkHttpClient() : client;
        delivery = Platform2.get().defaultCallbackExecutor();
    }

    /** Replaces the shared client; requests made afterwards use it. */
    public static synchronized void setClient(OkHttpClient client) {
        instance = new HttpClient(client);
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient(null);
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Executor getDelivery() {
        return delivery;
    }

    /** Sends the prepared call; the callback hears the answer or the failure on the delivery executor. */
    public void execute(final RequestCall requestCall, final Callback callback) {
        final int id = requestCall.getRequestBase().getRequestId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (callback == null) return;
                delivery.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (callback == null) {
                    response.close();
                    return;
                }
                delivery.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response, id);
                    }
                });
            }
        });
    }

    /** Starts a form request: headers and params are sent with POST to the url. */
    public static RequestBuilder newRequest() {
        return new RequestBuilder();
    }

    public static class RequestBuilder {
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public RequestBuilder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        /** The call ready to run, blocking with execute() or queued with enqueue(). */
        public Call build() {
            return new PostRequest(url, null, params, headers, null, 0).buildCall().prepareCall(null);
        }
    }
}
