package com.bralerel.android_vip.main.model.cache;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.main.model.entity.MainHomeBean;

import io.a.a_2;
import io.a.b_2;
import io.reactivex.Observable;

/**
 * Contract for the community home data: takes the request observable and returns the observable of
 * the same type that callers subscribe to.
 */
public interface MainCache {

    Observable<BaseJson<MainHomeBean>> getCommunityHome(Observable<BaseJson<MainHomeBean>> signObservable, a_2 providerLifecycleSubject, b_2 lifecycleSubject);

}
