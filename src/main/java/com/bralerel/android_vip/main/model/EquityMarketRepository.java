/*
 * Each method asks ServiceManager for a service interface on every call and returns its Observable
 * as is, so threading, errors and reading the BaseJson envelope all fall to the caller. The
 * repository keeps no state besides the manager and caches no result.
 */
package com.bralerel.android_vip.main.model;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.krbase.mvp.BaseModel;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;
import com.bralerel.android_vip.main.model.entity.BrandBean;
import com.bralerel.android_vip.main.model.entity.CategoryListBean;
import com.bralerel.android_vip.main.model.entity.GoodsBean;
import com.bralerel.android_vip.main.model.service.EquityMarketService;
import com.bralerel.android_vip.member.model.entity.CalendarBean;
import com.bralerel.android_vip.member.model.entity.CardBean;
import com.bralerel.android_vip.user.model.entity.GoodsPayResult;
import com.bralerel.android_vip.user.model.service.UserService;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Data source of the equity market and the Mid-Autumn page. Each method is one pass-through call
 * on the service; getShopUrl goes through UserService.
 */
public class EquityMarketRepository implements BaseModel {

    /**
     * Set once by the constructor; every method uses it to fetch its service.
     */
    private ServiceManager mManager;

    public EquityMarketRepository(ServiceManager serviceManager) {
        mManager = serviceManager;
    }

    /**
     * Nothing to release, since no subscriptions or results are held.
     */
    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<CategoryListBean>> getGoodsCategories() {
        return mManager.getService(EquityMarketService.class).getGoodsCategories();
    }

    public Observable<BaseJson<List<BrandBean>>> getGoodsBrands() {
        return mManager.getService(EquityMarketService.class).getGoodsBrands();
    }

    /**
     * goodsId is passed through unchecked.
     */
    public Observable<BaseJson<GoodsBean>> getGoodsDetail(int goodsId) {
        return mManager.getService(EquityMarketService.class).getGoodsDetail(goodsId);
    }

    /**
     * The six values are forwarded in this order without checks; amount stays a String, as the
     * service receives it.
     */
    public Observable<BaseJson<GoodsPayResult>> createOrder(int goodsId, int goodsDetailId, int buyNum, String amount,
                                                            String goodsType, String chargeAccount) {
        return mManager.getService(EquityMarketService.class).createOrder(goodsId, goodsDetailId, buyNum, amount, goodsType, chargeAccount);
    }

    /**
     * The caller builds the body; it is forwarded unchanged.
     */
    public Observable<BaseJson<Object>> sendPayRequest(RequestBody body) {
        return mManager.getService(EquityMarketService.class).sendPayRequest(body);
    }

    /**
     * Answers with the same GoodsPayResult type as createOrder, so both can be read the same way.
     */
    public Observable<BaseJson<GoodsPayResult>> queryOrder(String orderNo) {
        return mManager.getService(EquityMarketService.class).queryOrder(orderNo);
    }

    public Observable<BaseJson<List<CalendarBean>>> getCalendarList() {
        return mManager.getService(EquityMarketService.class).getCalendarList();
    }

    /**
     * activityType is forwarded as given to pick which cards the service returns.
     */
    public Observable<BaseJson<List<CardBean>>> getActivityCards(String activityType) {
        return mManager.getService(EquityMarketService.class).getActivityCards(activityType);
    }

    public Observable<BaseJson<String>> getShopUrl() {
        return mManager.getService(UserService.class).getShopUrl();
    }
}
