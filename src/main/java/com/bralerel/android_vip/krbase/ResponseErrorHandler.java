/*
 * Turns errors from network calls into a short user message. Each throwable is logged and then
 * classified by type; for timeouts, HTTP errors and parse errors, a string resource is shown
 * through PresenterFactory.showMessage. Unknown hosts and all other error types end after the log
 * line with no message.
 */
package com.bralerel.android_vip.krbase;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.event.ToastEvent;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;
import org.simple.eventbus.EventBus;

import retrofit2.HttpException;

public class ResponseErrorHandler implements ResponseErrorListener
{

    @Override
    public void handleResponseError ( Context context , Throwable t )
    {
        // Logging happens before classification, so even ignored errors leave a warning under the
        // Catch-Error tag.
        timber.log.Timber.tag( "Catch-Error" ).w( t.getMessage());
        String msg;
        if (t instanceof UnknownHostException) {
            return;
        } else if (t instanceof SocketTimeoutException)
        {
            msg = WEApplication.getInstance().getString(R.string.error_timeout_aiyou);
            // A timeout both posts a ToastEvent and, further down, shows the timeout message.
            EventBus.getDefault().post(new ToastEvent());
        }
        else if (t instanceof HttpException)
        {
            msg = getHttpErrorMessage(( HttpException ) t);
        }
        else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException)
        {//解析错误
            // Covers Gson and org.json parse failures as well as android.net.ParseException.
            msg = WEApplication.getInstance().getString(R.string.error_data_aiyou);
        }
        else
        {
            return;
        }
        PresenterFactory.showMessage(msg);
    }

    private String getHttpErrorMessage( HttpException t)
    {
        // Only 500, 404, 403 and 307 get their own text. Any other status, for example 401 or 502,
        // falls through to the off-network message.
        if (t.code() == 500)
        {
            return WEApplication.getInstance( )
                    .getString(R.string.error_api_500);
        }
        else if (t.code() == 404)
        {
            return WEApplication.getInstance( )
                    .getString(R.string.error_api_404);
        }
        else if (t.code() == 403)
        {
            return WEApplication.getInstance( )
                    .getString(R.string.error_api_403);
        }
        else if (t.code() == 307)
        {
            return WEApplication.getInstance( )
                    .getString(R.string.error_api_307);
        }
        return WEApplication.getInstance( )
                .getString(R.string.error_offnetwork_aiyou);
    }

}
