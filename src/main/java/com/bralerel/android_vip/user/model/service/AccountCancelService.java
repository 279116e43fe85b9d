package com.bralerel.android_vip.user.model.service;

import com.bralerel.android_vip.common.api.BaseJson;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 账户注销
 */
public interface AccountCancelService {

    /**
     * Whether the logged-in account may be cancelled. data is the check result: 1 it may, 2 only
     * by force (something is still open, the message says what), 5 it may not; message is the
     * text to show the user.
     */
    @GET("api/gateway/mobile/account/cancel/check")
    Observable<BaseJson<Integer>> checkAccountCancel();

    /**
     * Cancels the logged-in account; message is the text to show the user.
     */
    @POST("api/gateway/mobile/account/cancel/submit")
    Observable<BaseJson<Object>> submitAccountCancel();
}
