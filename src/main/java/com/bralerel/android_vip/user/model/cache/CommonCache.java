package com.bralerel.android_vip.user.model.cache;

import com.bralerel.android_vip.user.model.entity.User;

import io.a.a_2;
import io.a.b_2;
import io.reactivex.Observable;

import java.util.List;

/**
 * Takes the users Observable plus two mapper arguments and returns an untyped Observable.
 */
public interface CommonCache {
	Observable<Object> getUsers(Observable<List<User>> observable, a_2 responseMapper, b_2 errorMapper);
}
