/*
 * Thin data layer for payment and bill requests. Each method asks the injected ServiceManager for
 * PaymentService, or for UserService in the case of the team list, and returns that service's
 * Observable. Arguments are passed through unchanged, and no threading, mapping or error handling
 * is added, so the caller decides when to subscribe and on which scheduler.
 */
package com.bralerel.android_vip.user.model;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.krbase.mvp.BaseModel;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;
import com.bralerel.android_vip.user.model.entity.AlipayResult;
import com.bralerel.android_vip.user.model.entity.AllBillBeanList;
import com.bralerel.android_vip.user.model.entity.BillDetailBeanList;
import com.bralerel.android_vip.user.model.entity.PayeeInfoBean;
import com.bralerel.android_vip.user.model.entity.TeamInfoBeanList;
import com.bralerel.android_vip.user.model.service.PaymentService;
import com.bralerel.android_vip.user.model.service.UserService;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class PaymentRepository implements BaseModel{
    public static final int USERS_PER_PAGE = 10;

    private ServiceManager mManager;

    /**
     * The manager is stored as given. A null manager is not checked here and would only fail, with
     * a NullPointerException, on the first forwarding call.
     */
    public PaymentRepository(ServiceManager serviceManager) {
        mManager = serviceManager;
    }

    /**
     * Left empty because the only state held is the manager reference set in the constructor.
     */
    @Override public void onDestroy() {

    }


    /**
     * Both pay calls go to PaymentService. aliPay sends a bill id and a pay type, while
     * getAliPayResult forwards an already-built request body as is.
     */
    public Observable<BaseJson<Object>> getAliPayResult(RequestBody requestBody) { return mManager.getService(PaymentService.class).getAliPayResult(requestBody); }
    public Observable<BaseJson<AlipayResult>> aliPay(int billId, String payType) { return mManager.getService(PaymentService.class).aliPay(billId, payType); }

    /**
     * getBillDetailCreating and getBillDetail take the same five parameters in the same order.
     * Only the service method they call differs.
     */
    public Observable<BaseJson<BillDetailBeanList>> getBillDetailCreating(int page, String teamId, int loadCount, String statusString, int type) {
        return mManager.getService(PaymentService.class).getBillDetailCreating(page,teamId,loadCount,statusString,type);
    }

    public Observable<BaseJson<BillDetailBeanList>> getBillDetail(int page, String teamId,int loadCount, String statusString, int type) {
        return mManager.getService(PaymentService.class).getBillDetail(page,teamId,loadCount,statusString,type);
    }
    /**
     * Fetches teams through UserService rather than PaymentService; this is the same call
     * UserRepository.getTeamList makes.
     */
    public Observable<BaseJson<TeamInfoBeanList>> getTeamList() {
        return mManager.getService(UserService.class).getTeamList();
    }

    public Observable<BaseJson<AllBillBeanList>> getAllBill(int user_id) {
        return mManager.getService(PaymentService.class).getAllBill(user_id);
    }

    public Observable<BaseJson<PayeeInfoBean>> getPayeeInfo(int bill_id) {
        return mManager.getService(PaymentService.class).getPayeeInfo(bill_id);
    }
}
