/*
 * Runs payment requests through the retrofit repository and reports each outcome to a view through
 * the Message it was given. Each load method reads its arguments from msg.objs in a fixed order
 * and casts them. It runs the request on the IO scheduler and handles results on the main thread.
 * Its subscribe hook registers the Disposable via addDispose and checks connectivity. The server's
 * BaseJson code becomes msg.what, plus msg.obj where there is data, and handleMessageToTarget
 * delivers it. Failures pass through the RxErrorHandler first and then get a method-specific
 * failure code. Unrecognised codes deliver nothing.
 */
package com.bralerel.android_vip.user.presenter;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.user.model.PaymentRepository;
import com.bralerel.android_vip.user.model.entity.AlipayResult;
import com.bralerel.android_vip.user.model.entity.AllBillBeanList;
import com.bralerel.android_vip.user.model.entity.BillDetailBeanList;
import com.bralerel.android_vip.user.model.entity.PayeeInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.RequestBody;

public class PaymentPresenter extends BasePresenter<PaymentRepository> {
    /**
     * Cleared in onDestroy; a subscriber built after that receives a null handler.
     */
    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    public PaymentPresenter(AppComponent component) {
        // The repository comes from the app component's RepositoryManager as a retrofit service
        // and becomes the base presenter's model.
        super(component.getRepositoryManager().obtainRetrofitService(PaymentRepository.class));
        this.errorHandler = component.getRxErrorHandler();
        this.appComponent = component;
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy runs the base presenter's teardown.
        this.errorHandler = null;

        super.onDestroy();
    }

    public void loadAllBill(Message msg) {
        // With no model, the method returns and the target never gets a message.
        if (model == null) return;
        // objs[0] must be an Integer, or the cast fails before any request starts. The second
        // subscribeOn(mainThread) sits below doOnSubscribe, so the subscribe hook runs on the main
        // thread while the request itself stays on IO.
        model.getAllBill((Integer) msg.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onAllBillSubscribe(msg, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onAllBillFinally())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AllBillBeanList>>(errorHandler) {

                    @Override
                    public void onNext(BaseJson<AllBillBeanList> t) {
                        handleResult(t);
                    }

                    void handleResult(BaseJson<AllBillBeanList> t) {
                        // Loading is hidden before the switch, so it also goes away for
                        // unrecognised codes that deliver nothing.
                        msg.getTarget().hideLoading();
                        // Code 1 sends what = 1 with the data. Code -1 shows a toast and sends
                        // what = -1 without data. Any other code returns without a message.
                        switch (t.getCode()) {
                            case 1:
                                msg.what = 1;
                                msg.obj = t.getData();
                                break;
                            case -1:
                                ToastTools.showKrToast(WEApplication.getInstance(), t.getMessage(), R.drawable.icon_kr_error);
                                msg.what = -1;
                                break;
                            default:
                                return;
                        }
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Uses the same -999999 as the offline check in onAllBillSubscribe. When
                        // offline, the target can therefore receive -999999 twice: once from the
                        // hook and once here.
                        msg.what = -999999;
                        msg.handleMessageToTarget();
                    }
                });
    }

    public void loadBillDetail(Message msg) {
        if (model == null) return;
        // objs must hold Integer, String, Integer, String, Integer in that order.
        model.getBillDetail((Integer) msg.objs[0], (String) msg.objs[1], (Integer) msg.objs[2], (String) msg.objs[3], (Integer) msg.objs[4])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onBillDetailSubscribe(msg, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onBillDetailFinally())
                .subscribe(new ErrorHandleSubscriber<BaseJson<BillDetailBeanList>>(errorHandler) {

                    @Override
                    public void onNext(BaseJson<BillDetailBeanList> t) {
                        handleResult(t);
                    }

                    void handleResult(BaseJson<BillDetailBeanList> t) {
                        // Adds code -2, which passes the server message as obj, and code 2, which
                        // passes data and also shows a toast.
                        switch (t.getCode()) {
                            case 1:
                                msg.what = 1;
                                msg.obj = t.getData();
                                break;
                            case -1:
                                ToastTools.showKrToast(WEApplication.getInstance(), t.getMessage(), R.drawable.icon_kr_error);
                                msg.what = -1;
                                break;
                            case -2:
                                msg.what = -2;
                                msg.obj = t.getMessage();
                                break;
                            case 2:
                                msg.what = 2;
                                msg.obj = t.getData();
                                // Code 2 is delivered before the toast, and the return skips the
                                // shared delivery below so it is not sent twice.
                                msg.handleMessageToTarget();
                                ToastTools.showKrToast(WEApplication.getInstance(), t.getMessage(), R.drawable.icon_kr_net_error);
                                return;
                            default:
                                return;
                        }
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Failures map to -1 here, the same value as a server -1, so the target
                        // cannot tell the two apart.
                        msg.what = -1;
                        msg.handleMessageToTarget();
                    }
                });
    }

    public void loadBillDetailCreating(Message msg) {
        if (model == null) return;
        // Same argument order and code mapping as loadBillDetail, against getBillDetailCreating.
        model.getBillDetailCreating((Integer) msg.objs[0], (String) msg.objs[1], (Integer) msg.objs[2],
                (String) msg.objs[3], (Integer) msg.objs[4])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onBillDetailCreatingSubscribe(msg, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onBillDetailCreatingFinally())
                .subscribe(new ErrorHandleSubscriber<BaseJson<BillDetailBeanList>>(errorHandler) {

                    @Override
                    public void onNext(BaseJson<BillDetailBeanList> t) {
                        handleResult(t);
                    }

                    void handleResult(BaseJson<BillDetailBeanList> t) {
                        switch (t.getCode()) {
                            case 1:
                                msg.what = 1;
                                msg.obj = t.getData();
                                break;
                            case -1:
                                ToastTools.showKrToast(WEApplication.getInstance(), t.getMessage(), R.drawable.icon_kr_error);
                                msg.what = -1;
                                break;
                            case -2:
                                msg.what = -2;
                                msg.obj = t.getMessage();
                                break;
                            case 2:
                                // Delivers the data first, then the toast; the return stops a
                                // second delivery.
                                msg.what = 2;
                                msg.obj = t.getData();
                                msg.handleMessageToTarget();
                                ToastTools.showKrToast(WEApplication.getInstance(), t.getMessage(), R.drawable.icon_kr_net_error);
                                return;
                            default:
                                return;
                        }
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // As in loadBillDetail, a transport failure shares -1 with a server error.
                        msg.what = -1;
                        msg.handleMessageToTarget();
                    }
                });
    }

    public void loadPayeeInfo(Message msg) {
        if (model == null) return;
        // objs[0] must be an Integer. Codes map as in loadAllBill, except loading is not hidden
        // here.
        model.getPayeeInfo((Integer) msg.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onPayeeInfoSubscribe(msg, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onPayeeInfoFinally())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PayeeInfoBean>>(errorHandler) {

                    @Override
                    public void onNext(BaseJson<PayeeInfoBean> t) {
                        handleResult(t);
                    }

                    void handleResult(BaseJson<PayeeInfoBean> t) {
                        switch (t.getCode()) {
                            case 1:
                                msg.what = 1;
                                msg.obj = t.getData();
                                break;
                            case -1:
                                ToastTools.showKrToast(WEApplication.getInstance(), t.getMessage(), R.drawable.icon_kr_error);
                                msg.what = -1;
                                break;
                            default:
                                return;
                        }
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Same -999999 as the offline check in onPayeeInfoSubscribe.
                        msg.what = -999999;
                        msg.handleMessageToTarget();
                    }
                });
    }

    public void payByAlipay(Message msg) {
        if (model == null) return;
        // objs[0] must be an Integer and objs[1] a String. Success and failure use 101 and -101
        // rather than 1 and -1, while code 2 keeps 2.
        model.aliPay((Integer) msg.objs[0], (String) msg.objs[1])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onAlipaySubscribe(msg, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onAlipayFinally())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AlipayResult>>(errorHandler) {

                    @Override
                    public void onNext(BaseJson<AlipayResult> t) {
                        handleResult(t);
                    }

                    void handleResult(BaseJson<AlipayResult> t) {
                        // Pairs with showLoading in onAlipaySubscribe; it runs for every code,
                        // including ones that deliver nothing.
                        msg.getTarget().hideLoading();
                        switch (t.getCode()) {
                            case 1:
                                msg.what = 101;
                                msg.obj = t.getData();
                                break;
                            case -1:
                                ToastTools.showKrToast(WEApplication.getInstance(), t.getMessage(), R.drawable.icon_kr_error);
                                msg.what = -101;
                                break;
                            case 2:
                                msg.what = 2;
                                msg.obj = t.getData();
                                msg.handleMessageToTarget();
                                ToastTools.showKrToast(WEApplication.getInstance(), t.getMessage(), R.drawable.icon_kr_net_error);
                                return;
                            default:
                                return;
                        }
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Hides loading on failure too, so the spinner from the subscribe hook
                        // never stays up.
                        msg.getTarget().hideLoading();
                        msg.what = -101;
                        msg.handleMessageToTarget();
                    }
                });
    }

    public void loadAlipayResult(Message msg) {
        if (model == null) return;
        // objs[0] must already be a RequestBody.
        model.getAliPayResult((RequestBody) msg.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onAlipayResultSubscribe(msg, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onAlipayResultFinally())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {

                    @Override
                    public void onNext(BaseJson<Object> t) {
                        handleResult(t);
                    }

                    void handleResult(BaseJson<Object> t) {
                        // Code 1 sends 102 without setting obj. Code -1 sends -102 with the server
                        // message as obj.
                        switch (t.getCode()) {
                            case 1:
                                msg.what = 102;
                                break;
                            case -1:
                                msg.what = -102;
                                msg.obj = t.getMessage();
                                break;
                            default:
                                return;
                        }
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // obj is not set here, so it keeps whatever the Message already held.
                        msg.what = -102;  // error
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Ties the subscription to the presenter's lifecycle through addDispose. When offline, it
     * sends -999999 at once but does not cancel the request, which still proceeds.
     */
    private void onAllBillSubscribe(Message msg, Disposable d) throws Exception {
        addDispose(d);
        if(!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())){
            msg.what = -999999;
            msg.handleMessageToTarget();
        }
    }

    /**
     * Empty; the doFinally step does nothing.
     */
    private static void onAllBillFinally() throws Exception {
    }

    private void onBillDetailSubscribe(Message msg, Disposable d) throws Exception {
        addDispose(d);
        if(!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())){
            msg.what = -999999;
            msg.handleMessageToTarget();
        }
    }

    private static void onBillDetailFinally() throws Exception {
    }

    private void onBillDetailCreatingSubscribe(Message msg, Disposable d) throws Exception {
        addDispose(d);
        if(!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())){
            msg.what = -999999;
            msg.handleMessageToTarget();
        }
    }

    private static void onBillDetailCreatingFinally() throws Exception {
    }

    private void onPayeeInfoSubscribe(Message msg, Disposable d) throws Exception {
        addDispose(d);
        if(!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())){
            msg.what = -999999;
            msg.handleMessageToTarget();
        }
    }

    private static void onPayeeInfoFinally() throws Exception {
    }

    /**
     * Shows loading before anything else. The offline code -1000 is sent without hiding it; the
     * later result or error path hides it.
     */
    private void onAlipaySubscribe(Message msg, Disposable d) throws Exception {
        msg.getTarget().showLoading();
        addDispose(d);
        if(!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())){
            msg.what = -1000;
            msg.handleMessageToTarget();
        }
    }

    private static void onAlipayFinally() throws Exception {
    }

    /**
     * Offline here sends -1000 rather than -102, and the request still proceeds.
     */
    private void onAlipayResultSubscribe(Message msg, Disposable d) throws Exception {
        addDispose(d);
        if(!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())){
            msg.what = -1000;
            msg.handleMessageToTarget();
        }
    }

    /**
     * Empty, like the other finally hooks.
     */
    private static void onAlipayResultFinally() throws Exception {
    }
}
