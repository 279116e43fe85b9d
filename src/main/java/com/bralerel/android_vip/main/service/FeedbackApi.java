/*
 * Retrofit GET endpoints, each returning an RxJava Observable of a BaseJson wrapper: a member
 * profile looked up by member id, a paged feedback list, and one feedback item's detail looked up
 * by question id.
 */
package com.bralerel.android_vip.main.service;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.main.model.entity.FeedbackDetailBean;
import com.bralerel.android_vip.main.model.entity.FeedbackListBean;
import com.bralerel.android_vip.user.model.entity.MbrDetailBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FeedbackApi {

    @GET("api/gateway/mobile/member/mbr-profile")
    Observable<BaseJson<MbrDetailBean>> getMbrProfile(@Query("mbrId") int mbrId);

    /**
     * The page value is passed through unchanged as the page query parameter.
     */
    @GET("api/gateway/mobile/steward/feedback/list")
    Observable<BaseJson<FeedbackListBean>> getFeedbackList(@Query("page") int page);

    @GET("api/gateway/mobile/steward/feedback/detail")
    Observable<BaseJson<FeedbackDetailBean>> getFeedbackDetail(@Query("questionId") int questionId);

}
