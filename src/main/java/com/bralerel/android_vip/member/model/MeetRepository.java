/*
 * Gives the meet and community screens one model object through which their server calls are made.
 * Each method asks the shared ServiceManager for a Retrofit service interface, forwards its
 * arguments unchanged and returns the resulting RxJava Observable without subscribing. Retrofit's
 * RxJava2 observables send the request only when the caller subscribes, so the caller also picks
 * the threads. Most calls go through MeetService, and a few go through CommunityService,
 * CompanyService or UserService. Only topic publishing bypasses the manager and builds its own
 * client with long timeouts, and no state is kept beyond the manager, so the methods need no
 * particular call order.
 */
package com.bralerel.android_vip.member.model;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.AddCookiesInterceptor;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.api.ReceivedCookiesInterceptor;
import com.bralerel.android_vip.common.api.service.UserAgentInterceptor;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.company.model.entity.CompanyServiceBean;
import com.bralerel.android_vip.company.model.entity.WelfareSeededBeanData;
import com.bralerel.android_vip.company.model.service.CompanyService;
import com.bralerel.android_vip.krbase.mvp.BaseModel;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;
import com.bralerel.android_vip.main.model.service.CommunityService;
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
import com.bralerel.android_vip.member.model.service.MeetService;
import com.bralerel.android_vip.user.model.entity.MbrDetailBean;
import com.bralerel.android_vip.user.model.service.UserService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MeetRepository implements BaseModel {

    /**
     * Fifteen items per page, public so callers can pass it in. None of the list methods below
     * fill in a page size or limit of their own.
     */
    public static final int PAGE_SIZE = 15;
    /**
     * Supplies the service interfaces, and every method calls obtainService on it afresh rather
     * than keeping a service in a field here.
     */
    private ServiceManager mManager;

    /**
     * The manager must be non-null before any method runs, because every method except createTopic
     * dereferences it without a check.
     */
    public MeetRepository(ServiceManager serviceManager) {
        mManager = serviceManager;
    }

    //得到话题列表
    public Observable<BaseJson<TopicListBean>> getTopicList(int page, int size, String sort, int respondNone, String filterTag) {
        // Paging here is by page number and size. No defaults or validation are added, so page,
        // size, sort, respondNone and filterTag reach the service exactly as given.
        return mManager.obtainService(MeetService.class).getTopicList(page, size, sort, respondNone, filterTag);
    }

    //得到热议人物列表
    public Observable<BaseJson<TopicListBean>> getTopicPersonList(int page, int size, int respondNone) {
        return mManager.obtainService(MeetService.class).getTopicPersonList(page, size, respondNone);
    }

    //得到Kr达人列表
    public Observable<BaseJson<KrPersonListBean>> getKrPersonList(int page, int size, int concernNone, int respondNone) {
        // The two flag arguments are plain ints and are forwarded as they are; this class gives no
        // meaning to their values.
        return mManager.obtainService(MeetService.class).getKrPersonList(page, size, concernNone, respondNone);
    }

    //得到Kr Story列表
    public Observable<BaseJson<KrStoryListBean>> getKrStoryList(int page, int size) {
        return mManager.obtainService(MeetService.class).getKrStoryList(page, size);
    }

    //我的关注列表
    public Observable<BaseJson<FollowBean>> getFollowList(String uid, int page, int limit) {
        // The user is identified by a String uid here, while most other person-related calls in
        // this class take an int id.
        return mManager.obtainService(MeetService.class).getFollowList(uid, page, limit);
    }

    //我的粉丝列表
    public Observable<BaseJson<FollowBean>> getFollowerList(String uid, int page, int limit) {
        return mManager.obtainService(MeetService.class).getFollowerList(uid, page, limit);
    }


    //删除话题
    public Observable<BaseJson<Object>> deleteTopic(String textId) {
        return mManager.obtainService(MeetService.class).deleteTopic(textId);
    }

    //话题投诉
    public Observable<BaseJson<Object>> tweetReport(int score, String explain, int textId) {
        // The three arguments are forwarded in order, and the target is the int textId.
        // deleteTopic, by contrast, takes its topic id as a String.
        return mManager.obtainService(MeetService.class).tweetReport(score, explain, textId);
    }

    //得到回复列表
    public Observable<BaseJson<ReplyListBean>> getReplyList(String textId, int page, String lastId) {
        // Both the page number and lastId are forwarded untouched, and neither is derived from the
        // other here.
        return mManager.obtainService(MeetService.class).getReplyList(textId, page, lastId);
    }

    //删除回复
    public Observable<BaseJson<Object>> deleteReply(String replyId) {
        return mManager.obtainService(MeetService.class).deleteReply(replyId);
    }

    //新的回复
    public Observable<BaseJson<ReplyDetailBean>> createReply(String textId, String content, String atreplyId, String atUids, String imgs) {
        // atreplyId, atUids and imgs are single strings. Any joining of several ids or image paths
        // has to happen in the caller before this call.
        return mManager.obtainService(MeetService.class).createReply(textId, content, atreplyId, atUids, imgs);
    }

    //获得Talkpoint列表
    public Observable<BaseJson<TalkpointListBean>> getTalkpointCard() {
        return mManager.obtainService(MeetService.class).getTalkpointCard();
    }

    //获取talkpoint列表
    public Observable<BaseJson<TalkpointListBean>> getAllTalkpointList(String categoryName, int page, int size) {
        return mManager.obtainService(MeetService.class).getAllTalkpointList(categoryName, page, size);
    }

    //话题点赞
    public Observable<BaseJson<FollowResultBean>> topicFollow(int textId, int digg) {
        // digg is sent as an int. The response is parsed as FollowResultBean, unlike the untyped
        // Object bodies of most other actions in this class.
        return mManager.obtainService(MeetService.class).topicFollow(textId, digg);
    }

    //搜索talkpoint列表
    public Observable<BaseJson<TalkpointSearchListBean>> getSearchTalkPointList(String keyword, String id, int page, int size) {
        return mManager.obtainService(MeetService.class).getSearchTalkPointList(keyword, id, page, size);
    }

    //talk point关注
    public Observable<BaseJson<Object>> talkpointFollow(int uid, int digg) {
        return mManager.obtainService(MeetService.class).talkpointFollow(uid, digg);
    }

    //创建talkPoint
    public Observable<BaseJson<CreateTalkPointBean>> createTalkPoint(String content, String title,
                                                                     String imgs,
                                                                     String summary,
                                                                     String keywords,
                                                                     List<String> tag,
                                                                     int discipline) {
        // tag is the only List parameter in this class and is handed over as a List, so how it is
        // encoded into the request is decided by the MeetService declaration.
        return mManager.obtainService(MeetService.class).createTalkPoint(content, title, imgs, summary, keywords, tag, discipline);

    }

    //Team List for Square
    public Observable<BaseJson<TeamListBean>> getSquareTeamList() {
        return mManager.obtainService(MeetService.class).getSquareTeamList();
    }

    //获取获奖者列表
    public Observable<BaseJson<WelfareSeededBeanData>> getSeederList(int page, int limit) {
        return mManager.obtainService(MeetService.class).getSeederList(page, limit);
    }

    //通知新红点
    public Observable<BaseJson<Object>> krNewRed(int type) {
        // Delegates to krNewRedCount on MeetService, so the wrapper's name does not match the
        // service method it calls. The type argument is forwarded unchanged and the body is left
        // untyped.
        return mManager.obtainService(MeetService.class).krNewRedCount(type);
    }

    // 人才排行榜列表
    public Observable<BaseJson<TalentRankBeanData>> getTalentRankList(int start,
                                                                      int limit) {
        // Paging here is offset-based (start and limit) rather than page-based like getTopicList.
        // Callers must pass an item offset, not a page index.
        return mManager.obtainService(MeetService.class).getTalentRankList(start, limit);
    }

    //话题奖励
    public Observable<BaseJson<Object>> postReward(String textId) {
        return mManager.obtainService(MeetService.class).postReward(textId);
    }

    //话题润色
    public Observable<BaseJson<Object>> postPolish(int textId) {
        return mManager.obtainService(MeetService.class).postPolish(textId);
    }

    //关注小组成员
    public Observable<BaseJson<FollowResultBean>> teamMberFollow(int targetUid, int concer) {
        // Goes through CommunityService.activityFollow rather than MeetService, with concer passed
        // as its second argument. Any change to that community endpoint therefore affects this
        // call too.
        return mManager.obtainService(CommunityService.class).activityFollow(targetUid,concer);
    }

    //Team Detail
    public Observable<BaseJson<TeamDetailBean>> getTeamInfoDetail(int teamId) {
        return mManager.obtainService(MeetService.class).getTeamInfoDetail(teamId);
    }


    //搜索小组列表
    public Observable<BaseJson<TeamListBean>> searchTeamList(String teamName) {
        return mManager.obtainService(MeetService.class).searchTeamList(teamName);
    }

    //Team List
    public Observable<BaseJson<TeamListBean>> getTeamList(int teamBelong, int type, int start, int limit) {
        // The four-argument overload returns TeamListBean. The no-argument getTeamList further
        // down returns TeamListNewBean, so the two overloads are not interchangeable.
        return mManager.obtainService(MeetService.class).getTeamList(teamBelong, type, start, limit);
    }


    //小组成员列表
    public Observable<BaseJson<TeamMbersBeanData>> getTeamMberList(int teamId, int start) {
        // Calls getTeamMbrs with only an offset. No limit is sent, so the page length is decided
        // outside this class.
        return mManager.obtainService(MeetService.class).getTeamMbrs(teamId, start);
    }

    //俳友轮播排行榜
    public Observable<BaseJson<TalentRankBeanData>> getRankList(int start, String currentStr, boolean isSquare) {
        // isSquare is forwarded as a boolean alongside the offset and currentStr. Nothing here
        // picks different behaviour for either value.
        return mManager.obtainService(MeetService.class).getRankList(start, currentStr, isSquare);
    }

    //俳友轮播排行榜Rule
    public Observable<BaseJson<String>> getRankRule(String current) {
        return mManager.obtainService(MeetService.class).getRankRule(current);
    }


    //打招呼
    public Observable<BaseJson<Object>> sayHi(int userId) {
        return mManager.obtainService(MeetService.class).sayHi(userId);
    }

    //开始记录呼唤数 start call
    public Observable<BaseJson<Object>> postCall(int actId, int personUid) {
        // Both ids are forwarded to postTeamCall in the order actId, then personUid.
        return mManager.obtainService(MeetService.class).postTeamCall(actId, personUid);
    }

    //开始记录呼唤数 cancel call
    public Observable<BaseJson<Object>> postCancelCall(int actId, int personUid) {
        return mManager.obtainService(MeetService.class).postTeamCall(actId, personUid);
    }


    //小组列表
    public Observable<BaseJson<TeamListNewBean>> getTeamList() {
        // This no-argument overload sends no paging values at all and parses the body as
        // TeamListNewBean.
        return mManager.obtainService(MeetService.class).getTeamList();
    }

    //创建话题修改
    public Observable<BaseJson<TopicDetailBean>> createTopicRevision( String bizid, String title, int type, String imgs) {
        // bizid and imgs are passed as strings and type as an int, and the result is parsed as
        // TopicDetailBean.
        return mManager.obtainService(MeetService.class).createTopicRevision(bizid, title, type, imgs);
    }

    //发布话题，使用超时较长的单独客户端
    public Observable<BaseJson<TopicDetailBean>> createTopic(RequestBody body, Map<String, RequestBody> map, int action ,RequestBody uids) {

        // Builds a new Retrofit and OkHttpClient on every call instead of using mManager, so the
        // five-minute connect, read and write timeouts apply only to this request and its
        // connections are not pooled with other calls. The base URL is read from SharedPrefs at
        // call time, so a changed API address takes effect on the next publish. The three
        // interceptors are added here because a newly built client has none, and OkHttp runs them
        // on the request in the order added. The RxJava2 call adapter and Gson converter are
        // required for the Observable<BaseJson<…>> return type to work.
        return new Retrofit.Builder()
                .baseUrl(SharedPrefs.getApiUrl(WEApplication.getInstance()))
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new ReceivedCookiesInterceptor(WEApplication.getInstance()))
                        .addInterceptor(new AddCookiesInterceptor(WEApplication.getInstance()))
                        .addInterceptor(new UserAgentInterceptor(WEApplication.getInstance()))
                        .connectTimeout(5, TimeUnit.MINUTES)
                        .readTimeout(5, TimeUnit.MINUTES)
                        .writeTimeout(5, TimeUnit.MINUTES).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MeetService.class).createTopic(body,map, action,uids);
    }

    //member info
    public Observable<BaseJson<MbrDetailBean>> getMbrDetail(int userId) {
        // Member detail is fetched by int userId and parsed into the user module's MbrDetailBean.
        return mManager.obtainService(MeetService.class).getMbrDetail(userId);
    }

    //话题详情
    public Observable<BaseJson<TopicDetailPageBean>> getTopicDetail(String stringid) {
        // The topic id is taken as a String here. Topic actions such as topicBlock take it as an
        // int, so callers may need to convert.
        return mManager.obtainService(MeetService.class).getTopicDetail(stringid);
    }

    //取消回复点赞
    public Observable<BaseJson<Object>> replyCancleTip(String stringid) {
        // This method and the three tip methods after it differ only in which MeetService method
        // they call. Each forwards the id string unchanged and returns an untyped body.
        return mManager.obtainService(MeetService.class).replyCancleTip(stringid);
    }

    //回复点赞
    public Observable<BaseJson<Object>> replyToggleTip(String stringid) {
        return mManager.obtainService(MeetService.class).replyToggleTip(stringid);
    }
    //话题点赞
    public Observable<BaseJson<Object>> topicToggleTip(String stringid) {
        return mManager.obtainService(MeetService.class).topicToggleTip(stringid);
    }

    //取消点赞
    public Observable<BaseJson<Object>> cancleTip(String stringid) {
        return mManager.obtainService(MeetService.class).cancleTip(stringid);
    }

    //首页接口
    public Observable<BaseJson<MeetHomeBean>> getMeetHome() {
        // Takes no arguments and returns the whole home payload as one MeetHomeBean.
        return mManager.obtainService(MeetService.class).getMeetHome();
    }

    //Meet Kr达人
    public Observable<BaseJson<KrPersonListBean>> getMeetKrPerson(int start) {
        // Sends only an offset and no size, so the batch length is decided outside this class.
        return mManager.obtainService(MeetService.class).getMeetKrPerson(start);
    }
    //屏蔽话题
    public Observable<BaseJson<Object>> topicBlock(int textId){
        // The topic id is an int here, unlike the String ids used by deleteTopic and
        // getTopicDetail.
        return mManager.obtainService(MeetService.class).topicBlock(textId);
    }
    //回复举报
    public Observable<BaseJson<Object>> replyComplain(int textId,int type) {
       // textId and type are forwarded as given, and no mapping of type values happens here.
       return mManager.obtainService(MeetService.class).replyComplain(textId,type);
   }
   //投诉申诉
    public Observable<BaseJson<Object>> answerComplain(int textId, int answer){
       return mManager.obtainService(MeetService.class).answerComplain(textId,answer);
   }
   //魅力值商城
    public Observable<BaseJson<String>> getShopUrl(){
       // Goes through UserService rather than MeetService, and the body is a plain String rather
       // than an entity.
       return mManager.obtainService(UserService.class).getShopUrl();
   }

    /*企业服务列表*/
    public Observable<BaseJson<CompanyServiceBean>> getCompanyService(int start, int limit) {
        // Calls MeetService even though the result is the company module's CompanyServiceBean,
        // with offset-based start and limit.
        return mManager.obtainService(MeetService.class).getCompanyService(start,limit);
    }

    //获取当前小组话题
    public Observable<BaseJson<TopicListBean>> getTeamTopic(int teamId,
                                                            String number,
                                                            String text,
                                                            int start,
                                                            int count){
        // Team topics come from CompanyService.getWelfareTopic. teamId, number, text, start and
        // count are forwarded in that exact order, so the parameter order must stay aligned with
        // that service method.
        return mManager.obtainService(CompanyService.class).getWelfareTopic(teamId,number,text,start,count);
    }



    /**
     * Required by BaseModel, and empty because this class has nothing of its own to release. The
     * manager is passed in from outside, and the createTopic clients are local to each call.
     */
    @Override
    public void onDestroy() {

    }
}
