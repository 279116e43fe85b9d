/*
 * Exposes the community features (events and their members, visit registration, polls, activity
 * topics, notices, talkpoints, reports, feedback and tips) as RxJava Observables that carry
 * BaseJson-wrapped results. Nearly every method asks the injected ServiceManager for a
 * CommunityService or SquareService instance and forwards its arguments unchanged, so this class
 * adds no caching or transformation of its own. The two exceptions, cmtQuestion and feedBack,
 * build a separate Retrofit client on each call instead of using the ServiceManager. No state is
 * kept between calls apart from the ServiceManager reference.
 */
package com.bralerel.android_vip.main.model;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.AddCookiesInterceptor;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.api.ReceivedCookiesInterceptor;
import com.bralerel.android_vip.common.api.service.UserAgentInterceptor;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.mvp.BaseModel;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;
import com.bralerel.android_vip.main.model.entity.CityLocationBean;
import com.bralerel.android_vip.main.model.entity.EventsListBean;
import com.bralerel.android_vip.main.model.entity.JoinMbersBeanData;
import com.bralerel.android_vip.main.model.entity.NoticeListBean;
import com.bralerel.android_vip.main.model.entity.TotoBeanData;
import com.bralerel.android_vip.main.model.entity.VisitReasonsListBean;
import com.bralerel.android_vip.main.model.service.CommunityService;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.PollInfoBeanResult;
import com.bralerel.android_vip.member.model.entity.TalkpointBean;
import com.bralerel.android_vip.member.model.entity.TalkpointFollowListBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.member.model.service.SquareService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommunityRepository implements BaseModel {

    public static final int PAGE_SIZE = 15;

    private ServiceManager mManager;

    /**
     * The manager is stored without a null check. A null manager fails with a NullPointerException
     * only when a method that reads mManager runs; cmtQuestion and feedBack still work because
     * they never touch it.
     */
    public CommunityRepository(ServiceManager manager) {
        this.mManager = manager;
    }

    /**
     * Nothing besides the ServiceManager reference is held, so there is nothing to release, and
     * that reference is kept.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * position goes first, ahead of the page and size paging pair, and the service receives the
     * three values in this same order.
     */
    public Observable<BaseJson<EventsListBean>> getEventList(int position, int page, int size) {
        return mManager.obtainRetrofitService(CommunityService.class).getEventList(position, page, size);
    }

    /**
     * Maps to the service's getJoinMbrs. Only the page number is sent, with no size parameter.
     */
    public Observable<BaseJson<JoinMbersBeanData>> getJoinInMberList(int itemId, int page) {
        return mManager.obtainRetrofitService(CommunityService.class).getJoinMbrs(itemId, page);
    }

    public Observable<BaseJson<ActivityInfoBean>> getActivityInfoDetail(int id) {
        return mManager.obtainRetrofitService(CommunityService.class).getActivityInfoDetail(id);
    }

    public Observable<BaseJson<VisitReasonsListBean>> getVisitReasons() {
        return mManager.obtainRetrofitService(CommunityService.class).getVisitReasons();
    }

    /**
     * The four strings are passed positionally as name, phone, company, purpose. Because they
     * share a type, a caller that swaps two of them still compiles and sends the wrong fields.
     */
    public Observable<BaseJson<Object>> saveVisitInfo(int id, String name, String phone, String company, String purpose) {
        return mManager.obtainRetrofitService(CommunityService.class).saveVisitInfo(id, name, phone, company, purpose);
    }

    public Observable<BaseJson<Object>> cancelEvent(int itemId) {
        return mManager.obtainRetrofitService(CommunityService.class).cancelEvent(itemId);
    }

    public Observable<BaseJson<Object>> signUp(int itemId) {
        return mManager.obtainRetrofitService(CommunityService.class).signUp(itemId);
    }

    /**
     * Builds a fresh Retrofit and OkHttp client on every call. The base URL is read from
     * SharedPrefs at call time, so a changed stored URL applies from the next call, and connect,
     * read and write timeouts are each five minutes. Interceptors are added in the order
     * received-cookies, add-cookies, user-agent. The RxJava2 adapter lets the service return an
     * Observable, and Gson converts the body.
     */
    public Observable<BaseJson<Object>> cmtQuestion(String id, String info) {
        return new Retrofit.Builder()
                .baseUrl(SharedPrefs.getApiUrl(WEApplication.getInstance()))
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new ReceivedCookiesInterceptor(WEApplication.getInstance()))
                        .addInterceptor(new AddCookiesInterceptor(WEApplication.getInstance()))
                        .addInterceptor(new UserAgentInterceptor(WEApplication.getInstance()))
                        .connectTimeout(5, TimeUnit.MINUTES)
                        .readTimeout(5, TimeUnit.MINUTES)
                        .writeTimeout(5, TimeUnit.MINUTES)

                        .build()
                )
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CommunityService.class)
                .cmtQuestion(id, info);
    }


    /**
     * The id list is passed as the same ArrayList reference, together with the separate id value.
     */
    public Observable<BaseJson<PollInfoBeanResult>> poll(ArrayList<Integer> idList, int id) {
        return mManager.obtainRetrofitService(CommunityService.class).poll(idList, id);
    }

    public Observable<BaseJson<TopicListBean>> getActivityTopic(int id, String type, String sort, int page, int size) {
        return mManager.obtainRetrofitService(CommunityService.class).getActivityTopic(id, type, sort, page, size);
    }

    public Observable<BaseJson<FollowResultBean>> activityFollow(int id, int operate) {
        return mManager.obtainRetrofitService(CommunityService.class).activityFollow(id, operate);
    }

    /**
     * Maps to the service's getNoticePage with the caller's page and size.
     */
    public Observable<BaseJson<NoticeListBean>> getNoticeList(int page, int size) {
        return mManager.obtainRetrofitService(CommunityService.class).getNoticePage(page, size);
    }

    public Observable<BaseJson<TalkpointFollowListBean>> getTalkpointFollower(int id, int page) {
        return mManager.obtainRetrofitService(CommunityService.class).getTalkpointFollower(id, page);
    }

    public Observable<BaseJson<TalkpointBean>> getTalkpointDetail(int id) {
        return mManager.obtainRetrofitService(CommunityService.class).getTalkpointDetail(id);
    }

    public Observable<BaseJson<TotoBeanData>> getTotoBeanData(int page){
        return  mManager.obtainRetrofitService(CommunityService.class).getTotoBeanData(page);
    }

    /**
     * Goes through CommunityService, whereas MainRepository's method of the same name uses
     * MainService; both yield a CityLocationBean.
     */
    public Observable<BaseJson<CityLocationBean>> getPrepareList() {
        return mManager.obtainRetrofitService(CommunityService.class).getPrepareList();
    }

    /**
     * Sent through SquareService rather than CommunityService, with id, content and type in that
     * order.
     */
    public Observable<BaseJson<Object>> tweetReport(int id, String content,int type){
        return mManager.obtainRetrofitService(SquareService.class).tweetReport(id,content,type);
    }

    /**
     * Uses the same one-off client setup as cmtQuestion, with the same base URL lookup,
     * interceptor order and five-minute timeouts. Only the final service call differs.
     */
    public Observable<BaseJson<Object>> feedBack(String content, String contactInfo){
        return    new Retrofit.Builder()
                .baseUrl(SharedPrefs.getApiUrl(WEApplication.getInstance()))
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new ReceivedCookiesInterceptor(WEApplication.getInstance()))
                        .addInterceptor(new AddCookiesInterceptor(WEApplication.getInstance()))
                        .addInterceptor(new UserAgentInterceptor(WEApplication.getInstance()))
                        .connectTimeout(5, TimeUnit.MINUTES)
                        .readTimeout(5, TimeUnit.MINUTES)
                        .writeTimeout(5, TimeUnit.MINUTES)

                        .build()
                )
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CommunityService.class)
                .feedBack(content, contactInfo);
    }

    public Observable<BaseJson<Object>> talkpointFollow(int id,int opt){
        return mManager.obtainRetrofitService(SquareService.class).talkpointFollow(id,opt);
    }

    /**
     * Renamed wrapper for SquareService.topicToggleTip, the same call that MainRepository exposes
     * under its service name.
     */
    public Observable<BaseJson<Object>> eventToggleTip(String id) {
        return mManager.obtainRetrofitService(SquareService.class).topicToggleTip(id);
    }

    /**
     * Renamed wrapper for SquareService.cancleTip, also exposed by MainRepository as cancleTip.
     */
    public Observable<BaseJson<Object>> eventCancleTip(String id) {
        return mManager.obtainRetrofitService(SquareService.class).cancleTip(id);
    }
}
