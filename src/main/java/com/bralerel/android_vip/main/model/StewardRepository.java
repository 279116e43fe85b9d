/*
 * Fetches feedback details, a status-filtered feedback list and a member profile. Each call goes
 * through the FeedbackApi service obtained from the injected ServiceManager and returns an
 * Observable of a BaseJson-wrapped bean.
 */
package com.bralerel.android_vip.main.model;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.krbase.mvp.BaseModel;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;
import com.bralerel.android_vip.main.model.entity.FeedbackDetailBean;
import com.bralerel.android_vip.main.model.entity.FeedbackListBean;
import com.bralerel.android_vip.main.service.FeedbackApi;
import com.bralerel.android_vip.user.model.entity.MbrDetailBean;

import io.reactivex.Observable;

public class StewardRepository implements BaseModel {

    public static final int PAGE_SIZE = 15;

    private ServiceManager mManager;

    public StewardRepository(ServiceManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<FeedbackDetailBean>> getFeedbackDetail(int id) {
        return mManager.obtainRetrofitService(FeedbackApi.class).getFeedbackDetail(id);
    }

    /**
     * Maps to the service's getFeedbackList, sending only the status and no page parameters.
     */
    public Observable<BaseJson<FeedbackListBean>> getMyFeedbackList(int status) {
        return mManager.obtainRetrofitService(FeedbackApi.class).getFeedbackList(status);
    }

    /**
     * Maps to FeedbackApi.getMbrProfile and yields an MbrDetailBean for the given id.
     */
    public Observable<BaseJson<MbrDetailBean>> getChatSetInfor(int id) {
        return mManager.obtainRetrofitService(FeedbackApi.class).getMbrProfile(id);
    }
}
