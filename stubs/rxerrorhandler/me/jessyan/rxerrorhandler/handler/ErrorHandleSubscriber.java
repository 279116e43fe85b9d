/*
 * Stand-in for RxErrorHandler's me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber (not served
 * by any registry): an Rx Observer whose onError passes the error to the RxErrorHandler's
 * ResponseErrorListener; onNext is left to the subclass.
 */
package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public abstract class ErrorHandleSubscriber<T> implements Observer<T> {
    private final ErrorHandlerFactory handlerFactory;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        this.handlerFactory = rxErrorHandler == null ? null : rxErrorHandler.getHandlerFactory();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable t) {
        if (handlerFactory != null) handlerFactory.handleError(t);
    }
}
