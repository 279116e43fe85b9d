/*
 * Shows one meeting-room reservation and lets its creator cancel it, renew it, change its theme or
 * change its attendees. initData reads the reservation id from the intent and asks UserPresenter
 * for the order rule and the reservation details. Every presenter reply comes back through
 * handleMessage, keyed by message.what: the details reply fills the screen via fillData, and the
 * other replies drive two-step flows. In those flows a preview request opens a confirm dialog, the
 * confirm sends the real request, and success posts EventBus events and finishes the activity.
 * roomDetail, colleagues and the last DetailAttendeeEvent are shared between the click handlers,
 * the reply handler and the attendee-refresh code.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.photoview.PhotoViewsActivity;
import com.bralerel.android_vip.common.event.MainUpdateEvent;
import com.bralerel.android_vip.common.DateFormats;
import com.bralerel.android_vip.common.utils.DateUtils;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.dialog.TipsReserveRuleDialog;
import com.bralerel.android_vip.common.widget.flowlayout.BaseFlowLayout;
import com.bralerel.android_vip.common.widget.flowlayout.CityFlowLayout;
import com.bralerel.android_vip.common.widget.flowlayout.FlowAdapter;
import com.bralerel.android_vip.common.widget.mzbanner.MZBannerView;
import com.bralerel.android_vip.common.widget.mzbanner.holder.BannerMeetRoomViewHolder;
import com.bralerel.android_vip.common.widget.mzbanner.holder.MZHolderCreator;
import com.bralerel.android_vip.common.widget.mzbanner.holder.MZViewHolder;
import com.bralerel.android_vip.common.widget.scrollview.ObservableScrollView;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.DetailAttendeeEvent;
import com.bralerel.android_vip.main.model.entity.RoomDetailBean;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.activity.AttendeeListActivity;
import com.bralerel.android_vip.main.ui.activity.EditMeetThemeActivity;
import com.bralerel.android_vip.user.model.entity.CanclePreloadData;
import com.bralerel.android_vip.user.model.entity.MineColleague;
import com.bralerel.android_vip.user.model.entity.OrderRuleBean;
import com.bralerel.android_vip.user.model.entity.RnewData;
import com.bralerel.android_vip.user.model.entity.UserEventReservation;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the MvpView that receives presenter replies in handleMessage and as the scroll listener
 * that drives the floating title bar.
 */
public class ReservationDetailsActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, ObservableScrollView.OnScrollChangedListener, MvpView {


    @BindView(R.id.imview)
    ImageView imview;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_return)
    LinearLayout llReturn;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.tv_comfig_reservation)
    TextView tvComfigReservation;
    @BindView(R.id.ll_comfig_reservation)
    LinearLayout llComfigReservation;

    /**
     * The floating title bar that showTitleBar and hideTitleBar slide and fade. It is driven by
     * the scroll position of svContainer2.
     */
    @BindView(R.id.ll_title_bar_hide)
    LinearLayout llTitleBarHide2;
    @BindView(R.id.div_tab_bar2)
    View divTabBar2;
    @BindView(R.id.svContainer2)
    ObservableScrollView svContainer2;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.reserve_room_title)
    TextView reserveRoomTitle;
    @BindView(R.id.reserveRoom_rv_banner)
    MZBannerView reserveRoomRvBanner;
    @BindView(R.id.iv_title_ad)
    ImageView ivTitleAd;
    @BindView(R.id.rl_reserve_banner)
    RelativeLayout rlReserveBanner;

    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.tv_room_address)
    TextView tvRoomAddress;
    @BindView(R.id.tv_meetroom_peak_pripce)
    TextView tvMeetroomPeakPripce;
    @BindView(R.id.tv_meetroom_free_pripce)
    TextView tvMeetroomFreePripce;
    @BindView(R.id.tv_meet_room_pick_date)
    TextView tvMeetRoomPickDate;
    @BindView(R.id.rl_reserve_time)
    RelativeLayout rlReserveTime;
    @BindView(R.id.rl_reserve_date)
    RelativeLayout rlReserveDate;

    @BindView(R.id.rl_meetRoom_theme)
    RelativeLayout rlMeetRoomTheme;
    @BindView(R.id.tv_reserve_time)
    TextView tvReserveTime;
    @BindView(R.id.tv_reserve_date)
    TextView tvReserveDate;
    @BindView(R.id.tv_reserve_colleague)
    TextView tvReserveColleague;
    @BindView(R.id.tv_meetRoom_theme)
    TextView tvMeetRoomTheme;
    /**
     * Filled through setTextMoney with the price sign and the amount, not through setText.
     */
    @BindView(R.id.tv_need_pay_count)
    MoneyTextView tvNeedPayCount;
    @BindView(R.id.tv_reserve_create)
    TextView tvReserveCreate;
    @BindView(R.id.rl_reserve_colleague)
    RelativeLayout rlReserveColleague;
    @BindView(R.id.equiments_group)
    CityFlowLayout equimentsGroup;
    @BindView(R.id.rl_flowlayout_equments)
    RelativeLayout rlFlowlayoutEquments;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_red_deduction)
    TextView tvRedDeduction;
    @BindView(R.id.tv_limit_deduction)
    TextView tvLimitDeduction;
    @BindView(R.id.tv_consume_sum)
    TextView tvConsumeSum;
    @BindView(R.id.tv_red_desc)
    TextView tvRedDesc;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.tv_banner_current_num)
    TextView tvBannerCurrentNum;
    @BindView(R.id.tv_banner_sun_num)
    TextView tvBannerSunNum;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.tv_all_count)
    TextView tvAllCount;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.iv_right_help)
    LinearLayout ivRightHelp;
    @BindView(R.id.rl_meetRoom_theme_edit)
    RelativeLayout rlMeetRoomThemeEdit;
    @BindView(R.id.tv_meetRoom_theme_edit)
    TextView tvMeetRoomThemeEdit;
    @BindView(R.id.rl_reserve_remind)
    RelativeLayout rlReserveRemind;
    @BindView(R.id.tv_reserve_remind)
    TextView tvReserveRemind;
    /**
     * Made visible only for status 4, where it shows the amount from getBackMoney.
     */
    @BindView(R.id.tv_cancle_back_money)
    TextView tvCancleBackMoney;

    private ImageLoader imageLoader;
    /**
     * Refilled on every fillData. The banner click and page-change listeners index into it by page
     * position, so it must match the pages given to setPages.
     */
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Set to true when showTitleBar runs and to false when hideTitleBar runs. Because of this,
     * each crossing of the scroll threshold starts only one animation.
     */
    private boolean titleBarHidden = false;
    /**
     * Read from the intent extra, defaulting to 0 when the extra is absent. It is passed with
     * every presenter request that acts on this reservation.
     */
    private int reservationId;
    /**
     * Shown before each cancel or renew request and dismissed by the matching reply cases in
     * handleMessage.
     */
    private CenterLoadDialog progressDialog;
    /**
     * Holds the theme returned by EditMeetThemeActivity until the reply handled as case 101 copies
     * it into the editable theme row.
     */
    private String meetTheme = "";
    /**
     * The attendee list. fillData sets it to the bean's list, onClick passes it to the attendee
     * screens, and refreshColleagues refills it. onClick casts it to ArrayList, so it must be one.
     */
    private List<MineColleague> colleagues = new ArrayList<>();
    /**
     * Working copy used by onEvent to build the id string sent to editAttendee2. It never drives
     * the displayed names.
     */
    private List<MineColleague> selectedColleagues = new ArrayList<>();
    private FlowAdapter equipmentAdapter;
    private String colleagueNames;
    private TipsReserveRuleDialog reserveRuleDialog;
    /**
     * Stored when handleMessage case 6 arrives. Until then showReserveRule falls back to the
     * rule_reserve_detail string.
     */
    private OrderRuleBean orderRule;
    /**
     * Comma-joined attendee ids, for example "3,8,9", or a single id, that onEvent sends to the
     * server.
     */
    private String colleagueIdStr = "";
    private List<String> devices;
    /**
     * Created lazily by showLoading on first use and reused after that.
     */
    private CenterLoadDialog loadingDialog;
    /**
     * Null until the case 1 reply arrives. The confirm button's click and the attendee click both
     * read its status and creator id.
     */
    private RoomDetailBean roomDetail;
    /**
     * fillData appends names to this builder. refreshColleagues and onEvent replace it with a
     * fresh builder before use.
     */
    private StringBuilder colleagueNameBuilder = new StringBuilder();
    private String colleagueIds;
    /**
     * The last attendee selection received through EventBus. refreshColleagues reads it when the
     * server confirms the edit.
     */
    private DetailAttendeeEvent attendeeEvent;

    /**
     * The order of steps here matters. Listeners and progressDialog exist before any reply can
     * arrive. loadRoomDetail asks only for the order rule, which needs no id. The details request
     * comes after reservationId has been read.
     */
    @Override
    public void initData(Bundle bundle) {
        bindListeners();
        progressDialog = new CenterLoadDialog(this);
        loadRoomDetail();
        titleName.setText(getString(R.string.meetroom_reserve_detail));
        imageLoader = PresenterFactory.obtainComponent(this).imageLoader();
        reservationId = getIntent().getIntExtra("EXTRA_RESEVATION_ID", 0);
        ((UserPresenter) mPresenter).getReservationDetails(Message.obtain(this, reservationId));
    }

    /**
     * Builds the renew confirm dialog from the preview data. Confirm dismisses the dialog and
     * calls confirmRenew, while cancel or an outside touch only closes it.
     */
    private void showRenewDialog(RnewData data) {
        final MaterialDialog dialog = new MaterialDialog(this);
        View dialog_cancel = LayoutInflater.from(this).inflate(
                R.layout.layout_material_dialog_content2, null);

        TextView tv_cumment_count = dialog_cancel
                .findViewById(R.id.tv_cumment_count);

        tv_cumment_count.setTextSize(15);
        // Two formatted strings are joined with no separator. The first is filled with the
        // duration and the second with the real cost, both turned into strings first.
        tv_cumment_count.setText(getString(R.string.is_renew_dialog2, String.valueOf(data.getDuration())) + getString(R.string.is_renew_dialog, String.valueOf(data.getRealCost())));
        TextView tv_need_pay_count = dialog_cancel.findViewById(R.id.tv_need_pay_count);

        tv_need_pay_count.setTextColor(Color.parseColor("#666666"));
        tv_need_pay_count.setTextSize(13);
        // Stacks deduct points, points, a blank line, deduct quota and free quota, one value per
        // line.
        tv_need_pay_count.setText(data.getDeductPoints() + "\n" + data.getPoints() + "\n" + "\n" + data.getDeductQuota() + "\n" + data.getFreeQuotaNew());

        dialog.setView(dialog_cancel)
                .setPositiveButton(getString(R.string.btn_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                confirmRenew();
                            }
                        })
                .setNegativeButton(getString(R.string.btn_cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                .setCanceledOnTouchOutside(true).show();

    }

    /**
     * Second step of cancelling. It shows the server's preview message under a fixed confirm
     * question, and only the positive button goes on to confirmCancel.
     */
    private void showCancelDialog(String msg) {
        final MaterialDialog dialog = new MaterialDialog(this);
        View dialog_cancel = LayoutInflater.from(this).inflate(
                R.layout.layout_material_dialog_content2, null);

        TextView tv_cumment_count = dialog_cancel
                .findViewById(R.id.tv_cumment_count);
        tv_cumment_count.setText(getString(R.string.confirm_cancel_meetingroom));
        TextView tv_need_pay_count = dialog_cancel.findViewById(R.id.tv_need_pay_count);
        tv_need_pay_count.setText(msg);

        dialog.setView(dialog_cancel)
                .setPositiveButton(getString(R.string.btn_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                confirmCancel();
                            }
                        })
                .setNegativeButton(getString(R.string.btn_cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                .setCanceledOnTouchOutside(true).show();

    }

    /**
     * Wires the retry and scroll callbacks and the two banner listeners. It runs before any data
     * arrives, so the listeners read bannerUrls lazily at event time.
     */
    private void bindListeners() {
        multiStateView.setOnRetryClickListener(this);
        svContainer2.setOnScrollChangedListener(this);
        reserveRoomRvBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Empty URL entries are ignored. Otherwise the photo viewer opens the URL list
                // that ImageUrlUtils builds from this single entry, starting at index 0, with a
                // fade transition.
                if (!TextUtils.isEmpty(bannerUrls.get(position))) {
                    PhotoViewsActivity.start(ReservationDetailsActivity.this, ImageUrlUtils.getImageUrls(WEApplication.getInstance(), bannerUrls.get(position)), 0);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });
        reserveRoomRvBanner.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tvBannerCurrentNum != null) {
                    // Page positions start at 0 while the counter starts at 1, so page 0 shows "1"
                    // and page 2 shows "3".
                    tvBannerCurrentNum.setText(position + 1 + "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Slides the bar up by 48dp and fades it to transparent, with both 100 ms animators running
     * together. The view is not set to GONE, so it stays laid out.
     */
    private void hideTitleBar() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llTitleBarHide2, "translationY", 0,
                -ViewUtils.dp2px(48));
        ObjectAnimator alphAnimator = ObjectAnimator.ofFloat(llTitleBarHide2, "alpha", 1, 0);
        objectAnimator.setDuration(100);
        alphAnimator.setDuration(100);
        objectAnimator.start();
        alphAnimator.start();
    }

    private void showTitleBar() {
        // Visibility is restored first, so the reverse animation is visible even if the bar
        // started out hidden.
        llTitleBarHide2.setVisibility(View.VISIBLE);
        divTabBar2.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llTitleBarHide2, "translationY",
                -ViewUtils.dp2px(48), 0);
        ObjectAnimator alphAnimator = ObjectAnimator.ofFloat(llTitleBarHide2, "alpha", 0, 1);
        objectAnimator.setDuration(100);
        alphAnimator.setDuration(100);
        objectAnimator.start();
        alphAnimator.start();
    }

    /**
     * Delegates to createPresenter, so mPresenter is always a UserPresenter, which the casts below
     * depend on.
     */
    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_reservation_datails_layout;
    }

    /**
     * Puts the state view back to LOADING and requests the details again. A case 1 reply with data
     * switches it to CONTENT, and case 1000 switches it to ERROR.
     */
    @Override
    public void offNetClick(View view) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        ((UserPresenter) mPresenter).getReservationDetails(Message.obtain(this, reservationId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 matches the startActivityForResult in onClick for the theme editor. The
        // screen itself is updated only when the server's reply arrives as case 101.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            meetTheme = data.getStringExtra("extra_meet_theme");
            ((UserPresenter) mPresenter).editMeetTheme(Message.obtain(this, meetTheme, reservationId));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_back_image, R.id.iv_right_help, R.id.ll_return, R.id.ll_comfig_reservation, R.id.rl_meetRoom_theme_edit, R.id.rl_reserve_colleague, R.id.tv_reserve_colleague, R.id.ll_help, R.id.ll_return2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_return:
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.iv_right_help:
            case R.id.ll_help:
                showReserveRule();
                break;
            case R.id.ll_comfig_reservation:
                // ignore rapid repeated clicks
                if (ViewUtils.isFastClick()) {
                    return;
                }
                // Status 1 starts the cancel flow and status 2 the renew flow. Both first fetch
                // preview data, and nothing changes until the dialog's confirm. Other statuses do
                // nothing.
                switch (roomDetail.getStatus()) {
                    case 1:
                        cancelReservation();
                        break;
                    case 2:
                        renewReservation();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.rl_meetRoom_theme_edit:
                Intent intent = new Intent(ReservationDetailsActivity.this, EditMeetThemeActivity.class);
                intent.putExtra("TEXT_CONTENT", tvMeetRoomThemeEdit.getText().toString());
                // Request code 2 must stay in step with the check in onActivityResult.
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_reserve_colleague:
            case R.id.tv_reserve_colleague:
                Intent attendeesIntent;
                // Only the creator of a reservation with status 1 or 2 gets AttendeeListActivity.
                // Ids are compared as strings, so a numeric creator id of 42 matches a stored id
                // "42". Everyone else gets MeetRoomAttendersActivity under a different extra key.
                if (roomDetail != null && (roomDetail.getStatus() == 1 ||
                        roomDetail.getStatus() == 2) &&
                        String.valueOf(roomDetail.getCreaterUid()).equals(SharedPrefs.getId() + "")) {
                    attendeesIntent = new Intent(this, AttendeeListActivity.class);
                    attendeesIntent.putParcelableArrayListExtra("EXTRA_SELECTED_ATTENDER", (ArrayList<? extends Parcelable>) colleagues);
                } else {
                    attendeesIntent = new Intent(this, MeetRoomAttendersActivity.class);
                    attendeesIntent.putParcelableArrayListExtra("EXTRA_MEET_ATTENDERS", (ArrayList<? extends Parcelable>) colleagues);
                }
                startActivity(attendeesIntent);
                break;
            default:
                break;
        }

    }


    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new CenterLoadDialog(this);
        }
        loadingDialog.show();
    }


    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Dispatches presenter replies by message.what. When the bound views are null it finishes
     * instead of updating them.
     */
    @Override
    public void handleMessage(Message message) {
        if (multiStateView == null) {
            finish();
            return;
        }
        switch (message.what) {
            case 1:
                // A null bean leaves the state view as it is and skips fillData.
                roomDetail = (RoomDetailBean) message.obj;
                if (roomDetail != null) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    fillData();
                }
                break;
            case 1000:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case 4:
                // Renew succeeded. It records the click_meetroom_renew event, shows a success
                // toast, posts MainUpdateEvent and UserEventReservation for other subscribers, and
                // then finishes 1500 ms later.
                UmengAgent.onEvent(this, "click_meetroom_renew");
                progressDialog.dismiss();
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.renew_success), R.drawable.icon_kr_success);
                EventBus.getDefault().post(new MainUpdateEvent());
                EventBus.getDefault().post(new UserEventReservation());
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        ReservationDetailsActivity.this.finish();
                    }
                }, 1500);
                break;
            case 5:
                progressDialog.dismiss();
                // Renew preview. The progress dialog is dismissed even when the data is null, but
                // the confirm dialog opens only when data is present.
                RnewData rnewData = (RnewData) message.obj;
                if (rnewData != null) {
                    showRenewDialog(rnewData);
                }
                break;
            case 1001:
                progressDialog.dismiss();
                break;
            case 3:
                progressDialog.dismiss();
                // Cancel preview. The payload is cast and read without a null check, so this reply
                // must carry a CanclePreloadData.
                showCancelDialog(((CanclePreloadData) message.obj).getMsg());
                break;
            case 2:
                // Cancel succeeded. It posts only UserEventReservation, shows no toast, and
                // finishes after the same 1500 ms delay.
                progressDialog.dismiss();
                UserEventReservation userEventReservation = new UserEventReservation();
                EventBus.getDefault().post(userEventReservation);
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        ReservationDetailsActivity.this.finish();
                    }
                }, 1500);
                break;
            case -4:
                // Cases -4 and 1002 undo the grey, disabled state that confirmRenew sets. Only
                // 1002 also dismisses the progress dialog.
                llComfigReservation.setEnabled(true);
                llComfigReservation.setBackgroundResource(R.drawable.shape_gradual_yellow);
                break;
            case 1002:
                llComfigReservation.setEnabled(true);
                llComfigReservation.setBackgroundResource(R.drawable.shape_gradual_yellow);
                progressDialog.dismiss();
                break;
            case 6:
                orderRule = (OrderRuleBean) message.obj;
                break;
            case 102:
                // The attendee edit was accepted, so the label is rebuilt from the stored event
                // rather than from the reply.
                refreshColleagues();
                break;
            case 101:
                tvMeetRoomThemeEdit.setText(meetTheme);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the whole screen from roomDetail. Because offNetClick can fetch the details again,
     * it may run more than once.
     */
    private void fillData() {

        // Status picks the button's label and state. Statuses 1 and 2 enable the yellow button,
        // while 3 and 4 disable it in grey, and 4 also shows the back-money line.
        switch (roomDetail.getStatus()) {
            case 1:
                llComfigReservation.setEnabled(true);
                llComfigReservation.setBackgroundResource(R.drawable.shape_gradual_yellow);
                tvComfigReservation.setText(getString(R.string.cancel_reserve));
                break;
            case 2:
                llComfigReservation.setEnabled(true);
                tvComfigReservation.setText(getString(R.string.renew));
                llComfigReservation.setBackgroundResource(R.drawable.shape_gradual_yellow);
                break;
            case 3:
                tvComfigReservation.setText(getString(R.string.finished));
                tvComfigReservation.setTextColor(Color.parseColor("#FFFFFF"));
                llComfigReservation.setEnabled(false);
                llComfigReservation.setBackgroundResource(R.drawable.shape_cccccc_rect);
                break;
            case 4:
                tvComfigReservation.setText(getString(R.string.already_cancel_reserve));
                tvComfigReservation.setTextColor(Color.parseColor("#FFFFFF"));
                tvCancleBackMoney.setVisibility(View.VISIBLE);
                tvCancleBackMoney.setText(getResources().getString(R.string.meetroom_back_money, roomDetail.getBackMoney()));
                llComfigReservation.setEnabled(false);
                llComfigReservation.setBackgroundResource(R.drawable.shape_cccccc_rect);
                break;
            default:
                break;
        }

        // Runs after the status switch on purpose. For anyone other than the creator it overrides
        // the enabled yellow button of statuses 1 and 2 with the disabled grey one.
        if (!String.valueOf(roomDetail.getCreaterUid()).equals(SharedPrefs.getId() + "")) {
            llComfigReservation.setEnabled(false);
            tvComfigReservation.setTextColor(Color.parseColor("#FFFFFF"));
            llComfigReservation.setBackgroundResource(R.drawable.shape_cccccc_rect);
        }

        // Cleared before refilling so that a second fillData does not duplicate banner pages.
        bannerUrls.clear();
        if (roomDetail.getImgUrl() != null && roomDetail.getImgUrl().size() > 0) {
            bannerUrls.addAll(roomDetail.getImgUrl());
        }

        // With no images, the static ad image replaces the whole banner block.
        if (bannerUrls == null || bannerUrls.size() == 0) {
            rlReserveBanner.setVisibility(View.GONE);
            ivTitleAd.setVisibility(View.VISIBLE);
        } else {
            rlReserveBanner.setVisibility(View.VISIBLE);
            ivTitleAd.setVisibility(View.GONE);
            // Sets up the counter as current over total, for example "1" and "3" for three images.
            // onPageSelected updates the current number.
            tvBannerSunNum.setText(bannerUrls.size() + "");
            tvBannerCurrentNum.setText("1");
            reserveRoomRvBanner.setIndicatorVisible(false);
            reserveRoomRvBanner.setPages(bannerUrls, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return createBannerHolder();
                }

                public BannerMeetRoomViewHolder createBannerHolder() {
                    return new BannerMeetRoomViewHolder();
                }
            });
            if (bannerUrls.size() == 1) {//只有一张图的时候无法滑动
                // Beyond disabling swipes, this also hides the counter block, and start() is
                // called only in the multi-image branch.
                llAd.setVisibility(View.GONE);
                reserveRoomRvBanner.setNoScroll(true);
            } else {
                llAd.setVisibility(View.VISIBLE);
                reserveRoomRvBanner.setNoScroll(false);
                reserveRoomRvBanner.start();
            }
        }
        // 可预约时间段
        if (roomDetail.getOrderTime() != null && roomDetail.getOrderTime().size() > 0) {
            // Time strings are appended with no separator, so any spacing between periods must
            // come from the strings themselves.
            StringBuilder stringBuilder = new StringBuilder();
            for (String time : roomDetail.getOrderTime()) {
                stringBuilder.append(time);
            }
            tvReserveTime.setText(stringBuilder.toString());
        }

        tvRoomAddress.setText(roomDetail.getAddress());
        // The price sign is prefixed to the num_yuan-formatted price, and both prices share the
        // same sign.
        tvMeetroomPeakPripce.setText(roomDetail.getPriceSign() + getString(R.string.num_yuan, roomDetail.getPeakPrice()));
        tvMeetroomFreePripce.setText(roomDetail.getPriceSign()+ getString(R.string.num_yuan, roomDetail.getNormalPrice()));
        tvMeetRoomPickDate.setText(getResources().getString(R.string.meetroom_period_time, roomDetail.getPeakTime()));

        try {
            // Dates are compared as strings in DateFormatter's pattern, so getMeetingDate must
            // already be in that exact pattern. A ParseException leaves the date row unchanged.
            Date date = DateFormats.DateFormatter.parse(roomDetail.getMeetingDate());
            String week = DateFormats.DayNumberFormat.format(date);
            String week_tomarrow = DateFormats.WeekFormat.format(date);
            String curren_dday = DateFormats.DateFormatter.format(new Date());
            String current_week1 = DateFormats.WeekFormat.format(new Date());

            // The checks run in order: today, then tomorrow via DateUtils.getTomorrow, then the
            // same WeekFormat value as today, which shows only DayNumberFormat's text. Any other
            // date shows the raw date string.
            if (curren_dday.equals(roomDetail.getMeetingDate())) {//今天
                tvReserveDate.setText(week + "  (" + getString(R.string.today) + ")");
            } else if (DateUtils.getTomorrow().equals(roomDetail.getMeetingDate())) {//明天
                tvReserveDate.setText(week + "  (" + getString(R.string.tommorow) + ")");
            } else if (week_tomarrow.equals(current_week1)) {  // 本周

                tvReserveDate.setText(week);
            } else {
                tvReserveDate.setText(roomDetail.getMeetingDate());

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Takes the bean's own list object rather than a copy, so later edits to colleagues act on
        // this same list.
        colleagues = roomDetail.getAttendee();
        if (colleagues != null && colleagues.size() > 0) {
            // Fewer than six attendees shows every name joined by "、". For A and B the builder
            // ends as "A、B、" and the trailing mark is cut to give "A、B". The text is rewritten on
            // each pass, so the last pass wins.
            if (colleagues.size() < 6) {
                for (int i = 0; i < colleagues.size(); i++) {
                    colleagueNameBuilder.append(colleagues.get(i).getName() + "、");
                    colleagueNames = colleagueNameBuilder.toString();
                    colleagueNames = colleagueNames.substring(0, colleagueNames.length() - 1);
                    tvReserveColleague.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tvReserveColleague.setText(colleagueNames);
                }
            } else {
                // Six or more attendees shows the first five names and the total count through
                // such_some_people. For seven attendees that is five names and 7.
                colleagueNameBuilder.append(colleagues.get(0).getName() + "、");
                colleagueNameBuilder.append(colleagues.get(1).getName() + "、");
                colleagueNameBuilder.append(colleagues.get(2).getName() + "、");
                colleagueNameBuilder.append(colleagues.get(3).getName() + "、");
                colleagueNameBuilder.append(colleagues.get(4).getName() + "、");
                colleagueNames = colleagueNameBuilder.toString();
                colleagueNames = colleagueNames.substring(0, colleagueNames.length() - 1);
                tvReserveColleague.setMovementMethod(ScrollingMovementMethod.getInstance());
                tvReserveColleague.setText(getString(R.string.such_some_people, colleagueNames, colleagues.size()));
            }
        }
        // Uses the same creator-and-status test as the attendee click. Only then is the tappable
        // theme row shown, which opens EditMeetThemeActivity.
        if ((roomDetail.getStatus() == 1 || roomDetail.getStatus() == 2)
                && String.valueOf(roomDetail.getCreaterUid()).equals(SharedPrefs.getId() + "")) {
            rlMeetRoomTheme.setVisibility(View.GONE);
            rlMeetRoomThemeEdit.setVisibility(View.VISIBLE);
            tvMeetRoomThemeEdit.setText(roomDetail.getMeetingTheme());
        } else {
            rlMeetRoomTheme.setVisibility(View.VISIBLE);
            tvMeetRoomTheme.setText(roomDetail.getMeetingTheme());
            rlMeetRoomThemeEdit.setVisibility(View.GONE);
        }
        // An empty or null real cost is shown as "0.0".
        if (!TextUtils.isEmpty(roomDetail.getRealCost())) {
            tvNeedPayCount.setTextMoney(roomDetail.getPriceSign(), roomDetail.getRealCost());
        } else {
            tvNeedPayCount.setTextMoney(roomDetail.getPriceSign(), "0.0");
        }
        reserveRoomTitle.setText(getResources().getString(R.string.meetroom_detail_name, roomDetail.getGalleryful(), roomDetail.getRoomName()));

        // A switch on a String throws NullPointerException on null, so getAlertTime must be
        // non-null. An unknown value leaves the remind text unchanged.
        switch (roomDetail.getAlertTime()) {
            case "NOALERT":
                tvReserveRemind.setText(getString(R.string.push_remind1));
                break;
            case "FIVE":
                tvReserveRemind.setText(getString(R.string.push_remind2));
                break;
            case "FIFTEEN":
                tvReserveRemind.setText(getString(R.string.push_remind3));
                break;
            case "THIRTY":
                tvReserveRemind.setText(getString(R.string.push_remind4));
                break;
            default:
                break;
        }
        // The whole bill section depends on getFeeDetail. The total prefers getCost and falls back
        // to getRealCost when the cost is empty.
        if (!TextUtils.isEmpty(roomDetail.getFeeDetail())) {
            llBill.setVisibility(View.VISIBLE);
            tvConsume.setText("（" + roomDetail.getFeeDetail() + "）");
            if (TextUtils.isEmpty(roomDetail.getCost())) {
                tvConsumeSum.setText(getString(R.string.meetroom_resume_sum, roomDetail.getPriceSign() + " " + roomDetail.getRealCost()));
            } else {
                tvConsumeSum.setText(getString(R.string.meetroom_resume_sum, roomDetail.getPriceSign() + " " + roomDetail.getCost()));

            }
            // The points deduction and its rule description are shown or hidden together, keyed
            // only on getDeductPointsDown.
            if (TextUtils.isEmpty(roomDetail.getDeductPointsDown())) {
                tvRedDeduction.setVisibility(View.GONE);
                tvRedDesc.setVisibility(View.GONE);
            } else {
                tvRedDeduction.setVisibility(View.VISIBLE);
                tvRedDesc.setVisibility(View.VISIBLE);
                tvRedDeduction.setText(roomDetail.getDeductPointsDown());
                tvRedDesc.setText("（" + roomDetail.getPointsRule() + "）");
            }

            if (TextUtils.isEmpty(roomDetail.getDeductQuotaDown())) {
                tvLimitDeduction.setVisibility(View.GONE);
            } else {
                tvLimitDeduction.setVisibility(View.VISIBLE);
                tvLimitDeduction.setText(roomDetail.getDeductQuotaDown());
            }
        } else {
            llBill.setVisibility(View.GONE);
        }

        // An empty or null device list hides the equipment block and skips creating the adapter.
        devices = roomDetail.getDevice();
        if (devices != null && devices.size() > 0) {
            rlFlowlayoutEquments.setVisibility(View.VISIBLE);
            equipmentAdapter = createEquipmentAdapter();
            equimentsGroup.setAdapter(equipmentAdapter);
        } else {
            rlFlowlayoutEquments.setVisibility(View.GONE);
        }
        tvReserveCreate.setText(roomDetail.getCreaterName());
    }

    /**
     * Wraps devices in a FlowAdapter whose items are each one inflated device_item_layout
     * TextView. The view is inflated against equimentsGroup without attaching, so the flow layout
     * adds it itself.
     */
    private FlowAdapter createEquipmentAdapter() {
        return new FlowAdapter(devices) {

            @Override
            public View getView(BaseFlowLayout parent, int position, Object deviceName) {
                return createDeviceView(parent, position, (String) deviceName);
            }

            public View createDeviceView(BaseFlowLayout parent, int position, String deviceName) {
                TextView tvDevice = (TextView) LayoutInflater.from(ReservationDetailsActivity.this).inflate(R.layout.device_item_layout, equimentsGroup, false);
                tvDevice.setText(deviceName);
                return tvDevice;
            }

        };
    }

    /**
     * Requests only the order rule. The reply is stored as orderRule in case 6 and later shown by
     * showReserveRule.
     */
    private void loadRoomDetail() {
        ((UserPresenter) mPresenter).getOrderRule2(Message.obtain(this));
    }

    /**
     * First step of cancelling. It fetches preview data that opens showCancelDialog. confirmCancel
     * below sends the actual cancel once the user confirms.
     */
    private void cancelReservation() {
        progressDialog.show();
        ((UserPresenter) mPresenter).getCancelData(Message.obtain(this, reservationId));
    }

    private void confirmCancel() {
        progressDialog.show();
        ((UserPresenter) mPresenter).cancelReservation2(Message.obtain(this, reservationId));
    }

    private void renewReservation() {
        progressDialog.show();
        ((UserPresenter) mPresenter).getRenewData2(Message.obtain(this, reservationId));
    }

    /**
     * The button is disabled and greyed before the request so it cannot be pressed again. Replies
     * -4 and 1002 restore it, and reply 4 finishes the screen.
     */
    private void confirmRenew() {
        progressDialog.show();
        llComfigReservation.setEnabled(false);
        tvComfigReservation.setTextColor(Color.parseColor("#FFFFFF"));
        llComfigReservation.setBackgroundResource(R.drawable.shape_cccccc_rect);
        ((UserPresenter) mPresenter).confirmRenewMeetRoom(Message.obtain(this, reservationId));
    }

    /**
     * Rebuilds the attendee label after the server accepts an edit, using attendeeEvent. It does
     * nothing until onEvent has stored an event with a list.
     */
    private void refreshColleagues() {
        if (attendeeEvent==null||attendeeEvent.getColleagueList() == null) {
            return;
        }

        colleagueNameBuilder = new StringBuilder();
        StringBuilder stringBuilder = new StringBuilder();
        if (colleagues == null) {
            colleagues = new ArrayList<>();
        }
        colleagues.clear();
        colleagues.addAll(attendeeEvent.getColleagueList());
        // An empty selection is replaced by the current user built from SharedPrefs, so the label
        // and id always show at least one attendee.
        if (colleagues.size() == 0) {
            //添加当前用户
            colleagues.add(new MineColleague(SharedPrefs.getId(), SharedPrefs.getName(), SharedPrefs.getPhone(),
                    SharedPrefs.getIsLeader(), SharedPrefs.getAvatar()));

            colleagueIdStr = colleagues.get(0).getId() + "";
            tvReserveColleague.setText(colleagues.get(0).getName());

        } else if (colleagues.size() == 1) {
            tvReserveColleague.setText(colleagues.get(0).getName());
            colleagueIdStr = colleagues.get(0).getId() + "";
            return;
        } else {
            // Several attendees are joined as ids with a trailing comma, which is then cut. Ids 3,
            // 8 and 9 give "3,8,9".
            for (MineColleague mc : colleagues) {
                stringBuilder.append(mc.getId());
                stringBuilder.append(",");
                colleagueIds = stringBuilder.toString();
            }
            colleagueIdStr = colleagueIds.substring(0, colleagueIds.length() - 1);

            // Two or three attendees show every name joined by ",". Four or more show the first
            // three names plus the total count through such_some_people.
            if (colleagues.size() > 1 && colleagues.size() <= 3) {
                for (MineColleague mc : colleagues) {
                    colleagueNameBuilder.append(mc.getName()).append(",");
                }
                if (colleagueNameBuilder == null) {
                    return;
                }
                tvReserveColleague.setText(colleagueNameBuilder.substring(0, colleagueNameBuilder.length() - 1));

            } else {
                colleagueNameBuilder.append(colleagues.get(0).getName()).append(",");
                colleagueNameBuilder.append(colleagues.get(1).getName()).append(",");
                colleagueNameBuilder.append(colleagues.get(2).getName()).append(",");
                if (colleagueNameBuilder == null) {
                    return;
                }
                tvReserveColleague.setText(getString(R.string.such_some_people, colleagueNameBuilder.substring(0, colleagueNameBuilder.length() - 1), colleagues.size()));

            }
        }

    }

    @Override
    public void onRetryClick(View view) {

    }

    @Override
    protected void onDestroy() {
        reserveRoomRvBanner=null;
        super.onDestroy();

    }

    /**
     * Builds the presenter from the component that PresenterFactory obtains for this activity.
     */
    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainComponent(this));
    }


    /**
     * Compares the first scroll value against 135dp. Scrolling from 100dp to 140dp shows the bar
     * once, and going back to 130dp hides it once, because the flag blocks repeat animations.
     */
    @Override
    public void onScrollChanged(int l, int t) {
        if (Math.abs(l) > ViewUtils.dp2px(135)) {
            if (!titleBarHidden) {
                titleBarHidden = true;
                showTitleBar();
            }

        } else {
            if (titleBarHidden) {
                titleBarHidden = false;
                hideTitleBar();
            }
        }

    }

    /**
     * Creates the dialog once and reuses it. The text is set after show, using the server rule
     * when present and otherwise the local string.
     */
    public void showReserveRule() {
        if (reserveRuleDialog == null) {
            reserveRuleDialog = new TipsReserveRuleDialog(this);
        }
        String reserveRule = (orderRule == null || TextUtils.isEmpty(orderRule.getReserveRule())) ? getString(R.string.rule_reserve_detail) :
                orderRule.getReserveRule();
        reserveRuleDialog.show();
        reserveRuleDialog.setTextRule(reserveRule);
    }

    /**
     * Handles a new attendee selection from EventBus. It stores the event, builds colleagueIdStr
     * with the same empty, single and several rules as refreshColleagues, and sends editAttendee2.
     * The label changes only when the case 102 reply arrives, and getColleagueList must be
     * non-null for addAll.
     */
    @Subscriber
    public void onEvent(DetailAttendeeEvent event){
        attendeeEvent=event;

        colleagueNameBuilder = new StringBuilder();
        StringBuilder stringBuilder = new StringBuilder();
        selectedColleagues.clear();
        selectedColleagues.addAll(attendeeEvent.getColleagueList());
        if (selectedColleagues.size() == 0) {
            //添加当前用户
            selectedColleagues.add(new MineColleague(SharedPrefs.getId(), SharedPrefs.getName(), SharedPrefs.getPhone(),
                    SharedPrefs.getIsLeader(), SharedPrefs.getAvatar()));

            colleagueIdStr = selectedColleagues.get(0).getId() + "";
        } else if (selectedColleagues.size() == 1) {
            colleagueIdStr = selectedColleagues.get(0).getId() + "";

        } else {
            for (MineColleague mc : selectedColleagues) {
                stringBuilder.append(mc.getId());
                stringBuilder.append(",");
                colleagueIds = stringBuilder.toString();
            }
            colleagueIdStr = colleagueIds.substring(0, colleagueIds.length() - 1);
        }

        ((UserPresenter) mPresenter).editAttendee2(Message.obtain(this, colleagueIdStr, reservationId));
    }
}
