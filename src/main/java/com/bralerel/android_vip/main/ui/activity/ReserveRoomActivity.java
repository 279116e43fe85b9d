/*
 * Lets the user browse a community's meeting rooms for a chosen date and open one to book. Date
 * tabs, the calendar dialog, the options screen, community-change events, pull-to-refresh and
 * load-more each lead to loadRooms (with filters) or loadRoomPage (without), which pack an Object
 * array for ReserveMainPresenter. Results come back to handleMessage, keyed by message.what, which
 * fills roomList, tracks paging and shows or hides the two banners above the list. The state these
 * paths share is selectedDate, citySelectEvent, filterOptions/filterActive, pageNumber/hasMore and
 * roomBoard. initData sets things up in an order that later steps rely on.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.DateFormats;
import com.bralerel.android_vip.common.FloatStatusRecord;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.CitySelectEvent;
import com.bralerel.android_vip.common.event.JumptoMeetRoomEvent;
import com.bralerel.android_vip.common.event.MeetingRoomNoPayFlag;
import com.bralerel.android_vip.common.utils.DateUtils;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.utils.ThreadPoolHelper;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.dialog.MeetRoomRuleDialog;
import com.bralerel.android_vip.common.widget.dialog.SelecteCalendarBottomDialog;
import com.bralerel.android_vip.common.widget.imgpreview.GPreviewBuilder;
import com.bralerel.android_vip.common.widget.imgpreview.enitity.ThumbViewInfo;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;
import com.bralerel.android_vip.common.widget.refresh.layout.SmartRefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.api.RefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.listener.OnRefreshListener;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.BoardRoomBean;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.MeetRoomBook;
import com.bralerel.android_vip.main.model.entity.OptionActivityBundle;
import com.bralerel.android_vip.main.model.entity.RoomDetailBean;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.ReserveMainPresenter;
import com.bralerel.android_vip.main.ui.adapter.MeetRoomReserveAdapter;
import com.bralerel.android_vip.main.ui.adapter.WeekDayAdapter;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.model.entity.TeamInfoBeanList;
import com.bralerel.android_vip.user.ui.activity.MyBillsListActivity;
import com.bralerel.android_vip.user.ui.activity.MyReservationListActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReserveRoomActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, SelecteCalendarBottomDialog.OnBackCalendarListener, MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_title)
    ImageView ivRightTitle;
    @BindView(R.id.btn_calendar)
    ImageButton btnCalendar;
    @BindView(R.id.date_indicator)
    RecyclerView dateRecyclerView;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.rl_center_title)
    RelativeLayout rlCenterTitle;
    @BindView(R.id.recyclerView)
    LoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.rl_notification)
    RelativeLayout rlNotification;
    @BindView(R.id.rl_no_pay_bill_notification)
    RelativeLayout rlNoPayBillNotification;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.v_point1)
    View vPoint1;
    @BindView(R.id.notification_content)
    TextView notificationContent;

    /**
     * Backed by roomList, so handleMessage changes that list in place and then notifies this
     * adapter.
     */
    private MeetRoomReserveAdapter roomAdapter;
    private WeekDayAdapter dateTabAdapter;
    private MeetRoomRuleDialog ruleDialog;
    private CenterLoadDialog loadingDialog;

    private int cityId = 0;
    private String cityName = "";
    private int communityId = 0;
    private String communityName = "";
    /**
     * The last room-list response. Its getMustPay() gates the item-click booking path and the
     * unpaid-bill banner.
     */
    private BoardRoomBean roomBoard;

    /**
     * 过滤器参数
     */
    private OptionActivityBundle filterOptions = new OptionActivityBundle();
    /**
     * Chooses between loadRooms and loadRoomPage on pull-to-refresh, and decides whether
     * ivRightTitle is shown after an options result.
     */
    private boolean filterActive;

    /**
     * 切换日期对话框
     */
    private SelecteCalendarBottomDialog calendarDialog;
    /**
     * 切换社区对象
     */
    private CitySelectEvent citySelectEvent = new CitySelectEvent();
    /**
     * 列表用变量
     */
    private List<RoomDetailBean> roomList = new ArrayList<>();
    /**
     * Minute precision only; initDefaults appends ":00" before storing it as the search date on
     * citySelectEvent.
     */
    private String searchDateTime = "";
    /**
     * The last page the server reported. Requests send pageNumber + 1, so resetting it to 0 asks
     * for page 1.
     */
    private int pageNumber = 0;
    /**
     * Falls back to 10 when the response reports 0; hasMore is derived by comparing the item count
     * against it.
     */
    private int pageSize = 10;
    private boolean hasMore = true;
    private String selectedDate = DateFormats.DateFormatter.format(new Date());//查询参数:用户选中日期
    /**
     * Grows with every run of pollTask and may hold repeats; dateTabs is the de-duplicated copy
     * the tab adapter shows.
     */
    private List<Date> dateList = new ArrayList<>();
    private List<Date> dateTabs = new ArrayList<>();
    //团队列表
    private ArrayList<EditTeamInfoBean> teamList = new ArrayList<>();
    /**
     * Set by the team-list result (what 102); when true, tapping the unpaid banner queries teams
     * again instead of opening the bills screen.
     */
    private boolean hasNoTeam;

    public static int colorGray = R.color.gray9;
    public static int colorBlack = R.color.black1;
    public static int titleColor = colorBlack;

    /**
     * Runs pollTask off the UI thread; pollTask removes itself once the tabs are published, so
     * each execute builds the tabs once.
     */
    private ThreadPoolHelper pollTimer = new ThreadPoolHelper(1, 1, 3000);
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // This runs on the pool thread. The new tabs are built from dateList through
            // removeDuplicates, and dateTabs is replaced and notified on the UI thread.
            for (FloatStatusRecord t : DateUtils.getCalendarDays()) {
                dateList.add(t.getTimestamp());
            }
            // Snapshots the de-duplicated days into a new list so the UI-thread runnable below
            // never reads dateList directly.
            final List<Date> newTabs = new ArrayList<>(DateUtils.removeDuplicates(dateList));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dateTabs.clear();
                    dateTabs.addAll(newTabs);
                    //更新标签栏数据列表
                    dateTabAdapter.notifyDataSetChanged();
                    // Removing the task here, after the adapter refresh, stops the pool from
                    // running it again.
                    pollTimer.removeTask(pollTask);
                }
            });
        }
    };
    /**
     * One shared LayoutParams instance captured in initData. Banner handlers change its topMargin,
     * and it takes effect only when passed back to refreshLayout.setLayoutParams.
     */
    private ViewGroup.MarginLayoutParams refreshLayoutParams;

    /**
     * 发送查询约定通知请求
     *
     * @param param
     * @param show
     */
    private void sendNotificationQuery(String param, boolean show) {
        ((ReserveMainPresenter) mPresenter).loadBookingMsg(Message.obtain(this, new Object[]{param, show}));
    }

    /**
     * 加载会议室列表数据
     *
     * @param more 是否为加载更多
     */
    private void loadRooms(boolean more) {

        if (mPresenter == null) return;

        // A first-page load also refreshes the notification banner for logged-in users and scrolls
        // back to the top.
        if (!more) {//非加载更多
            if (KrPermission.isLogin()) {
                sendNotificationQuery("0", true);
            }
            pageNumber = 0;
            try {
                if (mRecyclerView != null) {//是依据recyclerView偏移量来的回顶
                    // Scrolls only when the list is actually offset, so an already-top list is
                    // left alone.
                    int offset = mRecyclerView.computeVerticalScrollOffset();
                    if (offset > 0) mRecyclerView.scrollToPosition(0);
                }
            } catch (Exception e) {

            }
        }
        ((ReserveMainPresenter) mPresenter).loadBoardroomList(Message.obtain(this, new Object[]{
                //页码
                pageNumber + 1,
                //社区id
                citySelectEvent.getBean().getCommunityId(),
                //时长
                filterOptions.isUnlimited2() ? "" : filterOptions.getDurationSeek(),
                //楼层
                filterOptions.getFloor(),
                //人数
                filterOptions.getGalleryful(),
                //日期
                selectedDate,
                //开始时间
                filterOptions.isUnlimited1() ? "" : filterOptions.getStartSeek(),
                more
        }));
    }

    //执行日期列表加载任务
    private void startPolling() {
        // Must run after initLists, because the posted UI runnable calls
        // dateTabAdapter.notifyDataSetChanged.
        pollTimer.execute(pollTask);
    }

    /**
     * 加载会议室分页(非过滤)
     *
     * @param more
     */
    private void loadRoomPage(final boolean more) {
        // Same request shape as loadRooms, but duration, floor, headcount and start time are sent
        // as empty strings, so only community and date narrow the list.
        if (mPresenter == null) return;
        if (!more) {
            if (KrPermission.isLogin()) {
                sendNotificationQuery("0", true);
            }
            pageNumber = 0;
            // Unlike loadRooms, a null list view here aborts the request entirely.
            if (mRecyclerView == null) return;
            try {
                int offset = mRecyclerView.computeVerticalScrollOffset();
                if (offset > 0) mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {
            }
        }
        ((ReserveMainPresenter) mPresenter).loadBoardroomList(Message.obtain(
                this, new Object[]{
                pageNumber + 1, citySelectEvent.getBean().getCommunityId(),
                //时长
                "",
                //楼层
                "",
                //人数
                "",
                //日期
                selectedDate,
                //开始时间
                "",
                more
        }));
    }

    //重置过滤条件(清除过滤器/点击日期/切换社区)
    private void resetFilter() {
        filterActive = false;
        // A fresh bundle, so a later load-more, which always goes through loadRooms, sends the
        // values of a new OptionActivityBundle rather than stale choices.
        filterOptions = new OptionActivityBundle();
        if (filterActive) {
            ivRightTitle.setVisibility(View.VISIBLE);
        } else {
            ivRightTitle.setVisibility(View.GONE);
        }
        // Shows the loading state first; handleMessage switches it to CONTENT, EMPTY or ERROR when
        // the reply arrives.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadRoomPage(false);
    }

    /**
     * 重载过滤条件
     */
    private void reloadFiltered() {
        // Used after the options screen returns confirmed filters. It keeps pageNumber logic in
        // loadRooms, which restarts at page 1.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadRooms(false);
    }

    /**
     * 初始化社区和时间
     */
    private void initDefaults() {
        // Reads the saved city and community from SharedPrefs into citySelectEvent. Every room
        // request takes its community id from there, so this must run before the first load.
        // Tagging fromPage with TAG lets onEvent recognise replies meant for this screen.
        searchDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new java.util.Date());
        citySelectEvent.setSearchDate(searchDateTime + ":00");
        citySelectEvent.setFromPage(TAG);
        cityId = SharedPrefs.getUserCityId();
        cityName = SharedPrefs.getUserCityName();
        communityId = SharedPrefs.getUserCommunityId();
        communityName = SharedPrefs.getUserCommunityName();
        citySelectEvent.getBean().setCityId(cityId);
        citySelectEvent.getBean().setCityName(cityName);
        citySelectEvent.getBean().setCommunityId(communityId);
        citySelectEvent.getBean().setCommunityName(communityName);
        // Overwrites the generic title set earlier in initData with the community name.
        titleName.setText(communityName);
    }

    /**
     * 布置列表
     */
    private void initLists() {
        ViewUtils.configRecyclerView(mRecyclerView, new KrLayoutManager(this));
        //横向列表
        ViewUtils.configRecyclerView(dateRecyclerView, new KrLayoutManager(this, KrLayoutManager.HORIZONTAL, false));
        //构造列表适配器
        roomAdapter = new MeetRoomReserveAdapter(roomList);
        dateTabAdapter = new WeekDayAdapter(dateTabs);
        dateRecyclerView.setAdapter(dateTabAdapter);
        // Today is highlighted to match selectedDate's initial value, which uses the same
        // formatter.
        dateTabAdapter.setSelectedDate(DateFormats.DateFormatter.format(new Date()));
        /**
         * 注册监听器
         */
        dateTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tab date and the highlight use one formatter, so the later string comparison
                // in onBackItemSelectedDate can match tabs.
                selectedDate = DateFormats.DateFormatter.format(dateTabs.get(position));
                dateTabAdapter.setSelectedDate(DateFormats.DateFormatter.format(dateTabs.get(position)));
                resetFilter();//调接口(默认页)
            }
        });
        roomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RoomDetailBean>() {
            @Override
            public void onItemClick(View itemView, int viewPosition, RoomDetailBean itemData, int position) {
                // Clicks are resolved from roomList by adapter position, not from itemData.
                selectedPosition = position;
                RoomDetailBean reserbean = roomList.get(selectedPosition);
                // A tap on the image only opens a preview and never continues to booking.
                if (itemView.getId() == R.id.meet_room_reser_item_image) {
                    //点击图片方式,弹出组图
                    //加载图片,准备预览图数据
                    if (reserbean != null && reserbean.getImgUrl() != null && reserbean.getImgUrl().size() > 0) {
                        ArrayList<ThumbViewInfo> list = new ArrayList<ThumbViewInfo>();
                        list.clear();
                        // Only the first image URL is previewed. The item's on-screen rectangle is
                        // passed as the bounds the preview starts from.
                        ThumbViewInfo d = new ThumbViewInfo(reserbean.getImgUrl().get(0));
                        Rect rectf = new Rect();
                        itemView.getGlobalVisibleRect(rectf);
                        d.setBounds(rectf);
                        list.add(d);
                        GPreviewBuilder.from(ReserveRoomActivity.this)
                                .setData(list)
                                .setCurrentIndex(0)
                                .setSingleFling(true)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    }
                    return;
                }
                // Booking requires the BookMeettingBase permission, then passes a fast-click guard
                // and the unpaid-bill check, in that order.
                if (!KrPermission.checkAll(ReserveRoomActivity.this, "BookMeettingBase"))
                    return;
                //防止连续点击
                if (ViewUtils.isFastClick()) return;
                // mustPay comes from the latest list response. A value of 1 blocks booking and
                // explains why instead of opening details.
                if (roomBoard.getMustPay() == 1) {
                    showNoPayDialog();
                    return;
                }
                UmengAgent.onEvent(ReserveRoomActivity.this, "click_resever_room_now");
                Intent intent = new Intent(ReserveRoomActivity.this, MeetingRoomDetailsActivity.class);
                // The details screen receives both the room and the date string the list was
                // queried with.
                intent.putExtra("EXTRA_RESER_BEAN", reserbean);
                intent.putExtra("EXTRA_ITEM_SELECTED_DATE", selectedDate);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(roomAdapter);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Every load-more goes through the filtered path with the current filterOptions,
                // whether or not filterActive is set.
                loadRooms(true);
            }
        });
    }

    private int selectedPosition = 0;

    /**
     * 存在未缴费用
     */
    private void showNoPayDialog() {
        // Always offers a dismiss button. The go-pay button is added only for team leaders, and
        // tapping outside does not close the dialog.
        final MaterialDialog dialog = new MaterialDialog(this);
        View noPemDialog = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content2, null);
        TextView tvCmtCount = (TextView) noPemDialog.findViewById(R.id.tv_cumment_count);
        tvCmtCount.setText(getString(R.string.have_outstanding));
        TextView tvNeedPayCount = (TextView) noPemDialog.findViewById(R.id.tv_need_pay_count);
        tvNeedPayCount.setText(getString(R.string.rule_outstanding));
        dialog.setView(noPemDialog)
                .setNegativeButton(getString(R.string.i_know), new View.OnClickListener() {//left
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        //判断是否有账单权限并且显示
        if (SharedPrefs.isLeader()) {
            dialog.setPositiveButton(getString(R.string.go_pay), new View.OnClickListener() {//right
                @Override
                public void onClick(View v) {
                    openBills();
                    dialog.dismiss();
                }
            });
        }
        dialog.setCanceledOnTouchOutside(false).show();
    }

    /**
     * 跳转我的账单列表
     */

    private void openBills() {
        // teamList is filled by the what 102 result; if it hasn't arrived yet, an empty list is
        // passed.
        Intent intent = new Intent(this, MyBillsListActivity.class);
        intent.putParcelableArrayListExtra("team_list_key", teamList);
        startActivity(intent);
    }

    /**
     * 弹出日历
     */
    private void showCalendar() {
        // The dialog is built once with the date at that time. On later openings,
        // notifSelectedDate syncs it to the current selectedDate.
        if (calendarDialog == null)
            calendarDialog = new SelecteCalendarBottomDialog(this, selectedDate);
        // Results return through onBackItemSelectedDate.
        calendarDialog.setmOnBackCalendarListener(this);
        calendarDialog.notifSelectedDate(selectedDate);
        calendarDialog.show();
    }

    /**
     * Its result arrives as what 102 and fills teamList and hasNoTeam for the bill screens.
     */
    private void queryNoPayFlag() {
        ((ReserveMainPresenter) mPresenter).loadTeamList(Message.obtain(this));
    }

    public ReserveMainPresenter createPresenter() {

        // The presenter gets its component from PresenterFactory; obtainPresenter delegates here.
        return new ReserveMainPresenter(PresenterFactory.obtainComponent(this));
    }

    /**
     * Codes handled: 0 room list, -1 failed refresh, 1000 network error, 101 and -101 notification
     * result, 102 team list. Only codes 0 and 101 fall through to apply refreshLayoutParams at the
     * end; every other branch returns first.
     */
    @Override
    public void handleMessage(Message message) {
        if (message == null) return;
        switch (message.what) {
            case 0:
                refreshLayout.finishRefresh();
                if (multiStateView == null) return;
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                if (loadingDialog != null) loadingDialog.dismiss();
                roomBoard = (BoardRoomBean) message.obj;
                //非加载更多时清空列表
                if (message.objs.length > 7 && (Boolean) message.objs[7] == false) roomList.clear();
                if (roomBoard != null) {
                    if (roomBoard.getItems() == null || roomBoard.getItems().size() == 0) {
                        /*设置空态**/
                        if (message.objs.length > 7 && (Boolean) message.objs[7] == false)
                            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                        hasMore = false;
                    } else {
                        pageSize = roomBoard.getPageSize() == 0 ? 10 : roomBoard.getPageSize();
                        pageNumber = roomBoard.getPage();

                        // Example: with pageSize 10, a page of 7 items sets hasMore to false,
                        // while exactly 10 items keeps it true and allows another request.
                        if (roomBoard.getItems().size() < pageSize) {
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }
                        roomList.addAll(roomBoard.getItems());
                    }
                }
                roomAdapter.setHasMore(hasMore);
                mRecyclerView.notifyMoreFinish(hasMore);
                roomAdapter.notifyDataSetChanged();
                if (rlNoPayBillNotification != null) {
                    // The unpaid banner and the notification banner share one 24dp top margin. The
                    // list drops to 0 only when neither is visible.
                    if (roomBoard != null && roomBoard.getMustPay() == 1) {
                        rlNoPayBillNotification.setVisibility(View.VISIBLE);
                        // Also fetches the team list, so the banner tap can open bills directly.
                        queryNoPayFlag();
                        refreshLayoutParams.topMargin = ViewUtils.dp2px(24f);
                    } else {
                        rlNoPayBillNotification.setVisibility(View.GONE);
                        if (rlNotification.getVisibility() == View.VISIBLE) {
                            refreshLayoutParams.topMargin = ViewUtils.dp2px(24f);
                        } else {
                            refreshLayoutParams.topMargin = ViewUtils.dp2px(0f);
                        }
                    }
                } else {
                    return;
                }
                break;
            case -1:
                refreshLayout.finishRefresh(false);
                return;
            case 1000:
                if (multiStateView == null) return;
                refreshLayout.finishRefresh(false);
                // With nothing loaded yet, the full error view (with retry) appears. Otherwise the
                // loaded rows stay visible and only a toast reports the network failure.
                if (roomList != null && roomList.size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                return;
            case 101://获取系统消息结果
                if (rlNotification == null) return;
                String msg = (String) message.obj;//info消息体
                // objs[1] echoes the show flag given to sendNotificationQuery, so
                // read-acknowledgement queries (false) never re-show the banner.
                if (!TextUtils.isEmpty(msg) && (Boolean) message.objs[1]) {
                    notificationContent.setText(msg);
                    rlNotification.setVisibility(View.VISIBLE);
                    refreshLayoutParams.topMargin = ViewUtils.dp2px(24f);
                } else {
                    // Hiding the notification keeps the 24dp margin if the unpaid banner still
                    // needs room.
                    if (rlNoPayBillNotification.getVisibility() == View.VISIBLE) {
                        refreshLayoutParams.topMargin = ViewUtils.dp2px(24f);
                    } else {
                        refreshLayoutParams.topMargin = ViewUtils.dp2px(0f);
                    }
                    rlNotification.setVisibility(View.GONE);
                }
                break;
            case -101:
                if (rlNotification != null) rlNotification.setVisibility(View.GONE);
                return;
            case 102://查询是否有账单
                TeamInfoBeanList resultTeamList = (TeamInfoBeanList) message.obj;
                if (resultTeamList != null && resultTeamList.getItems() != null && resultTeamList.getItems().size() > 0) {
                    teamList.clear();
                    teamList.addAll(resultTeamList.getItems());
                    // The first team starts out checked when the list is handed to the bills
                    // screen.
                    teamList.get(0).setCheck(true);
                    hasNoTeam = false;
                } else {
                    hasNoTeam = true;
                }
                return;
            default:
                return;
        }
        refreshLayout.setLayoutParams(refreshLayoutParams);
    }

    @Override
    public void hideLoading() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters here: refreshLayoutParams is captured before any result can use it, the
        // adapters exist before polling posts to them, and the community is loaded before the
        // first request.
        multiStateView.setOnRetryClickListener(this);
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(R.string.btn_selected);
        tvRightTitle.setTextColor(getResources().getColor(R.color.black3));
        titleName.setText(getString(R.string.reserve_meetroom));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //执行刷新行为
                if (roomList != null && roomList.size() > 0) {
                    if (filterActive) {//过滤条件查询
                        loadRooms(false);
                    } else {
                        loadRoomPage(false);
                    }
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    refreshLayout.finishRefresh(false);
                }
            }
        });
        refreshLayoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        //初始化列表
        initLists();
        //初始化轮询任务
        startPolling();
        //初始化默认值
        initDefaults();
        //发起请求
        loadRoomPage(false);
    }

    @Override
    public int initView(Bundle savedInstanceState) {


        return R.layout.activity_reserve_room;
    }

    @Override
    public BasePresenter2 obtainPresenter() {

        return createPresenter();
    }

    /**
     * Retries through the filtered path, so any options currently stored in filterOptions are
     * reapplied.
     */
    @Override
    public void offNetClick(View v) {
        if (multiStateView == null) return;
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        //重试操作
        loadRooms(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branches depend on resultCode only, not on the request code used to start the other
        // screen.
        super.onActivityResult(requestCode, resultCode, data);

        //监听选项页面
        if (resultCode == 1) {//跳转我的会议室
            // Result 1 comes back from the reservation list; it is forwarded to any EventBus
            // subscriber as a request to show the user's meeting rooms.
            EventBus.getDefault().post(new JumptoMeetRoomEvent());
        } else if (resultCode == 2) {//选项-确认
            if (data != null) {
                filterActive = true;
                // Result 2 carries the confirmed options under the same DATA_BEAN key used to send
                // them.
                filterOptions = data.getParcelableExtra("DATA_BEAN");
                reloadFiltered();
            }
        } else if (resultCode == 3) {//选项-清除
            resetFilter();
        }
        if (filterActive) {
            ivRightTitle.setVisibility(View.VISIBLE);
        } else {
            ivRightTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackItemSelectedDate(final String date) {
        // Resets filters and reloads for the picked date, then scrolls the tab strip to the
        // matching tab. If the date lies outside the loaded tabs, the strip stays where it is.
        calendarDialog.dismiss();
        selectedDate = date;
        dateTabAdapter.setSelectedDate(date);

        resetFilter();//调接口(默认页)
        /**
         * 滚动到指定位置
         */
        for (int i = 0; i < dateTabs.size(); i++) {
            Date d = dateTabs.get(i);
            //如果选中的和列表中的日期相同
            if (DateFormats.DateFormatter.format(d).equals(date)) {
                //标题栏锁定在这个位置
                dateRecyclerView.scrollToPosition(i);
                break;
            }
        }
    }

    @Subscriber
    public void onEvent(CitySelectEvent msg) {
        // Only community selections tagged with this screen's TAG are used; events from other
        // pages are ignored.
        if (TAG.equals(msg.getFromPage()) && "COMMUNITY".equals(msg.getmMsg())) {
            // Replaces the whole event object, so later requests and the location screen read the
            // new city and community from it.
            citySelectEvent = msg;
            titleName.setText(citySelectEvent.getBean().getCommunityName());//社区名
            resetFilter();//调接口(默认页)
        }
    }

    @Subscriber
    public void onEvent(MeetingRoomNoPayFlag noPayFlag) {
        // The view may already be unbound when the event arrives, so this null check guards the
        // rest of the handler.
        if (rlNoPayBillNotification == null) return;//在销毁之后仍然有信号过来...
        // Mirrors the unpaid-banner logic in handleMessage code 0, but applies the margin
        // immediately.
        if (noPayFlag.getFlag() == 1) {
            rlNoPayBillNotification.setVisibility(View.VISIBLE);
            refreshLayoutParams.topMargin = ViewUtils.dp2px(24f);
            queryNoPayFlag();
        } else {
            rlNoPayBillNotification.setVisibility(View.GONE);
            if (rlNotification.getVisibility() == View.VISIBLE) {
                refreshLayoutParams.topMargin = ViewUtils.dp2px(24f);
            } else {
                refreshLayoutParams.topMargin = ViewUtils.dp2px(0f);
            }
        }
        refreshLayout.setLayoutParams(refreshLayoutParams);
    }

    @Subscriber
    public void onEvent(MeetRoomBook noBooks) {
        // Any non-null booking event clears the filter flag and reloads the first page without
        // filters.
        if (noBooks == null) return;
        filterActive = false;
        if (filterActive) {
            loadRooms(false);
        } else {
            loadRoomPage(false);
        }
    }

    @Override
    public void onRetryClick(View view) {
    }

    @Override
    public void showLoading() {
        // Skips when the state view is not bound.
        if (multiStateView == null) return;
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    @Override
    public void onDestroy() {
        // Dialogs are closed before super.onDestroy so they don't outlive the activity window.
        BaseRecyclerAdapter.unbindViews(mRecyclerView);
        if (calendarDialog != null) {
            calendarDialog.dismiss();
        }
        if (ruleDialog != null) {
            ruleDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_calendar, R.id.tv_right_title, R.id.rl_center_title, R.id.rl_notification, R.id.rl_no_pay_bill_notification, R.id.iv_back_image, R.id.ib_close})
    public void onClick(View view) {
        // Only the options and location branches break out to the fade transition below; the other
        // branches return without it.
        switch (view.getId()) {
            case R.id.btn_calendar:
                //日历
                showCalendar();
                return;
            case R.id.tv_right_title:
                //统计点击事件
                UmengAgent.onEvent(this, "click_reserve_select_option");
                Intent intent = new Intent(this, OptionActivity.class);
                intent.putExtra("CMT_ID", citySelectEvent.getBean().getCommunityId());
                intent.putExtra("DATA_BEAN", filterOptions);
                intent.putExtra("SELECTED_DATE", selectedDate);
                // Request code 2; OptionActivity answers with result codes 2 (confirm) or 3
                // (clear), handled in onActivityResult.
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_center_title:
                Intent intent2 = new Intent(ReserveRoomActivity.this,
                        LocationActivity.class);
                // Passes the current city, community and search time so the location screen can
                // post back a CitySelectEvent tagged with this page.
                intent2.putExtra("from_page", citySelectEvent.getFromPage());
                intent2.putExtra("cityid", citySelectEvent.getBean().getCityId());
                intent2.putExtra("communityid", citySelectEvent.getBean().getCommunityId());
                intent2.putExtra("time", citySelectEvent.getSearchDate());
                startActivity(intent2);
                break;
            case R.id.ib_close:
                if (rlNotification != null) rlNotification.setVisibility(View.GONE);
                // Closing marks the notice read with show false, so the reply cannot bring the
                // banner back.
                sendNotificationQuery("1", false);
                return;
            case R.id.rl_notification:
                //已读通知
                sendNotificationQuery("1", false);
                //跳转我的会议室（便于查看会议信息）
                startActivityForResult(new Intent(this, MyReservationListActivity.class), 1);
                return;
            case R.id.rl_no_pay_bill_notification:
                if (SharedPrefs.isLeader()) {
                    // For leaders: with teams known, open the bills screen; otherwise fetch teams
                    // first, and a later tap can then open bills. Non-leaders only get the
                    // explanatory dialog.
                    if (!hasNoTeam) {//有可用团队
                        Intent intent1 = new Intent(this, MyBillsListActivity.class);
                        intent1.putParcelableArrayListExtra("team_list_key", teamList);
                        startActivity(intent1);
                    } else {//先查Team去
                        queryNoPayFlag();
                    }
                } else {
                    showNoPayDialog();
                }
                return;
            case R.id.iv_back_image:
                finish();
                return;
            default:
                return;
        }
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


}
