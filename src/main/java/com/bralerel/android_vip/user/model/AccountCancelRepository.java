package com.bralerel.android_vip.user.model;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.krbase.mvp.BaseModel;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;
import com.bralerel.android_vip.user.model.service.AccountCancelService;

import io.reactivex.Observable;

/**
 * Data source for cancelling the account. Each method is one pass-through call on the service.
 */
public class AccountCancelRepository implements BaseModel {

    private ServiceManager mManager;

    public AccountCancelRepository(ServiceManager serviceManager) {
        mManager = serviceManager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<Integer>> checkAccountCancel() {
        return mManager.getService(AccountCancelService.class).checkAccountCancel();
    }

    public Observable<BaseJson<Object>> submitAccountCancel() {
        return mManager.getService(AccountCancelService.class).submitAccountCancel();
    }
}
