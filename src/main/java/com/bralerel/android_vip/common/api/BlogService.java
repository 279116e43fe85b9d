/*
 * Retrofit interface for an account lookup. Each id in the list is sent as a repeated memberIds[]
 * query parameter, and the raw response body is returned unparsed.
 */
package com.bralerel.android_vip.common.api;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BlogService {
    @GET(Api.API_MOBILE + "account/simple-mbrs")
    Call<ResponseBody> getBlackList(@Query("memberIds[]") ArrayList<Integer> memberIds);
}
