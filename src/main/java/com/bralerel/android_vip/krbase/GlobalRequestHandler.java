/*
 * Acts as the global HTTP hook. It stamps fixed headers onto outgoing requests and checks JSON
 * responses for a range of negative business codes, posting those codes on EventBus without
 * changing the response.
 */
package com.bralerel.android_vip.krbase;

import android.content.Context;
import android.text.TextUtils;

import com.bralerel.android_vip.common.event.ApplicationEvent;
import com.bralerel.android_vip.krbase.http.GlobalHttpHandler;
import com.bralerel.android_vip.krbase.http.RequestInterceptor;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class GlobalRequestHandler implements GlobalHttpHandler
{
    private Context context;
    public GlobalRequestHandler ( Context context  )
    {
        this.context = context;
    }
    //为请求统一添加请求头
    @Override
    public Request addHeaders (Interceptor.Chain chain , Request request )
    {
        // Starts from chain.request(). header() replaces any existing value with the same name
        // instead of adding a second one.
        return chain .request( )
                .newBuilder()
                .header("http_referer", "app.coworking.example")
                .header("User-Agent" , ImageUrlUtils.getUserAgent(context))
                .build(); }

    @Override
    public Response handleResponse (String responseJson , Interceptor.Chain chain , Response response )
    {

        try {
            if (!TextUtils.isEmpty(responseJson) && RequestInterceptor.isJson(response.body().contentType()))
            {
                JSONObject object = new JSONObject( responseJson );
                // A body without an int code or a string message throws JSONException, which is
                // caught below and leaves the response unchanged.
                int code = object.getInt("code" );
                String message = object.getString("message" );
                //code 在 -4999 到 -4000 之间时通过 eventbus 发送 ApplicationEvent
                if( Math.abs(code) >= 4000 && Math.abs(code) < 5000 && code < 0 )
                {
                    // For code -4010, the absolute value is 4010 and the code is negative, so the
                    // event is posted; codes 4010 and -5000 are not posted.
                    EventBus.getDefault().post(new ApplicationEvent( code, message ));
                }
            }
        } catch ( JSONException err ) {
            err.printStackTrace( );
        }
        return response;
    }
}
