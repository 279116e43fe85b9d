/*
 * Shows one meeting room's details and lets the user book it. `initData` reads the room and a
 * starting date from the launching intent, fills the screen through `bindRoomDetail`, then opens
 * either a first-run guide overlay or the time picker. Date, time, theme, reminder and attendees
 * are picked through a calendar dialog, child activities and an `EventBus` subscriber. Each pick
 * updates shared fields such as `selectedDate`, `queryDate`, `timePicker`, `meetingTheme`,
 * `attendeeIds` and `roomFee`. Server work goes through `ReserveMainPresenter` as `Message`
 * objects, and every reply comes back through `handleMessage`, keyed by `msg.what`. Booking needs
 * a fee and a time range first, then passes through a rule dialog or a fee confirmation before
 * `submitReservation` sends the order.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.DateFormats;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.photoview.PhotoViewsActivity;
import com.bralerel.android_vip.common.event.JumptoMeetRoomEvent;
import com.bralerel.android_vip.common.event.MainUpdateEvent;
import com.bralerel.android_vip.common.utils.DateUtils;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.dialog.SelecteCalendarBottomDialog;
import com.bralerel.android_vip.common.widget.dialog.TipsEmptyDialog;
import com.bralerel.android_vip.common.widget.dialog.TipsFinalRuleDialog;
import com.bralerel.android_vip.common.widget.dialog.TipsReserveRuleDialog;
import com.bralerel.android_vip.common.widget.flowlayout.BaseFlowLayout;
import com.bralerel.android_vip.common.widget.flowlayout.CityFlowLayout;
import com.bralerel.android_vip.common.widget.flowlayout.FlowAdapter;
import com.bralerel.android_vip.common.widget.mzbanner.MZBannerView;
import com.bralerel.android_vip.common.widget.mzbanner.holder.BannerMeetRoomViewHolder;
import com.bralerel.android_vip.common.widget.mzbanner.holder.MZHolderCreator;
import com.bralerel.android_vip.common.widget.scrollview.ObservableScrollView;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.DetailAttendeeEvent;
import com.bralerel.android_vip.main.model.entity.MeetRoomBook;
import com.bralerel.android_vip.main.model.entity.RoomDetailBean;
import com.bralerel.android_vip.main.model.entity.RoomFeeBean;
import com.bralerel.android_vip.main.model.entity.TimePickerBundle;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.model.entity.UnavailTimeBean;
import com.bralerel.android_vip.main.presenter.ReserveMainPresenter;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.model.entity.MineColleague;
import com.bralerel.android_vip.user.model.entity.OrderRuleBean;
import com.bralerel.android_vip.user.model.entity.TeamInfoBeanList;
import com.bralerel.android_vip.user.ui.activity.MyBillsListActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MeetingRoomDetailsActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, SelecteCalendarBottomDialog.OnBackCalendarListener, ObservableScrollView.OnScrollChangedListener, MvpView {

    @BindView(R.id.div_tab_bar2)
    View divTabBar2;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.iv_title_ad)
    ImageView ivTitleAd;
    @BindView(R.id.ll_return)
    LinearLayout llReturn;
    @BindView(R.id.iv_right3)
    ImageView ivRight3;
    @BindView(R.id.iv_right6)
    ImageView ivRight6;
    @BindView(R.id.iv_right4)
    ImageView ivRight4;
    @BindView(R.id.iv_right5)
    ImageView ivRight5;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.iv_right_help)
    LinearLayout ivRightHelp;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.reserve_room_title)
    TextView reserveRoomTitle;
    @BindView(R.id.tv_room_address)
    TextView tvRoomAddress;
    @BindView(R.id.tv_meetroom_peak_pripce)
    TextView tvMeetroomPeakPripce;
    @BindView(R.id.tv_meetroom_free_pripce)
    TextView tvMeetroomFreePripce;
    @BindView(R.id.tv_meet_room_pick_date)
    TextView tvMeetRoomPickDate;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.reserveRoom_rv_banner)
    MZBannerView reserveRoomRvBanner;
    @BindView(R.id.tv_banner_current_num)
    TextView tvBannerCurrentNum;
    @BindView(R.id.tv_banner_sun_num)
    TextView tvBannerSunNum;
    @BindView(R.id.rl_reserve_banner)
    RelativeLayout rlReserveBanner;
    @BindView(R.id.rl_reserve_time)
    RelativeLayout rlReserveTime;
    @BindView(R.id.rl_reserve_date)
    RelativeLayout rlReserveDate;
    @BindView(R.id.rl_reserve_colleague)
    RelativeLayout rlReserveColleague;
    @BindView(R.id.rl_meetRoom_theme)
    RelativeLayout rlMeetRoomTheme;
    @BindView(R.id.rl_reserve_remind)
    RelativeLayout rlReserveRemind;
    @BindView(R.id.tv_reserve_remind)
    TextView tvReserveRemind;
    @BindView(R.id.equiments_group)
    CityFlowLayout equimentsGroup;
    @BindView(R.id.tv_all_count)
    TextView tvAllCount;
    @BindView(R.id.tv_reserve_date)
    TextView tvReserveDate;
    @BindView(R.id.tv_reserve_time)
    TextView tvReserveTime;
    @BindView(R.id.tv_reserve_colleague)
    TextView tvReserveColleague;
    @BindView(R.id.tv_meetRoom_theme)
    TextView tvMeetRoomTheme;
    @BindView(R.id.tv_need_pay_count)
    MoneyTextView tvNeedPayCount;
    @BindView(R.id.tv_comfig_reservation)
    TextView tvComfigReservation;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.rl_flowlayout_equments)
    RelativeLayout rlFlowlayoutEquments;
    @BindView(R.id.sv_container)
    ObservableScrollView svContainer;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.tv_consume_detail)
    TextView tvConsumptionDetail;
    @BindView(R.id.tv_red_desc)
    TextView tvRedDesc;
    @BindView(R.id.tv_consume_sum)
    TextView tvConsumeSum;
    @BindView(R.id.imview)
    ImageView imview;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.tv_red_deduction)
    TextView tvRedDeduction;
    @BindView(R.id.tv_limit_deduction)
    TextView tvLimitDeduction;
    @BindView(R.id.ll_title_bar_hide)
    LinearLayout llTitleBarHide;
    /**
     * Created on the first `openCalendar` call and reused afterwards; `refreshDateAndTheme`
     * dismisses it once the new date's unavailable times have arrived.
     */
    private SelecteCalendarBottomDialog calendarDialog;
    /**
     * Carries the selected date, the unavailable times and the chosen time range to the time
     * picker and back. It is replaced by the returned parcel in `onActivityResult` and by an empty
     * bundle when a new calendar date is picked.
     */
    private TimePickerBundle timePicker = new TimePickerBundle();
    private List<String> equipments = new ArrayList<>();
    private FlowAdapter equipmentAdapter;
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Rebuilt on every attendee event; it holds the joined display names with a trailing comma,
     * which is cut off before display.
     */
    private StringBuilder colleagueNames;
    /**
     * Comma-joined attendee ids, including a trailing comma; `onEvent` trims that comma to produce
     * `attendeeIds`.
     */
    private String colleagueIds;
    /**
     * Filled from the team list reply and handed to the bills screen.
     */
    private ArrayList<EditTeamInfoBean> teamMembers = new ArrayList<>();
    /**
     * The date the screen currently shows and books for. Apart from its initial value from the
     * intent, it changes only when unavailable times for `queryDate` have come back.
     */
    private String selectedDate = "";//当前选择
    private String remindText;
    /**
     * The date whose unavailable times were last requested. It runs ahead of `selectedDate` while
     * a request is pending.
     */
    private String queryDate = "";
    private String dateText;
    private String selectedDay;
    private String todayDate;
    /**
     * Theme generated from the day text. While `meetingTheme` still equals this value, the theme
     * counts as unedited and follows date changes.
     */
    private String defaultTheme = "";
    /**
     * Reminder code sent with the reservation; it is replaced by the result of the reminder screen
     * (request 2's sibling, request 4).
     */
    private String remindCode = "FIFTEEN";
    private RoomDetailBean roomDetail;
    /**
     * Starts empty, so the confirm button refuses to book until a fee reply has set a real cost.
     */
    private RoomFeeBean roomFee = new RoomFeeBean();
    /**
     * Comma-separated attendee ids sent with the order; it starts as just the current user's id.
     */
    private String attendeeIds = "" + SharedPrefs.getId();
    private Intent intent;
    private CenterLoadDialog loadDialog;
    private ImageLoader imageLoader;
    /**
     * Remembers whether the title bar is currently shown, so the show and hide animations run only
     * when the threshold is crossed.
     */
    private boolean scrolled = false;
    private String meetingTheme = "";
    private List<MineColleague> colleagues = new ArrayList<>();
    /**
     * Request code for the time picker; `onActivityResult` compares both its `requestCode` and its
     * `resultCode` against this value.
     */
    private int requestCode = 1001;
    private TipsReserveRuleDialog reserveRuleDialog;
    private TipsEmptyDialog emptyDialog;
    /**
     * Stays null until a rule reply arrives; both rule dialogs fall back to a string resource
     * while it is null or its text is empty.
     */
    private OrderRuleBean orderRule;
    private String todayKey;

    /**
     * Fills every static part of the screen from the room bean and derives the date label, the
     * default theme and the default attendee from `selectedDate` and the saved user. It must run
     * after `selectedDate` is set, because the date parsing and theme text depend on it.
     */
    private void bindRoomDetail(RoomDetailBean roomDetail) {
        tvReserveRemind.setText(remindText);
        titleName.setText(getString(R.string.room_reserve));
        reserveRoomTitle.setText(getResources().getString(R.string.meetroom_detail_name, roomDetail.getGalleryful(), roomDetail.getRoomName()));
        tvRoomAddress.setText(roomDetail.getAddress());
        tvMeetroomPeakPripce.setText(roomDetail.getPriceSign() + getString(R.string.num_yuan, roomDetail.getPeakPrice()));
        tvMeetroomFreePripce.setText(roomDetail.getPriceSign() + getString(R.string.num_yuan, roomDetail.getNormalPrice()));
        tvMeetRoomPickDate.setText("(" + roomDetail.getPeakTime() + ")");
        tvMeetRoomPickDate.setText(getResources().getString(R.string.meetroom_period_time, roomDetail.getPeakTime()));

        // Chooses the date label. If the formatted date equals today's or tomorrow's string, a
        // today or tomorrow suffix is added. Otherwise the short day text is shown only when the
        // day key matches today's key; in every other case the raw `selectedDate` is shown. A
        // parse failure leaves the label and `dateText` as they were.
        try {
            Date date = DateFormats.DateFormatter.parse(selectedDate);
            dateText = DateFormats.DayNumberFormat.format(date);
            selectedDay = DateFormats.dayKeyFormat.format(date);
            todayDate = DateFormats.DateFormatter.format(new Date());
            todayKey = DateFormats.dayKeyFormat.format(new Date());
            if (todayDate.equals(selectedDate)) {
                tvReserveDate.setText(dateText + "  (" + getString(R.string.today) + ")");
            } else if (DateUtils.getTomorrow().equals(selectedDate)) {
                tvReserveDate.setText(dateText + "  (" + getString(R.string.tommorow) + ")");
            } else {
                if (selectedDay.equals(todayKey))
                    tvReserveDate.setText(dateText);
                else
                    tvReserveDate.setText(selectedDate);
            }
        } catch (ParseException e) {

        }
        // Setting `meetingTheme` equal to `defaultTheme` marks the theme as unedited, which is the
        // test `refreshDateAndTheme` uses.
        defaultTheme = dateText + getString(R.string.meeting);
        meetingTheme = defaultTheme;
        tvMeetRoomTheme.setText(defaultTheme);

        // The amount stays at zero until a fee reply supplies the real cost.
        tvNeedPayCount.setTextMoney(roomDetail.getPriceSign(), "0");
        tvReserveColleague.setText(SharedPrefs.getName2());
        // The current user is the default sole attendee; this list is what the attendee screen
        // receives.
        colleagues.add(new MineColleague(SharedPrefs.getId(), SharedPrefs.getName2(), SharedPrefs.getPhone(), SharedPrefs.getIsLeader(), SharedPrefs.getAvatar()));
        ivRight6.setVisibility(View.VISIBLE);
        ivRight3.setVisibility(View.GONE);

        // Both lists are cleared before refilling, so binding again does not duplicate images or
        // devices.
        imageUrls.clear();
        equipments.clear();
        if (roomDetail.getImgUrl() != null) {
            imageUrls.addAll(roomDetail.getImgUrl());

        }

        // The equipment section is hidden when the device list is null or empty; otherwise each
        // device becomes a chip through a new adapter.
        if (roomDetail.getDevice() == null || roomDetail.getDevice().size() <= 0) {
            rlFlowlayoutEquments.setVisibility(View.GONE);
        } else {
            rlFlowlayoutEquments.setVisibility(View.VISIBLE);
            equipments.addAll(roomDetail.getDevice());
            equipmentAdapter = createEquipmentAdapter();
            equimentsGroup.setAdapter(equipmentAdapter);
        }

        // With no images, the banner is replaced by the `ivTitleAd` image.
        if (imageUrls == null || imageUrls.size() == 0) {
            rlReserveBanner.setVisibility(View.GONE);
            ivTitleAd.setVisibility(View.VISIBLE);
        } else {
            rlReserveBanner.setVisibility(View.VISIBLE);
            ivTitleAd.setVisibility(View.GONE);
            // Counter shows the total, and a 1-based current page that starts at 1;
            // `onPageSelected` keeps it updated.
            tvBannerSunNum.setText(imageUrls.size() + "");
            tvBannerCurrentNum.setText(1 + "");
            reserveRoomRvBanner.setIndicatorVisible(false);
            reserveRoomRvBanner.setPages(imageUrls, new MZHolderCreator<BannerMeetRoomViewHolder>() {
                @Override
                public BannerMeetRoomViewHolder createViewHolder() {
                    return new BannerMeetRoomViewHolder();
                }
            });

            // With a single image, swiping is disabled, `llAd` is hidden and autoplay is not
            // started. With two or more images, `start()` begins paging.
            if (imageUrls.size() == 1) {
                llAd.setVisibility(View.GONE);
                reserveRoomRvBanner.setNoScroll(true);
            } else {
                llAd.setVisibility(View.VISIBLE);
                reserveRoomRvBanner.setNoScroll(false);
                reserveRoomRvBanner.start();
            }
        }


    }

    /**
     * Used for leaders when the server reports outstanding payment. An empty server text falls
     * back to a default rule string. "Go pay" starts the team-info request that leads to the bills
     * screen, and the dialog cannot be dismissed by tapping outside.
     */
    private void showOutstandingDialogWithPay(String value) {
        String msg;
        msg = TextUtils.isEmpty(value) ? getString(R.string.rule_outstanding) : value;
        MaterialDialog dialog = new MaterialDialog(MeetingRoomDetailsActivity.this);

        View messageContent = LayoutInflater.from(MeetingRoomDetailsActivity.this).inflate(R.layout.layout_material_dialog_content2, null);
        dialog = dialog.setView(messageContent);
        final MaterialDialog finalDialog = dialog;

        TextView content = messageContent.findViewById(R.id.tv_cumment_count);
        content.setText(getString(R.string.have_outstanding));
        TextView content2 = messageContent.findViewById(R.id.tv_need_pay_count);
        content2.setText(msg);

        dialog.setNegativeButton(getString(R.string.i_know), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();

            }
        }).setPositiveButton(getResources().getString(R.string.go_pay), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPay();
                finalDialog.dismiss();

            }
        }).setCanceledOnTouchOutside(false).show();
    }

    /**
     * Non-leader variant of the outstanding-payment dialog: same text, but only an acknowledge
     * button and no payment path.
     */
    private void showOutstandingNotice(String value) {
        String msg;
        msg = TextUtils.isEmpty(value) ? getString(R.string.rule_outstanding) : value;
        MaterialDialog dialog = new MaterialDialog(MeetingRoomDetailsActivity.this);

        View messageContent = LayoutInflater.from(MeetingRoomDetailsActivity.this).inflate(R.layout.layout_material_dialog_content2, null);
        dialog = dialog.setView(messageContent);
        final MaterialDialog finalDialog = dialog;

        TextView content = messageContent.findViewById(R.id.tv_cumment_count);
        content.setText(getString(R.string.have_outstanding));
        TextView content2 = messageContent.findViewById(R.id.tv_need_pay_count);
        content2.setText(msg);

        dialog.setNegativeButton(getString(R.string.i_know), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();

            }
        }).setCanceledOnTouchOutside(false).show();
    }

    /**
     * Wires the retry and scroll callbacks to this activity and sets up the banner. Tapping a page
     * opens a full-screen photo view of that page's built URL unless the URL is empty. Page
     * changes update the 1-based counter, guarded in case the counter view is already null.
     */
    private void initListeners() {
        multiStateView.setOnRetryClickListener(this);
        svContainer.setOnScrollChangedListener(this);
        //设置Banner点击事件
        reserveRoomRvBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                //设置banner条目点击事件
                if (TextUtils.isEmpty(imageUrls.get(position)))
                    return;
                PhotoViewsActivity.start(MeetingRoomDetailsActivity.this, ImageUrlUtils.buildUrl(WEApplication.getInstance(), imageUrls.get(position)), 0);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        reserveRoomRvBanner.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tvBannerCurrentNum != null)
                    tvBannerCurrentNum.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each device string is inflated as a `TextView` from `device_item_layout`. It is inflated
     * with `attachToRoot` false so that the flow layout itself adds it.
     */
    private FlowAdapter createEquipmentAdapter() {
        return new FlowAdapter<String>(equipments) {
            @Override
            public View getView(BaseFlowLayout parent, int position, String s) {
                return createItemView(parent, position, s);
            }

            private View createItemView(BaseFlowLayout parent, int position, String s) {
                final TextView tv = (TextView) LayoutInflater.from(MeetingRoomDetailsActivity.this).inflate(R.layout.device_item_layout, equimentsGroup, false);
                tv.setText(s);
                return tv;
            }
        };
    }

    /**
     * Final fee confirmation before booking. The real-cost line is filled only when a real cost
     * exists, and the `tv_red` view appears when `overCommunity` is 1. The body lists quota
     * deduction, free quota, a blank line, points deduction and points. Confirm dismisses the
     * dialog and submits; cancel or an outside tap just closes it.
     */
    private void showFeeConfirmDialog() {
        MaterialDialog dialog = new MaterialDialog(MeetingRoomDetailsActivity.this);

        View messageContent = LayoutInflater.from(MeetingRoomDetailsActivity.this).inflate(R.layout.layout_material_dialog_content2, null);
        dialog = dialog.setView(messageContent);
        final MaterialDialog finalDialog = dialog;

        TextView content = messageContent.findViewById(R.id.tv_cumment_count);
        TextView tvmarkRed = messageContent.findViewById(R.id.tv_red);
        if (roomFee.getOverCommunity() == 1) {
            tvmarkRed.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(roomFee.getRealCost())) {
            content.setText(getString(R.string.consume_pay2) + " " + roomFee.getPriceSign() + " " + getString(R.string.consume_pay, roomFee.getRealCost()));
        }
        TextView content2 = messageContent.findViewById(R.id.tv_need_pay_count);
        content2.setTextColor(Color.parseColor("#666666"));
        content2.setTextSize(13);
        content2.setText(roomFee.getDeductQuota() + "\n" + roomFee.getFreeQuota() + "\n\n" + roomFee.getDeductPoints() + "\n" + roomFee.getPoints());

        dialog.setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
                showLoadingAndSubmit();

            }
        }).setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        }).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Passes the team list loaded by the team-info reply, with its first member pre-checked.
     */
    private void openBillsList() {
        Intent intent = new Intent(MeetingRoomDetailsActivity.this, MyBillsListActivity.class);
        intent.putParcelableArrayListExtra("team_list_key", teamMembers);
        startActivity(intent);
    }

    /**
     * The loading dialog is created lazily and reused; `handleMessage` dismisses it before
     * handling any reply.
     */
    private void showLoadingAndSubmit() {
        if (loadDialog == null)
            loadDialog = new CenterLoadDialog(this);
        loadDialog.show();
        submitReservation();
    }

    /**
     * Sends the current picker bundle and room id. The result returns to `onActivityResult` under
     * `requestCode`, and `roomDetail` must already be set.
     */
    private void openTimePicker() {
        Intent intent = new Intent(MeetingRoomDetailsActivity.this, TimePickerActivityDialog.class);
        intent.putExtra("DATA_BEAN", timePicker);
        intent.putExtra("room_id", roomDetail.getRoomId());
        startActivityForResult(intent, requestCode);
    }

    /**
     * The dialog is built once with the initial date. Every later open pushes the current
     * `selectedDate` into it again and re-registers this activity, so the picked day comes back
     * through `onBackItemSelectedDate`.
     */
    private void openCalendar() {
        if (calendarDialog == null) {
            calendarDialog = new SelecteCalendarBottomDialog(this, selectedDate);
        }
        calendarDialog.setmOnBackCalendarListener(this);
        calendarDialog.notifSelectedDate(selectedDate);
        calendarDialog.show();

    }

    /**
     * Runs after a date change has been committed to `selectedDate`. It syncs the picker bundle,
     * relabels the date and regenerates the theme only if the user never edited it. For example, a
     * theme edited to "Weekly sync" survives a date change, while the default theme is rebuilt
     * from the new day text.
     */
    private void refreshDateAndTheme() {
        timePicker.setSelectedTime(selectedDate);

        try {
            Date date = DateFormats.DateFormatter.parse(selectedDate);
            dateText = DateFormats.DayNumberFormat.format(date);
            selectedDay = DateFormats.dayKeyFormat.format(date);
            todayDate = DateFormats.DateFormatter.format(new Date());
            todayKey = DateFormats.dayKeyFormat.format(new Date());
            if (todayDate.equals(selectedDate)) {
                tvReserveDate.setText(dateText + "  (" + getString(R.string.today) + ")");
            } else if (DateUtils.getTomorrow().equals(selectedDate)) {
                tvReserveDate.setText(dateText + "  (" + getString(R.string.tommorow) + ")");
            } else {
                if (selectedDay.equals(todayKey))
                    tvReserveDate.setText(dateText);
                else
                    tvReserveDate.setText(selectedDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (meetingTheme.equals(defaultTheme)) {
            defaultTheme = dateText + getString(R.string.meeting);
            meetingTheme = defaultTheme;
            tvMeetRoomTheme.setText(defaultTheme);
        } else {
            tvMeetRoomTheme.setText(meetingTheme);
        }
        if (calendarDialog != null)
            calendarDialog.dismiss();

    }

    /**
     * Requests unavailable slots for `queryDate`, not `selectedDate`; the reply is committed in
     * the `UnavailTimeBean` branch of `handleMessage`.
     */
    private void requestRoomUnavailTime() {
        ((ReserveMainPresenter) mPresenter).loadUnavailTime(Message.obtain(this, new Object[]{queryDate, roomDetail.getRoomId()}));
    }

    /**
     * The only place `orderRule` is set is the `OrderRuleBean` branch of `handleMessage`.
     */
    private void loadRoomRules() {
        ((ReserveMainPresenter) mPresenter).loadOrderRule(Message.obtain(this));
    }

    /**
     * Sends the chosen time range, room id and `queryDate`; the `RoomFeeBean` branch of
     * `handleMessage` handles the reply.
     */
    private void requestRoomFee() {
        ((ReserveMainPresenter) mPresenter).loadRoomFee(Message.obtain(this, new Object[]{timePicker.getTimeStr(), roomDetail.getRoomId(), queryDate}));
    }

    /**
     * Argument order is reminder code, attendee ids, `selectedDate`, theme, time range and room
     * id; the presenter reads them from this array.
     */
    private void submitReservation() {
        ((ReserveMainPresenter) mPresenter).loadBoardroomOrder(Message.obtain(this, new Object[]{remindCode, attendeeIds, selectedDate, meetingTheme, timePicker.getTimeStr(), roomDetail.getRoomId()}));
    }

    /**
     * Slides the bar up 48dp and fades it to transparent over 100 ms, with both animations running
     * together. Visibility is not changed, so the bar stays in the layout.
     */
    private void hideTitleBar() {
        final ObjectAnimator dropUpAnimator = ObjectAnimator.ofFloat(llTitleBarHide, View.TRANSLATION_Y, 0, -ViewUtils.dpToPx(48));
        final ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(llTitleBarHide, View.ALPHA, 1, 0);
        dropUpAnimator.setDuration(100);
        fadeOutAnimator.setDuration(100);
        dropUpAnimator.start();
        fadeOutAnimator.start();
    }

    /**
     * Makes the bar and its divider visible first, then plays the reverse of `hideTitleBar`'s
     * slide and fade.
     */
    private void showTitleBar() {
        llTitleBarHide.setVisibility(View.VISIBLE);
        divTabBar2.setVisibility(View.VISIBLE);
        final ObjectAnimator dropDownAnimator = ObjectAnimator.ofFloat(llTitleBarHide, View.TRANSLATION_Y, -ViewUtils.dpToPx(48), 0);
        final ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(llTitleBarHide, View.ALPHA, 0, 1);
        dropDownAnimator.setDuration(100);
        fadeInAnimator.setDuration(100);
        dropDownAnimator.start();
        fadeInAnimator.start();

    }

    /**
     * Loads the team list; a non-empty reply opens the bills screen.
     */
    private void goToPay() {
        ((ReserveMainPresenter) mPresenter).loadTeamInfo(Message.obtain(this));
    }

    public ReserveMainPresenter createPresenter() {
        return new ReserveMainPresenter(PresenterFactory.provider(this));
    }

    /**
     * Confirming this dialog also finishes the activity, so a booking error ends the screen.
     */
    public void showErrorDialog(String content) {
        final MaterialDialog dialog = new MaterialDialog(MeetingRoomDetailsActivity.this);
        View messageContent = LayoutInflater.from(MeetingRoomDetailsActivity.this).inflate(R.layout.layout_material_dialog_content1, null);
        TextView content1 = messageContent.findViewById(R.id.content1_message);
        dialog.setView(messageContent);
        content1.setText(content);
        dialog.setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        }).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Reused dialog; the rule text is set after `show()`, using the server rule when one is
     * present.
     */
    public void showReserveRule() {
        if (reserveRuleDialog == null)
            reserveRuleDialog = new TipsReserveRuleDialog(this);
        String rule = orderRule == null || TextUtils.isEmpty(orderRule.getReserveRule()) ? getString(R.string.rule_reserve_detail) : orderRule.getReserveRule();
        reserveRuleDialog.show();
        reserveRuleDialog.setTextRule(rule);
    }

    /**
     * A new rule dialog is built each time; confirming it moves on to the fee confirmation. It is
     * shown only while the saved final-rule flag is unset.
     */
    public void showFinalRuleDialog() {
        TipsFinalRuleDialog dialog = new TipsFinalRuleDialog(this);
        String rule = orderRule == null || TextUtils.isEmpty(orderRule.getReserveRule()) ? getString(R.string.rule_reserve_detail) : orderRule.getReserveRule();
        dialog.setListener(new TipsFinalRuleDialog.ConfirmListener() {

            @Override
            public void confirm() {
                showFeeConfirmDialog();
            }
        });
        dialog.show();
        dialog.setTextRule(rule);

    }

    /**
     * Built once. Choosing its action posts a `JumptoMeetRoomEvent` and closes this screen 500 ms
     * later.
     */
    public void showEmptyDialog() {

        if (emptyDialog == null) {
            emptyDialog = new TipsEmptyDialog(this);
            emptyDialog.setOnSelectedListener(new TipsEmptyDialog.OnSelectedListener() {
                @Override
                public void onSelected() {
                    emptyDialog.dismiss();
                    EventBus.getDefault().post(new JumptoMeetRoomEvent());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
            });
        }
        emptyDialog.show();
    }

    /**
     * Adds a full-screen guide on top of the detail root, which requires the root's parent to be a
     * `FrameLayout`; otherwise nothing happens. Tapping the guide saves the flag that `initData`
     * checks, removes the overlay and opens the time picker.
     */
    public void showGuideOverlay() {
        View view = getWindow().getDecorView().findViewById(R.id.rl_meetingroom_detail);
        if (view == null)
            return;
        ViewParent viewParent = view.getParent();
        if (!(viewParent instanceof FrameLayout))
            return;
        final FrameLayout frameParent = (FrameLayout) viewParent;
        final RelativeLayout guideView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.guide_room_detail_layout, null, false);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefs.getInstance(MeetingRoomDetailsActivity.this, "setting_sp").setBoolean("guide_reserve_message", true);
                frameParent.removeView(guideView);
                openTimePicker();
            }
        });
        frameParent.addView(guideView);


    }

    /**
     * `hideLoading` runs first, so every reply, including errors, closes the loading dialog.
     */
    @Override
    public void handleMessage(Message msg) {
        hideLoading();
        switch (msg.what) {
            // Success path: show a toast, disable and grey out the confirm button to block a
            // second booking, notify other screens, then close after 1500 ms.
            case 1://预定了
                UmengAgent.onEvent(this, "click_comfirm_end");
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.reserve_success), R.drawable.icon_kr_success);
                tvComfigReservation.setEnabled(false);
                tvComfigReservation.setTextColor(Color.parseColor("#FFFFFF"));
                tvComfigReservation.setBackgroundResource(R.drawable.shape_cccccc_rect);
                EventBus.getDefault().post(new MainUpdateEvent());
                EventBus.getDefault().post(new MeetRoomBook("success"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500);

                break;
            // Disables the confirm button, shows the empty dialog and posts a failure booking
            // event.
            case 2:
                tvComfigReservation.setEnabled(false);
                tvComfigReservation.setTextColor(Color.parseColor("#FFFFFF"));
                tvComfigReservation.setBackgroundResource(R.drawable.shape_cccccc_rect);
                showEmptyDialog();
                EventBus.getDefault().post(new MeetRoomBook("failure"));
                break;
            // Users whose saved leader value is 1 get the dialog with a payment path; everyone
            // else gets an acknowledge-only notice.
            case 4://待支付
                String value = (String) msg.obj;
                if (SharedPrefs.getIsLeader() == 1) {
                    showOutstandingDialogWithPay(value);
                } else {
                    showOutstandingNotice(value);
                }

                break;
            // Disables booking, posts a failure event and shows an error dialog whose confirm
            // button closes the screen.
            case 5:
                String msg2 = (String) msg.obj;
                tvComfigReservation.setEnabled(false);
                tvComfigReservation.setTextColor(Color.parseColor("#FFFFFF"));
                tvComfigReservation.setBackgroundResource(R.drawable.shape_cccccc_rect);
                EventBus.getDefault().post(new MeetRoomBook("failure"));
                showErrorDialog(msg2);
                break;
            // The unavailable list is replaced in place; a null bean or null list leaves it empty.
            // Only after that is `queryDate` committed to `selectedDate` and the date and theme
            // refreshed.
            case 101:
                UnavailTimeBean unavailTimeBean = (UnavailTimeBean) msg.obj;
                timePicker.getUnavailTime().clear();
                if (unavailTimeBean != null && unavailTimeBean.getUnavailTime() != null)
                    timePicker.getUnavailTime().addAll(unavailTimeBean.getUnavailTime());
                selectedDate = queryDate;
                refreshDateAndTheme();
                break;
            case 102:
                orderRule = (OrderRuleBean) msg.obj;
                break;
            // An empty fee detail hides the bill and returns early, skipping every view update
            // below while `roomFee` still holds the new bean.
            case 103:
                roomFee = (RoomFeeBean) msg.obj;
                if(TextUtils.isEmpty(roomFee.getFeeDetail())) {
                    llBill.setVisibility(View.GONE);
                    return;
                }
                tvNeedPayCount.setTextMoney(roomFee.getPriceSign(), roomFee.getRealCost());
                llBill.setVisibility(View.VISIBLE);
                tvConsumptionDetail.setText("（" + roomFee.getFeeDetail() + "）");
                // The total shows `cost` when present and otherwise the real cost. For example, an
                // empty cost with a real cost of "120" gives the price sign, a space and "120".
                tvConsumeSum.setText(getString(R.string.meetroom_resume_sum, TextUtils.isEmpty(roomFee.getCost()) ? (roomFee.getPriceSign() + " " + roomFee.getRealCost()) : (roomFee.getPriceSign() + " " + roomFee.getCost())));

                // The points deduction line and its rule text are shown or hidden together, based
                // on `deductPointsDown`.
                if (TextUtils.isEmpty(roomFee.getDeductPointsDown())) {
                    tvRedDeduction.setVisibility(View.GONE);
                    tvRedDesc.setVisibility(View.GONE);
                } else {
                    tvRedDeduction.setVisibility(View.VISIBLE);
                    tvRedDesc.setVisibility(View.VISIBLE);
                    tvRedDeduction.setText(roomFee.getDeductPointsDown());
                    tvRedDesc.setText("（" + roomFee.getPointsRule() + "）");
                }

                if (TextUtils.isEmpty(roomFee.getDeductQuotaDown())) {
                    tvLimitDeduction.setVisibility(View.GONE);
                } else {
                    tvLimitDeduction.setVisibility(View.VISIBLE);
                    tvLimitDeduction.setText(roomFee.getDeductQuotaDown());
                }
                break;
            // Only a non-empty team list opens the bills screen, with its first member checked.
            case 104:
                TeamInfoBeanList teamInfoBeanList = (TeamInfoBeanList) msg.obj;
                if (teamInfoBeanList != null && teamInfoBeanList.getItems() != null && teamInfoBeanList.getItems().size() > 0) {
                    teamMembers.clear();
                    teamMembers.addAll(teamInfoBeanList.getItems());
                    teamMembers.get(0).setCheck(true);
                    openBillsList();
                }

                break;
            // Shows the error text as a toast, then closes the screen after 800 ms.
            case -1:
                String message = (String) msg.obj;
                ToastTools.showKrToast(WEApplication.getInstance(), message, R.drawable.icon_kr_error);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 800);


                break;
        }
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null)
            loadDialog.dismiss();
    }

    /**
     * Order matters here. Listeners come first, then `roomDetail` and the date are read from the
     * intent. `queryDate` starts equal to `selectedDate`, and the picker is seeded with the room's
     * unavailable times before binding. `roomDetail` is dereferenced directly, so the launching
     * intent must carry it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        remindText = getString(R.string.push_remind3);
        initListeners();
        imageLoader = PresenterFactory.provider(this).getAppComponent();
        intent = getIntent();
        if (intent != null) {
            roomDetail = intent.getParcelableExtra("EXTRA_RESER_BEAN");
            selectedDate = intent.getStringExtra("EXTRA_ITEM_SELECTED_DATE");
            queryDate = selectedDate;
            timePicker.setSelectedTime(selectedDate);
            timePicker.setUnavailTime(roomDetail.getUnavailTime());
            bindRoomDetail(roomDetail);
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
        // On first use, the screen scrolls to the bottom and shows the guide after 500 ms. Once
        // the guide has been dismissed, the time picker opens automatically after 500 ms instead.
        if (!SharedPrefs.getInstance(this, "setting_sp").getBoolean("guide_reserve_message", false)) {
            svContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    svContainer.fullScroll(View.FOCUS_DOWN);
                    showGuideOverlay();
                }
            }, 500);

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openTimePicker();
                }
            }, 500);
        }
        loadRoomRules();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_meeting_room_datails_layout;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void offNetClick(View view) {


    }

    /**
     * Request 2 returns an edited theme, request 4 returns a reminder label and code, and anything
     * matching the picker code in either `requestCode` or `resultCode` returns the picker bundle.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                meetingTheme = data.getStringExtra("extra_meet_theme");
                tvMeetRoomTheme.setText(meetingTheme);
            }
        }
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                remindText = data.getStringExtra("EXTRA_MEET_REMIND_TIME");
                remindCode = data.getStringExtra("EXTRA_MEET_REMIND_TIME2");
                tvReserveRemind.setText(remindText);
            }
        }
        if (resultCode == this.requestCode || requestCode == this.requestCode) {
            // Without data, the previous bundle is kept and re-examined.
            if (data != null) {
                timePicker = data.getParcelableExtra("DATA_BEAN");
            }
            // A different date chosen inside the picker is handled as a date change: its
            // unavailable times are requested, and `selectedDate` follows when they arrive.
            if (!timePicker.getSelectedTime().equals(selectedDate)) {
                queryDate = timePicker.getSelectedTime();
                requestRoomUnavailTime();
            }
            // An empty hour string means no time is chosen: the prompt is shown, the amount is
            // reset to zero and the bill is hidden. Otherwise the fee is requested for the new
            // range.
            if (TextUtils.isEmpty(timePicker.getTimeStrHour())) {
                tvReserveTime.setTextColor(Color.parseColor("#999999"));
                tvReserveTime.setText(getString(R.string.please_choose));
                tvNeedPayCount.setTextMoney(roomDetail.getPriceSign(), "0");
                llBill.setVisibility(View.GONE);
            } else {
                tvReserveTime.setTextColor(Color.parseColor("#666666"));
                tvReserveTime.setText(timePicker.getTimeStrHour());
                requestRoomFee();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A new calendar day discards the whole picker bundle, including the chosen time, so booking
     * stays blocked until a time is picked again. The time label and amount are reset, and the
     * day's unavailable times are requested.
     */
    @Override
    public void onBackItemSelectedDate(String date) {
        this.queryDate = date;
        timePicker = new TimePickerBundle();
        tvReserveTime.setTextColor(Color.parseColor("#999999"));
        tvReserveTime.setText(getString(R.string.please_choose));
        llBill.setVisibility(View.GONE);
        tvNeedPayCount.setTextMoney(roomDetail.getPriceSign(), 0 + "");
        requestRoomUnavailTime();
    }

    @OnClick({R.id.tv_comfig_reservation, R.id.iv_back_image, R.id.iv_right_help, R.id.rl_btn, R.id.rl_reserve_date,
            R.id.rl_reserve_time, R.id.rl_reserve_colleague, R.id.rl_reserve_remind, R.id.rl_meetRoom_theme,
            R.id.ll_return, R.id.ll_help})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_return:
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.iv_right_help:
            case R.id.ll_help:
                showReserveRule();
                break;
            case R.id.rl_reserve_date:

                openCalendar();
                break;
            // Sends the current attendee list; this screen updates attendees only in
            // `onEvent(DetailAttendeeEvent)`.
            case R.id.rl_reserve_colleague:
                UmengAgent.onEvent(this, "click_attendee_list");
                intent = new Intent(this, AttendeeListActivity.class);
                intent.putParcelableArrayListExtra("EXTRA_SELECTED_ATTENDER", (ArrayList) colleagues);
                startActivity(intent);
                break;
            case R.id.rl_reserve_time:
                openTimePicker();
                break;
            case R.id.rl_meetRoom_theme:
                UmengAgent.onEvent(this, "click_meet_theme");
                intent = new Intent(this, EditMeetThemeActivity.class);
                intent.putExtra("TEXT_CONTENT", meetingTheme);
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_reserve_remind:
                UmengAgent.onEvent(this, "click_reserve_remind");
                intent = new Intent(this, MeetRemindActivity.class);
                intent.putExtra("backDisplay", remindText);
                startActivityForResult(intent, 4);
                break;
            // Rapid repeat taps are ignored. Booking needs both a real cost and a time range;
            // without them the time picker reopens with a prompt. With the final-rule flag set,
            // the rule dialog is skipped and the fee confirmation is shown directly.
            case R.id.tv_comfig_reservation:
                UmengAgent.onEvent(this, "click_resever_room_comfirm");
                if (ViewUtils.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(roomFee.getRealCost()) || TextUtils.isEmpty(timePicker.getTimeStr())) {
                    openTimePicker();
                    ToastTools.showShort(WEApplication.getInstance(), getString(R.string.please_choose_usetime));
                    return;
                }

                if (SharedPrefs.isFinalRule()) {
                    showFeeConfirmDialog();
                } else
                    showFinalRuleDialog();
                break;
        }
    }

    /**
     * Drops the banner reference before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        reserveRoomRvBanner = null;
        super.onDestroy();
    }

    /**
     * Rebuilds the attendee list from the event and recomputes `attendeeIds` and the label. An
     * empty list falls back to the current user. A single attendee shows one name, with the icon
     * choice depending on whether that attendee is the current user. Larger lists join all ids,
     * for example 7, 12 and 30 giving "7,12,30,", which is trimmed to "7,12,30".
     */
    @Subscriber
    public void onEvent(DetailAttendeeEvent event) {
        colleagueNames = new StringBuilder();
        StringBuilder colleaguesIdS = new StringBuilder();
        colleagues.clear();
        colleagues.addAll(event.getColleagueList());
        if (colleagues.size() == 0) {
            colleagues.add(new MineColleague(SharedPrefs.getId(), SharedPrefs.getName2(), SharedPrefs.getPhone(), SharedPrefs.getIsLeader(), SharedPrefs.getAvatar()));
            attendeeIds = "" + colleagues.get(0).getId();
            tvReserveColleague.setText(colleagues.get(0).getName());
        } else if (colleagues.size() == 1) {
            tvReserveColleague.setText(colleagues.get(0).getName());
            if (colleagues.get(0).getId() == SharedPrefs.getId()) {
                ivRight6.setVisibility(View.VISIBLE);
                ivRight3.setVisibility(View.GONE);
            } else {
                ivRight6.setVisibility(View.GONE);
                ivRight3.setVisibility(View.VISIBLE);
            }
            attendeeIds = "" + colleagues.get(0).getId();
        } else {
            for (MineColleague colleague : colleagues) {
                colleaguesIdS.append(colleague.getId()).append(",");
                colleagueIds = colleaguesIdS.toString();
            }
            attendeeIds = colleagueIds.substring(0, colleagueIds.length() - 1);
            // Two or three attendees show every name. Four or more show the first three names plus
            // the total count, so five attendees give three names and 5.
            if (colleagues.size() > 1 && colleagues.size() <= 3) {
                for (MineColleague colleague : colleagues) {
                    colleagueNames.append(colleague.getName()).append(",");
                }
                if (colleagueNames == null)
                    return;
                ivRight6.setVisibility(View.GONE);
                ivRight3.setVisibility(View.VISIBLE);
                String name = colleagueNames.substring(0, colleagueNames.length() - 1);
                tvReserveColleague.setText(name);

            } else {
                colleagueNames.append(colleagues.get(0).getName()).append(",");
                colleagueNames.append(colleagues.get(1).getName()).append(",");
                colleagueNames.append(colleagues.get(2).getName()).append(",");
                if (colleagueNames == null)
                    return;
                ivRight6.setVisibility(View.GONE);
                ivRight3.setVisibility(View.VISIBLE);
                String name = colleagueNames.substring(0, colleagueNames.length() - 1);
                tvReserveColleague.setText(getString(R.string.such_some_people, name, colleagues.size()));

            }
        }
    }

    @Override
    public void onRetryClick(View view) {

    }

    /**
     * Uses the first argument's absolute value against a 135dp threshold. The `scrolled` flag
     * makes each crossing animate exactly once, instead of on every scroll step.
     */
    @Override
    public void onScrollChanged(int x, int y) {
        if (Math.abs(x) > ViewUtils.dpToPx(135)) {
            if (!scrolled) {
                scrolled = true;
                showTitleBar();
            }
        } else {
            if (scrolled) {
                scrolled = false;
                hideTitleBar();
            }
        }

    }

    /**
     * Shares the lazily created loading dialog with `showLoadingAndSubmit`.
     */
    @Override
    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
    }
}
