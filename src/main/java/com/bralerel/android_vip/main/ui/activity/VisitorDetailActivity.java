/*
 * Shows the details of one visitor invitation, fetched by id, and lets the user who created it act
 * on it. initData reads the id from the launching intent, wires the header fade and the action
 * buttons, gives the recycler views their layout managers and asks MainPresenter for the detail.
 * Results come back through handleMessage: code 1 stores the whole detail, codes 2 to 4 patch only
 * its status fields, and each then re-renders through showInviteDetail. Every request sends the
 * current visitorId, so the detail must arrive before status updates or the share button can use
 * it. ShareSDK callbacks are posted to messageHandler, which shows the toasts.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.DateFormats;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.DateUtils;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.VisitorButtonLayout;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.picker.listeners.OnItemPickListener;
import com.bralerel.android_vip.common.widget.picker.picker.SinglePicker;
import com.bralerel.android_vip.common.widget.scrollview.HeadZoomScrollView;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.InviteVisitorDetailBean;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.model.entity.VisitorStatusBean;
import com.bralerel.android_vip.main.presenter.MainPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VisitorDetailActivity extends BaseActivity implements PlatformActionListener, MultiStateView.OnRetryClickListener,MvpView {
    @BindView(R.id.fl_immersion)
    FrameLayout flImmersion;
    @BindView(R.id.ll_back_image)
    LinearLayout llBackImage;
    @BindView(R.id.iv_back_image)
    ImageView ivBackImage;
    @BindView(R.id.ll_white)
    LinearLayout llWhite;
    @BindView(R.id.nsw_content)
    HeadZoomScrollView nswContent;
    @BindView(R.id.visitor_button_layout)
    VisitorButtonLayout visitorButtonLayout;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_welcome_way)
    TextView tvWelcomeWay;
    @BindView(R.id.tv_invite_date)
    TextView tvInviteDate;
    @BindView(R.id.tv_invite_status)
    TextView tvInviteStatus;
    @BindView(R.id.iv_invite_address)
    TextView ivInviteAddress;
    @BindView(R.id.iv_invite_date_way)
    TextView ivInviteDateWay;
    @BindView(R.id.view_msg_type)
    LinearLayout llViewMsgType;
    @BindView(R.id.tv_visitor_num)
    TextView tvVisitorNum;
    @BindView(R.id.rv_invite_msg)
    NoScrollRecyclerView rvInviteMsg;
    @BindView(R.id.view_wechat_type)
    LinearLayout llViewWechatType;
    @BindView(R.id.ll_accept)
    LinearLayout llAccept;
    @BindView(R.id.tv_accept_title)
    TextView tvAcceptTitle;
    @BindView(R.id.rv_accept)
    NoScrollRecyclerView rvAccept;
    @BindView(R.id.dotted_line)
    View dottedLine;
    @BindView(R.id.ll_invite_refuse)
    LinearLayout llInviteRefuse;
    @BindView(R.id.tv_refuse_title)
    TextView tvRefuseTitle;
    @BindView(R.id.rl_invite_empty)
    RelativeLayout rlInviteEmpty;
    @BindView(R.id.rv_refuse)
    NoScrollRecyclerView rvRefuse;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    /**
     * The fade in onScrollChange runs between these two offsets. For example, if scrollStart were
     * 10 px and scrollRange 88 px, scrollY 54 gives (54 - 10) / 88 * 255 = 127.5, cast to alpha
     * 127.
     */
    private float scrollRange = ViewUtils.dpToPx(88.0F);
    private float scrollStart = ViewUtils.dpToPx(10.0F);
    /**
     * Held per instance; the latest initData or onNewIntent call on this instance sets the id that
     * its later requests send.
     */
    private int visitorId;
    /**
     * Shared buffer: the WeChat accepted grid and the MESSAGE list both read from it, and each
     * render clears and refills it before building a new adapter, so click positions index the
     * rows on screen.
     */
    private List<InviteVisitorDetailBean.AccpetVisitorBean> acceptedVisitors = new ArrayList<>();
    private List<InviteVisitorDetailBean.RefuseVisitorBean> refusedVisitors = new ArrayList<>();
    private CenterLoadDialog loadingDialog;
    private Intent intent;
    private  AcceptVisitorAdapter acceptAdapter;
    private  RefuseVisitorAdapter refuseAdapter;
    private MsgVisitorAdapter msgAdapter;
    private SinglePicker cancelPicker;
    private List<String> pickerItems;
    /**
     * Index-aligned with the four picker labels built in showCancelPicker; picking position 2
     * sends "INFO_ERROR" to cancelVisitor.
     */
    private List<String> cancelReasonCodes = Arrays.asList(new String[]{"TRIP_CHANGE", "REPEAT_INVITATION", "INFO_ERROR", "OTHER"});
    private String inviteDateText;
    private InviteVisitorDetailBean inviteDetail;
    /**
     * Remembers the last picked row so that reopening the picker selects it again; it starts at 0.
     */
    private int cancelPickerIndex = 0;
    private String cancelReason = "";
    /**
     * Copied from the detail on each render so the cancel picker can choose its analytics event
     * without reading inviteDetail.
     */
    private String invitationType;


    /**
     * Created as a field on the activity's thread, so toasts requested from ShareSDK callbacks are
     * shown on that thread whatever thread the callback runs on. Codes 1, 3, 4 and 5 are sent by
     * onComplete, onCancel and onError; any other code does nothing.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.invite_visitor_success_title), R.drawable.icon_kr_success);
                    break;
                case 3:
                    ToastTools.showShort(WEApplication.getInstance(), getString(R.string.cancel_invite));
                    break;
                case 4:
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.uninstal_wechate), R.drawable.icon_kr_net_error);
                    break;
                case 5:
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_fail), R.drawable.icon_kr_error);
                    break;
            }
        }
    };

    @OnClick(R.id.ll_back_image)
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back_image) {
            finish();
        }
    }


















    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_invite_visitor_detail;
    }

    /**
     * Call order matters: the retry listener and visitorId are set first, and the layout managers
     * are attached before loadDetail so the recycler views have them by the time showInviteDetail
     * attaches adapters.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        intent = getIntent();
        if (intent != null) {
            // A launch intent without the extra leaves visitorId at -1; with no intent at all it
            // keeps the int default 0, and that value is still sent by loadDetail.
            visitorId = intent.getIntExtra("extra_visitor_id", -1);
        }
        nswContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Three bands: at or above scrollRange the header is fully opaque white, at or
                // below scrollStart it is fully transparent, and in between alpha rises linearly
                // from 0.
                if (scrollY < scrollRange) {
                    if (scrollY <= scrollStart) {
                        llWhite.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    } else {
                        float alpha = (scrollY - scrollStart) / (scrollRange) * 255;
                        // Clamped at 255 so that Color.argb never gets an alpha above one byte.
                        llWhite.setBackgroundColor(Color.argb((alpha > 255) ? 255 : (int) alpha, 255, 255, 255));
                    }
                } else {
                    llWhite.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        });

        // The layout reports the invitation's status, and the status picks the action; a status
        // outside the three groups here does nothing.
        visitorButtonLayout.setOnBtnClickListener(new VisitorButtonLayout.OnBtnClickListener() {
            @Override
            public void action(String status, String invitationType) {
                // All four of these statuses lead to sharing the invitation again through the
                // WeChat mini program, using the share data of the stored detail.
                if ("WAITING_ACCEPT".equals(status) || "ALREADY_ACCEPT".equals(status) ||
                        "WAITING_SIGN".equals(status) || "WAITING_ENTRANCE".equals(status)) {
                    UmengAgent.onEvent(VisitorDetailActivity.this, "wechat_share_more");
                    shareMiniProgram(inviteDetail.getShareData());
                } else if ("ALREADY_SIGN".equals(status)) {
                    UmengAgent.onEvent(VisitorDetailActivity.this, "Pick_up");
                    ((MainPresenter) mPresenter).pickUpVisitor(com.bralerel.android_vip.krbase.mvp.Message.obtain(VisitorDetailActivity.this, new Object[]{visitorId}));
                } else if ("ALREADY_ENTRANCE".equals(status)) {
                   UmengAgent.onEvent(VisitorDetailActivity.this, "Send_visitors");
                    showLeaveDialog();
                }
            }

            // Cancelling always goes through the reason picker first; the request is sent only
            // after a reason is picked.
            @Override
            public void cancel() {
                showCancelPicker();
            }
        });
        setupRecyclerViews();
        loadDetail();
    }

    /**
     * The dialog is created on first use and reused after that; hideLoading only hides it, and
     * onDestroy dismisses it.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new CenterLoadDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
    }

    @Override
    public void handleMessage(com.bralerel.android_vip.krbase.mvp.Message mes) {
        // Codes without a case here are ignored, so the screen keeps whatever state it is in.
        switch (mes.what) {
            // Both codes switch the page to its error state, which offers the retry handled by
            // offNetClick.
            case -999999:
            case -1:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            // Shows a toast, then closes the screen after a 1000 ms delay so the toast can be
            // seen; the delayed runnable runs on a Handler made on the current thread.
            case -301:
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.dynamic_delete), R.drawable.icon_kr_error);
                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                };
                handler.postDelayed(runnable, 1000);
                break;
            // The only case that replaces the whole stored detail; codes 2 to 4 depend on it
            // having run first.
            case 1 :
                inviteDetail = (InviteVisitorDetailBean) mes.obj;
                showInviteDetail(inviteDetail);
                break;
            case 2 :
                // Codes 2, 3 and 4 are handled identically: they copy only the status and its
                // description into the stored detail and redraw, so they are dropped while no
                // detail has been loaded.
                if (inviteDetail == null) return;
                VisitorStatusBean acceptData = (VisitorStatusBean) mes.obj;
                inviteDetail.setVisitorStatus(acceptData.getVisitorStatus());
                inviteDetail.setVisitorStatusDesc(acceptData.getVisitorStatusDesc());
                showInviteDetail(inviteDetail);
                break;
            case 3 :
                if (inviteDetail == null) return;
                VisitorStatusBean cancelData = (VisitorStatusBean) mes.obj;
                inviteDetail.setVisitorStatus(cancelData.getVisitorStatus());
                inviteDetail.setVisitorStatusDesc(cancelData.getVisitorStatusDesc());
                showInviteDetail(inviteDetail);
                break;
            case 4 :
                if (inviteDetail == null) return;
                VisitorStatusBean signData = (VisitorStatusBean) mes.obj;
                inviteDetail.setVisitorStatus(signData.getVisitorStatus());
                inviteDetail.setVisitorStatusDesc(signData.getVisitorStatusDesc());
                showInviteDetail(inviteDetail);
                break;
        }
    }

    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.obtainAppComponent(this));
    }

    /**
     * Only a WeChat platform result raises the success toast; completions from other platforms are
     * ignored.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (platform.getName().equals(Wechat.NAME)) {
            messageHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Matches exceptions by simple class name: the three listed names (missing client or
     * unsupported share target) raise toast code 4, and every other error raises code 5.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        String errorMsgType = throwable.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(errorMsgType) || "WechatTimelineNotSupportedException".equals(errorMsgType) || "WechatFavoriteNotSupportedException".equals(errorMsgType)) {
            msg.what = 4;
        } else {
            msg.what = 5;
        }
        msg.obj = throwable.getMessage();
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        messageHandler.sendEmptyMessage(3);
    }

    /**
     * Shows the loading state and repeats the same request; the next handleMessage call replaces
     * that state with content or error.
     */
    @Override
    public void offNetClick(View view) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadDetail();
    }


    /**
     * Dismisses the dialog and drops the reference before the superclass teardown, so a later
     * showLoading would build a new dialog.
     */
    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        // Delegates to createPresenter, so each call returns a new MainPresenter.
        return createPresenter();
    }

    // 我的邀约获取详细
    private void loadDetail() {
        ((MainPresenter) mPresenter).getVisitorDetail(com.bralerel.android_vip.krbase.mvp.Message.obtain(this, new Object[]{visitorId}));
    }

    /**
     * Redraws every section from the given detail and resets visibility each time, so a re-render
     * after a status update undoes the previous render's hidden states.
     */
    private void showInviteDetail(InviteVisitorDetailBean inviteDetail) {
        if (inviteDetail ==  null) {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            return;
        }
        invitationType = inviteDetail.getInvitationType();
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        tvReason.setText(inviteDetail.getInvitationReasonDesc());
        // The community name and a formatted floor string, joined by one space.
        ivInviteAddress.setText(inviteDetail.getCommunityName() + " " + WEApplication.getInstance().getString(R.string.flors_num, inviteDetail.getFloor()));
        // Only "SIGN" picks the sign-in text; any other entrance type, including null, shows the
        // QR-code text.
        if ("SIGN".equals(inviteDetail.getEntranceType())) {
            tvWelcomeWay.setText(getString(R.string.invite_sign));
        } else {
            tvWelcomeWay.setText(getString(R.string.qr_code));
        }
         // 我的邀约获取详细订单日期
        SimpleDateFormat format;
        // Chooses the date format by year: when the creation time falls in the current calendar
        // year the shorter same-year format is used, otherwise the format that includes the year.
        if (Calendar.getInstance().get(Calendar.YEAR) == Integer.valueOf(DateFormats.YEAR_FORMAT.format(new Date(inviteDetail.getCtime())))) {
            format = DateFormats.SAME_YEAR_FORMAT;
        } else {
            format = DateFormats.OTHER_YEAR_FORMAT;
        }
        inviteDateText = format.format(new Date(inviteDetail.getCtime()));
        // The visit window comes from start and end times, while inviteDateText holds the creation
        // time and appears later in the invitation-method line.
        tvInviteDate.setText(DateUtils.formatTimeRange(inviteDetail.getStartTime(), inviteDetail.getEndTime()));
        // 受邀方 未接受 已接受 未到访
        tvInviteStatus.setText(inviteDetail.getVisitorStatusDesc());
        // Both views are made visible first so that the fallback branch below is the only place
        // that hides them.
        ivStatus.setVisibility(View.VISIBLE);
        tvInviteStatus.setVisibility(View.VISIBLE);
        // Four waiting or accepted statuses get the accept icon, two signed or entered statuses
        // the signed icon, and four closed statuses the leave icon; any other status, including
        // null, hides both the icon and the status text.
        if ("WAITING_ACCEPT".equals(inviteDetail.getVisitorStatus()) || "ALREADY_ACCEPT".equals(inviteDetail.getVisitorStatus()) ||
                "WAITING_SIGN".equals(inviteDetail.getVisitorStatus()) || "WAITING_ENTRANCE".equals(inviteDetail.getVisitorStatus())) {
            ivStatus.setImageResource(R.drawable.icon_invite_visitor_accept);
        } else if ("ALREADY_SIGN".equals(inviteDetail.getVisitorStatus()) || "ALREADY_ENTRANCE".equals(inviteDetail.getVisitorStatus())) {
            ivStatus.setImageResource(R.drawable.icon_invite_visitor_signed);
        } else if ("DENIED".equals(inviteDetail.getVisitorStatus()) || "CANCEL".equals(inviteDetail.getVisitorStatus()) ||
                "LEAVED".equals(inviteDetail.getVisitorStatus()) || "OUTDATE".equals(inviteDetail.getVisitorStatus())) {
            ivStatus.setImageResource(R.drawable.icon_invite_visitor_leave);
        } else {
            ivStatus.setVisibility(View.GONE);
            tvInviteStatus.setVisibility(View.GONE);
        }
        // 是微信邀约 还是短信邀约
        if ("MESSAGE".equals(inviteDetail.getInvitationType())) {
            llViewWechatType.setVisibility(View.GONE);
            ivInviteDateWay.setText(getString(R.string.invite_date_way_msg, inviteDateText));
            // With an empty or null visitor list the whole SMS section is hidden and no adapter is
            // built.
            if (inviteDetail.getVisitorList() != null && inviteDetail.getVisitorList().size() > 0) {
                tvVisitorNum.setText(getString(R.string.invite_visitor_num2, "" + inviteDetail.getVisitorList().size()));
                llViewMsgType.setVisibility(View.VISIBLE);
                rvInviteMsg.setVisibility(View.VISIBLE);
                acceptedVisitors.clear();
                acceptedVisitors.addAll(inviteDetail.getVisitorList());
                msgAdapter = new MsgVisitorAdapter(acceptedVisitors);
                msgAdapter.bindToRecyclerView(rvInviteMsg);
                // Child clicks come only from tv_user_phone, which bindMsgVisitor registers only
                // for rows with a phone, so the number dialled is always non-empty.
                msgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                        dialPhone(acceptedVisitors.get(position).getVisitorPhone());
                    }
                });
            } else {
                llViewMsgType.setVisibility(View.GONE);
            }
        } else {
            ivInviteDateWay.setText(getString(R.string.invite_date_way_chat, inviteDateText));
            llViewMsgType.setVisibility(View.GONE);
            // Four layouts chosen by which lists are non-empty: both, accepted only, refused only,
            // or neither. For example, 3 accepted and 0 refused takes the second branch: the title
            // shows 3 and the refused section is hidden.
            if (inviteDetail.getVisitorList() != null && inviteDetail.getVisitorList().size() > 0 &&
                    inviteDetail.getVisitorRefuseList() != null && inviteDetail.getVisitorRefuseList().size() > 0) { // 既有接受 又有拒绝
                tvAcceptTitle.setText(getString(R.string.invite_visitor_accept, inviteDetail.getVisitorList().size()));
                tvRefuseTitle.setText(getString(R.string.invite_visitor_refuse, inviteDetail.getVisitorRefuseList().size()));
                llViewWechatType.setVisibility(View.VISIBLE);
                llAccept.setVisibility(View.VISIBLE);
                llInviteRefuse.setVisibility(View.VISIBLE);
                rlInviteEmpty.setVisibility(View.GONE);
                rvRefuse.setVisibility(View.VISIBLE);
                rvAccept.setVisibility(View.VISIBLE);
                refusedVisitors.clear();
                acceptedVisitors.clear();
                refusedVisitors.addAll(inviteDetail.getVisitorRefuseList());
                acceptedVisitors.addAll(inviteDetail.getVisitorList());
                acceptAdapter = new AcceptVisitorAdapter(acceptedVisitors);
                rvAccept.setAdapter(acceptAdapter);
                refuseAdapter= new RefuseVisitorAdapter(refusedVisitors);
                rvRefuse.setAdapter(refuseAdapter);
            } else if (inviteDetail.getVisitorList() != null && inviteDetail.getVisitorList().size() > 0) { // 只有接受
                tvAcceptTitle.setText(getString(R.string.invite_visitor_accept, inviteDetail.getVisitorList().size()));
                llViewWechatType.setVisibility(View.VISIBLE);
                llAccept.setVisibility(View.VISIBLE);
                llInviteRefuse.setVisibility(View.GONE);
                rlInviteEmpty.setVisibility(View.GONE);
                rvAccept.setVisibility(View.VISIBLE);
                acceptedVisitors.clear();
                acceptedVisitors.addAll(inviteDetail.getVisitorList());
                acceptAdapter = new AcceptVisitorAdapter(acceptedVisitors);
                rvAccept.setAdapter(acceptAdapter);
            } else if (inviteDetail.getVisitorRefuseList() != null && inviteDetail.getVisitorRefuseList().size() > 0) { // 只有拒绝
                // With no accepted visitors the accept header still shows, titled without a count,
                // and the empty placeholder takes the place of its grid.
                tvAcceptTitle.setText(getString(R.string.invite_visitor_accept2));
                tvRefuseTitle.setText(getString(R.string.invite_visitor_refuse, inviteDetail.getVisitorRefuseList().size()));
                llViewWechatType.setVisibility(View.VISIBLE);
                llAccept.setVisibility(View.VISIBLE);
                rvAccept.setVisibility(View.GONE);
                rlInviteEmpty.setVisibility(View.VISIBLE);
                llInviteRefuse.setVisibility(View.VISIBLE);
                rvRefuse.setVisibility(View.VISIBLE);
                refusedVisitors.clear();
                refusedVisitors.addAll(inviteDetail.getVisitorRefuseList());
                refuseAdapter= new RefuseVisitorAdapter(refusedVisitors);
                rvRefuse.setAdapter(refuseAdapter);
            } else { //接受、拒绝都为空
                tvAcceptTitle.setText(getString(R.string.invite_visitor_accept2));
                llViewWechatType.setVisibility(View.VISIBLE);
                llAccept.setVisibility(View.VISIBLE);
                rvAccept.setVisibility(View.GONE);
                rlInviteEmpty.setVisibility(View.VISIBLE);
                llInviteRefuse.setVisibility(View.GONE);
            }
        }
        // The action buttons appear only when the detail's uid equals the id in SharedPrefs; this
        // reads the field, which every caller here passes in as the argument.
        if (this.inviteDetail.getUid() == SharedPrefs.getId()) {
            visitorButtonLayout.setVisibility(View.VISIBLE);
            visitorButtonLayout.initData(this.inviteDetail.getVisitorStatus(), this.inviteDetail.getInvitationType());
        } else {
            visitorButtonLayout.setVisibility(View.GONE);
        }
    }

    private void dialPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

    private void setupRecyclerViews() {
        // Two separate managers are needed because a RecyclerView LayoutManager can be attached to
        // only one RecyclerView; both grids show five avatars per row.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 5);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 5);
        rvAccept.setLayoutManager(gridLayoutManager1);
        rvRefuse.setLayoutManager(gridLayoutManager2);
        ViewUtils.setupRecyclerView((RecyclerView) rvInviteMsg, (RecyclerView.LayoutManager) new KrLayoutManager(this));
    }

    // 邀约小程序微信转发分享
    private void shareMiniProgram(InviteVisitorDetailBean.ShareWeChatBean shareData) {
        // Returns without showing the loading dialog when there is no share data or no
        // mini-program id to share to.
        if (shareData == null || TextUtils.isEmpty(shareData.getWxMiniAppId())) {
            return;
        }
        // The loading dialog is hidden after a fixed 1000 ms, whether or not the share has
        // finished by then.
        showLoading();
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        };
        handler.postDelayed(r, 1000);

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(11);
        sp.setWxMiniProgramType(0); // 正式版
        sp.setTitle(shareData.getTitle());
        sp.setText(shareData.getDescription());
        sp.setWxUserName(shareData.getWxMiniAppId());
        sp.setWxPath(shareData.getPageUrl());
        sp.setImageUrl(shareData.getPicUrl());
        sp.setUrl("http://www.baidu.com");

        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        // Registering this activity routes the share result to onComplete, onError or onCancel.
        weChat.setPlatformActionListener(this);
        weChat.share(sp);
    }

    /**
     * @Description: 来访离开弹窗
     */
    private void showLeaveDialog() {
        // Confirm dismisses the dialog and sends sendOffVisitor with the current visitorId; cancel
        // only dismisses it, and touches outside the dialog do not close it.
        final MaterialDialog dialog = new MaterialDialog(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content2, null);
        ((TextView) inflate.findViewById(R.id.tv_cumment_count)).setText(getString(R.string.prompt));
        ((TextView) inflate.findViewById(R.id.tv_need_pay_count)).setText(getString(R.string.please_visitor_out));
        dialog.setView(inflate)
                .setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.btn_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ((MainPresenter) mPresenter).sendOffVisitor(com.bralerel.android_vip.krbase.mvp.Message.obtain(VisitorDetailActivity.this, new Object[]{visitorId}));
                    }
                }).setCanceledOnTouchOutside(false)
                .show();
    }


    private void showCancelPicker() {
        // Built once and reused, so the labels and listener are set only on first open and later
        // opens just show it again.
        if (cancelPicker == null) {
            pickerItems = Arrays.asList(new String[]{getString(R.string.cancel_visitor_1), getString(R.string.cancel_visitor_2),
                    getString(R.string.cancel_visitor_3), getString(R.string.cancel_visitor_4)});
            cancelPicker = new SinglePicker<String>(this, pickerItems);
            cancelPicker.setWeightEnable(true);
            cancelPicker.setWheelModeEnable(true);
            cancelPicker.setTextSize(22);
            cancelPicker.setTopLineVisible(false);
            cancelPicker.setCanLoop(false);
            cancelPicker.setOnItemPickListener(new OnItemPickListener() {
                @Override
                public void onItemPicked(int position, Object o) {
                    // A pick sends cancelVisitor straight away with the visitorId and the reason
                    // code at the same position, and records an analytics event that depends on
                    // the last rendered invitation type.
                    cancelPickerIndex = position;
                    cancelReason = cancelReasonCodes.get(position);
                    if ("MESSAGE".equals(invitationType)) {
                        UmengAgent.onEvent(VisitorDetailActivity.this, "mess_cancel");
                    }else {
                        UmengAgent.onEvent(VisitorDetailActivity.this, "wechat_cancel");
                    }
                    ((MainPresenter) mPresenter).cancelVisitor(com.bralerel.android_vip.krbase.mvp.Message.obtain(VisitorDetailActivity.this, new Object[]{visitorId, cancelReason}));

                }
            });
        }
        cancelPicker.show();
        // Called after show so that the wheel opens on the row picked last time, or on row 0 the
        // first time.
        cancelPicker.setSelectedIndex(cancelPickerIndex);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance switches to the new id and reloads; the old content stays on screen
        // until the response arrives, and a missing extra yields -1.
        visitorId = intent.getIntExtra("extra_visitor_id", -1);
        loadDetail();
    }

    @Override
    public void onRetryClick(View v) {

    }

    /**
     * Raw BaseQuickAdapter, so convert casts each item. It uses the same row layout as
     * RefuseVisitorAdapter and adds a status line.
     */
    private class AcceptVisitorAdapter extends BaseQuickAdapter {
        public AcceptVisitorAdapter(@Nullable List<InviteVisitorDetailBean.AccpetVisitorBean> list) {
            super(R.layout.adapter_item_wechat_invite_visitor, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindAcceptVisitor(helper, (InviteVisitorDetailBean.AccpetVisitorBean) item);
        }

        protected void bindAcceptVisitor(final BaseViewHolder helper, InviteVisitorDetailBean.AccpetVisitorBean visitorBean) {
            final CircleImageView userPhoto = (CircleImageView) helper.getView(R.id.iv_user_photo);
            // Loads the resized avatar into a 36 dp circle; until it loads, or if it is missing, a
            // placeholder drawn from at most two characters of the name is shown.
            Glide.with(WEApplication.getInstance()).load(ImageUrlUtils.getResizedUrl(WEApplication.getInstance(), visitorBean.getWechatAvatar(), ViewUtils.dpToPx(36.0F)))
                    .apply(new RequestOptions().placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dpToPx(36.0F)).setHeight(ViewUtils.dpToPx(36.0F))
                            .setTextSize(ViewUtils.dpToPx(9.5F)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(visitorBean.getName())))
                    .into(userPhoto);

            helper.setText(R.id.tv_user_name, visitorBean.getName());
            // Status text and colour are set only for the two signed or entered statuses; for any
            // other status the row keeps what the row layout already shows.
            if (!TextUtils.isEmpty(visitorBean.getVisitorStatus()) && ("ALREADY_SIGN".equals(visitorBean.getVisitorStatus())
                    || "ALREADY_ENTRANCE".equals(visitorBean.getVisitorStatus()))) {
                helper.setText(R.id.tv_user_status, visitorBean.getVisitorStatusDesc());
                helper.setTextColor(R.id.tv_user_status, mContext.getResources().getColor(R.color.invite_visitor_sign));
            }
        }
    }

    /**
     * Same row layout and avatar handling as the accepted grid, but it shows only the name.
     */
    private class RefuseVisitorAdapter extends BaseQuickAdapter {
        public RefuseVisitorAdapter(@Nullable List<InviteVisitorDetailBean.RefuseVisitorBean> list) {
            super(R.layout.adapter_item_wechat_invite_visitor, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindRefuseVisitor(helper, (InviteVisitorDetailBean.RefuseVisitorBean) item);
        }

        protected void bindRefuseVisitor(final BaseViewHolder helper, InviteVisitorDetailBean.RefuseVisitorBean visitorBean) {
            final CircleImageView userPhoto = (CircleImageView) helper.getView(R.id.iv_user_photo);
            Glide.with(WEApplication.getInstance()).load(ImageUrlUtils.getResizedUrl(WEApplication.getInstance(), visitorBean.getWechatAvatar(), ViewUtils.dpToPx(36.0F)))
                    .apply(new RequestOptions().placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dpToPx(36.0F)).setHeight(ViewUtils.dpToPx(36.0F))
                            .setTextSize(ViewUtils.dpToPx(9.5F)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(visitorBean.getName())))
                    .into(userPhoto);
            helper.setText(R.id.tv_user_name, visitorBean.getName());
        }
    }

    /**
     * Backs the SMS list; rows use a smaller 30 dp avatar and can show a phone number.
     */
    private class MsgVisitorAdapter extends BaseQuickAdapter {
        public MsgVisitorAdapter(@Nullable List<InviteVisitorDetailBean.AccpetVisitorBean> list) {
            super(R.layout.adapter_item_msg_invite_visitor, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindMsgVisitor(helper, (InviteVisitorDetailBean.AccpetVisitorBean) item);
        }

        protected void bindMsgVisitor(final BaseViewHolder helper, InviteVisitorDetailBean.AccpetVisitorBean item) {
            final CircleImageView userPhoto = (CircleImageView) helper.getView(R.id.iv_event_detail_user_photo);
            Glide.with(WEApplication.getInstance()).load(ImageUrlUtils.getResizedUrl(WEApplication.getInstance(), item.getWechatAvatar(), ViewUtils.dpToPx(30.0F)))
                    .apply(new RequestOptions().placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dpToPx(30.0F)).setHeight(ViewUtils.dpToPx(30.0F))
                            .setTextSize(ViewUtils.dpToPx(8.0F)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(item.getName())))
                    .into(userPhoto);

            helper.setText(R.id.tv_user_name, item.getName());
            // The phone text and its two labels appear only when a phone is present, and only then
            // is the phone registered as a child click, which leads to dialPhone.
            if (!TextUtils.isEmpty(item.getVisitorPhone())) {
                helper.setVisible(R.id.tv_1, true);
                helper.setVisible(R.id.tv_2, true);
                helper.setText(R.id.tv_user_phone, item.getVisitorPhone());
                helper.addOnClickListener(R.id.tv_user_phone);
            } else {
                helper.setVisible(R.id.tv_1, false);
                helper.setVisible(R.id.tv_2, false);
            }

            // As in the accepted grid, the status is written only for the two signed or entered
            // statuses.
            if (!TextUtils.isEmpty(item.getVisitorStatus()) && ("ALREADY_SIGN".equals(item.getVisitorStatus())
                    || "ALREADY_ENTRANCE".equals(item.getVisitorStatus()))) {
                helper.setText(R.id.tv_user_status, item.getVisitorStatusDesc());
                helper.setTextColor(R.id.tv_user_status, mContext.getResources().getColor(R.color.invite_visitor_sign));
            }
        }
    }
}
