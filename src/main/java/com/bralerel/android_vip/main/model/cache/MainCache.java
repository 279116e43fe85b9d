/*
 * Declares a cache provider for the community-home response: the DynamicKey selects which cached
 * entry is used and the EvictProvider controls whether it is evicted.
 */
package com.bralerel.android_vip.main.model.cache;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.main.model.entity.MainHomeBean;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.reactivex.Observable;

public interface MainCache {

    Observable<BaseJson<MainHomeBean>> getCommunityHome(Observable<BaseJson<MainHomeBean>> signObservable, DynamicKey providerLifecycleSubject, EvictProvider lifecycleSubject);

}
