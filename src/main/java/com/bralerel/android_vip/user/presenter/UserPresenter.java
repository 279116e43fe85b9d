package com.bralerel.android_vip.user.presenter;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.api.BaseJsonPresenter;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.user.model.UserRepository;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter of the "me" tab and the account, profile, team and list screens behind it. Each
 * public method reads its inputs from message.args by position, runs one UserRepository call and
 * reports back on the same Message: what is the code the calling screen switches on and obj the
 * answer's data, or the server's text on failure. -999999 means "no network when subscribing".
 */
public class UserPresenter extends BaseJsonPresenter<UserRepository> {

    public UserPresenter(AppComponent appComponent) {
        super(appComponent, UserRepository.class);
    }

    // ---- account ----

    /**
     * args: old phone, sms code. 1 with the AreaCodeData when the code is right, -1 otherwise.
     */
    public void validOldPhone2(Message message) {
        if (model == null) return;
        request(model.validOldPhone((String) message.args[0], (String) message.args[1]), message, 1, -1, true, null);
    }

    /**
     * args: phone, calling code. 3 when the code was sent, -3 otherwise.
     */
    public void sendVerifyCode2(Message message) {
        if (model == null) return;
        request(model.sendVerifyCode((String) message.args[0], (String) message.args[1]), message, 3, -3, true, null);
    }

    /**
     * args: new phone, sms code, calling code. 2 when the login phone changed, -2 otherwise.
     */
    public void updateNewPhone2(Message message) {
        if (model == null) return;
        request(model.updateNewPhone((String) message.args[0], (String) message.args[1], (String) message.args[2]), message, 2, -2, true, null);
    }

    /**
     * args: WeChat authorisation code. 1 with the BindWxData, -1 on failure.
     */
    public void bindWx2(Message message) {
        if (model == null) return;
        request(model.bindWx((String) message.args[0]), message, 1, -1, true, null);
    }

    /**
     * 2 when WeChat was unbound, -2 on failure.
     */
    public void unbindWx(Message message) {
        if (model == null) return;
        request(model.unBindWx(), message, 2, -2, true, null);
    }

    // ---- me tab (MineFragment) ----

    /**
     * 1 with the MessageCenterBean (unread replies, tips and followers), -1 on failure.
     */
    public void getMessageCenter(Message message) {
        if (model == null) return;
        request(model.getMesgs(), message, 1, -1, false, null);
    }


    /**
     * 6 with the MemberInfoBean of the logged-in user.
     */
    public void getEditUserInfo3(Message message) {
        if (model == null) return;
        request(model.getEditUserInfo(), message, 6, NO_REPLY, false, null);
    }

    /**
     * 1 with the TeamInfoBeanList of the user's teams.
     */
    public void getTeamList2(Message message) {
        if (model == null) return;
        request(model.getTeamList(), message, 1, NO_REPLY, false, null);
    }

    /**
     * args: current level. Marks the level-up as seen.
     */
    public void postLevelDataClean3(Message message) {
        if (model == null) return;
        request(model.postLevelDataClean((Integer) message.args[0]), message, NO_REPLY, NO_REPLY, false, null);
    }

    /**
     * 1001 with the points shop's login URL.
     */
    public void getShopUrl3(Message message) {
        if (model == null) return;
        request(model.getShopUrl(), message, 1001, NO_REPLY, true, null);
    }

    /**
     * 1 with the LevelBean.
     */
    public void getLevelDetail2(Message message) {
        if (model == null) return;
        request(model.getLevelDetail(), message, 1, NO_REPLY, false, null);
    }

    /**
     * 101 with the TeamInfoBeanList.
     */
    public void getTeamListLite(Message message) {
        if (model == null) return;
        request(model.getTeamList(), message, 101, NO_REPLY, false, null);
    }

    // ---- profile ----

    /**
     * args: nickname. 1 on success.
     */
    public void editMemberNick(Message message) {
        if (model == null) return;
        request(model.editMemberInfo_nick((String) message.args[0]), message, 1, -1, true, null);
    }

    /**
     * args: slogan. 2 on success.
     */
    public void editMemberSlogan(Message message) {
        if (model == null) return;
        request(model.editMemberInfo_slogan((String) message.args[0]), message, 2, -1, true, null);
    }

    /**
     * args: contact phone. 3 on success.
     */
    public void editMemberLinkPhone(Message message) {
        if (model == null) return;
        request(model.editMemberInfo_linkPhone((String) message.args[0]), message, 3, -1, true, null);
    }

    /**
     * args: gender (1 male, 2 female). 7 with the MemberInfoBean, -1 on failure.
     */
    public void editMemberGender(Message message) {
        if (model == null) return;
        request(model.editMemberInfo_gender((Integer) message.args[0]), message, 7, -1, true, null);
    }

    /**
     * args: birthday as yyyy-MM-dd. 8 with the MemberInfoBean, -1 on failure.
     */
    public void editMemberBirthday(Message message) {
        if (model == null) return;
        request(model.editMemberInfo_birthday((String) message.args[0]), message, 8, -1, true, null);
    }

    /**
     * args: email. 4 on success.
     */
    public void editMemberEmail(Message message) {
        if (model == null) return;
        request(model.editMemberInfo_email((String) message.args[0]), message, 4, -1, true, null);
    }

    /**
     * args: uploaded avatar URL. 1 on success, -1 on failure.
     */
    public void editMemberAvatar(Message message) {
        if (model == null) return;
        request(model.editMemberInfo_avatar((String) message.args[0]), message, 1, -1, true, null);
    }

    /**
     * args: community id. 2 on success (with the MemberInfoBean).
     */
    public void editMemberCommunityId(Message message) {
        if (model == null) return;
        request(model.editMemberInfo_communityId((Integer) message.args[0]), message, 2, -1, true, null);
    }

    /**
     * args: industry id. 2 on success (with the MemberInfoBean).
     */
    public void editMemberIndustry(Message message) {
        if (model == null) return;
        request(model.editMemberInfo_industryId((Integer) message.args[0]), message, 2, -1, true, null);
    }

    /**
     * 1 with the IndustryListBean.
     */
    public void getIndustryList2(Message message) {
        if (model == null) return;
        request(model.getIndustryList(), message, 1, -1, false, null);
    }

    /**
     * args: text. 1 on success.
     */
    public void editUserInfo2(Message message) {
        if (model == null) return;
        request(model.editUserInfo((String) message.args[0]), message, 1, -1, true, null);
    }

    /**
     * args: label. 1 with the SkillUpdateBean.
     */
    public void addSkill2(Message message) {
        if (model == null) return;
        request(model.addSkill((String) message.args[0]), message, 1, -1, true, null);
    }

    /**
     * args: label. 3 with the HobbyUpdateBean.
     */
    public void addInterest2(Message message) {
        if (model == null) return;
        request(model.addInterest((String) message.args[0]), message, 3, -1, true, null);
    }

    /**
     * args: skill id. 2 on success.
     */
    public void deleteSkill(Message message) {
        if (model == null) return;
        request(model.delSkill((Integer) message.args[0]), message, 2, -1, true, null);
    }

    /**
     * args: interest id. 4 on success.
     */
    public void deleteInterest(Message message) {
        if (model == null) return;
        request(model.delInterest((Integer) message.args[0]), message, 4, -1, true, null);
    }

    // ---- company and team ----

    /**
     * args: company id, industry id, introduction, contact name, contact phone. 101 on success.
     */
    public void editCompany2(Message message) {
        if (model == null) return;
        request(model.editCompany(String.valueOf(message.args[0]), (Integer) message.args[1], (String) message.args[2], (String) message.args[3], (String) message.args[4]), message, 101, -1, true, null);
    }

    /**
     * args: team id and the nine team fields in the order of the service. 2 with the EditTeamInfoBean, -1 on failure.
     */
    public void editTeamInfo2(Message message) {
        if (model == null) return;
        request(model.editTeamInfo((Integer) message.args[0], (String) message.args[1], (String) message.args[2], (String) message.args[3], (String) message.args[4], (String) message.args[5], (String) message.args[6], (String) message.args[7], (String) message.args[8], (Integer) message.args[9]), message, 2, -1, true, null);
    }

    /**
     * Same request as editTeamInfo2 from the team edit screen; 2 / -1.
     */
    public void editTeamInfo(Message message) {
        if (model == null) return;
        request(model.editTeamInfo((Integer) message.args[0], (String) message.args[1], (String) message.args[2], (String) message.args[3], (String) message.args[4], (String) message.args[5], (String) message.args[6], (String) message.args[7], (String) message.args[8], (Integer) message.args[9]), message, 2, -1, true, null);
    }

    /**
     * args: logo URL, team id, customer name, community name. 2 on success, -2 on failure.
     */
    public void editTeamLogo2(Message message) {
        if (model == null) return;
        request(model.editTeamLogo((String) message.args[0], (Integer) message.args[1], (String) message.args[2], (String) message.args[3]), message, 2, -2, true, null);
    }

    /**
     * args: team id. 1 with the EditTeamInfoBean.
     */
    public void getTeamEditBean(Message message) {
        if (model == null) return;
        request(model.getTeamEditBean((Integer) message.args[0]), message, 1, -1, true, null);
    }

    /**
     * args: team id, 1 to hide / 0 to show. 3 on success, -3 on failure.
     */
    public void hideTeam(Message message) {
        if (model == null) return;
        request(model.editTeam_hide((Integer) message.args[0], (Integer) message.args[1]), message, 3, -3, true, null);
    }

    /**
     * args: company id, name, short name parts. 1 on success.
     */
    public void uploadCompanyAuth(Message message) {
        if (model == null) return;
        request(model.editCompanyAuth2((RequestBody) message.args[0], (RequestBody) message.args[1], (RequestBody) message.args[2]), message, 1, -1, true, null);
    }

    /**
     * As uploadCompanyAuth with the logo.
     */
    public void uploadCompanyAuthWithLogo(Message message) {
        if (model == null) return;
        request(model.editCompanyAuth4((RequestBody) message.args[0], (RequestBody) message.args[1], (RequestBody) message.args[2], (MultipartBody.Part) message.args[3]), message, 1, -1, true, null);
    }

    /**
     * As uploadCompanyAuth with the licence image.
     */
    public void uploadCompanyAuthWithLicense(Message message) {
        if (model == null) return;
        request(model.editCompanyAuth3((RequestBody) message.args[0], (RequestBody) message.args[1], (RequestBody) message.args[2], (MultipartBody.Part) message.args[3]), message, 1, -1, true, null);
    }

    /**
     * As uploadCompanyAuth with logo and licence image.
     */
    public void uploadCompanyAuthWithLogoAndLicense(Message message) {
        if (model == null) return;
        request(model.editCompanyAuth((RequestBody) message.args[0], (RequestBody) message.args[1], (RequestBody) message.args[2], (MultipartBody.Part) message.args[3], (MultipartBody.Part) message.args[4]), message, 1, -1, true, null);
    }

    /**
     * 1 with the LeadListBean, -1 on failure.
     */
    public void getLeaderList(Message message) {
        if (model == null) return;
        request(model.getleaderList(), message, 1, -1, false, null);
    }

    /**
     * args: team id. 1 with the administrators.
     */
    public void getTeamAdminList(Message message) {
        if (model == null) return;
        request(model.getAdminColleaguesList((Integer) message.args[0]), message, 1, -1, false, null);
    }

    /**
     * args: team id. 1 with the colleagues.
     */
    public void getMineColleaguesList2(Message message) {
        if (model == null) return;
        request(model.getMineColleaguesList((Integer) message.args[0]), message, 1, -1, false, null);
    }

    /**
     * args: team id. 1 with the members.
     */
    public void getTeamMemberList2(Message message) {
        if (model == null) return;
        request(model.getTeamMemberList((Integer) message.args[0]), message, 1, -1, false, null);
    }

    /**
     * args: leader flag, name, phone. 1 on success.
     */
    public void addColleagues2(Message message) {
        if (model == null) return;
        request(model.addColleagues((Integer) message.args[0], (String) message.args[1], (String) message.args[2]), message, 1, -1, true, null);
    }

    /**
     * args: leader flag, colleague id, name, phone. 1 on success.
     */
    public void editColleagues2(Message message) {
        if (model == null) return;
        request(model.editColleagues((Integer) message.args[1], (Integer) message.args[0], (String) message.args[2], (String) message.args[3]), message, 1, -1, true, null);
    }

    /**
     * args: colleague id. 2 on success.
     */
    public void deleteColleague(Message message) {
        if (model == null) return;
        request(model.deleteColleagues((Integer) message.args[0]), message, 2, -1, true, null);
    }

    /**
     * 1 with all colleagues who can attend.
     */
    public void getAllAttendersList2(Message message) {
        if (model == null) return;
        request(model.getAllAttendersList(), message, 1, -1, false, null);
    }

    /**
     * 1 with the attendees of earlier meetings.
     */
    public void getHistoryAttendersList2(Message message) {
        if (model == null) return;
        request(model.getHistoryAttendersList(), message, 1, -1, false, null);
    }

    /**
     * args: refresh, team id, page, page size. 1 with the FreeLimitListBean.
     */
    public void getFreeLimitList2(Message message) {
        if (model == null) return;
        request(model.getFreeLimitList((Integer) message.args[2], (Integer) message.args[3], (Integer) message.args[1]), message, 1, -1, false, null);
    }

    /**
     * args: load more, team id, page, page size. 1 with the PrintListBean.
     */
    public void getCompanyPrintList2(Message message) {
        if (model == null) return;
        request(model.getCompanyPrintList((Integer) message.args[1], (Integer) message.args[2], (Integer) message.args[3]), message, 1, -1, false, null);
    }

    /**
     * args: page, page size, load more. 1 with the PrintListBean.
     */
    public void getUserPrintList2(Message message) {
        if (model == null) return;
        request(model.getUserPrintList((Integer) message.args[0], (Integer) message.args[1]), message, 1, -1, false, null);
    }

    /**
     * args: load more, team id, page, page size. 1 with the AllVisitorListBean.
     */
    public void requestCompanyVisitors(Message message) {
        if (model == null) return;
        request(model.getAllVisitorList((Integer) message.args[1], (Integer) message.args[2], (Integer) message.args[3]), message, 1, -1, false, null);
    }

    /**
     * args: load more, user id, page, page size. 1 with the VisitorListBean.
     */
    public void getVisitorList2(Message message) {
        if (model == null) return;
        request(model.getVisitorList((Integer) message.args[1], (Integer) message.args[2], (Integer) message.args[3]), message, 1, -1, false, null);
    }

    // ---- reservations ----

    /**
     * args: load more, team id, page, page size. 0 with the Reservation page, -999999 when it fails.
     */
    public void getReservationList2(Message message) {
        if (model == null) return;
        request(model.getReservationList((Integer) message.args[1], (Integer) message.args[2], (Integer) message.args[3]), message, 0, -999999, false, null);
    }

    /**
     * args: room type, user id, page, page size, load more. 1 with the Reservation page.
     */
    public void getMyReservationList2(Message message) {
        if (model == null) return;
        request(model.getMyReservationList(String.valueOf(message.args[0]), (Integer) message.args[1], (Integer) message.args[2], (Integer) message.args[3]), message, 1, -1, false, null);
    }

    /**
     * args: reservation id. 1 with the RoomDetailBean, 1000 on failure.
     */
    public void getReservationDetails(Message message) {
        if (model == null) return;
        request(model.getReservationDetails((Integer) message.args[0]), message, 1, 1000, true, null);
    }

    /**
     * args: theme, reservation id. 101 on success.
     */
    public void editMeetTheme(Message message) {
        if (model == null) return;
        request(model.editMeetTheme((String) message.args[0], (Integer) message.args[1]), message, 101, -1, true, null);
    }

    /**
     * args: attendee ids, reservation id. 102 on success.
     */
    public void editAttendee2(Message message) {
        if (model == null) return;
        request(model.editAttendee((String) message.args[0], (Integer) message.args[1]), message, 102, -1, true, null);
    }

    /**
     * 6 with the OrderRuleBean.
     */
    public void getOrderRule2(Message message) {
        if (model == null) return;
        request(model.getOrderRule(), message, 6, -1, false, null);
    }

    /**
     * args: reservation id. 3 with the CanclePreloadData, 1001 on failure.
     */
    public void getCancelData(Message message) {
        if (model == null) return;
        request(model.getCencelData((Integer) message.args[0]), message, 3, 1001, true, null);
    }

    /**
     * args: reservation id. 2 with the Cancel result, 1001 on failure.
     */
    public void cancelReservation2(Message message) {
        if (model == null) return;
        request(model.cancelReservation((Integer) message.args[0]), message, 2, 1001, true, null);
    }

    /**
     * args: reservation id. 5 with the RnewData, 1001 on failure.
     */
    public void getRenewData2(Message message) {
        if (model == null) return;
        request(model.getRenewData((Integer) message.args[0]), message, 5, 1001, true, null);
    }

    /**
     * args: reservation id. 4 on success, 1002 on failure.
     */
    public void confirmRenewMeetRoom(Message message) {
        if (model == null) return;
        request(model.comfirmRenewMeetRoom((Integer) message.args[0]), message, 4, 1002, true, null);
    }

    // ---- lists of the me tab ----

    /**
     * args: page, load more. 1 with the EventsListBean.
     */
    public void getMyEventList2(Message message) {
        if (model == null) return;
        request(model.getMyEventList((Integer) message.args[0]), message, 1, -1, false, null);
    }

    /**
     * args: page, load more. 1 with the NotifyBeanData.
     */
    public void getNotifyData(Message message) {
        if (model == null) return;
        request(model.getNotifyBeanData((Integer) message.args[0]), message, 1, -1, false, null);
    }

    /**
     * args: hit type, target id. Counts a click.
     */
    public void statisticsHits3(Message message) {
        if (model == null) return;
        request(model.statisticsHits((String) message.args[0], (Integer) message.args[1]), message, NO_REPLY, NO_REPLY, false, null);
    }

    /**
     * args: load more, last id. 1 with the WelfareHomeBean.
     */
    public void getMyWelfareList2(Message message) {
        if (model == null) return;
        request(model.getMyWelfareList((Integer) message.args[1]), message, 1, -1, false, null);
    }

    /**
     * Deletes the unpublished perks; 2 on success.
     */
    public void deleteUnpublish2(Message message) {
        if (model == null) return;
        request(model.deleteUnpublish(), message, 2, -1, true, null);
    }

    /**
     * args: page size, page, load more. 1 with the followed talkpoints.
     */
    public void getMyFollowTalkpointList2(Message message) {
        if (model == null) return;
        request(model.getMyFollowTalkpointList((Integer) message.args[0], (Integer) message.args[1]), message, 1, -1, false, null);
    }

    /**
     * args: talkpoint id, 1 to follow / 0 to unfollow. 2 on success.
     */
    public void followTalkpoint(Message message) {
        if (model == null) return;
        request(model.talkpointFollow((Integer) message.args[0], (Integer) message.args[1]), message, 2, -1, true, null);
    }

    /**
     * args: page, load more. 1 with the TopicListBean.
     */
    public void getMyTipList2(Message message) {
        if (model == null) return;
        request(model.getMyTipList((Integer) message.args[0]), message, 1, -1, false, null);
    }

    /**
     * args: user id, 1 to follow / 0 to unfollow. 6 with the FollowResultBean, -6 on failure.
     */
    public void followTopic(Message message) {
        if (model == null) return;
        request(model.topicFollow((Integer) message.args[0], (Integer) message.args[1]), message, 6, -6, true, null);
    }

    /**
     * args: topic id. 3 on success, -3 on failure.
     */
    public void toggleTopicTip(Message message) {
        if (model == null) return;
        request(model.topicToggleTip((String) message.args[0]), message, 3, -3, true, null);
    }

    /**
     * args: topic id. 3 on success, -3 on failure.
     */
    public void cancelTip(Message message) {
        if (model == null) return;
        request(model.cancleTip((String) message.args[0]), message, 3, -3, true, null);
    }

    /**
     * args: last id, load more. 1 with the replies to the user.
     */
    public void getReplyList2(Message message) {
        if (model == null) return;
        request(model.getReplyList(String.valueOf(message.args[0])), message, 1, -1, false, null);
    }

    /**
     * args: last id, load more. 1 with the user's own replies.
     */
    public void getOwnReplyList2(Message message) {
        if (model == null) return;
        request(model.getOwnReplyList(String.valueOf(message.args[0])), message, 1, -1, false, null);
    }

    /**
     * args: last id, load more. 1 with the tips the user received.
     */
    public void getTipList2(Message message) {
        if (model == null) return;
        request(model.getTipList(String.valueOf(message.args[0])), message, 1, -1, false, null);
    }

    /**
     * args: page, load more. 1 with the new followers.
     */
    public void getFollowerLog2(Message message) {
        if (model == null) return;
        request(model.getFollowerLog((Integer) message.args[0]), message, 1, -1, false, null);
    }

    /**
     * args: reply id. 2 on success.
     */
    public void deleteReply3(Message message) {
        if (model == null) return;
        request(model.deleteReply((String) message.args[0]), message, 2, -1, true, null);
    }

    /**
     * args: content, kind, source id, reply id, author id, in the order the service sends them. 502 with the
     * ReplyDetailBean, -502 on failure.
     */
    public void createReply3(Message message) {
        if (model == null) return;
        request(model.createReply((String) message.args[0], (String) message.args[1], (String) message.args[2], (String) message.args[3], (String) message.args[4]), message, 502, -502, true, null);
    }

    // ---- points and recharge ----

    /**
     * args: load more, page, page size, month, kind. 1 with the PointsDetailsList.
     */
    public void getShopDetail2(Message message) {
        if (model == null) return;
        request(model.getShopDetail((Integer) message.args[1], SharedPrefs.getTeamId(), (String) message.args[3], (String) message.args[4]), message, 1, -1, false, null);
    }

    /**
     * 1 with the PointsTaskBean.
     */
    public void getPointsTask2(Message message) {
        if (model == null) return;
        request(model.getPointsTask(), message, 1, -1, false, null);
    }

    /**
     * args: task code. 4 when the points were added.
     */
    public void doTaskAddPoints2(Message message) {
        if (model == null) return;
        request((Observable<BaseJson<Object>>) (Observable) model.doTaskAddPoints((String) message.args[0]), message, 4, -1, true, null);
    }

    /**
     * 1 with the ChargeGoods.
     */
    public void getChargeList2(Message message) {
        if (model == null) return;
        request(model.getChargeList(), message, 1, -1, false, null);
    }

    /**
     * 2 with the recharge amounts.
     */
    public void getChargeData2(Message message) {
        if (model == null) return;
        request(model.getChargeData(), message, 2, -1, false, null);
    }

    /**
     * 3 with the recharge rule text.
     */
    public void getChargeRule2(Message message) {
        if (model == null) return;
        request(model.getChargeRule(), message, 3, -1, false, null);
    }

    /**
     * 4 with the ChargeDialog.
     */
    public void getChargeDialog2(Message message) {
        if (model == null) return;
        request(model.getChargeDialog(), message, 4, -1, false, null);
    }

    // ---- yearly report ----

    /**
     * 1 with the ReportBean of the logged-in member's year, -1 on failure.
     */
    public void requestReport(Message message) {
        if (model == null) return;
        request(model.getReport(), message, 1, -1, true, null);
    }
}
