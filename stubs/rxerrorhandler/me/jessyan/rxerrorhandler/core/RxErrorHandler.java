/*
 * Stand-in for RxErrorHandler's me.jessyan.rxerrorhandler.core.RxErrorHandler (not served by any
 * registry): holds the context and the ResponseErrorListener that ErrorHandleSubscriber reports to.
 * Built with RxErrorHandler.builder().with(context).responseErrorListener(listener).build().
 */
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class RxErrorHandler {
    private final ErrorHandlerFactory handlerFactory;

    private RxErrorHandler(Builder builder) {
        this.handlerFactory = new ErrorHandlerFactory(builder.context, builder.responseErrorListener);
    }

    public static Builder builder() {
        return new Builder();
    }

    public ErrorHandlerFactory getHandlerFactory() {
        return handlerFactory;
    }

    public static final class Builder {
        private Context context;
        private ResponseErrorListener responseErrorListener;

        private Builder() {
        }

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener responseErrorListener) {
            this.responseErrorListener = responseErrorListener;
            return this;
        }

        public RxErrorHandler build() {
            if (context == null) throw new IllegalStateException("context is required");
            if (responseErrorListener == null) throw new IllegalStateException("responseErrorListener is required");
            return new RxErrorHandler(this);
        }
    }
}
