/*
 * Declares the HTTP calls behind the activity home, rankings, posts and replies, talk points,
 * teams, follows and enterprise news as a Retrofit interface. Retrofit builds the implementation,
 * puts the base URL in front of each relative path, and turns arguments into query strings, form
 * fields or multipart parts according to their annotations. Every method returns an RxJava
 * Observable of BaseJson around the typed payload, and the request goes out only when that
 * Observable is subscribed. The methods share no state and can be called in any order. Lists page
 * either by page and pageSize or by a last-seen id such as lastReplyId, lastTopicId or
 * lastAuthorId.
 */
package com.bralerel.android_vip.member.model.service;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.company.model.entity.CompanyServiceBean;
import com.bralerel.android_vip.company.model.entity.WelfareSeededBeanData;
import com.bralerel.android_vip.member.model.entity.CreateTalkPointBean;
import com.bralerel.android_vip.member.model.entity.FollowBean;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.KrPersonListBean;
import com.bralerel.android_vip.member.model.entity.KrStoryListBean;
import com.bralerel.android_vip.member.model.entity.MeetHomeBean;
import com.bralerel.android_vip.member.model.entity.ReplyDetailBean;
import com.bralerel.android_vip.member.model.entity.ReplyListBean;
import com.bralerel.android_vip.member.model.entity.TalentRankBeanData;
import com.bralerel.android_vip.member.model.entity.TalkpointListBean;
import com.bralerel.android_vip.member.model.entity.TalkpointSearchListBean;
import com.bralerel.android_vip.member.model.entity.TeamDetailBean;
import com.bralerel.android_vip.member.model.entity.TeamListBean;
import com.bralerel.android_vip.member.model.entity.TeamListNewBean;
import com.bralerel.android_vip.member.model.entity.TeamMbersBeanData;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.model.entity.TopicDetailPageBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.user.model.entity.MbrDetailBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Retrofit leaves out a Query or Field whose String argument is null, but it always sends int and
 * boolean arguments, so 0 or false reach the server as values. The two getTeamList overloads call
 * different paths: the four-argument one pages comet-team-list filtered by teamType and cmtId, and
 * the no-argument one reads kr-team into a TeamListNewBean. createTopic and createTopicRevision
 * post to the same tweet/create path. The first is multipart, with files taken from the PartMap
 * under their map keys, and the second is form-encoded with image URLs in one imgUrls string. In
 * createTalkPoint each optionNames element becomes its own form field, so three options send that
 * key three times.
 */
public interface MeetService {
    //获取活动首页数据
    @GET("api/gateway/mobile/square/base-data")
    Observable<BaseJson<MeetHomeBean>> getMeetHome();

    //获取周边
    @GET("api/gateway/mobile/member/v1/neighbor")
    Observable<BaseJson<MeetHomeBean>> getNeighbor();

    //用户个人详情
    @GET("api/gateway/mobile/member/mbr-profile")
    Observable<BaseJson<MbrDetailBean>> getMbrDetail(@Query("mbrId") int mbrId);

    //获取达人排行信息
    @GET("api/gateway/mobile/member/v1/ranking-list")
    Observable<BaseJson<TalentRankBeanData>> getTalentRanking(@Query("pageSize") int pageSize, @Query("page") int page);

    //获取达人排行信息
    @GET("api/gateway/mobile/user/level/ranking-list")
    Observable<BaseJson<TalentRankBeanData>> getTalentRankList(@Query("pageSize") int pageSize, @Query("page") int page);

    //获取达人和楼长数据排行榜
    @GET("api/gateway/mobile/shop/ranking/ranking-list")
    Observable<BaseJson<TalentRankBeanData>> getRankList(@Query("pageSize") int pageSize, @Query("rankType") String rankType, @Query("isLastWeek") boolean isLastWeek);

    //领取排行榜积分
    @FormUrlEncoded
    @POST("api/gateway/mobile/shop/ranking/gain/ranking-list-reward")
    Observable<BaseJson<Object>> postReward(@Field("rankType") String rankType);

    //获取排行榜规则
    @GET("api/gateway/mobile/shop/ranking/rule")
    Observable<BaseJson<String>> getRankRule(@Query("rankType") String rankType);

    //关注个人
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/follow")
    Observable<BaseJson<FollowResultBean>> topicFollow(@Field("authorId") int authorId, @Field("followed") int followed);

    //活动评论回复列表
    @GET("api/gateway/mobile/topic/reply/list")
    Observable<BaseJson<ReplyListBean>> getReplyList(@Query("lastReplyId") String replyId, @Query("pageSize") int size, @Query("topicId") String topicId);

    //创建一级评论和二级回复
    @FormUrlEncoded
    @POST("api/gateway/mobile/topic/reply/create-reply")
    Observable<BaseJson<ReplyDetailBean>> createReply(@Field("content") String content, @Field("replyType") String replyType, @Field("topicId") String topicId, @Field("targetId") String targetId, @Field("atUid") String atUid);

    //删除评论
    @FormUrlEncoded
    @POST("api/gateway/mobile/topic/reply/delete")
    Observable<BaseJson<Object>> deleteReply(@Field("replyId") String replyId);

    //动态评论，点赞
    @FormUrlEncoded
    @POST("api/gateway/mobile/topic/reply/tip")
    Observable<BaseJson<Object>> replyToggleTip(@Field("replyId") String replyId);

    //动态评论举报
    @FormUrlEncoded
    @POST("api/gateway/mobile/reply/complain")
    Observable<BaseJson<Object>> replyComplain(@Field("replyId") int replyId, @Field("warnType") int warnType);

    //动态评论的取消点赞
    @FormUrlEncoded
    @POST("api/gateway/mobile/topic/reply/cancle-tip")
    Observable<BaseJson<Object>> replyCancleTip(@Field("replyId") String replyId);

    //创建动态创建话题
    @Multipart
    @POST("api/gateway/mobile/tweet/create")
    Observable<BaseJson<TopicDetailBean>> createTopic(@Part("content") RequestBody contentBody, @PartMap() Map<String, RequestBody> filesBody, @Part("sourceId") int sourceId, @Part("sourceType") RequestBody sourceType);

    //转发编辑动态
    @FormUrlEncoded
    @POST("api/gateway/mobile/tweet/create")
    Observable<BaseJson<TopicDetailBean>> createTopicRevision(@Field("content") String content, @Field("imgUrls") String images, @Field("sourceId") int sourceId, @Field("sourceType") String sourceType);

    //获取动态详情
    @GET("api/gateway/mobile/tweet/detail")
    Observable<BaseJson<TopicDetailPageBean>> getTopicDetail(@Query("topicId") String topicId);

    //获取各个主题的动态列表
    @GET("api/gateway/mobile/square/topic/list")
    Observable<BaseJson<TopicListBean>> getTopicList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("topicFilter") String topicFilter, @Query("topicSort") int topicSort, @Query("lastTopicId") String topicId);

    //获取最新的个人贴列表
    @GET("api/gateway/mobile/tweet/user/list")
    Observable<BaseJson<TopicListBean>> getTopicPersonList(@Query("uid") int uid, @Query("page") int page, @Query("pageSize") int pageSize);


    //动态举报
    @FormUrlEncoded
    @POST("api/gateway/mobile/tweet/common/report")
    Observable<BaseJson<Object>> tweetReport(@Field("targetId") int targetId, @Field("targetType") String type, @Field("warnType") int warnType);

    //谈点列表
    @GET("api/gateway/mobile/talkpoint/random-list")
    Observable<BaseJson<TalkpointListBean>> getTalkpointCard();

    //问题关注/取消关注
    @FormUrlEncoded
    @POST("api/gateway/mobile/talkpoint/user/follow")
    Observable<BaseJson<Object>> talkpointFollow(@Field("talkpointId") int talkpointId, @Field("followed") int followed);

    //谈点搜索列表
    @GET("api/gateway/mobile/talkpoint/list")
    Observable<BaseJson<TalkpointSearchListBean>> getSearchTalkPointList(@Query("sortBy") String sort, @Query("searchTitle") String title, @Query("page") int page, @Query("pageSize") int pageSize);

    //获取全部谈点
    @GET("api/gateway/mobile/talkpoint/square/list")
    Observable<BaseJson<TalkpointListBean>> getAllTalkpointList(@Query("sortBy") String sort, @Query("page") int page, @Query("pageSize") int pageSize);

    //获取我关注的谈点
    @GET("api/gateway/mobile/talkpoint/user/follow-list")
    Observable<BaseJson<TalkpointSearchListBean>> getMyFollowTalkpointList(@Query("pageSize") int pageSize, @Query("page") int page);

    //动态点赞
    @FormUrlEncoded
    @POST("api/gateway/mobile/topic/tip")
    Observable<BaseJson<Object>> topicToggleTip(@Field("topicId") String id);

    //动态取消点赞
    @FormUrlEncoded
    @POST("api/gateway/mobile/topic/cancle-tip")
    Observable<BaseJson<Object>> cancleTip(@Field("topicId") String id);

    //屏蔽作者
    @FormUrlEncoded
    @POST("api/gateway/mobile/topic/block")
    Observable<BaseJson<Object>> topicBlock(@Field("authorId") int authorId);

    //删除动态贴
    @FormUrlEncoded
    @POST("api/gateway/mobile/topic/delete")
    Observable<BaseJson<Object>> deleteTopic(@Field("topicId") String id);

    //获取团队列表
    @GET("api/gateway/mobile/team/comet-team-list")
    Observable<BaseJson<TeamListBean>> getTeamList(@Query("page") int page, @Query("pageSize") int pagesize, @Query("teamType") int teamType, @Query("cmtId") int cmtId);

    //获取团队列表
    @GET("api/gateway/mobile/enterprise/v1/kr-team")
    Observable<BaseJson<TeamListNewBean>> getTeamList();

    //关注列表
    @GET("api/gateway/mobile/account/follow-list")
    Observable<BaseJson<FollowBean>> getFollowList(@Query("lastAuthorId") String id, @Query("pageSize") int pageSize, @Query("mbrId") int mbrId);


    //粉丝列表
    @GET("api/gateway/mobile/account/follower-list")
    Observable<BaseJson<FollowBean>> getFollowerList(@Query("lastAuthorId") String id, @Query("pageSize") int pageSize, @Query("mbrId") int mbrId);

    //获取团队详情
    @GET("api/gateway/mobile/team/detail")
    Observable<BaseJson<TeamDetailBean>> getTeamInfoDetail(@Query("teamId") int id);

    //获取团队成员列表
    @GET("api/gateway/mobile/user/team-member-list")
    Observable<BaseJson<TeamMbersBeanData>> getTeamMbrs(@Query("teamId") int id, @Query("page") int page);

    //微型项目列表
    @GET("api/gateway/mobile/team/square/comet-team-list")
    Observable<BaseJson<TeamListBean>> getSquareTeamList();

    //获取小编推荐的KR达人
    @GET("api/gateway/mobile/user/square/cometList")
    Observable<BaseJson<KrPersonListBean>> getMeetKrPerson(@Query("count") int count);

    //获取所有KR达人
    @GET("api/gateway/mobile/user/cometList")
    Observable<BaseJson<KrPersonListBean>> getKrPersonList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("userType") int userType, @Query("cmtId") int cmtId);

    //获取KR达人新闻
    @GET("api/gateway/mobile/enterprise/v1/enterprise-news")
    Observable<BaseJson<KrStoryListBean>> getKrStoryList(@Query("page") int page, @Query("pageSize") int pageSize);

    //团队催单
    @FormUrlEncoded
    @POST("api/gateway/mobile/team/call")
    Observable<BaseJson<Object>> postTeamCall(@Field("callType") int callType, @Field("teamId") int teamId);

    //团队打磨
    @FormUrlEncoded
    @POST("api/gateway/mobile/team/lighting")
    Observable<BaseJson<Object>> postPolish(@Field("teamId") int teamId);

    //团队模糊搜索
    @GET("api/gateway/mobile/team/list/search")
    Observable<BaseJson<TeamListBean>> searchTeamList(@Query("searchStr") String searchStr);

    //企业服务列表
    @GET("api/gateway/mobile/enterprise/v1/enterprise-service")
    Observable<BaseJson<CompanyServiceBean>> getCompanyService(@Query("cityId") int cityId, @Query("communityId") int communityId);

    //打招呼
    @FormUrlEncoded
    @POST("api/gateway/mobile/user/say-hi")
    Observable<BaseJson<Object>> sayHi(@Field("welcomeId") int mbrId);

    //创建问题
    @FormUrlEncoded
    @POST("api/gateway/mobile/talkpoint/create")
    Observable<BaseJson<CreateTalkPointBean>> createTalkPoint(@Field("title") String title, @Field("descr") String description, @Field("imgUrl") String imgUrl, @Field("pollTitle") String optionTitle, @Field("expireTime") String endTime, @Field("optionNames") List<String> optionNames, @Field("maxOption") int maxOption);

    //红码领取情况-列表
    @GET("api/gateway/mobile/coupon/collector-list")
    Observable<BaseJson<WelfareSeededBeanData>> getSeederList(@Query("couponId") int couponId, @Query("page") int page);

    //标记新闻已读
    @FormUrlEncoded
    @POST("api/gateway/mobile/square/customer-news/read")
    Observable<BaseJson<Object>> krNewRedCount(@Field("newsId") int newId);

    //评论答案举报
    @FormUrlEncoded
    @POST("api/gateway/mobile/reply/answer/complain")
    Observable<BaseJson<Object>> answerComplain(@Field("answerId") int answerId, @Field("warnType") int warnType);
}
