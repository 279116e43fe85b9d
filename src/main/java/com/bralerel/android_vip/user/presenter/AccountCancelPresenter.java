/*
 * Runs the account-cancellation check and submit, plus the goods-order list, detail and delete
 * requests, all through the same chain. The repository's Observable is subscribed on the io
 * scheduler, and onSubscribe registers its Disposable and replies -1 at once when there is no
 * network. Results are delivered on the main thread into the caller's Message. Callers put their
 * inputs in message.objs and read message.what and message.obj; each request answers once from
 * onNext or onError, on top of any early no-network reply.
 */
package com.bralerel.android_vip.user.presenter;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.mvp.BasePresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.user.model.AccountCancelRepository;
import com.bralerel.android_vip.user.model.entity.GoodsOrderListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter of the account cancellation and of the member's goods orders. Replies of the
 * cancellation carry the server's text in obj for every code.
 */
public class AccountCancelPresenter extends BasePresenter<AccountCancelRepository> {
    /**
     * Passed to every ErrorHandleSubscriber so that failed requests go through the app's
     * RxErrorHandler before the presenter's own reply; it is set to null in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    public AccountCancelPresenter(AppComponent appComponent) {
        // The repository comes from the app's RepositoryManager and becomes the base class's
        // model, which each request method checks before use.
        super(appComponent.getRepositoryManager().obtainRepository(AccountCancelRepository.class));
        this.errorHandler = appComponent.getRxErrorHandler();
        this.appComponent = appComponent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
    }

    /**
     * Asks whether the account may be cancelled. The answer's check result becomes what (1 ask
     * to confirm, 2 ask to confirm by force, 5 only inform), with the server's text as obj; a
     * failed request sends -1.
     */
    public void checkAccountCancel(final Message message) {
        // With no repository the method returns without making a request, so the Message is never
        // answered.
        if (model == null) return;
        // The first subscribeOn puts the network call on the io scheduler. The second makes
        // doOnSubscribe, and with it the network check and its early reply, run on the main
        // thread. observeOn delivers onNext and onError on the main thread.
        model.checkAccountCancel()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> json) {
                        // The check result is used only when code is 1 and data is present. For
                        // example, code 1 with data 2 gives what 2, while null data or any other
                        // code gives -1. The null test also keeps a null Integer from being
                        // unboxed.
                        message.what = json.getCode() == 1 && json.getData() != null ? json.getData() : -1;
                        message.obj = json.getMessage();
                        message.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets the error handler report the failure; obj is left
                        // untouched, so it carries no server text in this case.
                        super.onError(t);
                        message.what = -1;
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Cancels the account: 101 with the server's text when done, -101 otherwise.
     */
    public void submitAccountCancel(final Message message) {
        if (model == null) return;
        model.submitAccountCancel()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> json) {
                        // Only code 1 counts as done; any other code and a failed request both
                        // give -101, and only obj, which onError does not set, tells them apart.
                        message.what = json.getCode() == 1 ? 101 : -101;
                        message.obj = json.getMessage();
                        message.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what = -101;
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * objs: load more (boolean), page, page size, goods type. 1 with the GoodsOrderListBean;
     * -999999 when the request fails (objs still hold the arguments).
     */
    public void getGoodsOrderList(final Message message) {
        if (model == null) return;
        // objs[0], the load-more flag, is not sent; it stays in the Message so the caller can read
        // it back with the answer.
        model.getGoodsOrderList((Integer) message.objs[1], (Integer) message.objs[2], (String) message.objs[3])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<GoodsOrderListBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<GoodsOrderListBean> json) {
                        message.what = json.getCode() == 1 ? 1 : -999999;
                        // data is stored whatever the code, so with -999999 from a server refusal
                        // obj holds whatever data came back, possibly null.
                        message.obj = json.getData();
                        message.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what = -999999;
                        message.handleMessageToTarget();
                    }
                });
    }

    /** objs: order number. 1 with the order (GoodsOrderListBean.OrderBean), -999999 otherwise. */
    public void getGoodsOrderDetail(final Message message) {
        if (model == null) return;
        model.getGoodsOrderDetail((String) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<GoodsOrderListBean.OrderBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<GoodsOrderListBean.OrderBean> json) {
                        message.what = json.getCode() == 1 ? 1 : -999999;
                        message.obj = json.getData();
                        message.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what = -999999;
                        message.handleMessageToTarget();
                    }
                });
    }

    /** The payment result screen's look-up of its order: the same answer as getGoodsOrderDetail. */
    public void requestOrderDetail(final Message message) {
        // Delegates with the same Message, so callers pass the order number in objs[0] and get the
        // same codes, 1 or -999999.
        getGoodsOrderDetail(message);
    }

    /** objs: order number. 101 when deleted, the server's text as a toast and -1 otherwise. */
    public void deleteGoodsOrder(final Message message) {
        if (model == null) return;
        model.deleteGoodsOrder((String) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> json) {
                        // A refused delete is shown as a toast with the server's text before the
                        // -1 reply.
                        if (json.getCode() != 1) {
                            ToastTools.showKrToast(WEApplication.getInstance(), json.getMessage(), R.drawable.icon_kr_error);
                        }
                        message.what = json.getCode() == 1 ? 101 : -1;
                        message.obj = json.getMessage();
                        message.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed request answers -999999, not the -1 of a server refusal; -1 is
                        // also the early no-network reply from onSubscribe.
                        message.what = -999999;
                        message.handleMessageToTarget();
                    }
                });
    }

    /**
     * Runs when each request is subscribed and hands the Disposable to the base presenter through
     * addDispose. With no network, what becomes -1 and the Message is delivered without recycling.
     * The request is not stopped, so onNext or onError later writes into that same Message and
     * delivers it again.
     */
    private void onSubscribe(Message message, Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = -1;
            message.handleMessageToTargetUnrecycle();
        }
    }
}
