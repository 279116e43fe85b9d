/*
 * Retrofit interface whose methods each return an RxJava Observable of a BaseJson wrapper, and no
 * request goes out until that Observable is subscribed. aliPay posts a url-encoded form naming a
 * bill and a pay way, and getAliPayResult posts a caller-built body to a check route. The
 * remaining methods are GET reads keyed by team or bill id.
 */
package com.bralerel.android_vip.user.model.service;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.user.model.entity.AlipayResult;
import com.bralerel.android_vip.user.model.entity.AllBillBeanList;
import com.bralerel.android_vip.user.model.entity.BillDetailBeanList;
import com.bralerel.android_vip.user.model.entity.PayeeInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 账单/支付相关
 */
public interface PaymentService {

    /**支付**/
    @FormUrlEncoded
    @POST("api/gateway/mobile/bill/pay")
    Observable<BaseJson<AlipayResult>> aliPay(@Field("billId") int billId, @Field("payWay") String payWay);

    /**
     * The body is sent exactly as the caller built it. These headers only label it as JSON, so the
     * caller must already have encoded its bytes as JSON.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("api/gateway/ali/pay/appsdk/checkSign")
    Observable<BaseJson<Object>> getAliPayResult(@Body RequestBody bodyResult);

    @GET("api/gateway/mobile/team/bill/list")
    Observable<BaseJson<AllBillBeanList>> getAllBill(@Query("teamId") int teamId);

    /**
     * The query key on the wire is cmtId even though the parameter is named communityId. A call
     * with page 2 therefore sends ...&page=2&payStatus=...&cmtId=... in parameter order.
     */
    @GET("api/gateway/mobile/bill/new/bill-detail")
    Observable<BaseJson<BillDetailBeanList>> getBillDetail(@Query("billId") int billId, @Query("billType") String billType, @Query("page") int page, @Query("payStatus") String payStatus, @Query("cmtId") int communityId);

    @GET("api/gateway/mobile/bill/new/bill-detail-creating")
    Observable<BaseJson<BillDetailBeanList>> getBillDetailCreating(@Query("teamId") int teamId, @Query("billType") String billType, @Query("page") int page, @Query("payStatus") String payStatus, @Query("cmtId") int communityId);

    @GET("api/gateway/mobile/bill/payee-info")
    Observable<BaseJson<PayeeInfoBean>> getPayeeInfo(@Query("billId") int billId);


}
