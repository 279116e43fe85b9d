/*
 * Thin data layer over the user, square and main HTTP service interfaces. Every method except the
 * two intro editors gets UserService, SquareService or MainService from the injected
 * ServiceManager, forwards its arguments, and returns that service's Observable without adding
 * scheduling, mapping or error handling. A few methods rename the service call, reorder arguments
 * or add a fixed value before forwarding. editTeamintro and editTeamintro2 instead build their own
 * Retrofit client on each call, with five-minute timeouts, and bypass the manager. The only state
 * is the manager reference, and no method depends on another being called first.
 */
package com.bralerel.android_vip.user.model;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.AddCookiesInterceptor;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.api.ReceivedCookiesInterceptor;
import com.bralerel.android_vip.common.api.service.UserAgentInterceptor;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.company.model.entity.WelfareHomeBean;
import com.bralerel.android_vip.krbase.mvp.BaseModel;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;
import com.bralerel.android_vip.main.model.entity.BindWxData;
import com.bralerel.android_vip.main.model.entity.EventsListBean;
import com.bralerel.android_vip.main.model.entity.NotifyBeanData;
import com.bralerel.android_vip.main.model.entity.RoomDetailBean;
import com.bralerel.android_vip.main.model.service.MainService;
import com.bralerel.android_vip.member.model.entity.FollowBean;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.ReplyDetailBean;
import com.bralerel.android_vip.member.model.entity.TalkpointSearchListBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.member.model.service.SquareService;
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
import com.bralerel.android_vip.user.model.entity.VisitorListBean;
import com.bralerel.android_vip.user.model.service.UserService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserRepository implements BaseModel {
    /**
     * Set once in the constructor and read by every forwarding method. The two intro editors do
     * not use it.
     */
    private ServiceManager mManager;

    /**
     * The manager is stored as given. A null manager is not checked here and would fail with a
     * NullPointerException on the first forwarding call.
     */
    public UserRepository(ServiceManager serviceManager) {
        mManager = serviceManager;
    }

    /**
     * Nothing to release: no subscriptions are held here, and the Retrofit clients built by the
     * intro editors are not kept after their calls.
     */
    @Override
    public void onDestroy() {

    }

    //提交认证权威
    public Observable<BaseJson<Object>> editCompanyAuth4(RequestBody companyId, RequestBody companyName, RequestBody shortName, MultipartBody.Part logo) {
        // Same four-argument shape as editCompanyAuth3, but the file part is the logo and the call
        // goes to editAuth4. Swapping the two methods would send the file to the other service
        // method.
        return mManager.getService(UserService.class).editAuth4(companyId, companyName, shortName,logo);
    }

    //提交认证营业执照
    public Observable<BaseJson<Object>> editCompanyAuth3(RequestBody companyId, RequestBody companyName, RequestBody shortName, MultipartBody.Part licenseImg) {
        // The license image is the only file part. The three text fields must already be wrapped
        // as RequestBody by the caller.
        return mManager.getService(UserService.class).editAuth3(companyId, companyName, shortName,licenseImg);
    }

    //提交认证法人
    public Observable<BaseJson<Object>> editCompanyAuth2(RequestBody companyId, RequestBody companyName, RequestBody shortName ) {
        // Takes no multipart part, only the three text fields.
        return mManager.getService(UserService.class).editAuth2(companyId, companyName, shortName);
    }

    //认证公司
    public Observable<BaseJson<Object>> editCompanyAuth(RequestBody companyId, RequestBody companyName, RequestBody shortName, MultipartBody.Part logo, MultipartBody.Part licenseImg) {
        // The only auth call with two multipart parts, logo and licenseImg, passed in that order.
        return mManager.getService(UserService.class).editAuth(companyId, companyName, shortName, logo, licenseImg);
    }

    //点击编辑
    public Observable<BaseJson<EditTeamInfoBean>> getTeamEditBean(int teamId) {
        // Fetches one team by id as an EditTeamInfoBean, the same payload type that editTeamInfo
        // and editTeamLogo return.
        return mManager.getService(UserService.class).getTeamEditBean(teamId);
    }

    public Observable<BaseJson<AreaCodeData>> validOldPhone(String oldPhone, String validCode) {
        // Sends the old phone number and its code together. The response is typed as AreaCodeData
        // rather than Object.
        return mManager.getService(UserService.class).validOldPhone(oldPhone, validCode);
    }

    //获取签到预约空间详情
    public Observable<BaseJson<RoomDetailBean>> getReservationDetails(int reservationId) {
        // Looks up one reservation by id. The response is parsed into RoomDetailBean from the main
        // module's entity package.
        return mManager.getService(UserService.class).getReservationDetails(reservationId);
    }

    /**
     * 获取所有访客
     *
     */
    public Observable<BaseJson<AllVisitorListBean>> getAllVisitorList(int pageSize, int teamId, int civilianId) {
        // Takes the same three int parameters as getVisitorList, but calls the service's
        // getAllVisitorList and is parsed into AllVisitorListBean.
        return mManager.getService(UserService.class).getAllVisitorList(pageSize, teamId, civilianId);
    }


    public Observable<BaseJson<Object>> getBlackList(ArrayList<Integer> list) {
        // The list is forwarded as given. An empty or null list is not checked here.
        return mManager.getService(UserService.class).getBlackList(list);
    }

    //搜索访客列表
    public Observable<BaseJson<VisitorListBean>> getVisitorList(int pageSize, int teamId, int civilianId) {
        // Shares its parameters and their order with getAllVisitorList. Only the service method
        // and the result type, VisitorListBean, differ.
        return mManager.getService(UserService.class).getVisitorList(pageSize, teamId, civilianId);
    }


    //++++++++++++预约列表++++++++++++
    public Observable<BaseJson<Reservation>> getReservationList(int type, int page, int size) {
        // Forwards to the service method getCompanyReserve rather than one named after this
        // method. type, page and size keep their order.
        return mManager.getService(UserService.class).getCompanyReserve(type, page, size);
    }

    //修改会面主题
    public Observable<BaseJson<Object>> editMeetTheme(String theme, int id) {
        // The theme text goes first and the record id second, matching the service's parameter
        // order.
        return mManager.getService(UserService.class).editMeetTheme(theme, id);
    }

    public Observable<BaseJson<Object>> editAttendee(String name, int id) {
        // Same shape as editMeetTheme: the name goes first and the id second.
        return mManager.getService(UserService.class).editAttendee(name, id);
    }

    //获取已续订的信息
    public Observable<BaseJson<RnewData>> getRenewData(int reservationId) {
        // Reads renewal data for one reservation. comfirmRenewMeetRoom below takes the same
        // reservation id.
        return mManager.getService(UserService.class).getRenewData(reservationId);
    }

    //获取已续订的提交续定
    public Observable<BaseJson<Object>> comfirmRenewMeetRoom(int reservationId) {
        // Returns an untyped body, so there is no typed payload to read from the response.
        return mManager.getService(UserService.class).comfirmRenewMeetRoom(reservationId);
    }

    //取消预约
    public Observable<BaseJson<Cancel>> cancelReservation(int reservationId) {
        // The response is parsed into Cancel. getCencelData below takes the same reservation id
        // but is typed CanclePreloadData.
        return mManager.getService(UserService.class).cancelReservation(reservationId);
    }

    //取消预定预加载con
    public Observable<BaseJson<CanclePreloadData>> getCencelData(int reservationId) {
        return mManager.getService(UserService.class).getCencelData(reservationId);
    }


    //++++++++++++预约列表 end++++++++++++

    //++++++++++++积分商城start++++++++++++
    public Observable<BaseJson<CompanyInfoBean>> getCompanyInfo() {
        // Takes no arguments, so the service alone decides which company's information is
        // returned.
        return mManager.getService(UserService.class).getCompanyInfo();
    }

    public Observable<BaseJson<PrintListBean>> getCompanyPrintList(int companyId, int pageSize, int size) {
        // Three ints pass straight through in the order companyId, pageSize, size.
        // getUserPrintList takes only the last two, with no company id.
        return mManager.getService(UserService.class).getCompanyPrintList(companyId, pageSize, size);
    }

    public Observable<BaseJson<String>> getShopUrl() {
        // The payload is a plain String rather than a bean; getChargeRule below has the same
        // shape.
        return mManager.getService(UserService.class).getShopUrl();
    }

    public Observable<BaseJson<PrintListBean>> getUserPrintList(int pageSize, int size) {
        return mManager.getService(UserService.class).getUserPrintList(pageSize, size);
    }


    public Observable<BaseJson<String>> getChargeRule() {
        return mManager.getService(UserService.class).getChargeRule();
    }
    public Observable<BaseJson<PointsDetailsList>> getShopDetail(int page, int team_id, String start_day, String end_day) {
        // The two dates are strings and their format is not checked here, so callers must already
        // match what the service expects. For example, getShopDetail(2, 7, start, end) forwards 2,
        // 7, start, end unchanged.
        return mManager.getService(UserService.class).getShopDetail(page, team_id, start_day, end_day);
    }

    //++++++++++++积分商城end++++++++++++



    //预约 历史列表
    public Observable<BaseJson<Reservation>> getMyReservationList(String bookDate, int page, int size, int teamId) {
        // Calls getMyServation with bookDate first, then page, size and teamId, in the same order
        // as this method's parameters.
        return mManager.getService(UserService.class).getMyServation(bookDate,page, size, teamId);
    }

    public Observable<BaseJson<FreeLimitListBean>> getFreeLimitList(int page, int size, int teamId) {
        // Reorders its arguments: this method takes page, size, teamId, but the service takes
        // teamId, page, size. So getFreeLimitList(1, 20, 7) calls the service with 7, 1, 20. All
        // three are ints, so changing either signature without the other would silently swap
        // values instead of failing to compile.
        return mManager.getService(UserService.class).getFreeLimitList(teamId, page, size);
    }

    //修改头像
    public Observable<BaseJson<ColleaguesIcon>> editUserIcon(MultipartBody.Part file) {
        // Uploads one multipart file. The response is typed ColleaguesIcon rather than a member
        // bean.
        return mManager.getService(UserService.class).editUserIcon(file);
    }

    public Observable<BaseJson<MemberInfoBean>> getEditUserInfo() {
        // Forwards to getEditUserData. It returns the same MemberInfoBean type as getMemberInfo
        // and the editMemberInfo_ methods.
        return mManager.getService(UserService.class).getEditUserData();
    }

    public Observable<BaseJson<MineColleaguesList>> getAllAttendersList() {
        // Both attender lists share the MineColleaguesList result type with the admin, colleague
        // and team member lists.
        return mManager.getService(UserService.class).getAllAttendersList();
    }

    public Observable<BaseJson<MineColleaguesList>> getHistoryAttendersList() {
        return mManager.getService(UserService.class).getHistoryAttendersList();
    }

    //更新专业技能
    public Observable<BaseJson<SkillUpdateBean>> addSkill(String content) {
        // The skill text is sent as one string. The add methods return typed beans, while delSkill
        // and delInterest return untyped bodies.
        return mManager.getService(UserService.class).addSkill(content);
    }

    //更新感兴趣技能
    public Observable<BaseJson<HobbyUpdateBean>> addInterest(String content) {
        return mManager.getService(UserService.class).addInterest(content);
    }

    //删除感兴趣技能 skill_id
    public Observable<BaseJson<Object>> delInterest(int skill_id) {
        // Goes to delInterest, not delSkill. Both take an int skill_id, so calling the wrong one
        // would compile and send the same id to the other service method.
        return mManager.getService(UserService.class).delInterest(skill_id);
    }

    //删除专业技能 skill_id
    public Observable<BaseJson<Object>> delSkill(int skill_id) {
        return mManager.getService(UserService.class).delSkill(skill_id);
    }

    //获取管理员列表
    public Observable<BaseJson<MineColleaguesList>> getAdminColleaguesList(int fakeTeamId) {
        // The id is forwarded as is. getMineColleaguesList below takes the same kind of id and
        // returns the same list type.
        return mManager.getService(UserService.class).getAdminColleaguesList(fakeTeamId);
    }

    //团队公司架构列表
    public Observable<BaseJson<MineColleaguesList>> getMineColleaguesList(int fakeTeamId) {
        return mManager.getService(UserService.class).getMineColleaguesList(fakeTeamId);
    }


    /**
     * 我的->最新消息列表
     */
    public Observable<BaseJson<MessageCenterBean>> getMesgs() {
        // Forwards to getMsgs, whose name is spelled differently from this method's name.
        return mManager.getService(UserService.class).getMsgs();
    }

    /**
     * 添加同事
     */
    public Observable<BaseJson<Object>> addColleagues(int type, String real_name, String job) {
        // Creates a colleague from a type, a name and a job, with no id. editColleagues below also
        // needs the id.
        return mManager.getService(UserService.class).addColleagues(type, real_name, job);
    }

    /**
     * 编辑同事
     */
    public Observable<BaseJson<Object>> editColleagues(int id, int type, String real_name, String job) {
        // Reorders two arguments: this method takes id before type, but the service takes type
        // before id. So editColleagues(12, 3, name, job) calls the service with 3, 12, name, job.
        // Both are ints, so a mismatch would not be caught by the compiler.
        return mManager.getService(UserService.class).editColleagues(type, id, real_name, job);
    }

    public Observable<BaseJson<Object>> deleteColleagues(int id) {
        return mManager.getService(UserService.class).deleteColleagues(id);
    }

    public Observable<BaseJson<Object>> changeUserName(String name) {
        return mManager.getService(UserService.class).changeUserName(name);
    }

    public Observable<BaseJson<Object>> editCompany(String name, int type, String address, String phone, String TmedPRivilege) {
        // Concatenating onto a string literal leaves non-null text unchanged but turns null into
        // the text "null". A missing value therefore reaches the service as that text rather than
        // as null.
        return mManager.getService(UserService.class).editCompany(name, type, address, phone, "" + TmedPRivilege);
    }

    public Observable<BaseJson<Object>> editUserJob(String job) {
        return mManager.getService(UserService.class).editUserJob(job);
    }

    public Observable<BaseJson<EditTeamInfoBean>> editTeamInfo(int teamId, String name, String adminTitle, String contactPerson,
                                                               String contactPersonPhone, String fax, String email,
                                                               String postcode, String industry, Integer fakeTeamId) {

        // Ten values are forwarded positionally, in their declared order. fakeTeamId is a boxed
        // Integer, so null may be passed for it, unlike the int teamId.
        return mManager.getService(UserService.class).editTeamInfo(teamId, name, adminTitle, contactPerson,
                contactPersonPhone, fax, email, postcode, industry, fakeTeamId);
    }

    public Observable<BaseJson<EditTeamInfoBean>> editTeamLogo(String logo, int teamId, String kzField1, String Content) {
        // The logo is passed as a string, not as a file part, together with the team id and two
        // further strings.
        return mManager.getService(UserService.class).editTeamLogo(logo, teamId, kzField1, Content);
    }

    //单独建立客户端，超时时间为5分钟
    public Observable<BaseJson<EditTeamInfoBean>> editTeamintro(RequestBody body, Map<String, RequestBody> imgMap, int team_id) {

        // Builds a new Retrofit instance on each call instead of using the manager, so the
        // five-minute connect, read and write timeouts apply only to this request. The base URL is
        // read from SharedPrefs at call time, so a changed address takes effect on the next call.
        // OkHttp runs the three interceptors in the order they are added.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SharedPrefs.getApiUrl(WEApplication.getInstance()))
                .client(new OkHttpClient.Builder().addInterceptor(new ReceivedCookiesInterceptor(WEApplication.getInstance()))
                        .addInterceptor(new AddCookiesInterceptor(WEApplication.getInstance()))
                        .addInterceptor(new UserAgentInterceptor(WEApplication.getInstance()))
                        .connectTimeout(5, TimeUnit.MINUTES)
                        .readTimeout(5, TimeUnit.MINUTES)
                        .writeTimeout(5, TimeUnit.MINUTES)
                        .build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Sends the body and the map of named parts together with the team id. The Observable
        // comes from this private client, so the long timeouts apply once it is subscribed.
        return retrofit.create(UserService.class).editTeamintro(body, imgMap, team_id);
    }

    public Observable<BaseJson<String>> editTeamintro2(String intro, int team_id) {
        // Repeats the client setup from editTeamintro setting for setting, including the
        // five-minute timeouts and interceptor order. A change to one setup must be mirrored in
        // the other.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SharedPrefs.getApiUrl(WEApplication.getInstance()))
                .client(new OkHttpClient.Builder().addInterceptor(new ReceivedCookiesInterceptor(WEApplication.getInstance()))
                        .addInterceptor(new AddCookiesInterceptor(WEApplication.getInstance()))
                        .addInterceptor(new UserAgentInterceptor(WEApplication.getInstance()))
                        .connectTimeout(5, TimeUnit.MINUTES)
                        .readTimeout(5, TimeUnit.MINUTES)
                        .writeTimeout(5, TimeUnit.MINUTES)
                        .build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Unlike editTeamintro, this sends plain intro text and returns a String payload rather
        // than an EditTeamInfoBean.
        return retrofit.create(UserService.class).editTeamintro2(intro, team_id);
    }

    public Observable<BaseJson<MemberInfoBean>> getMemberInfo() {
        return mManager.getService(UserService.class).getMemberInfo();
    }

    /**
     * 获取会员等级信息
     */
    public Observable<BaseJson<LevelBean>> getLevelDetail() {
        return mManager.getService(UserService.class).getLevelDetail();
    }

    /**
     * 获取发放的抵用券、积分
     */
    public Observable<BaseJson<List<String>>> getChargeData() {
        // The payload is a list of strings rather than a bean.
        return mManager.getService(UserService.class).getChargeData();
    }

    /**
     * 获取团队列表
     */
    public Observable<BaseJson<TeamInfoBeanList>> getTeamList() {
        // Makes the same call as PaymentRepository.getTeamList. getChiefTeamList below returns the
        // same TeamInfoBeanList type from a different service method.
        return mManager.getService(UserService.class).getTeamList();
    }

    public Observable<BaseJson<MineColleaguesList>> getTeamMemberList(int team_id) {
        return mManager.getService(UserService.class).getTeamMemberList(team_id);
    }

    public Observable<BaseJson<OrderRuleBean>> getOrderRule() {
        return mManager.getService(UserService.class).getOrderRule();
    }

    public Observable<BaseJson<EventsListBean>> getMyEventList(int page_num) {
        // Forwards to getMyActivities. The result type, EventsListBean, comes from the main
        // module.
        return mManager.getService(UserService.class).getMyActivities(page_num);
    }

    /**
     * 获取团队列表
     */
    public Observable<BaseJson<TeamInfoBeanList>> getChiefTeamList() {
        return mManager.getService(UserService.class).getChiefTeamList();
    }

    public Observable<BaseJson<IndustryListBean>> getIndustryList() {
        return mManager.getService(UserService.class).getIndustryList();
    }

    /**
     * Three strings pass through in order: mobile, bord, then new_phone.
     */
    public Observable<BaseJson<Object>> updateNewPhone(String mobile, String bord, String new_phone) {
        return mManager.getService(UserService.class).updateNewPhone(mobile, bord, new_phone);
    }

    //更改团队隐私->公开/->公开
    public Observable<BaseJson<Object>> editTeam_hide(int teamId, int hide) {
        // Both ints go through in order, team id first and then the hide value.
        return mManager.getService(UserService.class).editTeam_hide(teamId, hide);
    }

    public Observable<BaseJson<MemberInfoBean>> editMemberInfo_nick(String nick) {
        // Each editMemberInfo_ method sends exactly one field, and all of them are typed to return
        // a MemberInfoBean payload.
        return mManager.getService(UserService.class).editMemberInfo_nick(nick);
    }

    /**
     * 编辑头像
     */
    public Observable<BaseJson<MemberInfoBean>> editMemberInfo_avatar(String avatar) {
        return mManager.getService(UserService.class).editMemberInfo_avatar(avatar);
    }

    /**
     * 编辑标签
     */
    public Observable<BaseJson<MemberInfoBean>> editMemberInfo_hobbyId(String hobbyId) {
        return mManager.getService(UserService.class).editMemberInfo_hobbyId(hobbyId);
    }

    /**
     * 编辑工作职位
     */
    public Observable<BaseJson<MemberInfoBean>> editMemberInfo_job(String job) {
        return mManager.getService(UserService.class).editMemberInfo_job(job);
    }

    /**
     * 编辑公司
     */
    public Observable<BaseJson<MemberInfoBean>> editMemberCommpany(int custom_id, int team_id) {
        // This method is spelled editMemberCommpany while the service method is editMemberCompany.
        // custom_id goes first and team_id second.
        return mManager.getService(UserService.class).editMemberCompany(custom_id, team_id);
    }

    /**
     * 编辑名片
     */
    public Observable<BaseJson<MemberInfoBean>> editMemberInfo_linkPhone(String linkPhone) {
        return mManager.getService(UserService.class).editMemberInfo_linkPhone(linkPhone);
    }

    /**
     * 编辑签名
     */
    public Observable<BaseJson<MemberInfoBean>> editMemberInfo_slogan(String slogan) {
        return mManager.getService(UserService.class).editMemberInfo_slogan(slogan);
    }

    /**
     * 编辑职业
     */
    public Observable<BaseJson<MemberInfoBean>> editMemberInfo_industryId(int industryId) {
        // Industry is sent as an int id. The other editMemberInfo_ fields are strings, except
        // gender, hide and communityId, which are also ints.
        return mManager.getService(UserService.class).editMemberInfo_industryId(industryId);
    }

    /**
     * 编辑生日
     */
    public Observable<BaseJson<MemberInfoBean>> editMemberInfo_birthday(String birthday) {
        // The birthday is a plain string, and its format is not checked here.
        return mManager.getService(UserService.class).editMemberInfo_birthday(birthday);
    }

    /**
     * 编辑性别
     */
    public Observable<BaseJson<MemberInfoBean>> editMemberInfo_gender(int gender) {
        return mManager.getService(UserService.class).editMemberInfo_gender(gender);
    }

    /**
     * 编辑邮箱
     */
    public Observable<BaseJson<MemberInfoBean>> editMemberInfo_email(String email) {
        return mManager.getService(UserService.class).editMemberInfo_email(email);
    }

    public Observable<BaseJson<ChargeDialog>> getChargeDialog() {
        return mManager.getService(UserService.class).getChargeDialog();
    }

    public Observable<BaseJson<NotifyBeanData>> getNotifyBeanData(int pageNum) {
        return mManager.getService(UserService.class).getNotifyBeanData(pageNum);
    }


    //************************泡泡*************************

    /**
     * 获取我的泡泡列表
     */
    public Observable<BaseJson<TopicListBean>> getMyTipList(int page_num) {
        // Paged by page_num alone. getMyFollowTalkpointList also takes a status and goes through
        // SquareService instead.
        return mManager.getService(UserService.class).getMyTipList(page_num);
    }

    /**
     * 编辑隐私
     */
    public Observable<BaseJson<MemberInfoBean>> editMemberInfo_hide(int hide) {
        return mManager.getService(UserService.class).editMemberInfo_hide(hide);
    }

    public Observable<BaseJson<MemberInfoBean>> editMemberInfo_communityId(int communityId) {
        return mManager.getService(UserService.class).editMemberInfo_communityId(communityId);
    }


    public Observable<BaseJson<ChargeGoods>> getChargeList() {
        return mManager.getService(UserService.class).getChargeList();
    }

    ////////////////////////////////////我的福利/////////////////////////////////////////////////////////////////////////
    //获取我的福利列表
    public Observable<BaseJson<WelfareHomeBean>> getMyWelfareList(int page_num) {
        return mManager.getService(UserService.class).getMyWelfareList(page_num);
    }

    /**
     * 获得账户下会员列表
     */
    public Observable<BaseJson<AccountVpList>> getAccountVpList(String meesage) {
        // Adds a fixed second argument, "15", that callers cannot change. The message parameter is
        // forwarded first.
        return mManager.getService(UserService.class).getAccountVpList(meesage, "15");
    }

    /**
     * 获取验证码
     */
    public Observable<BaseJson<Object>> sendVerifyCode(String phone, String type) {
        // Phone and type are both strings and are forwarded unchanged, with no validation here.
        return mManager.getService(UserService.class).sendVerifyCode(phone, type);
    }

    public Observable<BaseJson<FollowBean>> getFollowerLog(int user_id) {
        return mManager.getService(UserService.class).getFollowerLog(user_id);
    }

    public Observable<BaseJson<MyReplyListBean>> getReplyList(String topic_id) {
        // getReplyList, getOwnReplyList and getTipList all take a single string and return
        // MyReplyListBean, but each calls a different service method.
        return mManager.getService(UserService.class).getReplyList(topic_id);
    }
    public Observable<BaseJson<MyReplyListBean>> getOwnReplyList(String user) {
        return mManager.getService(UserService.class).getOwnReplyList(user);
    }
    public Observable<BaseJson<MyReplyListBean>> getTipList(String topic) {
        return mManager.getService(UserService.class).getTipList(topic);
    }
    public Observable<BaseJson<CompanyAndCommunity>> getUserCompanyAndCustomers(int user_id) {
        return mManager.getService(UserService.class).getUserCompanyAndCustomers(user_id);
    }

    public Observable<BaseJson<LeadListBean>> getleaderList() {
        // Forwards to getLeadList. Note the lowercase l in this method's own name.
        return mManager.getService(UserService.class).getLeadList();
    }

    public Observable<BaseJson<FollowResultBean>> topicFollow(int talkpoint_id, int user_id) {
        // This and several later methods go to SquareService instead of UserService, fetched from
        // the same manager.
        return mManager.getService(SquareService.class).topicFollow(talkpoint_id, user_id);
    }

    public Observable<BaseJson<Object>> deleteReply(String reply_id) {
        return mManager.getService(SquareService.class).deleteReply(reply_id);
    }
    public Observable<BaseJson<ReplyDetailBean>> createReply(String talkpoint_id, String content, String taget_reply_id,
                                                             String share_cards, String photo) {
        // Five strings pass through in declared order. taget_reply_id keeps the same spelling the
        // service signature uses.
        return mManager.getService(SquareService.class).createReply(talkpoint_id, content, taget_reply_id, share_cards, photo);
    }
    public Observable<BaseJson<Object>> cancleTip(String id) {
        return mManager.getService(SquareService.class).cancleTip(id);
    }
    public Observable<BaseJson<Object>> editUserInfo(String avatar) {
        // Forwards the avatar string to editUser and returns an untyped body.
        // editMemberInfo_avatar is a separate call that returns a MemberInfoBean.
        return mManager.getService(UserService.class).editUser(avatar);
    }


    public Observable<BaseJson<Object>> statisticsHits(String talkpoint_id, int status) {
        // Goes to MainService with a string talkpoint id and an int status.
        return mManager.getService(MainService.class).statisticsHits(talkpoint_id, status);
    }
    public Observable<BaseJson<Object>> talkpointFollow(int talkpoint_id, int user_id) {
        // Takes the same arguments as topicFollow, but calls a different SquareService method and
        // returns an untyped result.
        return mManager.getService(SquareService.class).talkpointFollow(talkpoint_id, user_id);
    }
    /**
     * 获取我的泡泡
     */
    public Observable<BaseJson<TalkpointSearchListBean>> getMyFollowTalkpointList(int page_num,int status) {
        return mManager.getService(SquareService.class).getMyFollowTalkpointList(page_num,status);
    }
    /**
     * 解绑结果
     */
    public Observable<BaseJson<Object>> unBindWx() {
        // Takes no arguments and always sends the same fixed string to unbindWx.
        return mManager.getService(UserService.class).unbindWx("");
    }

    public Observable<BaseJson<BindWxData>> bindWx(String code) {
        // The code string is forwarded as given, and the response is parsed into BindWxData.
        return mManager.getService(UserService.class).bindWx(code);
    }

    public Observable<BaseJson<Object>> topicToggleTip(String id) {
        return mManager.getService(SquareService.class).topicToggleTip(id);

    }

    public Observable<BaseJson<PointsTaskBean>> getPointsTask() {
        return mManager.getService(UserService.class).getPointsTask();
    }

    public Observable<BaseJson<Object>> deleteUnpublish() {
        return mManager.getService(UserService.class).deleteUnpublish();
    }


    /**
     * Returns a raw BaseJson with no type argument, unlike the other methods, so callers get an
     * unchecked payload.
     */
    public Observable<BaseJson> doTaskAddPoints(String id) {
        return mManager.getService(UserService.class).doTaskAddPoints(id);
    }

    public Observable<BaseJson<Object>> postLevelDataClean(int id) {
        // Goes to MainService with a single int id and returns an untyped body.
        return mManager.getService(MainService.class).postLevelDataClean(id);
    }

    /**
     * 年度报告
     */
    public Observable<BaseJson<ReportBean>> getReport() {
        // Takes no arguments and parses the response into ReportBean.
        return mManager.getService(UserService.class).getReport();
    }
}
