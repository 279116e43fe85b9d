package com.bralerel.android_vip.common.api;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.mvp.BaseModel;
import com.bralerel.android_vip.krbase.mvp.BasePresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter whose requests answer a BaseJson: runs one repository call and reports back on the
 * calling screen's Message (what is the code the screen switches on, obj the answer's data or
 * the server's text on failure). -999999 means "no network when subscribing".
 */
public class BaseJsonPresenter<M extends BaseModel> extends BasePresenter<M> {
    /**
     * what for "send nothing back".
     */
    protected static final int NO_REPLY = Integer.MIN_VALUE;

    private RxErrorHandler errorHandler;
    protected AppComponent appComponent;

    public BaseJsonPresenter(AppComponent appComponent, Class<M> repository) {
        super(appComponent.getRepositoryManager().obtainRepository(repository));
        this.errorHandler = appComponent.getRxErrorHandler();
        this.appComponent = appComponent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
    }

    /**
     * Runs one request. Server code 1 runs onData (if any) with the data, then sends successWhat
     * with the data as obj. Any other code sends failWhat with the server's text as obj, shown
     * first as a toast when toast is set. A transport error sends failWhat with the network error
     * text as obj, any other error (an answer that does not parse) the server error text.
     */
    protected <T> void request(Observable<BaseJson<T>> source, final Message message, final int successWhat,
                               final int failWhat, final boolean toast, final Consumer<T> onData) {
        source.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
                        message.what = -999999;
                        message.handleMessageToTargetUnrecycle();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<T>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<T> json) {
                        if (json.getCode() == 1) {
                            if (onData != null && json.getData() != null) {
                                try {
                                    onData.accept(json.getData());
                                } catch (Exception e) {
                                    onError(e);
                                    return;
                                }
                            }
                            reply(message, successWhat, json.getData());
                        } else {
                            if (toast) {
                                ToastTools.showKrToast(WEApplication.getInstance(), json.getMessage(), R.drawable.icon_kr_error);
                            }
                            reply(message, failWhat, json.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        reply(message, failWhat, WEApplication.getInstance().getString(
                                t instanceof java.io.IOException && !(t instanceof com.google.gson.stream.MalformedJsonException)
                                        ? R.string.network_error : R.string.error_api_500));
                    }
                });
    }

    protected static void reply(Message message, int what, Object obj) {
        if (what == NO_REPLY) {
            return;
        }
        message.what = what;
        message.obj = obj;
        message.handleMessageToTargetUnrecycle();
    }
}
