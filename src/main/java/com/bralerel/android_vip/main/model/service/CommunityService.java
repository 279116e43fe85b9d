/*
 * Declares the Retrofit HTTP endpoints behind the community screens. These cover posting
 * complaints and feedback, paging schedules and notices, loading a community home, saving visit
 * info and resolving location. They also cover listing, joining, cancelling and following
 * activities, plus the activity topics and the talkpoint detail, poll and follower calls. Retrofit
 * generates the implementation, so each method only describes a request: GET methods put their
 * arguments in the query string via @Query, and each POST sends its arguments as a form body via
 * @Field, which is why each POST carries @FormUrlEncoded. Every method returns an RxJava
 * Observable of a BaseJson envelope around a typed payload, and the request is made when that
 * Observable is subscribed. Paged calls take a plain int page chosen by the caller, and no paging
 * state is kept here.
 */
package com.bralerel.android_vip.main.model.service;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;
import com.bralerel.android_vip.main.model.entity.CityLocationBean;
import com.bralerel.android_vip.main.model.entity.EventsListBean;
import com.bralerel.android_vip.main.model.entity.JoinMbersBeanData;
import com.bralerel.android_vip.main.model.entity.LocationBean;
import com.bralerel.android_vip.main.model.entity.MainHomeBean;
import com.bralerel.android_vip.main.model.entity.NoticeCardAgainBean;
import com.bralerel.android_vip.main.model.entity.NoticeDetail;
import com.bralerel.android_vip.main.model.entity.NoticeListBean;
import com.bralerel.android_vip.main.model.entity.TotoBeanData;
import com.bralerel.android_vip.main.model.entity.VisitReasonsListBean;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.PollInfoBeanResult;
import com.bralerel.android_vip.member.model.entity.TalkpointBean;
import com.bralerel.android_vip.member.model.entity.TalkpointFollowListBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them against the path of the configured base
 * URL rather than its host root. Primitive int parameters are always sent, so a 0 goes out as
 * page=0 and cannot be omitted, while a null String parameter is left out of the query or form
 * entirely. getPrepareList and getLocationLogin declare the same paths and payload types as the
 * methods of the same name in the other service interfaces.
 */
public interface CommunityService {
    /**
     * 吐槽
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/steward/cmt-question")
    Observable<BaseJson<Object>> cmtQuestion(@Field("content") String content,
                                             @Field("imgUrls") String images);
    /**
     * 获取日程列表
     */
    @GET("api/gateway/mobile/community/todo/page")
    Observable<BaseJson<TotoBeanData>> getTotoBeanData(@Query("page") int page);

    /**
     * 获取社群详情
     */
    @GET("api/gateway/mobile/community/home")
    Observable<BaseJson<MainHomeBean>> getCommunityHome(@Query("cmtId") int cmtId);

    /**
     * Hits the same home endpoint as getCommunityHome and getNoticeCard but sends no cmtId, so the
     * request carries no query string at all. The body is read into MainHomeBean just as
     * getCommunityHome reads it, whereas getNoticeCard reads that same path into
     * NoticeCardAgainBean.
     */
    @GET("api/gateway/mobile/community/home")
    Observable<BaseJson<MainHomeBean>> getCoreList();

    /**
     * 通知详情
     */
    @GET("api/gateway/mobile/notice/detail")
    Observable<BaseJson<NoticeDetail>> getNoticeDetail(@Query("noticeId") int noticeId);

    /**
     * 通知推送
     */
    @GET("api/gateway/mobile/community/home")
    Observable<BaseJson<NoticeCardAgainBean>> getNoticeCard(@Query("cmtId") int cmtId);


    /**
     * 通知分页
     */
    @GET("api/gateway/mobile/notice/page")
    Observable<BaseJson<NoticeListBean>> getNoticePage(@Query("cmtId") int cmtId,
        @Query("page") int page);


    /**
     * 反馈问题
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/suggestion")
    Observable<BaseJson<Object>> feedBack(@Field("content") String content, @Field("imgUrls") String imgUrls);


    /**
     * Sends the id as the single form field noticeId, so a notice fetched with getNoticeDetail(42)
     * is marked through a body of noticeId=42. The payload is typed as Object, so callers can rely
     * only on the BaseJson envelope and not on any returned fields.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/notice/set-read")
    Observable<BaseJson<Object>> postNoticeRead(@Field("noticeId") int noticeId);

    /**
     * 提前申请部分接口 拜访人 拜访事由, 登录后的定位城市接口
     */
    @GET("api/gateway/mobile/boardroom/list-param-data")
    Observable<BaseJson<CityLocationBean>> getPrepareList();

    /**
     * 获取拜访事由列表
     */
    @GET("api/gateway/mobile/cmt/visit/reasons")
    Observable<BaseJson<VisitReasonsListBean>> getVisitReasons();

    /**
     * 保存拜访信息
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/cmt/visit/save-visit-info")
    Observable<BaseJson<Object>> saveVisitInfo(@Field("communityId") int communityId,
        @Field("name") String name,
        @Field("reasonCode") String reasonCode,
        @Field("tel") String tel,
        @Field("time") String time);


    /**
     * 已登录获取定位信息
     */
    @GET("api/gateway/mobile/cmt/location/type/login")
    Observable<BaseJson<LocationBean>> getLocationLogin(@Query("customerId") int customerId,
        @Query("latitude") String latitude,
        @Query("longitude") String longitude);

    /**
     * 活动分页列表
     */
    @GET("api/gateway/mobile/community/v1/home/activity/page")
    Observable<BaseJson<EventsListBean>> getEventList(@Query("cityId") int cityId,
        @Query("cmtId") int cmtId, @Query("page") int page);

    /**
     * 获取活动详情
     */
    @GET("api/gateway/mobile/activity/detail-info")
    Observable<BaseJson<ActivityInfoBean>> getActivityInfoDetail(@Query("activityId") int activityId);

    /**
     * 获取活动参与详情
     */
    @GET("api/gateway/mobile/activity/join-mbrs")
    Observable<BaseJson<JoinMbersBeanData>> getJoinMbrs(@Query("activityId") int activityId, @Query("page") int page);


    /**
     * 取消活动
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/activity/cancel")
    Observable<BaseJson<Object>> cancelEvent(@Field("activityId") int activityId);


    /**
     * 活动相关话题
     */
    @GET("api/gateway/mobile/tweet/source/list")
    Observable<BaseJson<TopicListBean>> getActivityTopic(@Query("sourceId") int sourceId,
        @Query("sourceType") String sourceType, @Query("sortBy") String sortBy,
        @Query("page") int page, @Query("lastTweetId") int lastTweetId);


    /**
     * 关注活动
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/follow")
    Observable<BaseJson<FollowResultBean>> activityFollow(@Field("authorId") int authorId,
                                                          @Field("followed") int followed);

    /**
     * 活动报名
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/activity/join")
    Observable<BaseJson<Object>> signUp(@Field("activityId") int activityId);


    /**
     * 获取命题详情
     */
    @GET("api/gateway/mobile/talkpoint/detail")
    Observable<BaseJson<TalkpointBean>> getTalkpointDetail(@Query("talkpointId") int talkpointId);


    /**
     * 获取命题投票结果
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/talkpoint/poll")
    Observable<BaseJson<PollInfoBeanResult>> poll(@Field("optionIds") ArrayList<Integer> optionIds, @Field("pollId") int pollId);


    /**
     * 获取命题关注人列表
     */
    @GET("api/gateway/mobile/talkpoint/user/follower-list")
    Observable<BaseJson<TalkpointFollowListBean>> getTalkpointFollower(@Query("talkpointId") int talkpointId, @Query("page") int page);
}
