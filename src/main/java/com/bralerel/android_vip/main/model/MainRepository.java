/*
 * Collects the calls behind the main area as RxJava Observables of BaseJson results. These cover
 * login and verification codes, door opening, home, banner and community data, visitor invitations
 * and status changes, welfare and event lists, membership cards, rankings, topics, red-dot counts
 * and app configuration. Each method obtains one of five service interfaces (MainService,
 * CommunityService, MeetService, SquareService or UserService) from the injected ServiceManager
 * and forwards its arguments, so the choice of backend interface for each call is made here rather
 * than by the caller. Several methods are renamed on the way through and one reorders its
 * arguments, so the service method's name or parameter order can differ from the wrapper's. The
 * only state is the ServiceManager reference.
 */
package com.bralerel.android_vip.main.model;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.company.model.entity.WelfareDetailBean;
import com.bralerel.android_vip.company.model.entity.WelfareHomeBean;
import com.bralerel.android_vip.krbase.mvp.BaseModel;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;
import com.bralerel.android_vip.main.model.entity.CityLocationBean;
import com.bralerel.android_vip.main.model.entity.CommunityDetailBean;
import com.bralerel.android_vip.main.model.entity.ConfigBean;
import com.bralerel.android_vip.main.model.entity.CouponLayoutBean;
import com.bralerel.android_vip.main.model.entity.InviteVisitorDetailBean;
import com.bralerel.android_vip.main.model.entity.LocationBean;
import com.bralerel.android_vip.main.model.entity.LoginBean;
import com.bralerel.android_vip.main.model.entity.MainBannerBean;
import com.bralerel.android_vip.main.model.entity.MainHomeBean;
import com.bralerel.android_vip.main.model.entity.MainNewBean;
import com.bralerel.android_vip.main.model.entity.PermissionBean;
import com.bralerel.android_vip.main.model.entity.PrintPasswordBean;
import com.bralerel.android_vip.main.model.entity.RedCount;
import com.bralerel.android_vip.main.model.entity.RedDotLevelData;
import com.bralerel.android_vip.main.model.entity.UpdateApkBean;
import com.bralerel.android_vip.main.model.entity.VisitorBean;
import com.bralerel.android_vip.main.model.entity.VisitorPrepareBean;
import com.bralerel.android_vip.main.model.entity.VisitorStatusBean;
import com.bralerel.android_vip.main.model.entity.YddAcctBean;
import com.bralerel.android_vip.main.model.service.CommunityService;
import com.bralerel.android_vip.main.model.service.MainService;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.KrStoryListBean;
import com.bralerel.android_vip.member.model.entity.MeetHomeBean;
import com.bralerel.android_vip.member.model.entity.TalentRankBeanData;
import com.bralerel.android_vip.member.model.entity.TalkpointListBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.member.model.service.MeetService;
import com.bralerel.android_vip.member.model.service.SquareService;
import com.bralerel.android_vip.user.model.entity.MemberInfoBean;
import com.bralerel.android_vip.user.model.entity.VipBeanData;
import com.bralerel.android_vip.user.model.entity.VipBeanData2;
import com.bralerel.android_vip.user.model.entity.WXUserInfo;
import com.bralerel.android_vip.user.model.service.UserService;

import io.reactivex.Observable;

import java.util.List;

public class MainRepository implements BaseModel {

    private ServiceManager mManager;

    /**
     * Stored without a null check. Every method here goes through mManager, so with a null manager
     * each one throws a NullPointerException when called.
     */
    public MainRepository(ServiceManager manager) {
        this.mManager = manager;
    }

    /**
     * Nothing beyond the ServiceManager reference is held, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * phone and type are both Strings and are forwarded in that order to
     * MainService.getVerifyCode.
     */
    public Observable<BaseJson<Object>> getVerifyCode(String phone, String type) {
        return mManager.obtainRetrofitService(MainService.class).getVerifyCode(phone, type);
    }

    /**
     * The three strings are sent positionally as telephone, SMS code, room code. A caller that
     * swaps two of them still compiles.
     */
    public Observable<BaseJson<LoginBean>> login(String telephone, String smsCode, String roomCode) {
        return mManager.obtainRetrofitService(MainService.class).login(telephone, smsCode, roomCode);
    }

    /**
     * Takes the same three strings as login plus appType, but sends them to the separate
     * loginBinWx service method.
     */
    public Observable<BaseJson<LoginBean>> loginBinWx(String telephone, String smsCode, String roomCode, String appType) {
        return mManager.obtainRetrofitService(MainService.class).loginBinWx(telephone, smsCode, roomCode, appType);
    }

    /**
     * Returns a String payload. openDoor2 below takes the same device number but calls a different
     * MainService method typed with an Object payload.
     */
    public Observable<BaseJson<String>> openDoor(String deviceNo) {
        return mManager.obtainRetrofitService(MainService.class).openDoor(deviceNo);
    }

    public Observable<BaseJson<Object>> openDoor2(String deviceNo) {
        return mManager.obtainRetrofitService(MainService.class).openDoor2(deviceNo);
    }

    /**
     * Served by CommunityService rather than MainService, and keyed only by the location id.
     */
    public Observable<BaseJson<MainHomeBean>> getCommunityHome(int locationId){
        return  mManager.obtainRetrofitService(CommunityService.class).getCommunityHome(locationId);
    }

    public Observable<BaseJson<UpdateApkBean>> checkUpdate(String os) {
        return mManager.obtainRetrofitService(MainService.class).checkUpdate(os);
    }

    /**
     * receiveIn, visitorOut and visitorCancel each answer with a VisitorStatusBean for the given
     * visitor id; only the cancel call also sends a reason.
     */
    public Observable<BaseJson<VisitorStatusBean>> receiveIn(int id) {
        return mManager.obtainRetrofitService(MainService.class).receiveIn(id);
    }

    public Observable<BaseJson<VisitorStatusBean>> visitorOut(int id) {
        return mManager.obtainRetrofitService(MainService.class).visitorOut(id);
    }

    public Observable<BaseJson<VisitorStatusBean>> visitorCancel(int id, String reason) {
        return mManager.obtainRetrofitService(MainService.class).visitorCancel(id, reason);
    }

    /**
     * Sends an id, while getLevelData below takes no arguments and returns a RedDotLevelData.
     */
    public Observable<BaseJson<Object>> postLevelDataClean(int id) {
        return mManager.obtainRetrofitService(MainService.class).postLevelDataClean(id);
    }

    public Observable<BaseJson<RedDotLevelData>> getLevelData() {
        return mManager.obtainRetrofitService(MainService.class).getLevelData();
    }

    /**
     * Thirteen values, nine Strings and four ints, are forwarded in exactly the declared order. A
     * caller that swaps two same-typed arguments, such as name and email, gets no compiler error.
     */
    public Observable<BaseJson<VisitorBean>> postInviteVisitorData(int meetId, String mobile, String
            address, String email, String nationality, String name, String openTime, String
                                                               plateNumber, String purpose, String remark, int roomId, int
                                                               spaceId, int visitorTypeId) {
        return mManager.obtainRetrofitService(MainService.class).postInviteVisitorData(meetId, mobile, address,
                email, nationality, name, openTime, plateNumber, purpose, remark, roomId, spaceId,
                visitorTypeId);
    }

    public Observable<BaseJson<PermissionBean >> getPermission(){
        return  mManager.obtainRetrofitService(MainService.class).getPermission();
    }

    /**
     * Also comes from CommunityService and is also typed MainHomeBean, like getCommunityHome, but
     * takes no location id.
     */
    public Observable<BaseJson<MainHomeBean >> getCoreList(){
        return  mManager.obtainRetrofitService(CommunityService.class).getCoreList();
    }

    /**
     * Comes from MeetService rather than MainService.
     */
    public Observable<BaseJson<MeetHomeBean >> getNeighbor(){
        return  mManager.obtainRetrofitService(MeetService.class).getNeighbor();
    }

    /**
     * The two strings are forwarded as plat, then lon.
     */
    public Observable<BaseJson<LocationBean >> getLocationLogout(String plat,String lon){
        return  mManager.obtainRetrofitService(MainService.class).getLocationLogout(plat,lon);
    }

    public Observable<BaseJson<CommunityDetailBean >> getCommunityDetail(int locationId){
        return  mManager.obtainRetrofitService(MainService.class).getCommunityDetail(locationId);
    }

    /**
     * Uses MainService here; CommunityRepository has a method of the same name that goes through
     * CommunityService.
     */
    public Observable<BaseJson<CityLocationBean>> getPrepareList(){
        return  mManager.obtainRetrofitService(MainService.class).getPrepareList();
    }

    public Observable<BaseJson<MainNewBean>> getMainNew(int userId){
        return  mManager.obtainRetrofitService(MainService.class).getMainNew(userId);
    }

    public Observable<BaseJson<WXUserInfo>> getWxUserInfor(String key){
        return  mManager.obtainRetrofitService(MainService.class).getWxUserInfor(key);
    }

    public Observable<BaseJson<Object>> statisticsHits(String type,int subType){
        return  mManager.obtainRetrofitService(MainService.class).statisticsHits(type,subType);
    }

    public Observable<BaseJson<MainBannerBean>> getBanner(int position){
        return  mManager.obtainRetrofitService(MainService.class).getBanner(position);
    }

    /**
     * The payload is a List directly rather than a wrapper bean, as it also is for getMainEvent
     * below.
     */
    public Observable<BaseJson<List<WelfareDetailBean>>> getMainWelfare(int page, int size){
        return  mManager.obtainRetrofitService(MainService.class).getMainWelfare(page,size);
    }

    public Observable<BaseJson<List<ActivityInfoBean>>> getMainEvent(int page, int size){
        return  mManager.obtainRetrofitService(MainService.class).getMainEvent(page,size);
    }


    public Observable<BaseJson<InviteVisitorDetailBean>> getInviteVisitorInfoDetail(int id) {
        return mManager.obtainRetrofitService(MainService.class).getInviteVisitorInfoDetail(id);

    }

    /**
     * Maps to the service's getEditUserData and yields a MemberInfoBean.
     */
    public Observable<BaseJson<MemberInfoBean >> getEditUserInfo() {

        return mManager.obtainRetrofitService(MainService.class).getEditUserData();
    }

    public Observable<BaseJson<String>> getEncry(int id) {

        return mManager.obtainRetrofitService(MainService.class).getEncry(id);
    }

    public Observable<BaseJson<RedCount>> getRedCount() {

        return mManager.obtainRetrofitService(MainService.class).getRedCount();
    }

    public Observable<BaseJson<KrStoryListBean>> getKrDynamic(int page,int size) {
        return mManager.obtainRetrofitService(MainService.class).getKrDynamic(page,size);
    }

    /**
     * Nine filters are forwarded in declared order. sort, sortType and category are all Strings,
     * and corporationId and corpId are separate ints passed side by side, so argument order is the
     * only thing keeping them apart.
     */
    public Observable<BaseJson<WelfareHomeBean>> getWelfareList(int page, int size, String sort, String
            sortType, String category,int status,int location,int corporationId,int corpId) {

        return mManager.obtainRetrofitService(MainService.class).getWelfareList(page,size,sort,sortType,category,status,
                location,corporationId,corpId);
    }


    public Observable<BaseJson<YddAcctBean>> yddBind() {

        return mManager.obtainRetrofitService(MainService.class).yddBind();
    }

    /**
     * Uses the raw BaseJson type, so the payload has no declared type and callers must cast
     * whatever they read from it.
     */
    public Observable<BaseJson >doTaskAddPoints(String id) {

        return mManager.obtainRetrofitService(UserService.class).doTaskAddPoints(id);
    }

    /**
     * Goes to MeetService, with the reverse flag forwarded as a boolean after type and sort.
     */
    public Observable<BaseJson<TalentRankBeanData >> getRankList(int type, String sort, boolean reverse) {

        return mManager.obtainRetrofitService(MeetService.class).getRankList(type, sort, reverse);
    }

    /**
     * Maps to MeetService.getTalentRanking and returns the same TalentRankBeanData type as
     * getRankList.
     */
    public Observable<BaseJson<TalentRankBeanData >> getTalentRankList(int pageNum, int pageSize) {

        return mManager.obtainRetrofitService(MeetService.class).getTalentRanking(pageNum, pageSize);

    }

    /**
     * Goes through SquareService, with isFollow passed as an int.
     */
    public Observable<BaseJson<FollowResultBean>> topicFollow(int topicId,int isFollow){
        return  mManager.obtainRetrofitService(SquareService.class).topicFollow(topicId,isFollow);
    }

    /**
     * Takes vipOnly third but passes it last, after page and size, to match the service's
     * parameter order. For example, getDynamicList(t, s, 1, 2, 20) calls the service with (t, s,
     * 2, 20, 1).
     */
    public Observable<BaseJson<TopicListBean>> getDynamicList(String type,String sort, int vipOnly,int page,int size){
        return  mManager.obtainRetrofitService(SquareService.class).getDynamicList(type,sort,page,size,vipOnly);
    }

    /**
     * Maps to MeetService.krNewRedCount.
     */
    public Observable<BaseJson<Object>> krNewRed(int userId) {
        return  mManager.obtainRetrofitService(MeetService.class).krNewRedCount(userId);
    }

    /**
     * Takes an int id, while editMembershipCard below takes a String id and returns a
     * VipBeanData2.
     */
    public Observable<BaseJson<Object>> unBindMembershipCard(int id){
        return  mManager.obtainRetrofitService(MainService.class).unBindMembershipCard(id);
    }

    public Observable<BaseJson<VipBeanData2>> editMembershipCard(String id){
        return  mManager.obtainRetrofitService(MainService.class).editMembershipCard(id);
    }

    /**
     * Maps to the service's getMyMemberVipCardList.
     */
    public Observable<BaseJson<VipBeanData>> getMyMembershipCardList(){
        return  mManager.obtainRetrofitService(MainService.class).getMyMemberVipCardList();
    }

    public Observable<BaseJson<CouponLayoutBean>> getThumbnail(){
        return  mManager.obtainRetrofitService(MainService.class).getThumbnail();
    }

    /**
     * Comes from SquareService and takes no arguments.
     */
    public Observable<BaseJson<TalkpointListBean>> getTalkpointCard(){
        return  mManager.obtainRetrofitService(SquareService.class).getTalkpointCard();
    }


    public Observable<BaseJson<Object>> postChatTrigger(String id){
        return  mManager.obtainRetrofitService(MainService.class).postChatTrigger(id);
    }

    public Observable<BaseJson<Object>> unlockDriver(String id){
        return  mManager.obtainRetrofitService(MainService.class).unlockDriver(id);
    }

    public Observable<BaseJson<Object>> scanOpLogin(String code){
        return  mManager.obtainRetrofitService(MainService.class).scanOpLogin(code);
    }

    public Observable<BaseJson<PrintPasswordBean>> getPrintPassword(){
        return  mManager.obtainRetrofitService(MainService.class).getPrintPassword();
    }

    public Observable<BaseJson<VisitorPrepareBean>> getAddVisitorPrepare(int roomId){
        return  mManager.obtainRetrofitService(MainService.class).getAddVisitorPrepare(roomId);
    }

    /**
     * Comes from UserService and yields a String payload.
     */
    public Observable<BaseJson<String>> getShopUrl(){
        return mManager.obtainRetrofitService(UserService.class).getShopUrl();
    }

    public Observable<BaseJson<ConfigBean>> getConfig(){
        return mManager.obtainRetrofitService(MainService.class).getConfig();
    }

    /**
     * The same SquareService call that CommunityRepository exposes as eventToggleTip; cancleTip
     * below likewise matches eventCancleTip.
     */
    public Observable<BaseJson<Object>> topicToggleTip(String id) {
        return mManager.obtainRetrofitService(SquareService.class).topicToggleTip(id);
    }

    public Observable<BaseJson<Object>> cancleTip(String id) {
        return mManager.obtainRetrofitService(SquareService.class).cancleTip(id);
    }
}
