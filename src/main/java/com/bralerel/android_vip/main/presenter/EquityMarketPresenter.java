package com.bralerel.android_vip.main.presenter;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.mvp.BasePresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.main.model.EquityMarketRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.RequestBody;

/**
 * Presenter of the equity market (categories, brands, goods, order and payment) and of the
 * Mid-Autumn page (sign-in calendar, campaign cards, shop link). Arguments are read from
 * msg.objs by position. A success reaches the view as the what code the method names with the
 * data in obj; a server error shows its message and sends -1; a failed request sends -999999.
 */
public class EquityMarketPresenter extends BasePresenter<EquityMarketRepository> {
    private RxErrorHandler errorHandler;

    public EquityMarketPresenter(AppComponent appComponent) {
        super(appComponent.getRepositoryManager().obtainRepository(EquityMarketRepository.class));
        this.errorHandler = appComponent.getRxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
    }

    /** 1 with the CategoryListBean (market screen). */
    public void getGoodsCategories(Message msg) {
        if (model == null) return;
        request(model.getGoodsCategories(), msg, 1);
    }

    /** 1 with the CategoryListBean (all-brands screen). */
    public void getCategoryList(Message msg) {
        if (model == null) return;
        request(model.getGoodsCategories(), msg, 1);
    }

    /** 2 with the list of logo brands. */
    public void getGoodsBrands(Message msg) {
        if (model == null) return;
        request(model.getGoodsBrands(), msg, 2);
    }

    /** objs: goods id. 1 with the GoodsBean. */
    public void getGoodsDetail(Message msg) {
        if (model == null) return;
        request(model.getGoodsDetail((Integer) msg.objs[0]), msg, 1);
    }

    /**
     * objs: goods id, charge detail id, count, final price, goods type, phone. 101 with the
     * GoodsPayResult of the order made.
     */
    public void createOrder(Message msg) {
        if (model == null) return;
        request(model.createOrder((Integer) msg.objs[0], (Integer) msg.objs[1], (Integer) msg.objs[2],
                (String) msg.objs[3], (String) msg.objs[4], (String) msg.objs[5]), msg, 101);
    }

    /** objs: the pay SDK's result as a RequestBody. 103 once the server took it. */
    public void sendPayRequest(Message msg) {
        if (model == null) return;
        request(model.sendPayRequest((RequestBody) msg.objs[0]), msg, 103);
    }

    /** objs: order number. 102 with the GoodsPayResult. */
    public void queryOrder(Message msg) {
        if (model == null) return;
        request(model.queryOrder((String) msg.objs[0]), msg, 102);
    }

    /** 1 with the list of CalendarBean. */
    public void getCalendarList(Message msg) {
        if (model == null) return;
        request(model.getCalendarList(), msg, 1);
    }

    /** objs: activity type. 2 with the list of CardBean. */
    public void getSeckillCards(Message msg) {
        if (model == null) return;
        request(model.getActivityCards((String) msg.objs[0]), msg, 2);
    }

    /** objs: activity type. 3 with the list of CardBean. */
    public void getAdditionCards(Message msg) {
        if (model == null) return;
        request(model.getActivityCards((String) msg.objs[0]), msg, 3);
    }

    /** 1001 with the shop's login link. */
    public void getShopUrl(Message msg) {
        if (model == null) return;
        request(model.getShopUrl(), msg, 1001);
    }

    private <T> void request(Observable<BaseJson<T>> call, final Message msg, final int what) {
        call.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<T>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<T> json) {
                        if (json.getCode() == 1) {
                            msg.what = what;
                            msg.obj = json.getData();
                        } else {
                            ToastTools.showKrToast(WEApplication.getInstance(), json.getMessage(), R.drawable.icon_kr_error);
                            msg.what = -1;
                            msg.obj = json.getMessage();
                        }
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = -999999;
                        msg.handleMessageToTarget();
                    }
                });
    }
}
