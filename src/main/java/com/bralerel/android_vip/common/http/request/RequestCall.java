/*
 * Turns an AbstractRequest into an OkHttp Call and runs it. prepareCall builds the request, picks
 * a client and creates the call. execute then notifies the callback and passes this object to
 * HttpClient, while executeSync blocks and returns the Response. Both execution paths call
 * prepareCall first, so getCall returns null until one of them has run.
 */
package com.bralerel.android_vip.common.http.request;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.bralerel.android_vip.common.net.http.okhttp.HttpClient;
import com.bralerel.android_vip.common.net.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private Request request;
    private Call call;

    //基本参数配置
    private long readTimeout;
    private long writeTimeout;
    private long connectTimeout;
    private OkHttpClient client;

    private AbstractRequest requestBase;

    public RequestCall(AbstractRequest requestBase) {
        this.requestBase = requestBase;

    }
    private Request createRequest(Callback callback) {
        return requestBase.generateRequest(callback);
    }

    public Call getCall() {
        return call;
    }

    public Call prepareCall(Callback callback) {
        request = createRequest(callback);
        // If any timeout is set, the unset ones default to 10000 ms. Example: readTimeout 5000
        // alone gives read 5000 and write and connect 10000, on a client derived from the shared
        // one.
        if (readTimeout > 0 || writeTimeout > 0 || connectTimeout > 0) {
            readTimeout = readTimeout > 0 ? readTimeout : 10000;
            writeTimeout = writeTimeout > 0 ? writeTimeout : 10000;
            connectTimeout = connectTimeout > 0 ? connectTimeout : 10000;

            client = HttpClient.getInstance().getOkHttpClient().newBuilder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .build();

        }else {
            // With no timeouts set, the shared client is used directly, without making a copy.
            client = HttpClient.getInstance().getOkHttpClient();
        }
        call = client.newCall(request);
        return call;
    }

    public AbstractRequest getRequestBase() {
        return requestBase;
    }

    public void execute(Callback callback) {
        prepareCall(callback);

        if (callback != null) {

            // onBefore receives the built request before HttpClient runs the call.
            callback.onBefore(request, getRequestBase().getRequestId());
        }

        HttpClient.getInstance().execute(this, callback);

    }

    public Response executeSync() throws IOException {
        // Passing no callback means a POST body is not wrapped for progress reporting.
        prepareCall(null);

        return call.execute();
    }
}
