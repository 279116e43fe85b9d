/*
 * Declares the Retrofit endpoint that creates a topic as a multipart POST. It sends a cluster id,
 * a text body and any number of extra parts, and emits the server's wrapped topic detail as an
 * RxJava Observable.
 */
package com.bralerel.android_vip.main.service;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface CreateTopicApi {

    @Multipart
    @POST("api/gateway/mobile/topic/create-topic")
    Observable<BaseJson<TopicDetailBean>> createTopic(@Part("clusterId") int clusterId,
                                                @Part("content") RequestBody content,
                                                @PartMap Map<String, RequestBody> filesList);

}
