/*
 * The network calls of the welfare and discover screens. Each method asks the shared
 * ServiceManager for a service interface and returns that service's Observable unchanged: it does
 * not subscribe, map or cache. Coupon and discover calls go to CompanyService. The located city
 * list comes from CommunityService, likes and follows of message authors from SquareService, and
 * hit counts from MainService. Nothing is sent until the caller subscribes, so threading and error
 * handling belong to the presenter.
 */
package com.bralerel.android_vip.company.model;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.company.model.entity.CityListBean;
import com.bralerel.android_vip.company.model.entity.DiscoverHomeBean;
import com.bralerel.android_vip.company.model.entity.LaifuRsultBean;
import com.bralerel.android_vip.company.model.entity.WelfareDetailBean;
import com.bralerel.android_vip.company.model.entity.WelfareHomeBean;
import com.bralerel.android_vip.company.model.service.CompanyService;
import com.bralerel.android_vip.krbase.mvp.BaseModel;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;
import com.bralerel.android_vip.main.model.entity.CityLocationBean;
import com.bralerel.android_vip.main.model.entity.EventsListBean;
import com.bralerel.android_vip.main.model.service.CommunityService;
import com.bralerel.android_vip.main.model.service.MainService;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.member.model.service.SquareService;

import io.reactivex.Observable;

/**
 * Repository of WelfarePresenter: the same pass-through pattern as SquareRepository, mostly bound
 * to CompanyService. The tip, untip and follow calls of the welfare screens go to the square
 * endpoints that the feed uses for the same actions.
 */
public class CompanyRepository implements BaseModel {

    /**
     * Set once in the constructor and used by every call, so it must not be null.
     */
    private ServiceManager mManager;

    public CompanyRepository(ServiceManager serviceManager) {
        mManager = serviceManager;
    }

    //定位城市及社区列表
    public Observable<BaseJson<CityLocationBean>> getPrepareList() {
        return mManager.obtainService(CommunityService.class).getPrepareList();
    }

    //首页福利
    public Observable<BaseJson<WelfareHomeBean>> getWelfareHome(int cityId, int communityId, String couponType,
                                                               String latitude, String longitude, int sortType,
                                                               int tagId, int page, int pageSize) {
        // All nine arguments pass through in order. Swapping two ints such as cityId and tagId
        // would still compile, so the order must match the service's parameters exactly.
        return mManager.obtainService(CompanyService.class).getWelfareHome(cityId, communityId, couponType,
                latitude, longitude, sortType, tagId, page, pageSize);
    }

    //代金券城市列表
    public Observable<BaseJson<CityListBean>> getCouponCityList() {
        return mManager.obtainService(CompanyService.class).getCouponCityList();
    }

    //计数
    public Observable<BaseJson<Object>> postCountPress(int couponId) {
        // The payload is typed Object, so only the BaseJson envelope is of use to the caller.
        return mManager.obtainService(CompanyService.class).postCountPress(couponId);
    }

    //代金券详情
    public Observable<BaseJson<WelfareDetailBean>> getWelfareInfoDetail(int couponId) {
        return mManager.obtainService(CompanyService.class).getWelfareInfoDetail(couponId);
    }

    //种草福利券
    public Observable<BaseJson<Object>> seedingWelfare(int couponId) {
        // Seeding and unseeding are two separate calls, not a toggle, so the caller picks one from
        // the coupon's current state.
        return mManager.obtainService(CompanyService.class).seedingWelfare(couponId);
    }

    //取消种草福利券
    public Observable<BaseJson<Object>> unSeedingWelfare(int couponId) {
        return mManager.obtainService(CompanyService.class).unSeedingWelfare(couponId);
    }

    //福利留言列表
    public Observable<BaseJson<TopicListBean>> getWelfareTopic(int sourceId, String sourceType, String sortBy,
                                                              int page, int lastTweetId) {
        // Every argument, page and lastTweetId included, goes to the service unchanged.
        return mManager.obtainService(CompanyService.class).getWelfareTopic(sourceId, sourceType, sortBy, page, lastTweetId);
    }

    //留言取消点赞
    public Observable<BaseJson<Object>> welfareCancleTip(String topicId) {
        // Uses SquareService, not CompanyService: a welfare message is unliked through the same
        // endpoint as a feed topic.
        return mManager.obtainService(SquareService.class).cancleTip(topicId);
    }

    //留言点赞
    public Observable<BaseJson<Object>> welfareToggleTip(String topicId) {
        // Liking goes through topicToggleTip, while cancelling goes through welfareCancleTip
        // above.
        return mManager.obtainService(SquareService.class).topicToggleTip(topicId);
    }

    //关注留言作者
    public Observable<BaseJson<FollowResultBean>> welfareFollow(int authorId, int followed) {
        // authorId and followed pass through as given; this method does not interpret them.
        return mManager.obtainService(SquareService.class).topicFollow(authorId, followed);
    }

    //发现页
    public Observable<BaseJson<DiscoverHomeBean>> getDiscoverHome(int cityId) {
        return mManager.obtainService(CompanyService.class).getDiscoverHome(cityId);
    }

    //点击数统计
    public Observable<BaseJson<Object>> statisticsHits(String hitType, int targetId) {
        // The only call bound to MainService.
        return mManager.obtainService(MainService.class).statisticsHits(hitType, targetId);
    }

    //发现页活动列表
    public Observable<BaseJson<EventsListBean>> getDiscoverCommunityEventList(int cityId, int cmtId, int page, int pageSize) {
        return mManager.obtainService(CompanyService.class).getDiscoverCommunityEventList(cityId, cmtId, page, pageSize);
    }

    //积分商城登录
    public Observable<LaifuRsultBean> getLaifu(String url) {
        // The only call whose result is not wrapped in BaseJson. It also takes a whole URL rather
        // than separate parameters.
        return mManager.obtainService(CompanyService.class).getLaifu(url);
    }

    /**
     * Nothing to release, because the only field is the shared ServiceManager.
     */
    @Override
    public void onDestroy() {

    }
}
