/*
 * Declares an RxCache provider method that caches a list of users from an observable under a
 * dynamic key, with optional eviction.
 */
package com.bralerel.android_vip.user.model.cache;

import com.bralerel.android_vip.user.model.entity.User;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.reactivex.Observable;

import java.util.List;

public interface CommonCache {
	Observable<Object> getUsers(Observable<List<User>> observable, DynamicKey responseMapper, EvictProvider errorMapper);
}
