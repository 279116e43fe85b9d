/*
 * Supplies the account cancellation presenter with its Observables. The two cancellation calls go
 * to AccountCancelService and the three goods-order calls go to EquityMarketService, and each call
 * looks its service up from the ServiceManager again. Nothing is subscribed or cached here, so
 * threading, error handling and disposal belong to the caller.
 */
package com.bralerel.android_vip.user.model;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.krbase.mvp.BaseModel;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;
import com.bralerel.android_vip.main.model.service.EquityMarketService;
import com.bralerel.android_vip.user.model.entity.GoodsOrderListBean;
import com.bralerel.android_vip.user.model.service.AccountCancelService;

import io.reactivex.Observable;

/**
 * Data source for cancelling the account. Each method is one pass-through call on the service.
 */
public class AccountCancelRepository implements BaseModel {

    /**
     * Source of the service instances and the only state this repository holds.
     */
    private ServiceManager mManager;

    public AccountCancelRepository(ServiceManager serviceManager) {
        mManager = serviceManager;
    }

    /**
     * Empty because nothing is subscribed or held here besides the manager.
     */
    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<Integer>> checkAccountCancel() {
        return mManager.getService(AccountCancelService.class).checkAccountCancel();
    }

    public Observable<BaseJson<Object>> submitAccountCancel() {
        return mManager.getService(AccountCancelService.class).submitAccountCancel();
    }

    /** The member's goods orders (the equity market's, on EquityMarketService). */
    public Observable<BaseJson<GoodsOrderListBean>> getGoodsOrderList(int page, int pageSize, String goodsType) {
        return mManager.getService(EquityMarketService.class).getGoodsOrderList(page, pageSize, goodsType);
    }

    /**
     * Looks up one order by its number; the presenter also uses this for the payment result
     * screen's order.
     */
    public Observable<BaseJson<GoodsOrderListBean.OrderBean>> getGoodsOrderDetail(String orderNum) {
        return mManager.getService(EquityMarketService.class).getGoodsOrderDetail(orderNum);
    }

    public Observable<BaseJson<Object>> deleteGoodsOrder(String orderNum) {
        return mManager.getService(EquityMarketService.class).deleteGoodsOrder(orderNum);
    }
}
