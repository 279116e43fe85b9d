/*
 * Wraps the meeting-room booking calls (filter options, room lists, booking details, orders,
 * rules, fees and unavailable times) and also the team list. Each call is forwarded through the
 * injected ServiceManager to ReserveMainService or, for teams, to UserService. Results come back
 * as Observables of BaseJson-wrapped beans, with no processing in this class.
 */
package com.bralerel.android_vip.main.model;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.krbase.mvp.BaseModel;
import com.bralerel.android_vip.krbase.mvp.ServiceManager;
import com.bralerel.android_vip.main.model.entity.BoardRoomBean;
import com.bralerel.android_vip.main.model.entity.BookingMsgBean;
import com.bralerel.android_vip.main.model.entity.OptionListBean;
import com.bralerel.android_vip.main.model.entity.RoomFeeBean;
import com.bralerel.android_vip.main.model.entity.UnavailTimeBean;
import com.bralerel.android_vip.main.model.service.ReserveMainService;
import com.bralerel.android_vip.user.model.entity.OrderRuleBean;
import com.bralerel.android_vip.user.model.entity.TeamInfoBeanList;
import com.bralerel.android_vip.user.model.service.UserService;

import io.reactivex.Observable;

public class ReserveMainRepository implements BaseModel {

    public static final int PAGE_SIZE = 15;

    private ServiceManager mManager;

    /**
     * Stored without a null check, and every method here reads it.
     */
    public ReserveMainRepository(ServiceManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {
    }

    public Observable<BaseJson<OptionListBean>> getCondition(int type) {
        return mManager.obtainRetrofitService(ReserveMainService.class).getCondition(type);
    }

    /**
     * All seven values are forwarded in declared order. Five of them are Strings, including date
     * and the start and end times, so the compiler cannot catch two of them being swapped.
     */
    public Observable<BaseJson<BoardRoomBean>> getBoardroomList(int cityId, int pageNo,
                                                                String date, String startTime,
                                                                String endTime, String sortBy, String
                                                                        sortDesc) {
        return mManager.obtainRetrofitService(ReserveMainService.class).getBoardroomList(cityId, pageNo, date,
                startTime, endTime, sortBy, sortDesc);
    }

    public Observable<BaseJson<BookingMsgBean>> getBookingMsg(String orderId) {
        return mManager.obtainRetrofitService(ReserveMainService.class).getBookingMsg(orderId);
    }

    /**
     * FeeType is a String here but an int in getRoomFee. roomTime is an int while roomDate is a
     * String.
     */
    public Observable<BaseJson<Object>> getBoardroomOrder(String boardRoomId, String FeeType, String
            name, String arrearageTxn, String roomDate, int roomTime) {
        return mManager.obtainRetrofitService(ReserveMainService.class).getBoardroomOrder(boardRoomId, FeeType, name,
                arrearageTxn, roomDate, roomTime);
    }

    public Observable<BaseJson<OrderRuleBean>> getOrderRule() {
        return mManager.obtainRetrofitService(ReserveMainService.class).getOrderRule();
    }

    /**
     * 获取会议室费用
     */
    public Observable<BaseJson<RoomFeeBean>> getRoomFee(String boardRoomId, int FeeType, String
            roomDate) {
        // Forwards room id, fee type and date in that order.
        return mManager.obtainRetrofitService(ReserveMainService.class).getRoomFee(boardRoomId, FeeType, roomDate);
    }

    /**
     * date is an int here, unlike the String dates used by getBoardroomList and getRoomFee.
     */
    public Observable<BaseJson<UnavailTimeBean>> getUnavailTime(String boardRoomId, int date) {
        return mManager.obtainRetrofitService(ReserveMainService.class).getUnavailTime(boardRoomId, date);
    }

    /**
     * Comes from UserService, not ReserveMainService.
     */
    public Observable<BaseJson<TeamInfoBeanList>> getTeamList() {
        return mManager.obtainRetrofitService(UserService.class).getTeamList();
    }
}
