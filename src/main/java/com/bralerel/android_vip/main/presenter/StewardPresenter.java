/*
 * Loads chat-set info, a feedback list and a feedback detail from StewardRepository. Each request
 * takes an Integer from message.objs, runs on the io scheduler, runs its subscribe hook on the
 * main thread and delivers results on the main thread. Each hook registers the Disposable and
 * dispatches -999999 at once when the network check fails. A response with code 1 is dispatched as
 * what=1 with its data. Code -1 shows the server message as an error toast.
 */
package com.bralerel.android_vip.main.presenter;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.main.model.StewardRepository;
import com.bralerel.android_vip.main.model.entity.FeedbackDetailBean;
import com.bralerel.android_vip.main.model.entity.FeedbackListBean;
import com.bralerel.android_vip.user.model.entity.MbrDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Holds its repository from the component's repository manager and the RxErrorHandler passed to
 * each ErrorHandleSubscriber. The handler is cleared in onDestroy before the base teardown.
 */
public class StewardPresenter extends BasePresenter<StewardRepository> {

    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    public StewardPresenter(AppComponent appComponent) {
        super(appComponent.getRepositoryManager().obtainRepository(StewardRepository.class));
        this.errorHandler = appComponent.getRxErrorHandler();
        this.appComponent = appComponent;
    }

    @Override
    public void onDestroy() {
        errorHandler = null;
        super.onDestroy();
    }

    public void loadChatSetInfo(Message message) {
        if (model == null) {
            return;
        }
        // objs[0] must be an Integer. None of the three chains here overrides onError, so
        // transport failures reach only the RxErrorHandler, and the target gets no message for
        // them.
        model.getChatSetInfor((Integer) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingAndCheckNetworkForChatSet(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onChatSetInfoFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<MbrDetailBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MbrDetailBean> s) {
                        // Only code 1 is dispatched. A -1 response shows a toast but sends nothing
                        // to the target, and other codes do nothing.
                        switch (s.getCode()) {
                            case -1:
                                ToastTools.showKrToast(WEApplication.getInstance(), s.getMessage(), R.drawable.icon_kr_error);
                                break;
                            case 1:
                                message.what = 1;
                                message.obj = s.getData();
                                message.handleMessageToTargetUnrecycle();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    public void loadFeedbackList(Message message) {
        if (model == null) {
            return;
        }
        model.getMyFeedbackList((Integer) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> checkNetworkForFeedbackList(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onFeedbackListFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<FeedbackListBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<FeedbackListBean> s) {
                        // Unlike loadChatSetInfo, a -1 response is also dispatched, as what=-1,
                        // after the toast. Codes other than 1 and -1 are ignored.
                        switch (s.getCode()) {
                            case 1:
                                message.what = 1;
                                message.obj = s.getData();
                                message.handleMessageToTargetUnrecycle();
                                break;
                            case -1:
                                ToastTools.showKrToast(WEApplication.getInstance(), s.getMessage(), R.drawable.icon_kr_error);
                                message.what = -1;
                                message.handleMessageToTargetUnrecycle();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    public void loadFeedbackDetail(Message message) {
        if (model == null) {
            return;
        }
        // objs[0] must be an Integer. Response codes are handled as in loadFeedbackList.
        model.getFeedbackDetail((Integer) message.objs[0])
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> checkNetworkForFeedbackDetail(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onFeedbackDetailFinished())
                .subscribe(new ErrorHandleSubscriber<BaseJson<FeedbackDetailBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<FeedbackDetailBean> s) {
                        switch (s.getCode()) {
                            case 1:
                                message.what = 1;
                                message.obj = s.getData();
                                message.handleMessageToTargetUnrecycle();
                                break;
                            case -1:
                                ToastTools.showKrToast(WEApplication.getInstance(), s.getMessage(), R.drawable.icon_kr_error);
                                message.what = -1;
                                message.handleMessageToTargetUnrecycle();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * doFinally hook; like the other two in this class it is empty.
     */
    private static void onChatSetInfoFinished() throws Exception {
    }

    /**
     * This is the only hook in this class that shows the loading view, and it does so before the
     * network check. Its no-network path dispatches -999999 without hiding the view.
     */
    private void showLoadingAndCheckNetworkForChatSet(Message message, Disposable d) throws Exception {
        addDisposable(d);
        message.getTarget().showLoading();
        //开始请求，先查看是否有网络链接
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = -999999;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void onFeedbackListFinished() throws Exception {
    }

    /**
     * With no network, dispatches -999999. The request is not disposed, so its own onNext may
     * still dispatch afterwards.
     */
    private void checkNetworkForFeedbackList(Message message, Disposable d) throws Exception {
        addDisposable(d);
        //开始请求，先查看是否有网络链接
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = -999999;
            message.handleMessageToTargetUnrecycle();
        }
    }

    private static void onFeedbackDetailFinished() throws Exception {
    }

    /**
     * Same no-network handling as for the feedback list, applied to the detail request.
     */
    private void checkNetworkForFeedbackDetail(Message message, Disposable d) throws Exception {
        addDisposable(d);
        //开始请求，先查看是否有网络链接
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = -999999;
            message.handleMessageToTargetUnrecycle();
        }
    }
}
