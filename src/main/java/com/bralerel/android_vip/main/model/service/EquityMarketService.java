package com.bralerel.android_vip.main.model.service;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.main.model.entity.BrandBean;
import com.bralerel.android_vip.main.model.entity.CategoryListBean;
import com.bralerel.android_vip.main.model.entity.GoodsBean;
import com.bralerel.android_vip.member.model.entity.CalendarBean;
import com.bralerel.android_vip.member.model.entity.CardBean;
import com.bralerel.android_vip.user.model.entity.GoodsOrderListBean;
import com.bralerel.android_vip.user.model.entity.GoodsPayResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 权益超市：品牌、商品、下单、支付、订单；中秋活动的签到日历和活动卡
 */
public interface EquityMarketService {

    /** Every category with its brands and each brand's goods. */
    @GET("api/gateway/mobile/goods/category/list")
    Observable<BaseJson<CategoryListBean>> getGoodsCategories();

    /** The brands shown as logos at the top of the market. */
    @GET("api/gateway/mobile/goods/brand/list")
    Observable<BaseJson<List<BrandBean>>> getGoodsBrands();

    @GET("api/gateway/mobile/goods/detail")
    Observable<BaseJson<GoodsBean>> getGoodsDetail(@Query("goodsId") int goodsId);

    /**
     * Creates an unpaid order; data holds its number and the sign the pay SDK is started with.
     * chargeAccount is the phone to top up (DIRECT goods), null for CARD goods.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/goods/order/create")
    Observable<BaseJson<GoodsPayResult>> createOrder(@Field("goodsId") int goodsId, @Field("goodsDetailId") int goodsDetailId,
                                                     @Field("buyNum") int buyNum, @Field("amount") String amount,
                                                     @Field("goodsType") String goodsType, @Field("chargeAccount") String chargeAccount);

    /** The pay SDK's result, passed on as it came, for the server to check. */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("api/gateway/mobile/goods/order/pay/check")
    Observable<BaseJson<Object>> sendPayRequest(@Body RequestBody bodyResult);

    /** Whether the order was paid (success). */
    @GET("api/gateway/mobile/goods/order/query")
    Observable<BaseJson<GoodsPayResult>> queryOrder(@Query("orderNo") String orderNo);

    @GET("api/gateway/mobile/goods/order/list")
    Observable<BaseJson<GoodsOrderListBean>> getGoodsOrderList(@Query("page") int page, @Query("pageSize") int pageSize,
                                                               @Query("goodsType") String goodsType);

    @GET("api/gateway/mobile/goods/order/detail")
    Observable<BaseJson<GoodsOrderListBean.OrderBean>> getGoodsOrderDetail(@Query("orderNum") String orderNum);

    @FormUrlEncoded
    @POST("api/gateway/mobile/goods/order/delete")
    Observable<BaseJson<Object>> deleteGoodsOrder(@Field("orderNum") String orderNum);

    /** The days of the campaign calendar, each with whether the member signed in that day. */
    @GET("api/gateway/mobile/activity/sign/calendar")
    Observable<BaseJson<List<CalendarBean>>> getCalendarList();

    /** The campaign's cards of one activity type (FLASH_SALE_CARD, PRICE_MARKUP_CARD). */
    @GET("api/gateway/mobile/activity/card/list")
    Observable<BaseJson<List<CardBean>>> getActivityCards(@Query("activityType") String activityType);
}
