/*
 * Stand-in for RxErrorHandler's me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory (not served by
 * any registry): hands an error to the ResponseErrorListener together with the context it was built with.
 */
package me.jessyan.rxerrorhandler.handler;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class ErrorHandlerFactory {
    private final Context context;
    private final ResponseErrorListener listener;

    public ErrorHandlerFactory(Context context, ResponseErrorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void handleError(Throwable t) {
        if (listener != null) listener.handleResponseError(context, t);
    }
}
