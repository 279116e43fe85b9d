package com.bralerel.android_vip.common.net.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hears one request run by HttpClient; the id is the request's own id.
 */
public abstract class Callback {

    /** Just before the request is sent, on the calling thread. */
    public void onBefore(Request request, int id) {
    }

    /** Upload progress of a POST body, from 0 to 1. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract void onResponse(Response response, int id);

    public abstract void onError(Call call, Exception e, int id);
}
