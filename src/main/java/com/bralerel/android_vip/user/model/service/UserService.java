/*
 * Retrofit declaration of account, profile, team, booking, points, shop and social endpoints,
 * turned into requests from the annotations when a method is invoked. Form methods send @Field
 * values url-encoded, multipart methods send @Part bodies, and GET methods append @Query values to
 * the route. Most results are an RxJava Observable of BaseJson with a typed payload, so callers
 * unwrap that envelope. Many edit methods share one route and differ only in the single field they
 * send, so each call changes just that field in the request.
 */
package com.bralerel.android_vip.user.model.service;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.company.model.entity.WelfareHomeBean;
import com.bralerel.android_vip.main.model.entity.BindWxData;
import com.bralerel.android_vip.main.model.entity.EventsListBean;
import com.bralerel.android_vip.main.model.entity.NotifyBeanData;
import com.bralerel.android_vip.main.model.entity.RoomDetailBean;
import com.bralerel.android_vip.member.model.entity.FollowBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.user.model.entity.AccountVpList;
import com.bralerel.android_vip.user.model.entity.AllVisitorListBean;
import com.bralerel.android_vip.user.model.entity.AreaCodeData;
import com.bralerel.android_vip.user.model.entity.Cancel;
import com.bralerel.android_vip.user.model.entity.CanclePreloadData;
import com.bralerel.android_vip.user.model.entity.ChargeDialog;
import com.bralerel.android_vip.user.model.entity.ChargeGoods;
import com.bralerel.android_vip.user.model.entity.ColleaguesIcon;
import com.bralerel.android_vip.user.model.entity.CompanyAndCommunity;
import com.bralerel.android_vip.user.model.entity.CompanyInfoBean;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.model.entity.FreeLimitListBean;
import com.bralerel.android_vip.user.model.entity.HobbyUpdateBean;
import com.bralerel.android_vip.user.model.entity.IndustryListBean;
import com.bralerel.android_vip.user.model.entity.LeadListBean;
import com.bralerel.android_vip.user.model.entity.LevelBean;
import com.bralerel.android_vip.user.model.entity.MemberInfoBean;
import com.bralerel.android_vip.user.model.entity.MessageCenterBean;
import com.bralerel.android_vip.user.model.entity.MineColleaguesList;
import com.bralerel.android_vip.user.model.entity.MyReplyListBean;
import com.bralerel.android_vip.user.model.entity.OrderRuleBean;
import com.bralerel.android_vip.user.model.entity.PointsDetailsList;
import com.bralerel.android_vip.user.model.entity.PointsTaskBean;
import com.bralerel.android_vip.user.model.entity.PrintListBean;
import com.bralerel.android_vip.user.model.entity.ReportBean;
import com.bralerel.android_vip.user.model.entity.Reservation;
import com.bralerel.android_vip.user.model.entity.RnewData;
import com.bralerel.android_vip.user.model.entity.SkillUpdateBean;
import com.bralerel.android_vip.user.model.entity.TeamInfoBeanList;
import com.bralerel.android_vip.user.model.entity.User;
import com.bralerel.android_vip.user.model.entity.VisitorListBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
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
 * 用户数据接口
 */
public interface UserService {


    /**
     * Only intro is posted. editUserJob posts only job to this same route, and editUserIcon sends
     * a multipart body here too, so each call carries a different subset of fields.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/edit-user")
    Observable<BaseJson<Object>> editUser(@Field("intro") String intro);

    /**
     * 编辑用户信息-职位
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/edit-user")
    Observable<BaseJson<Object>> editUserJob(@Field("job") String job);


    /**
     * 查看编辑用户信息
     */
    @GET("api/gateway/mobile/member/profile")
    Observable<BaseJson<MemberInfoBean>> getEditUserData();

    /**
     * 添加技能名称
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/add-skill")
    Observable<BaseJson<SkillUpdateBean>> addSkill(@Field("skillName") String skillName);


    /**
     * 添加兴趣
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/add-interest")
    Observable<BaseJson<HobbyUpdateBean>> addInterest(@Field("interName") String interName);


    /**
     * 删除技能
     *
     * @param skillId 技能ID
     * @return 删除结果
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/del-skill")
    Observable<BaseJson<Object>> delSkill(@Field("skillId") int skillId);

    /**
     * 删除兴趣
     *
     * @param interId 兴趣ID
     * @return 删除结果
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/del-interest")
    Observable<BaseJson<Object>> delInterest(@Field("interId") int interId);

    /**
     * isLeader travels as a plain int. Nothing in this declaration limits its range, so any value
     * the caller passes reaches the server unchanged.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/colleague/create")
    Observable<BaseJson<Object>> addColleagues(@Field("isLeader") int isLeader, @Field("name") String name, @Field("phone") String phone);

    /**
     * Deletion is keyed only by memberId, the same id editColleagues uses to pick which colleague
     * to change.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/colleague/delete")
    Observable<BaseJson<Object>> deleteColleagues(@Field("memberId") int memberId);

    /**
     * Edits resend isLeader, name and phone together with memberId, so the caller must pass
     * current values for fields it does not mean to change.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/colleague/edit")
    Observable<BaseJson<Object>> editColleagues(@Field("isLeader") int isLeader, @Field("memberId") int memberId, @Field("name") String name, @Field("phone") String phone);


    /**
     * Returns MineColleaguesList, the same payload type as the team lists below and
     * getHistoryAttendersList, so one parser or adapter can serve all of them.
     */
    @GET("api/gateway/mobile/booking/invitee/list")
    Observable<BaseJson<MineColleaguesList>> getAllAttendersList();

    @GET("api/gateway/mobile/team/colleague/list")
    Observable<BaseJson<MineColleaguesList>> getMineColleaguesList(@Query("teamId") int teamId);

    /**
     * managerList and memberList take the same teamId and return the same type, differing only in
     * route.
     */
    @GET("api/gateway/mobile/user/managerList")
    Observable<BaseJson<MineColleaguesList>> getAdminColleaguesList(@Query("teamId") int teamId);

    @GET("api/gateway/mobile/user/memberList")
    Observable<BaseJson<MineColleaguesList>> getTeamMemberList(@Query("teamId") int teamId);

    /**
     * Takes no arguments; team-list and chief-team-list both return TeamInfoBeanList.
     */
    @GET("api/gateway/mobile/team/team-list")
    Observable<BaseJson<TeamInfoBeanList>> getTeamList();

    @GET("api/gateway/mobile/team/chief-team-list")
    Observable<BaseJson<TeamInfoBeanList>> getChiefTeamList();

    /**
     * Paging values pass through unchanged. For example teamId 5, page 2 and pageSize 20 give
     * ?teamId=5&page=2&pageSize=20.
     */
    @GET("api/gateway/mobile/team/print/list")
    Observable<BaseJson<PrintListBean>> getCompanyPrintList(@Query("teamId") int teamId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/gateway/mobile/visitor/team-list")
    Observable<BaseJson<AllVisitorListBean>> getAllVisitorList(@Query("teamId") int teamId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Unlike the team list above, there is no teamId, so only page and pageSize go in the query.
     */
    @GET("api/gateway/mobile/user/print/list")
    Observable<BaseJson<PrintListBean>> getUserPrintList(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/gateway/mobile/team/appointment/list")
    Observable<BaseJson<Reservation>> getCompanyReserve(@Query("teamId") int teamId, @Query("page") int page, @Query("pageSize") int pageSize);


    /**
     * 预约管理获取数据
     **/
    @GET("api/gateway/mobile/appointment/list")
    Observable<BaseJson<Reservation>> getMyServation(@Query("listType") String date, @Query("memberId") int memberId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The user is named by the uid query value instead of a team id.
     */
    @GET("api/gateway/mobile/visitor/my-list")
    Observable<BaseJson<VisitorListBean>> getVisitorList(@Query("uid") int uid, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Returns EditTeamInfoBean, the same type that editTeamInfo and editTeamLogo return after a
     * post, so a screen can refresh from either a read or an edit.
     */
    @GET("api/gateway/mobile/team/team-detail")
    Observable<BaseJson<EditTeamInfoBean>> getTeamEditBean(@Query("teamId") int teamId);


    /**
     * 编辑用户信息-头像
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/member/editProfile")
    Observable<BaseJson<MemberInfoBean>> editMemberInfo_avatar(@Field("imgUrl") String imgUrl);

    /**
     * 编辑用户信息-昵称
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/member/editProfile")
    Observable<BaseJson<MemberInfoBean>> editMemberInfo_nick(@Field("nick") String nick);

    /**
     * 编辑用户信息-生日
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/member/editProfile")
    Observable<BaseJson<MemberInfoBean>> editMemberInfo_birthday(@Field("birthday") String birthday);

    /**
     * 编辑用户信息-性别
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/member/editProfile")
    Observable<BaseJson<MemberInfoBean>> editMemberInfo_gender(@Field("gender") int gender);

    /**
     * 编辑用户信息-隐藏
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/member/editProfile")
    Observable<BaseJson<MemberInfoBean>> editMemberInfo_hide(@Field("hide") int hide);

    /**
     * 编辑用户信息-园区
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/member/editProfile")
    Observable<BaseJson<MemberInfoBean>> editMemberInfo_communityId(@Field("communityId") int communityId);

    /**
     * 编辑用户信息-公司
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/member/editProfile")
    Observable<BaseJson<MemberInfoBean>> editMemberCompany(@Field("customerId") int customerId, @Field("communityId") int communityId);

    /**
     * 编辑用户信息-座机号码
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/member/editProfile")
    Observable<BaseJson<MemberInfoBean>> editMemberInfo_linkPhone(@Field("linkPhone") String linkPhone);

    /**
     * 编辑用户信息-职位
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/editMemberInfo")
    Observable<BaseJson<MemberInfoBean>> editMemberInfo_job(@Field("job") String job);

    /**
     * 编辑用户信息-签名语
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/member/editProfile")
    Observable<BaseJson<MemberInfoBean>> editMemberInfo_slogan(@Field("slogan") String slogan);

    /**
     * 编辑用户信息-邮箱
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/member/editProfile")
    Observable<BaseJson<MemberInfoBean>> editMemberInfo_email(@Field("email") String email);

    /**
     * 编辑用户信息-行业
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/editMemberInfo")
    Observable<BaseJson<MemberInfoBean>> editMemberInfo_industryId(@Field("industryId") int industryId);

    /**
     * 编辑用户信息-兴趣爱好
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/editMemberInfo")
    Observable<BaseJson<MemberInfoBean>> editMemberInfo_hobbyId(@Field("hobbyId") String hobbyId);

    /**
     * 更改手机号
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/config/update-phone")
    Observable<BaseJson<Object>> updateNewPhone(@Field("phone") String phone, @Field("validCode") String validCode, @Field("areaCode") String areaCode);

    /**
     * 验证旧手机号
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/config/valid-old-phone")
    Observable<BaseJson<AreaCodeData>> validOldPhone(@Field("phone") String phone, @Field("validCode") String validCode);

    /**
     * 修改会议主题
     *
     * @param reserveId     预约ID
     * @param meetingTheme  会议主题名称
     * @return 修改结果
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/booking/theme/edit")
    Observable<BaseJson<Object>> editMeetTheme(@Field("meetingTheme") String meetingTheme, @Field("reserveId") int reserveId);

    /**
     * 修改参与人
     *
     * @param attendeeIds 参与人列表
     * @param reserveId 预约ID
     * @return 数据
     */

    @FormUrlEncoded
    @POST("api/gateway/mobile/booking/attendee/edit")
    Observable<BaseJson<Object>> editAttendee(@Field("attendeeIds") String attendeeIds, @Field("reserveId") int reserveId);

    /**
     * No arguments; the request carries nothing from the caller.
     */
    @GET("api/gateway/mobile/user/level/detail")
    Observable<BaseJson<LevelBean>> getLevelDetail();


    @GET("api/gateway/mobile/user/level/duiba-points/detail")
    Observable<BaseJson<PointsTaskBean>> getPointsTask();


    @GET("api/gateway/mobile/shop/duiba-points/details")
    Observable<BaseJson<PointsDetailsList>> getShopDetail(@Query("page") int page,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("date") String date,
                                                          @Query("revenueStatus") String revenueStatus);

    /**
     * The payload is a bare String, not a bean.
     */
    @GET("api/gateway/mobile/shop/auto-login-url")
    Observable<BaseJson<String>> getShopUrl();

    /**
     * The raw BaseJson type leaves the payload untyped, so callers get no compile-time shape for
     * the data.
     */
    @GET("api/gateway/mobile/community/v1/do-task/add/points")
    Observable<BaseJson> doTaskAddPoints(@Query("code") String code);

    @GET("api/gateway/mobile/activity/my-activity")
    Observable<BaseJson<EventsListBean>> getMyActivities(@Query("page") int page);

    @GET("api/gateway/mobile/account/follower-log")
    Observable<BaseJson<FollowBean>> getFollowerLog(@Query("page") int page);

    /**
     * Loads data for the same reserveId that cancelReservation later posts.
     */
    @GET("api/gateway/mobile/appointment/findCencelData")
    Observable<BaseJson<CanclePreloadData>> getCencelData(@Query("reserveId") int reserveId);

    /**
     * Loads data for the same reserveId that comfirmRenewMeetRoom later posts.
     */
    @GET("api/gateway/mobile/appointment/findRenewData")
    Observable<BaseJson<RnewData>> getRenewData(@Query("reserveId") int reserveId);

    /**
     * Cancel returns a typed Cancel payload, while the renew post below returns Object.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/appointment/cancel/meetingroom")
    Observable<BaseJson<Cancel>> cancelReservation(@Field("reserveId") int reserveId);

    @FormUrlEncoded
    @POST("api/gateway/mobile/appointment/renew")
    Observable<BaseJson<Object>> comfirmRenewMeetRoom(@Field("reserveId") int reserveId);

    /**
     * Pages by a String cursor, not a page number. A null lastDynamicLogId is omitted from the URL
     * entirely.
     */
    @GET("api/gateway/mobile/account/reply-list")
    Observable<BaseJson<MyReplyListBean>> getReplyList(@Query("lastDynamicLogId") String lastDynamicLogId);

    @GET("api/gateway/mobile/account/own-reply-list")
    Observable<BaseJson<MyReplyListBean>> getOwnReplyList(@Query("lastDynamicLogId") String lastDynamicLogId);

    /**
     * Same cursor scheme and MyReplyListBean payload as the two reply lists above, on its own
     * route.
     */
    @GET("api/gateway/mobile/account/tip-list")
    Observable<BaseJson<MyReplyListBean>> getTipList(@Query("lastDynamicLogId") String lastDynamicLogId);

    @GET("api/gateway/mobile/tweet/tip-tweet-list")
    Observable<BaseJson<TopicListBean>> getMyTipList(@Query("page") int page);

    /**
     * The wire key is spelled aothorId. Renaming the Java parameter leaves the request alone, but
     * editing the annotation string changes the key the server receives.
     */
    @GET("api/gateway/mobile/topic/person/list")
    Observable<BaseJson<TopicListBean>> getTopicPersonList(@Query("aothorId") int aothorId, @Query("lastTopicId") String lastTopicId, @Query("pageSize") int pageSize);

    @GET("api/gateway/mobile/shop/goods/goods-detail")
    Observable<BaseJson<ChargeGoods>> getChargeList();

    /**
     * The payload is a list of plain strings.
     */
    @GET("api/gateway/mobile/shop/goods/show-data")
    Observable<BaseJson<List<String>>> getChargeData();

    @GET("api/gateway/mobile/shop/goods/rule")
    Observable<BaseJson<String>> getChargeRule();

    @GET("api/gateway/mobile/shop/goods/recharge")
    Observable<BaseJson<ChargeDialog>> getChargeDialog();

    /**
     * Uses the v1 route with the usual teamId, page and pageSize query.
     */
    @GET("api/gateway/mobile/team/quota/presented/list/v1")
    Observable<BaseJson<FreeLimitListBean>> getFreeLimitList(@Query("teamId") int teamId, @Query("page") int page, @Query("pageSize") int pageSize);


    @FormUrlEncoded
    @POST("api/gateway/mobile/team/edit")
    Observable<BaseJson<EditTeamInfoBean>> editTeamInfo(@Field("teamId") int teamId, @Field("teamName") String teamName, @Field("slogan") String slogan, @Field("contactsName") String contactsName,
                                                        @Field("contactsPhone") String contactsPhone, @Field("wechatNo") String wechatNo, @Field("intro") String intro, @Field("introPic") String introPic, @Field("imgUrl") String imgUrl, @Field("contactsId") Integer contactsId);

    /**
     * Posts to the same route as editTeamInfo but sends imgUrl, teamId, customerName and
     * communityName instead.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/team/edit")
    Observable<BaseJson<EditTeamInfoBean>> editTeamLogo(@Field("imgUrl") String imgUrl, @Field("teamId") int teamId, @Field("customerName") String customerName, @Field("communityName") String communityName);

    /**
     * hide is sent as an int alongside teamId to a route separate from team/edit.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/team/hide-team")
    Observable<BaseJson<Object>> editTeam_hide(@Field("teamId") int teamId, @Field("hide") int hide);

    @Multipart
    @POST("api/gateway/mobile/account/edit-user")
    Observable<BaseJson<ColleaguesIcon>> editUserIcon(@Part MultipartBody.Part image);

    /**
     * The cursor is an int, so it is always present in the query and cannot be omitted the way a
     * null String can.
     */
    @GET("api/gateway/mobile/coupon/collect/list")
    Observable<BaseJson<WelfareHomeBean>> getMyWelfareList(@Query("lastCollectId") int lastCollectId);

    @GET("api/gateway/mobile/booking/reserve/detail")
    Observable<BaseJson<RoomDetailBean>> getReservationDetails(@Query("reserveId") int reserveId);

    /**
     * Only memberName is posted to this route.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/edit-user-name")
    Observable<BaseJson<Object>> changeUserName(@Field("memberName") String memberName);

    /**
     * This route takes the code field, while updateNewPhone uses validCode and areaCode. Each
     * route's keys must match its own server form.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/edit-user-phone")
    Observable<BaseJson<Object>> changePhoneNum(@Field("phone") String phone, @Field("code") String code);


    /**
     * A GET, so phone and areaCode travel in the query string rather than a body.
     */
    @GET("api/gateway/mobile/account/send-verify-code")
    Observable<BaseJson<Object>> sendVerifyCode(@Query("phone") String phone, @Query("areaCode") String areaCode);

    /**
     * imgUrls is a single String, so several URLs must already be joined into one value by the
     * caller.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/team/upload-pic")
    Observable<BaseJson<String>> editTeamintro2(@Field("imgUrls") String imgUrls, @Field("teamId") int teamId);

    /**
     * Every entry in params becomes a part named by its map key, sent next to the named intro part
     * and teamId. Putting an intro key in the map too would send that part twice.
     */
    @Multipart
    @POST("api/gateway/mobile/team/edit")
    Observable<BaseJson<EditTeamInfoBean>> editTeamintro(@Part("intro") RequestBody intro, @PartMap Map<String, RequestBody> params, @Part("teamId") int teamId);

    /**
     * Four methods share this route and differ only in which file parts go out. This one sends
     * logo and licenseImg, editAuth2 sends neither, editAuth3 sends only licenseImg and editAuth4
     * sends only logo. All four paths must stay identical.
     */
    @Multipart
    @POST("api/gateway/mobile/account/company/verification/eidt")
    Observable<BaseJson<Object>> editAuth(@Part("companyId") RequestBody companyId,
                                          @Part("companyName") RequestBody companyName,
                                          @Part("shortName") RequestBody shortName,
                                          @Part MultipartBody.Part logo, @Part MultipartBody.Part licenseImg);

    @Multipart
    @POST("api/gateway/mobile/account/company/verification/eidt")
    Observable<BaseJson<Object>> editAuth2(@Part("companyId") RequestBody companyId,
                                           @Part("companyName") RequestBody companyName,
                                           @Part("shortName") RequestBody shortName);

    @Multipart
    @POST("api/gateway/mobile/account/company/verification/eidt")
    Observable<BaseJson<Object>> editAuth3(@Part("companyId") RequestBody companyId,
                                           @Part("companyName") RequestBody companyName,
                                           @Part("shortName") RequestBody shortName,
                                           @Part MultipartBody.Part licenseImg);

    @Multipart
    @POST("api/gateway/mobile/account/company/verification/eidt")
    Observable<BaseJson<Object>> editAuth4(@Part("companyId") RequestBody companyId,
                                           @Part("companyName") RequestBody companyName,
                                           @Part("shortName") RequestBody shortName,
                                           @Part MultipartBody.Part logo);

    /**
     * companyId is a plain String field here, while the verification routes send it as a
     * RequestBody part. The route keeps the eidt spelling, so it must not be corrected on its own.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/company/base/eidt")
    Observable<BaseJson<Object>> editCompany(@Field("companyId") String companyId, @Field("industryId") int industryId, @Field("introduce") String introduce, @Field("linkName") String linkName, @Field("linkPhone") String linkPhone);

    /**
     * uid is passed explicitly by the caller.
     */
    @GET("api/gateway/mobile/member/user-customers")
    Observable<BaseJson<CompanyAndCommunity>> getUserCompanyAndCustomers(@Query("uid") int uid);

    @GET("api/gateway/mobile/booking/reserve/rule/v1")
    Observable<BaseJson<OrderRuleBean>> getOrderRule();


    /**
     * Has no parameters, so the POST goes out with no fields.
     */
    @POST("api/gateway/mobile/coupon/collect/delete-unpublish")
    Observable<BaseJson<Object>> deleteUnpublish();

    /**
     * Same route and payload type as getEditUserData, so the two calls are interchangeable.
     */
    @GET("api/gateway/mobile/member/profile")
    Observable<BaseJson<MemberInfoBean>> getMemberInfo();

    @GET("api/gateway/mobile/account/user/msgs")
    Observable<BaseJson<MessageCenterBean>> getMsgs();

    @GET("api/gateway/mobile/booking/invitee/history")
    Observable<BaseJson<MineColleaguesList>> getHistoryAttendersList();

    /**
     * No arguments; returns LeadListBean.
     */
    @GET("api/gateway/mobile/account/colleague/leader-list")
    Observable<BaseJson<LeadListBean>> getLeadList();

    @GET("api/gateway/mobile/account/find/industry")
    Observable<BaseJson<IndustryListBean>> getIndustryList();

    /**
     * Binding returns BindWxData while unbind returns Object. Both post a single wxCode field.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/account/wechat/bind")
    Observable<BaseJson<BindWxData>> bindWx(@Field("wxCode") String wxCode);

    @FormUrlEncoded
    @POST("api/gateway/mobile/account/wechat/unbind")
    Observable<BaseJson<Object>> unbindWx(@Field("wxCode") String wxCode);

    @GET("")
    Observable<List<User>> getUsers(@Query("since") int lastIdQueried, @Query("per_page") int postsPerPage);

    /**
     * Retrofit repeats the key once per list element, and it percent-encodes the brackets in the
     * name. For example [3, 7] gives ?memberIds%5B%5D=3&memberIds%5B%5D=7, and an empty list adds
     * no query at all.
     */
    @GET("api/gateway/mobile/account/simple-mbrs")
    Observable<BaseJson<Object>> getBlackList(@Query("memberIds[]") ArrayList<Integer> memberIdsArray);

    /**
     * Pages by int page number.
     */
    @GET("api/gateway/mobile/notification/page")
    Observable<BaseJson<NotifyBeanData>> getNotifyBeanData(@Query("page") int page);

    /**
     * pageSize is a String here, unlike the int page sizes elsewhere, and lastLogId is a String
     * cursor that is omitted when null.
     */
    @GET("api/gateway/mobile/account/vp/list")
    Observable<BaseJson<AccountVpList>> getAccountVpList(@Query("lastLogId") String lastLogId, @Query("pageSize") String pageSize);

    /**
     * getCompanyInfo and getReport send no parameters from the caller.
     */
    @GET("api/gateway/mobile/account/company/info")
    Observable<BaseJson<CompanyInfoBean>> getCompanyInfo();

    @GET("api/gateway/mobile/user/year-report")
    Observable<BaseJson<ReportBean>> getReport();


}
