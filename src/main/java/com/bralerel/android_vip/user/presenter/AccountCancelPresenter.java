package com.bralerel.android_vip.user.presenter;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.mvp.BasePresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.user.model.AccountCancelRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter of the account cancellation. Replies carry the server's text in obj for every code.
 */
public class AccountCancelPresenter extends BasePresenter<AccountCancelRepository> {
    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    public AccountCancelPresenter(AppComponent appComponent) {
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
        if (model == null) return;
        ((AccountCancelRepository) model).checkAccountCancel()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> json) {
                        message.what = json.getCode() == 1 && json.getData() != null ? json.getData() : -1;
                        message.obj = json.getMessage();
                        message.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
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
        ((AccountCancelRepository) model).submitAccountCancel()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribe(message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Object> json) {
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

    private void onSubscribe(Message message, Disposable disposable) throws Exception {
        addDispose(disposable);
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            message.what = -1;
            message.handleMessageToTargetUnrecycle();
        }
    }
}
