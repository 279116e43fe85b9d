/*
 * Binds meeting-room reservation rows from Reservation.ItemsBean: community, booker, day label,
 * date, weekday, time span, room and price, status icon, room photo and renewal flag. Begin and
 * end timestamps are formatted by DateUtils.formatTimestamp and then cut into date and clock parts
 * at fixed character offsets. The room photo goes through the ImageLoader taken from the app
 * component built in the constructor. String resources come from both that component's application
 * and mContext.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.DateUtils;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.user.model.entity.Reservation;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReserveAdapter extends BaseQuickAdapter {
    private ImageLoader imageLoader;
    private AppComponent appComponent;

    /**
     * The app component is created once per adapter, and its image loader is reused for every
     * bind.
     */
    public ReserveAdapter(@Nullable List data) {
        super(R.layout.adapter_reserve_item, data);
        appComponent = PresenterFactory.createAppComponent(WEApplication.getInstance());
        imageLoader = appComponent.getImageLoader();
    }

    protected void bindReserveItem(BaseViewHolder helper, Reservation.ItemsBean item) {

        TextView tv_today = (TextView) helper.getView(R.id.tv_today);
        TextView tv_date = (TextView) helper.getView(R.id.tv_date);
        TextView tv_week = (TextView) helper.getView(R.id.tv_week);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_meeting_room = (TextView) helper.getView(R.id.tv_meeting_room);
        ImageView iv_status = (ImageView) helper.getView(R.id.iv_status);
        ImageView iv_avatar = (ImageView) helper.getView(R.id.iv_avatar);
        RelativeLayout rl_renew_flag = (RelativeLayout) helper.getView(R.id.rl_renew_flag);

        helper.setText(R.id.iv_address, item.getCommunityName());
        // With no member name the booking-person text is cleared.
        if (!TextUtils.isEmpty(item.getMemberName())) {
            helper.setText(R.id.tv_person, appComponent.getApplication().getString(R.string.meetroom_booking_people_param, item.getMemberName()));
        } else {
            helper.setText(R.id.tv_person, "");
        }
        // A today/tomorrow label replaces both the date and the weekday; without one, the label is
        // hidden and the date and weekday are shown. Both branches set all three visibilities and
        // the date padding, so a reused holder never keeps the previous row's layout.
        if (TextUtils.isEmpty(item.getTodayTomorrow())) {
            tv_today.setVisibility(View.GONE);
            tv_date.setPadding(ViewUtils.dpToPx(0), 0, 0, 0);
            tv_week.setVisibility(View.VISIBLE);
            tv_date.setVisibility(View.VISIBLE);
        } else {
            tv_date.setPadding(ViewUtils.dpToPx(8), 0, 0, 0);
            tv_today.setVisibility(View.VISIBLE);
            tv_week.setVisibility(View.GONE);
            tv_date.setVisibility(View.GONE);
            tv_today.setText(item.getTodayTomorrow());
        }

        // The substring calls below expect the date in characters 0–9 and the clock time in
        // characters 11–15 of the formatted text. A shorter string throws
        // StringIndexOutOfBoundsException.
        String startTime = DateUtils.formatTimestamp(item.getBeginTime());
        String endTime = DateUtils.formatTimestamp(item.getEndTime());

        // The begin time is read as epoch milliseconds and its year is compared with the current
        // year. A booking in the current year shows only characters 5–9 of the date, which drops
        // the leading year part; any other year shows the full first ten characters.
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        calendar.setTime(new Date(Long.valueOf(item.getBeginTime())));
        String startTimeYear = calendar.get(Calendar.YEAR) == thisYear ? startTime.substring(5, 10) : startTime.substring(0, 10);
        String timeStart = startTime.substring(11, 16);
        String timeEnd = endTime.substring(11, 16);
        // An end of "00:00" is shown as "24:00", so a booking ending at midnight reads
        // "22:00-24:00" rather than "22:00-00:00".
        if (timeEnd.equals("00:00")) {
            timeEnd = "24:00";
        }
        // Start and end clock times are joined with a dash into the single time text.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer = stringBuffer.append(timeStart).append("-").append(timeEnd);

        tv_date.setText(startTimeYear);
        tv_week.setText(item.getDayOfWeek());
        tv_time.setText(stringBuffer);

        // Room name, price sign and amount are joined into one line. An empty room name clears the
        // line.
        if (!TextUtils.isEmpty(item.getTargetName())) {
            tv_meeting_room.setText(mContext.getString(R.string.room_price1, item.getTargetName())
                    + item.getPriceSign() + mContext.getString(R.string.room_price2, item.getAmount() + ""));
        } else {
            tv_meeting_room.setText("");
        }

        // The use-status code picks the icon: 1 is underway, 2 is disabled, 3 is cancelled, and
        // any other code gets the plain unused icon.
        int status;
        if (item.getUseStatus().getCode() == 1) {
            status = R.drawable.icon_underway;
        } else if (item.getUseStatus().getCode() == 2) {
            status = R.drawable.icon_unused_disable;
        } else if (item.getUseStatus().getCode() == 3) {
            status = R.drawable.icon_unused_cancel;
        } else {
            status = R.drawable.icon_unused;
        }
        iv_status.setImageResource(status);
        // Without a photo URL, def_reserve is set directly and no load is made. Otherwise the
        // loader requests a 118 dp-sized URL, with def_reserve as both placeholder and error
        // image.
        if (TextUtils.isEmpty(item.getPhotoUrl())) {
            iv_avatar.setImageResource(R.drawable.def_reserve);
        } else {
            imageLoader.loadImage(appComponent.getApplication(), GlideOptionsBuilder.builder()
                    .placeholder(R.drawable.def_reserve)
                    .error(R.drawable.def_reserve)
                    .url(ImageUrlUtils.getUrl(WEApplication.getInstance(), item.getPhotoUrl(), ViewUtils.dpToPx(118)))
                    .into(iv_avatar)
                    .build());
        }
        // The renewal flag shows only when getRenew() is exactly 1; every other value hides it.
        if (item.getRenew() == 1) {
            rl_renew_flag.setVisibility(View.VISIBLE);
        } else {
            rl_renew_flag.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindReserveItem(helper, (Reservation.ItemsBean) item);
    }
}
