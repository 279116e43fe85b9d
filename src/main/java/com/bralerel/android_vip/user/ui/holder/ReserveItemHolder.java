/*
 * Fills one reservation row from a Reservation.ItemsBean. It shows the community, the booker,
 * either a date with weekday or a today/tomorrow label, the time span, the room and price, a
 * status icon, a photo and a renewal flag. The constructor caches the AppComponent, its
 * ImageLoader and the view's context. bindData builds the date and clock text by slicing the
 * strings from DateUtils.formatTimestamp, and unbind cancels the photo request that bindData
 * started through the same ImageLoader.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.DateUtils;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.user.model.entity.Reservation;

import java.util.Calendar;
import java.util.Date;

public class ReserveItemHolder extends BaseViewHolder<Reservation.ItemsBean> {
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_address)
    TextView ivAddress;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_meeting_room)
    TextView tvRoom;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.rl_renew_flag)
    RelativeLayout rlRenewFlag;

    private ImageLoader imageLoader;
    private AppComponent appComponent;
    private Context context;

    public ReserveItemHolder(View itemView) {
        super(itemView);
        appComponent = PresenterFactory.from(itemView.getContext());
        imageLoader = appComponent.getImageLoader();
        context = itemView.getContext();
    }

    @Override
    public void bindData(Reservation.ItemsBean bean, int position) {
        String date;
        ivAddress.setText(bean.getCommunityName());
        // With an empty member name the person line is cleared.
        if (!TextUtils.isEmpty(bean.getMemberName())) {
            tvPerson.setText(appComponent.getApplication().getString(R.string.meetroom_booking_people_param, (bean.getMemberName())));
        } else {
            tvPerson.setText("");
        }
        // When the bean carries a today/tomorrow label, that label replaces both the date and the
        // weekday; otherwise the date and weekday show and the label is hidden.
        if (TextUtils.isEmpty(bean.getTodayTomorrow())) {
            tvToday.setVisibility(View.GONE);
            tvDate.setPadding(ViewUtils.dpToPx(0.0F), 0, 0, 0);
            tvWeek.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
        } else {
            tvDate.setPadding(ViewUtils.dpToPx(8.0F), 0, 0, 0);
            tvToday.setVisibility(View.VISIBLE);
            tvWeek.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
            tvToday.setText(bean.getTodayTomorrow());
        }
        // Both strings must be at least 16 characters long, since characters 0 to 15 are sliced
        // below; a shorter result throws StringIndexOutOfBoundsException.
        String startTime = DateUtils.formatTimestamp(bean.getBeginTime());
        String endTime = DateUtils.formatTimestamp(bean.getEndTime());

        //预约日期
        Calendar calendar = Calendar.getInstance();
        // The current year is read before setTime overwrites the calendar with the booking start.
        // Reversing these two lines would always compare the booking year with itself.
        int year = calendar.get(Calendar.YEAR);
        // getBeginTime() is taken as epoch milliseconds.
        calendar.setTime(new Date(Long.valueOf(bean.getBeginTime())));
        // Within the current year, the date keeps only characters 5 to 9; otherwise it keeps
        // characters 0 to 9, a 10-character text.
        if (year == calendar.get(Calendar.YEAR)) {
            date = startTime.substring(5, 10);
        } else {
            date = startTime.substring(0, 10);
        }
        //预约时间
        String startClock = startTime.substring(11, 16);
        String endClock = endTime.substring(11, 16);
        // An end clock of 00:00 is shown as 24:00, so a booking from 22:00 to midnight reads
        // 22:00-24:00 instead of 22:00-00:00.
        if (endClock.equals("00:00")) {
            //直接显示为结束时间
            endClock = "24:00";
        }

        StringBuffer appTime = new StringBuffer();
        appTime.append(startClock)
                .append("-").append(endClock);
        tvDate.setText(date);
        tvWeek.setText(bean.getDayOfWeek());
        tvTime.setText(appTime);

        if (!TextUtils.isEmpty(bean.getTargetName())) {
            // Built from room_price1 with the room name, then the price sign, then room_price2
            // with the amount. The line is cleared when there is no room name.
            tvRoom.setText(context.getString(R.string.room_price1, bean.getTargetName()) + bean.getPriceSign() + context.getString(R.string.room_price2, bean.getAmount() + ""));
        } else {
            tvRoom.setText("");
        }

        // getUseStatus() must not be null. Codes 1, 2 and 3 each have their own icon; any other
        // code, 0 included, gets icon_unused.
        if (bean.getUseStatus().getCode() == 1) {
            iv_status.setImageResource(R.drawable.icon_underway);
        } else if (bean.getUseStatus().getCode() == 2) {
            iv_status.setImageResource(R.drawable.icon_unused_disable);
        } else if (bean.getUseStatus().getCode() == 3) {
            iv_status.setImageResource(R.drawable.icon_unused_cancel);
        } else {
            iv_status.setImageResource(R.drawable.icon_unused);
        }

        // An empty photo URL sets def_reserve directly without going through the ImageLoader.
        // Otherwise a 118 dp thumbnail loads, with def_reserve as both placeholder and error
        // image.
        if (TextUtils.isEmpty(bean.getPhotoUrl())) {
            ivAvatar.setImageResource(R.drawable.def_reserve);
        } else {
            imageLoader.loadImage(appComponent.getApplication(), GlideOptionsBuilder.builder()
                    .placeholder(R.drawable.def_reserve)
                    .error(R.drawable.def_reserve)
                    .url(ImageUrlUtils.getThumbnailUrl(WEApplication.getInstance(), bean.getPhotoUrl(), ViewUtils.dpToPx(118.0F)))
                    .into(ivAvatar)
                    .build());
        }

        // Only a renew value of 1 shows the renewal flag; every other value hides it.
        if (bean.getRenew() == 1) {
            rlRenewFlag.setVisibility(View.VISIBLE);
        } else {
            rlRenewFlag.setVisibility(View.GONE);
        }
    }


    /**
     * Clears the ivAvatar request so a load still in flight cannot land on the view after release.
     */
    @Override
    protected void unbind() {
        imageLoader.clear(appComponent.getApplication(), GlideOptionsBuilder.builder().targets(ivAvatar).build());
    }
}
