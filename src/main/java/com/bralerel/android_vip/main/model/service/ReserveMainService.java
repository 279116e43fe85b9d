/*
 * Declares the Retrofit endpoints for booking. These cover meeting-room filter conditions, the
 * filtered room list, floors, booking rules, fee and unavailable-time lookups per room and date,
 * creating room bookings and orders, workstation listing and ordering, reservation cancellation,
 * total points and logged-in location. Each method only describes a request; Retrofit turns it
 * into an HTTP call that runs when the returned RxJava Observable is subscribed. Every response is
 * read as a BaseJson envelope around the named type. The interface holds no state and enforces no
 * call order, so any sequencing, such as looking up getUnavailTime and getRoomFee for a room
 * before getBoardroomOrder, is left to the caller.
 */
package com.bralerel.android_vip.main.model.service;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.main.model.entity.BoardRoomBean;
import com.bralerel.android_vip.main.model.entity.BookingMsgBean;
import com.bralerel.android_vip.main.model.entity.FloorLevelListBean;
import com.bralerel.android_vip.main.model.entity.LocationBean;
import com.bralerel.android_vip.main.model.entity.MeetRoomDetail;
import com.bralerel.android_vip.main.model.entity.OptionListBean;
import com.bralerel.android_vip.main.model.entity.RoomFeeBean;
import com.bralerel.android_vip.main.model.entity.StationBean;
import com.bralerel.android_vip.main.model.entity.StationOrderBean;
import com.bralerel.android_vip.main.model.entity.TotalPointsBean;
import com.bralerel.android_vip.main.model.entity.UnavailTimeBean;
import com.bralerel.android_vip.user.model.entity.OrderRuleBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Dates, times and durations travel as caller-formatted Strings, such as meetingDate, orderTime
 * and startTime, so their format is agreed between caller and server and is not checked here. In
 * getBoardroomList, passing null for a filter String such as floor or galleryful leaves it out of
 * the query, while page and cmtId, being int, are always sent. Form POSTs follow the same rule: a
 * null String field is omitted from the body. getStationList names its Java parameter pageNumber
 * but sends it under the key page. getLocationLogin duplicates the path and types of the
 * same-named CommunityService method.
 */
public interface ReserveMainService {
    /**
     * 获取会议室筛选条件
     */
    @GET("api/gateway/mobile/booking/room/condition")
    Observable<BaseJson<OptionListBean>> getCondition(@Query("cmtId") int cmtId);

    /**
     * 获取会议室列表
     */
    @GET("api/gateway/mobile/booking/room/list")
    Observable<BaseJson<BoardRoomBean>> getBoardroomList(@Query("page") int page,
        @Query("cmtId") int cmtId, @Query("duration") String duration,
        @Query("floor") String floor, @Query("galleryful") String galleryful,
        @Query("meetingDate") String meetingDate, @Query("startTime") String startTime);


    /**
     * 已登录获取定位信息
     */
    @GET("api/gateway/mobile/cmt/location/type/login")
    Observable<BaseJson<LocationBean>> getLocationLogin(@Query("customerId") int customerId,
        @Query("latitude") String latitude, @Query("longitude") String longitude);


    /**
     * 获取总积分
     */
    @GET("api/gateway/mobile/cmt/total-points")
    Observable<BaseJson<TotalPointsBean>> getTotalPoints(@Query("beginTime") String beginTime,
        @Query("endTime") String endTime, @Query("memberId") int memberId,
        @Query("targetId") int targetId, @Query("targetType") String targetType);


    /**
     * 获取所有楼层
     */
    @GET("api/gateway/mobile/boardroom/all-floor")
    Observable<BaseJson<FloorLevelListBean>> getAllFloor(@Query("communityId") int communityId);

    /**
     *获取预订规则
     */
    @GET("api/gateway/mobile/booking/reserve/rule/v1")
    Observable<BaseJson<OrderRuleBean>> getOrderRule();

    /**
     * 预定会议前查询费用
     */
    @GET("api/gateway/mobile/booking/fee/v1")
    Observable<BaseJson<RoomFeeBean>> getRoomFee(@Query("orderTime") String orderTime,
        @Query("roomId") int roomId, @Query("meetingDate") String meetingDate);

    /**
     * 获取预定会议不允许的时间
     */
    @GET("api/gateway/mobile/booking/room/unavail-time")
    Observable<BaseJson<UnavailTimeBean>> getUnavailTime(
        @Query("meetingDate") String meetingDate, @Query("roomId") int roomId);

    /**
     * 取消预约
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/appointment/actions/cancel")
    Observable<BaseJson<StationOrderBean>> cancelReservation(@Field("id") int id,
        @Field("memberId") int memberId);

    /**
     * 工位提交预订信息1
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/station/order")
    Observable<BaseJson<StationOrderBean>> getStationOrder(
        @Field("beginTime") String beginTime, @Field("communityId") int communityId,
        @Field("customerId") int customerId, @Field("memberId") int memberId);


    /**
     * 工位提交信息2
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/booking/space/msg")
    Observable<BaseJson<BookingMsgBean>> getBookingMsg(@Field("close") String close);


    /**
     * 预定会议
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/booking/create/v1")
    Observable<BaseJson<Object>> getBoardroomOrder(@Field("alertTime") String alertTime,
        @Field("attendeeIds") String attendeeIds, @Field("meetingDate") String meetingDate,
        @Field("meetingTheme") String meetingTheme, @Field("orderTime") String orderTime,
        @Field("roomId") int roomId);

    /**
     * 创建会议室订单
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/booking/space/create-order")
    Observable<BaseJson<MeetRoomDetail>> createMeetOrder(@Field("beginTime") String beginTime,
        @Field("endTime") String endTime, @Field("targetId") int targetId,
        @Field("targetType") String targetType, @Field("customerId") int customerId);


    /**
     * 获取可预约工位列表
     */
    @GET("api/gateway/mobile/station/list")
    Observable<BaseJson<StationBean>> getStationList(@Query("cityId") int cityId,
        @Query("page") int pageNumber,
        @Query("pageSize") int pageSize,@Query("searchDate") String searchDate);
}
