/*
 * Wraps the square screens' server calls. Each method fetches SquareService from the shared
 * ServiceManager, passes its arguments through unchanged and returns the Retrofit RxJava
 * Observable unsubscribed, so nothing is sent until the caller subscribes. Two methods leave
 * SquareService: following a team member goes through CommunityService, and the team topic list
 * comes from CompanyService. No state is kept beyond the manager, so the methods need no call
 * order.
 */
package com.bralerel.android_vip.member.model;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.company.model.entity.WelfareSeededBeanData;
import com.bralerel.android_vip.company.model.service.CompanyService;
import com.bralerel.android_vip.krbase.mvp.BaseModel;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;
import com.bralerel.android_vip.main.model.service.CommunityService;
import com.bralerel.android_vip.member.model.entity.CreateTalkPointBean;
import com.bralerel.android_vip.member.model.entity.FollowBean;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.KrPersonListBean;
import com.bralerel.android_vip.member.model.entity.ReplyDetailBean;
import com.bralerel.android_vip.member.model.entity.ReplyListBean;
import com.bralerel.android_vip.member.model.entity.TalkpointListBean;
import com.bralerel.android_vip.member.model.entity.TalkpointSearchListBean;
import com.bralerel.android_vip.member.model.entity.TeamDetailBean;
import com.bralerel.android_vip.member.model.entity.TeamListBean;
import com.bralerel.android_vip.member.model.entity.TeamMbersBeanData;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.model.entity.TopicDetailPageBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.member.model.service.SquareService;
import com.bralerel.android_vip.user.model.entity.MbrDetailBean;

import io.reactivex.Observable;

import java.util.List;

public class SquareRepository implements BaseModel {

    /**
     * Fifteen items per page, public so callers can pass it. None of the methods below apply a
     * default size or limit themselves.
     */
    public static final int PAGE_SIZE    = 15;
    /**
     * Source of the service interfaces. obtainService is called inside every method rather than
     * cached here.
     */
    private ServiceManager mManager;

    /**
     * The manager must be non-null, because every method dereferences it without a check.
     */
    public SquareRepository(ServiceManager serviceManager) {
        mManager = serviceManager;
    }

    //得到热议人物列表
    public Observable<BaseJson<TopicListBean>> getTopicPersonList(int page, int size, int respondNone) {
        // page, size and respondNone are forwarded unchanged, with no validation or defaults.
        return mManager.obtainService(SquareService.class).getTopicPersonList( page, size, respondNone);
    }

    //得到Kr达人列表
    public Observable<BaseJson<KrPersonListBean>> getKrPersonList(int page, int size, int concernNone) {
        // Takes concernNone but no respondNone argument, so this list cannot be filtered on that
        // second flag through this class.
        return mManager.obtainService(SquareService.class).getKrPersonList( page, size, concernNone);
    }
    //我的关注列表
    public Observable<BaseJson<FollowBean>> getFollowList(String uid, int page, int limit) {
        // The user is a String uid, with page and limit forwarded as given.
        return mManager.obtainService(SquareService.class).getFollowList(uid,page,limit);
    }
    //我的粉丝列表
    public Observable<BaseJson<FollowBean>> getFollowerList(String uid, int page, int limit) {
        return mManager.obtainService(SquareService.class).getFollowerList(uid,page,limit);
    }

    //删除话题
    public Observable<BaseJson<Object>> deleteTopic(String textId) {
        return mManager.obtainService(SquareService.class).deleteTopic(textId);
    }

    //得到回复列表
    public Observable<BaseJson<ReplyListBean>> getReplyList(String textId, int page, String lastId) {
        // Both the page number and lastId go to the service untouched, and neither is derived from
        // the other here.
        return mManager.obtainService(SquareService.class).getReplyList(textId, page, lastId);
    }
    //删除回复
    public Observable<BaseJson<Object>> deleteReply(String replyId) {
        return mManager.obtainService(SquareService.class).deleteReply(replyId);
    }
    //新的回复
    public Observable<BaseJson<ReplyDetailBean>> createReply(String textId, String content, String atreplyId, String atUids, String imgs) {
        // atreplyId, atUids and imgs are single strings, so any joining of several values must be
        // done by the caller.
        return mManager.obtainService(SquareService.class).createReply(textId, content, atreplyId, atUids, imgs);
    }

    //获取talkpoint列表
    public Observable<BaseJson<TalkpointListBean>> getAllTalkpointList(String categoryName, int page, int size) {
        return mManager.obtainService(SquareService.class).getAllTalkpointList(categoryName, page, size);
    }
    //搜索talkpoint列表
    public Observable<BaseJson<TalkpointSearchListBean>> getSearchTalkPointList(String keyword, String id, int page, int size) {
        return mManager.obtainService(SquareService.class).getSearchTalkPointList(keyword, id, page, size);
    }
    //talk point关注
    public Observable<BaseJson<Object>> talkpointFollow(int uid, int digg) {
        return mManager.obtainService(SquareService.class).talkpointFollow(uid, digg);
    }
    //创建talkPoint
    public Observable<BaseJson<CreateTalkPointBean>> createTalkPoint(String content, String title,
                                                                     String imgs,
                                                                     String summary,
                                                                     String keywords,
                                                                     List<String> tag,
                                                                     int discipline) {
        // tag is handed over as a List, so its request encoding is decided by the SquareService
        // declaration.
        return mManager.obtainService(SquareService.class).createTalkPoint(content, title, imgs, summary, keywords, tag, discipline);

    }

    //获取获奖者列表
    public Observable<BaseJson<WelfareSeededBeanData>> getSeederList(int page, int limit) {
        // Returns the company module's WelfareSeededBeanData even though it is fetched through
        // SquareService.
        return mManager.obtainService(SquareService.class).getSeederList(page,limit);
    }

    //话题润色
    public Observable<BaseJson<Object>>  postPolish(int textId) {
        return mManager.obtainService(SquareService.class).postPolish(textId);
    }

    //关注小组成员
    public Observable<BaseJson<FollowResultBean>>  teamMberFollow(int targetUid, int concer) {
        // Uses CommunityService.activityFollow, not SquareService, with concer passed as the
        // second argument.
        return mManager.obtainService(CommunityService.class).activityFollow(targetUid,concer);
    }

    //Team Detail
    public Observable<BaseJson<TeamDetailBean>> getTeamInfoDetail(int teamId) {
        return mManager.obtainService(SquareService.class).getTeamInfoDetail(teamId);
    }

    //Team List
    public Observable<BaseJson<TeamListBean>> getTeamList(int teamBelong, int type, int start) {
        // Sends an offset but no limit, so the page length is decided outside this class.
        return mManager.obtainService(SquareService.class).getTeamList(teamBelong, type, start);
    }

    //小组成员列表
    public Observable<BaseJson<TeamMbersBeanData>> getTeamMberList(int teamId, int start) {
        // Delegates to getTeamMbrs with only an offset.
        return mManager.obtainService(SquareService.class).getTeamMbrs(teamId, start);
    }

    //开始记录呼唤数 start call
    public Observable<BaseJson<Object>> postCall(int actId,int personUid) {
        // Forwards actId, then personUid, to postTeamCall.
        return mManager.obtainService(SquareService.class).postTeamCall(actId,personUid);
    }
    //开始记录呼唤数 cancel call
    public Observable<BaseJson<Object>> postCancelCall(int actId,int personUid) {
        return mManager.obtainService(SquareService.class).postTeamCall(actId,personUid);
    }

    //member info
    public Observable<BaseJson<MbrDetailBean>> getMbrDetail(int userId) {
        return mManager.obtainService(SquareService.class).getMbrDetail(userId);
    }
    //话题点赞
    public Observable<BaseJson<FollowResultBean>> topicFollow(int textId, int digg) {
        // digg is sent as an int, and the reply is parsed as FollowResultBean rather than an
        // untyped body.
        return mManager.obtainService(SquareService.class).topicFollow(textId, digg);
    }

    //获取当前小组话题
    public Observable<BaseJson<TopicListBean>> getTeamTopic(int teamId,
                                                            String number,
                                                            String text,
                                                            int start,
                                                            int count){
        // Team topics come from CompanyService.getWelfareTopic, and the five arguments must keep
        // that method's order.
        return mManager.obtainService(CompanyService.class).getWelfareTopic(teamId,number,text,start,count);
    }

    //取消回复点赞
    public Observable<BaseJson<Object>> replyCancleTip(String textId) {
        // This method and the three tip methods below differ only in the SquareService method they
        // call, each forwarding the id string unchanged.
        return mManager.obtainService(SquareService.class).replyCancleTip(textId);
    }
    //回复点赞
    public Observable<BaseJson<Object>> replyToggleTip(String textId) {
        return mManager.obtainService(SquareService.class).replyToggleTip(textId);
    }

    //话题点赞
    public Observable<BaseJson<Object>> topicToggleTip(String textId) {
        return mManager.obtainService(SquareService.class).topicToggleTip(textId);
    }

    //取消点赞
    public Observable<BaseJson<Object>> cancleTip(String textId) {
        return mManager.obtainService(SquareService.class).cancleTip(textId);
    }

    /*创建话题修改*/
    public Observable<BaseJson<TopicDetailBean>> createTopicRevision( String bizid, String title, int type, String imgs) {
        // bizid and imgs are strings and type is an int, and the result is a TopicDetailBean.
        return mManager.obtainService(SquareService.class).createTopicRevision(bizid, title, type, imgs);
    }

    /*话题详情*/
    public Observable<BaseJson<TopicDetailPageBean>> getTopicDetail( String stringid) {
        return mManager.obtainService(SquareService.class).getTopicDetail(stringid);
    }

    /*投诉话题*/
    public Observable<BaseJson<Object>> tweetReport( int score, String explain, int type) {
        // The third parameter is named type here but is passed in the same position the service
        // declares for it, with no conversion.
        return mManager.obtainService(SquareService.class).tweetReport(score, explain, type);
    }

    /*打招呼*/
    public Observable<BaseJson<Object>>  sayHi(int userId) {
        return mManager.obtainService(SquareService.class).sayHi(userId);
    }

    /**
     * Required by BaseModel, and empty because the class owns nothing it must release.
     */
    @Override
    public void onDestroy() {

    }
}
