/*
 * Builds a visitor invitation from one screen of inputs, sends it through MainPresenter, then
 * takes the user to the visitor's detail page. Loading starts with a prepare-data request, whose
 * floors fill in a default place. Pickers fill the date, floor, reason and time, and inflated rows
 * hold each visitor's name and phone. updateSubmitButton allows submission only when canSubmit is
 * true and Boolean tags stored on four text views are all true. SMS invitations pass a confirm
 * dialog and end in a success dialog, while WeChat invitations send no visitors, share a
 * mini-program card on success, then navigate when the share reports back or the screen resumes.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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

import com.google.gson.Gson;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.utils.DateUtils;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.AddVisitorOptionGroup;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.InviteVisitorSuccessDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.picker.listeners.OnItemPickListener;
import com.bralerel.android_vip.common.widget.picker.listeners.OnMoreItemPickListener;
import com.bralerel.android_vip.common.widget.picker.listeners.OnMoreWheelListener;
import com.bralerel.android_vip.common.widget.picker.picker.SinglePicker;
import com.bralerel.android_vip.common.widget.picker.picker.VisitingTimePicker;
import com.bralerel.android_vip.common.widget.scrollview.ObservableScrollView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.TouchCircleView;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.InviteVisitorBean;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.model.entity.VisitorBean;
import com.bralerel.android_vip.main.model.entity.VisitorPrepareBean;
import com.bralerel.android_vip.main.presenter.MainPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the MVP view: presenter replies arrive in handleMessage(krbase Message), keyed by what.
 * WeChat share callbacks are relayed through the Android messageHandler field instead. The
 * activity also receives the success dialog's button callback and the multi-state view's retry
 * callbacks.
 */
public class InviteVisitorActivity extends BaseActivity implements PlatformActionListener, MultiStateView.OnRetryClickListener, InviteVisitorSuccessDialog.OnclickDismiss, MvpView {
    /**
     * Labels shown in the reason picker. The index picked from this list indexes reasonCode in
     * showReasonPicker, so both lists must keep the same length and order; for example, index 1
     * maps to BUSINESS_TALK.
     */
    private List<String> reasonLabel = Arrays.asList("面试", "商务会客", "参观社区", "私人访问", "其他");
    private List<String> reasonCode = Arrays.asList("INTERVIEW", "BUSINESS_TALK", "VISIT_COMMUNITY", "PRIVATE_VISIT", "OTHERS");
    @BindView(R.id.ll_invite_visitor_way)
    LinearLayout llInviteVisitorWay;
    @BindView(R.id.ll_invite_visitor_plan)
    LinearLayout llInviteVisitorplan;
    @BindView(R.id.ll_invite_visitor_interviewee)
    LinearLayout llInviteVisitorInterviewee;
    @BindView(R.id.ll_invite_visitor_entrance_way)
    LinearLayout llInviteVisitorEntranceWay;
    @BindView(R.id.iv_user_name)
    TextView ivUserName;
    @BindView(R.id.iv_user_phone)
    TextView ivUserPhone;
    @BindView(R.id.rl_invite_msg)
    RelativeLayout rlInviteMsg;
    @BindView(R.id.rl_invite_wechate)
    RelativeLayout rlInviteWechate;
    @BindView(R.id.tv_invite_visitor_date)
    TextView tvInviteVisitorDate;
    @BindView(R.id.rl_invite_visitor_date)
    RelativeLayout rlInviteVisitorDate;
    @BindView(R.id.tv_invite_visitor_add)
    TextView tvInviteVisitorAdd;
    @BindView(R.id.rl_invite_visitor_add)
    RelativeLayout rlInviteVisitorAdd;
    @BindView(R.id.tv_invite_visitor_reason)
    TextView tvInviteVisitorReason;
    @BindView(R.id.rl_invite_visitor_reason)
    RelativeLayout rlInviteVisitorReason;
    @BindView(R.id.tv_invite_visitor_time)
    TextView tvInviteVisitorTime;
    @BindView(R.id.rl_invite_visitor_time)
    RelativeLayout rlInviteVisitorTime;
    @BindView(R.id.rl_invite_entrance_scan_code)
    RelativeLayout rlInviteEntranceScanCode;
    @BindView(R.id.rl_invite_entrance_receive)
    RelativeLayout rlInviteEntranceReceive;
    @BindView(R.id.iv_invite_wechate)
    ImageView ivInviteWechate;
    @BindView(R.id.sv_container)
    ObservableScrollView svContainer;
    @BindView(R.id.iv_entrance_receive)
    ImageView ivEntranceReceive;
    @BindView(R.id.iv_entrance_scan_code)
    ImageView ivEntranceScanCode;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.iv_invite_msg)
    ImageView ivInviteMsg;
    @BindView(R.id.ll_option_group)
    AddVisitorOptionGroup llOptionGroup;
    @BindView(R.id.tv_selected_we_chat)
    TextView tvSelectedWeChat;
    @BindView(R.id.view_invite_visitor_we_chat_tips)
    LinearLayout viewInviteVisitorWeChatTips;
    @BindView(R.id.tv_comfim_invite)
    TextView tvComfimInvite;
    @BindView(R.id.div_tab_bar2)
    View divTabBar2;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_right_help)
    LinearLayout ivRightHelp;

    /**
     * The time, floor and reason pickers are built on first use and then reused, so their last
     * selection and listeners carry over. The date picker is rebuilt each time it opens. onDestroy
     * dismisses all four.
     */
    private VisitingTimePicker timePicker;
    private SinglePicker datePicker;
    private SinglePicker floorPicker;
    private SinglePicker reasonPicker;
    /**
     * Either MESSAGE or WECHAT. It is sent to the server and read on submit and in handleMessage
     * to choose between the SMS confirm path and the WeChat share path.
     */
    private String sendType = "MESSAGE";
    /**
     * Either SIGN or QR_CODE; it is set only through switchEntrance and is sent with the
     * invitation.
     */
    private String entranceType = "SIGN";
    /**
     * Display labels for the floor picker, filled once when that picker is first built. Its
     * indexes line up with prepareData.getFloors().
     */
    private ArrayList<String> floorLabels = new ArrayList<>();
    private String communityName = "";
    private String entranceLabel;
    private String floorLabel;
    /**
     * Raw floor value sent to the server. It is set to the first floor when prepare data arrives
     * and replaced when a floor is picked, so it stays null only if no floors came back.
     */
    private String floorCode;
    /**
     * The picked date label in the form built by buildDateList: a date followed by a weekday in
     * parentheses. It stays null until a date is picked, and submission splits it on the first
     * '('.
     */
    private String visitDate;
    private String visitTimeRange;
    /**
     * Read from SharedPrefs.getUserCommunityId() and sent as the first value of every
     * inviteVisitor request.
     */
    private int userId = 0;
    /**
     * Hour:minute strings sent as the visit window. The defaults hold until the time picker
     * reports a choice, and submission appends ':00' seconds to each.
     */
    private String startTime = "8:00";
    private String endTime = "10:00";
    /**
     * Last chosen wheel positions. Each picker is restored to its position when it opens, so it
     * starts at the previous selection.
     */
    private int dateIndex = 0;
    private int floorIndex = 0;
    private int reasonIndex = 0;
    private int startTimeIndex = 0;
    private int endTimeIndex = 0;
    private String reasonLabel1;
    private String reasonCode2;
    private CenterLoadDialog loadingDialog;
    /**
     * Scratch list that buildVisitorsJson serializes; it is refilled from collectVisitors on each
     * submit.
     */
    private List<InviteVisitorBean> visitorList = new ArrayList<>();
    private VisitorPrepareBean prepareData = new VisitorPrepareBean();
    /**
     * Visitor rows, in the same order as their children in llOptionGroup. Each row's tag is its
     * index in this list, and removeViewAt uses that tag as the child index.
     */
    private ArrayList<View> optionViews = new ArrayList<>();
    private List<InviteVisitorBean> collectedVisitors = new ArrayList<>();
    /**
     * The visitor half of the submit rule: updateSubmitButton needs it true along with the four
     * field tags. The row watchers, refreshOptions and switchSendType all overwrite it.
     */
    private boolean canSubmit;
    private InviteVisitorSuccessDialog successDialog;
    private Intent detailIntent;
    private int buildingId;
    private int communityId;
    private VisitorBean createdVisitor;
    private int visitorId;
    /**
     * Set when a WeChat invitation is submitted. onResume and messageHandler codes 1 and 3 open
     * the detail page only while this is true, and each clears it when it does. A failed reply
     * (what -1) also clears it, so at most one path navigates per submit.
     */
    private boolean awaitingWechatShare = false;
    /**
     * Starts true and turns false the first time messageHandler receives any message; nothing sets
     * it back. Once a share callback has arrived, onResume leaves navigation to messageHandler.
     */
    private boolean pendingFinish = true;

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.obtain(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_invite_visitor;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText(R.string.invite_visitor);
        communityName = SharedPrefs.getUserCommunityName();
        userId = SharedPrefs.getUserCommunityId();
        buildingId = SharedPrefs.getTeamId();
        communityId = SharedPrefs.getId();
        initUserInfo();
        //请求选择楼层的数据源
        requestPrepareData();
    }

    /**
     * Called after a row's view has been removed from llOptionGroup, with that row's index (-1
     * skips removal from the list). It drops the row from optionViews, resets the buttons of the
     * new last row, and handles a lone remaining row separately. Then it renumbers every row. At
     * least one row must remain after the removal.
     */
    private void refreshOptions(int indexCurrent) {
        if (indexCurrent != -1) {
            optionViews.remove(indexCurrent);
        }
        final View lastView = optionViews.get(optionViews.size() - 1);
        final ImageView ivAdd = (ImageView) lastView.findViewById(R.id.iv_add);
        final ImageView ivSub = (ImageView) lastView.findViewById(R.id.iv_sub);
        final EditText nameEdit = (EditText) lastView.findViewById(R.id.et_name);
        final EditText phoneEdit = (EditText) lastView.findViewById(R.id.et_phone);
        // The new last row may add another row as soon as either field has text. The row watchers
        // built in addOptionView still apply their stricter rule on the next edit.
        if (TextUtils.isEmpty(nameEdit.getText().toString()) && TextUtils.isEmpty(phoneEdit.getText().toString())) {
            ivAdd.setImageResource(R.drawable.icon_add_visitor_option_gray);
            ivAdd.setEnabled(false);
        } else {
            ivAdd.setImageResource(R.drawable.icon_add_visitor_option);
            ivAdd.setEnabled(true);
        }
        // The last of several rows shows a visible remove button; the single-row branch below
        // hides it again.
        ivSub.setImageResource(R.drawable.icon_clear_visitor_option);
        ivSub.setVisibility(View.VISIBLE);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addOptionView();
            }
        });
        // Removal uses the row's tag as both the child index and the list index. The two agree
        // because every refresh retags rows with their current positions.
        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llOptionGroup.removeViewAt((int) lastView.getTag());
                refreshOptions((int) lastView.getTag());
            }
        });
        //总数只有一个的情况
        if (optionViews.size() == 1) {
            // Lone-row case: the last remaining row is also the first, so it loses its remove
            // button. It gets watchers that, unlike those of later rows, also update canSubmit and
            // the submit button.
            final View firstView = optionViews.get(0);
            final ImageView ivAdd2 = (ImageView) firstView.findViewById(R.id.iv_add);
            final ImageView ivSub2 = (ImageView) firstView.findViewById(R.id.iv_sub);
            final EditText nameEdit2 = (EditText) firstView.findViewById(R.id.et_name);
            final EditText phoneEdit2 = (EditText) firstView.findViewById(R.id.et_phone);
            // The tags hold 'field has text' flags that the watchers below read. Seeding them from
            // the current text keeps an already filled row valid.
            nameEdit2.setTag(!TextUtils.isEmpty(nameEdit2.getText().toString()));
            phoneEdit2.setTag(!TextUtils.isEmpty(phoneEdit2.getText().toString()));

            // An empty phone has length 0, so this grays the add button only when both fields are
            // empty.
            if (TextUtils.isEmpty(nameEdit2.getText().toString()) && TextUtils.isEmpty(phoneEdit2.getText().toString()) && phoneEdit2.getText().toString().length() != 11) {
                ivAdd2.setImageResource(R.drawable.icon_add_visitor_option_gray);
                ivAdd2.setEnabled(false);
            } else {
                ivAdd2.setImageResource(R.drawable.icon_add_visitor_option);
                ivAdd2.setEnabled(true);
            }
            ivSub2.setVisibility(View.INVISIBLE);
            ivAdd2.setVisibility(View.VISIBLE);
            nameEdit2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    String editStr = s.toString();
                    nameEdit2.setTag(!TextUtils.isEmpty(editStr.trim()));
                    boolean nameOk = (boolean) nameEdit2.getTag();
                    boolean phoneOk = (boolean) phoneEdit2.getTag();
                    // Both flags must be true; a blank name or phone grays the add button and
                    // clears canSubmit.
                    if (!nameOk || !phoneOk) {
                        ivAdd2.setImageResource(R.drawable.icon_add_visitor_option_gray);
                        ivAdd2.setEnabled(false);
                        canSubmit = false;
                    } else {
                        canSubmit = true;
                        ivAdd2.setImageResource(R.drawable.icon_add_visitor_option);
                        ivAdd2.setEnabled(true);
                    }
                    // With more than one row, the first row's add button shows a remove icon and
                    // stays enabled, overriding the state set just above.
                    if (optionViews.size() > 1) {
                        ivAdd2.setImageResource(R.drawable.icon_clear_visitor_option);
                        ivAdd2.setEnabled(true);
                    }
                    updateSubmitButton();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            phoneEdit2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    String editStr = s.toString();
                    // This watcher only needs a phone that is non-blank after trimming. The
                    // lone-row watchers in addOptionView also require exactly 11 characters.
                    phoneEdit2.setTag(!TextUtils.isEmpty(editStr.trim()));
                    boolean nameOk = (boolean) nameEdit2.getTag();
                    boolean phoneOk = (boolean) phoneEdit2.getTag();
                    if (!nameOk || !phoneOk) {
                        ivAdd2.setImageResource(R.drawable.icon_add_visitor_option_gray);
                        ivAdd2.setEnabled(false);
                        canSubmit = false;
                    } else {
                        ivAdd2.setImageResource(R.drawable.icon_add_visitor_option);
                        ivAdd2.setEnabled(true);
                        canSubmit = true;
                    }
                    if (optionViews.size() > 1) {
                        ivAdd2.setImageResource(R.drawable.icon_clear_visitor_option);
                        ivAdd2.setEnabled(true);
                    }
                    updateSubmitButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // While the first row was not last, addOptionView bound this button to removal. As the
            // lone row, it must add rows again.
            ivAdd2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addOptionView();
                }
            });
        }
        //刷新View的tag
        if (optionViews != null && optionViews.size() > 0) {
            for (int i = 0; i < optionViews.size(); i++) {
                // Retags each row with its new position and renumbers its label from 1. For
                // example, removing the middle row of three gives the old third row tag 1 and
                // label number 2.
                View view = optionViews.get(i);
                if (view != null) {
                    //重新设置新View的tag
                    view.setTag(i);
                    TextView tvVisitorNum = (TextView) view.findViewById(R.id.tv_visitor_num);
                    tvVisitorNum.setText(getString(R.string.invite_visitor_num, i + 1));
                    EditText itemNameEdit = (EditText) view.findViewById(R.id.et_name);
                    EditText itemPhoneEdit = (EditText) view.findViewById(R.id.et_phone);
                    // canSubmit is overwritten on each pass, so after the loop it reflects only
                    // the last row's fields.
                    if (!TextUtils.isEmpty(itemNameEdit.getText().toString()) && !TextUtils.isEmpty(itemPhoneEdit.getText().toString())) {
                        canSubmit = true;
                    } else {
                        canSubmit = false;
                    }
                    updateSubmitButton();
                }
            }
        }
    }

    /**
     * Shares a WeChat mini-program card built from the created visitor's share data; results
     * return through onComplete, onCancel and onError. Without a mini-program id it posts message
     * 3, which opens the detail page just as a cancelled share does. getShareData() must be
     * non-null.
     */
    private void shareToWechat(VisitorBean visitorBean) {
        if (visitorBean == null)
            return;
        if (TextUtils.isEmpty(visitorBean.getShareData().getWxMiniAppId())) {
            messageHandler.sendEmptyMessage(3);
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // 小程序分享
        shareParams.setShareType(11);
        shareParams.setWxMiniProgramType(0);
        shareParams.setTitle(visitorBean.getShareData().getTitle());
        shareParams.setText(visitorBean.getShareData().getDescription());
        //小程序原始id
        shareParams.setWxUserName(visitorBean.getShareData().getWxMiniAppId());
        shareParams.setWxPath(visitorBean.getShareData().getPageUrl());
        shareParams.setImageUrl(visitorBean.getShareData().getPicUrl());
        shareParams.setUrl("http://www.baidu.com");
        //使用分享的平台进行分享
        Platform wxplatform = ShareSDK.getPlatform(Wechat.NAME);
        // Registering this activity as the listener routes the platform's share results into the
        // three PlatformActionListener methods below.
        wxplatform.setPlatformActionListener(this);
        wxplatform.share(shareParams);
    }

    /**
     * Switches between SMS and WeChat invitations; any other value changes nothing. SMS shows the
     * visitor rows and allows submit only if at least one row has both a name and a phone. WeChat
     * hides the rows and sets canSubmit to true, because its request carries no visitor list.
     */
    private void switchSendType(String type) {
        if ("MESSAGE".equals(type)) {
            sendType = "MESSAGE";
            if (collectVisitors().size() > 0) {
                canSubmit = true;
            } else {
                canSubmit = false;
            }
            updateSubmitButton();
            tvComfimInvite.setText(getString(R.string.sent_msg_invite2));
            viewInviteVisitorWeChatTips.setVisibility(View.GONE);
            llOptionGroup.setVisibility(View.VISIBLE);
            ivInviteMsg.setVisibility(View.VISIBLE);
            ivInviteWechate.setVisibility(View.INVISIBLE);
        } else if ("WECHAT".equals(type)) {
            canSubmit = true;
            updateSubmitButton();
            sendType = "WECHAT";
            tvComfimInvite.setText(getString(R.string.sent_we_chat_invite));
            viewInviteVisitorWeChatTips.setVisibility(View.VISIBLE);
            llOptionGroup.setVisibility(View.GONE);
            ivInviteMsg.setVisibility(View.INVISIBLE);
            ivInviteWechate.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sets up the starting screen, and the order matters. The Boolean tags are set last, so the
     * updateSubmitButton call inside switchSendType sees null tags. It relies on canSubmit being
     * false (no filled rows yet), so that && stops before unboxing them.
     */
    private void initUserInfo() {
        addOptionView(); // 默认添加一个
        // 默认选中短信
        switchSendType(sendType);
        switchEntrance(entranceType);
        ivUserPhone.setText(SharedPrefs.getPhone());
        ivUserName.setText(SharedPrefs.getName2());
        // All four fields start unfilled. The picker callbacks and the prepare-data reply set
        // their tags to true, and none of this class's code sets them back to false.
        tvInviteVisitorDate.setTag(false);
        tvInviteVisitorAdd.setTag(false);
        tvInviteVisitorReason.setTag(false);
        tvInviteVisitorTime.setTag(false);
    }


    /**
     * Records the entrance mode and its label, and shows the check mark on the chosen option.
     * Unknown values change nothing.
     */
    private void switchEntrance(String type) {
        if ("SIGN".equals(type)) {
            entranceType = "SIGN";
            entranceLabel = getString(R.string.invite_sign);
            ivEntranceReceive.setVisibility(View.VISIBLE);
            ivEntranceScanCode.setVisibility(View.INVISIBLE);
        } else if ("QR_CODE".equals(type)) {
            entranceType = "QR_CODE";
            entranceLabel = getString(R.string.qr_code);
            ivEntranceReceive.setVisibility(View.INVISIBLE);
            ivEntranceScanCode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends a new visitor row, then walks every row to rebuild its buttons and watchers. The
     * last child becomes the active row, with add and remove buttons; earlier rows get a
     * remove-only button; a lone row gets add only. The tenth row is left with no add action.
     * Watchers are attached again on each call, and the earlier ones stay and run first.
     */
    private void addOptionView() {
        View view = LayoutInflater.from(this).inflate(R.layout.invite_visitor_add_contact_option, llOptionGroup, false);
        TextView tv_visitor_num = (TextView) view.findViewById(R.id.tv_visitor_num);
        // The tag is the row's position, and the row is inserted at that same child index, so rows
        // and optionViews stay aligned.
        view.setTag(optionViews.size());
        tv_visitor_num.setText(getString(R.string.invite_visitor_num, optionViews.size() + 1));
        optionViews.add(view);
        llOptionGroup.addView(view, optionViews.size() - 1);
        for (int i = 0; i < optionViews.size(); i++) {
            // 最后一个选项
            if (i + 1 == llOptionGroup.getChildCount()) {
                // The last-child test compares against llOptionGroup's child count, so it assumes
                // the group holds only visitor rows. A last row that is not also the first starts
                // with both flags false and a gray add button.
                if (i != 0) {
                    //初始化最后一个选项的显示状态
                    final View view1 = optionViews.get(i);
                    final ImageView ivAdd = (ImageView) view1.findViewById(R.id.iv_add);
                    final ImageView ivSub = (ImageView) view1.findViewById(R.id.iv_sub);
                    final EditText nameEdit = (EditText) view1.findViewById(R.id.et_name);
                    final EditText phoneEdit = (EditText) view1.findViewById(R.id.et_phone);
                    nameEdit.setTag(false);
                    phoneEdit.setTag(false);
                    ivSub.setVisibility(View.VISIBLE);
                    ivAdd.setVisibility(View.VISIBLE);
                    ivAdd.setImageResource(R.drawable.icon_add_visitor_option_gray);
                    ivAdd.setEnabled(false);
                    ivSub.setImageResource(R.drawable.icon_clear_visitor_option);
                    // These watchers only toggle the add button. Unlike the lone-row watchers,
                    // they leave canSubmit and the submit button alone.
                    nameEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String editStr = s.toString();
                            nameEdit.setTag(!TextUtils.isEmpty(editStr.trim()));
                            boolean nameOk = (boolean) nameEdit.getTag();
                            boolean phoneOk = (boolean) phoneEdit.getTag();
                            if (!nameOk || !phoneOk) {
                                ivAdd.setImageResource(R.drawable.icon_add_visitor_option_gray);
                                ivAdd.setEnabled(false);
                            } else {
                                ivAdd.setImageResource(R.drawable.icon_add_visitor_option);
                                ivAdd.setEnabled(true);
                            }
                        }
                    });
                    phoneEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String editStr = s.toString().trim();
                            // A phone counts only if it is exactly 11 characters after trimming;
                            // for example, a ten-character entry keeps the add button gray.
                            phoneEdit.setTag(!TextUtils.isEmpty(editStr) && editStr.length() == 11);
                            boolean nameOk = (boolean) nameEdit.getTag();
                            boolean phoneOk = (boolean) phoneEdit.getTag();
                            if (!nameOk || !phoneOk) {
                                ivAdd.setImageResource(R.drawable.icon_add_visitor_option_gray);
                                ivAdd.setEnabled(false);
                            } else {
                                ivAdd.setImageResource(R.drawable.icon_add_visitor_option);
                                ivAdd.setEnabled(true);
                            }
                        }
                    });
                    ivAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addOptionView();
                        }
                    });
                    ivSub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removes this row by its current tag, which refreshOptions keeps
                            // equal to its position.
                            llOptionGroup.removeViewAt((int) view1.getTag());
                            refreshOptions((int) view1.getTag());
                        }
                    });
                    //选项=10的 只有减号按钮，没有加号按钮
                    if (i == 9) {
                        // Tenth row: the add button takes the remove icon, and its click listener
                        // below replaces the add listener set above. The separate remove button is
                        // hidden.
                        final View view3 = optionViews.get(9);
                        final ImageView ivAdd3 = (ImageView) optionViews.get(9).findViewById(R.id.iv_add);
                        final ImageView ivSub3 = (ImageView) optionViews.get(9).findViewById(R.id.iv_sub);
                        final EditText nameEdit3 = (EditText) optionViews.get(9).findViewById(R.id.et_name);
                        final EditText phoneEdit3 = (EditText) optionViews.get(9).findViewById(R.id.et_phone);
                        ivAdd3.setImageResource(R.drawable.icon_clear_visitor_option);
                        ivSub3.setVisibility(View.INVISIBLE);
                        ivSub3.setEnabled(true);
                        // These are registered after the generic watchers, so they run later on
                        // the same edit and restore the remove icon that the generic watchers may
                        // have switched back to add.
                        nameEdit3.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start,
                                                          int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start,
                                                      int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                ivAdd3.setVisibility(View.VISIBLE);
                                ivAdd3.setImageResource(R.drawable.icon_clear_visitor_option);
                            }
                        });
                        phoneEdit3.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start,
                                                          int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start,
                                                      int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                ivAdd3.setVisibility(View.VISIBLE);
                                ivAdd3.setImageResource(R.drawable.icon_clear_visitor_option);
                            }
                        });
                        ivAdd3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                llOptionGroup.removeViewAt((int) view3.getTag());
                                refreshOptions((int) view3.getTag());
                            }
                        });
                    }
                } else { //所有的选项只有一个的情况下
                    // Only row: there is no remove button, and the add button stays gray until the
                    // name is non-blank and the phone has 11 characters. canSubmit follows the
                    // same rule here.
                    final View view4 = optionViews.get(0);
                    final ImageView ivAdd4 = (ImageView) view4.findViewById(R.id.iv_add);
                    final ImageView ivSub4 = (ImageView) view4.findViewById(R.id.iv_sub);
                    final EditText nameEdit4 = (EditText) view4.findViewById(R.id.et_name);
                    final EditText phoneEdit4 = (EditText) view4.findViewById(R.id.et_phone);
                    nameEdit4.setTag(false);
                    phoneEdit4.setTag(false);
                    ivSub4.setVisibility(View.INVISIBLE);
                    ivAdd4.setImageResource(R.drawable.icon_add_visitor_option_gray);
                    ivAdd4.setEnabled(false);
                    nameEdit4.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {
                            String editStr = s.toString();
                            nameEdit4.setTag(!TextUtils.isEmpty(editStr.trim()));
                            boolean nameOk = (boolean) nameEdit4.getTag();
                            boolean phoneOk = (boolean) phoneEdit4.getTag();
                            if (!nameOk || !phoneOk) {
                                ivAdd4.setImageResource(R.drawable.icon_add_visitor_option_gray);
                                ivAdd4.setEnabled(false);
                                canSubmit = false;
                            } else {
                                canSubmit = true;
                                ivAdd4.setImageResource(R.drawable.icon_add_visitor_option);
                                ivAdd4.setEnabled(true);
                            }
                            // Once more rows exist, this first row's add button acts as a remove
                            // button, so it keeps the remove icon and stays enabled whatever the
                            // fields hold.
                            if (optionViews.size() > 1) {
                                ivAdd4.setImageResource(R.drawable.icon_clear_visitor_option);
                                ivAdd4.setEnabled(true);
                            }
                            updateSubmitButton();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    phoneEdit4.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {
                            String editStr = s.toString().trim();
                            // Unlike the lone-row watcher in refreshOptions, this one needs
                            // exactly 11 characters; for example, a ten-character phone keeps
                            // canSubmit false.
                            phoneEdit4.setTag(!TextUtils.isEmpty(editStr) && editStr.length() == 11);
                            boolean nameOk = (boolean) nameEdit4.getTag();
                            boolean phoneOk = (boolean) phoneEdit4.getTag();
                            if (!nameOk || !phoneOk) {
                                ivAdd4.setImageResource(R.drawable.icon_add_visitor_option_gray);
                                ivAdd4.setEnabled(false);
                                canSubmit = false;
                            } else {
                                ivAdd4.setImageResource(R.drawable.icon_add_visitor_option);
                                ivAdd4.setEnabled(true);
                                canSubmit = true;
                            }
                            if (optionViews.size() > 1) {
                                ivAdd4.setImageResource(R.drawable.icon_clear_visitor_option);
                                ivAdd4.setEnabled(true);
                            }
                            updateSubmitButton();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    // This add listener is replaced by a removal listener when another row is
                    // appended and this row is no longer last.
                    ivAdd4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addOptionView();
                        }
                    });
                }
            } else {  //选项中非最后一个选项以上的
                // Earlier rows: the add button becomes a remove button, and the remove button is
                // hidden.
                final View view2 = optionViews.get(i);
                ImageView ivAdd2 = (ImageView) view2.findViewById(R.id.iv_add);
                ImageView ivSub2 = (ImageView) view2.findViewById(R.id.iv_sub);
                final EditText nameEdit = (EditText) view2.findViewById(R.id.et_name);
                final EditText phoneEdit = (EditText) view2.findViewById(R.id.et_phone);
                ivSub2.setVisibility(View.INVISIBLE);
                ivAdd2.setVisibility(View.VISIBLE);
                ivAdd2.setEnabled(true);
                ivAdd2.setImageResource(R.drawable.icon_clear_visitor_option);
                // Rows other than the first still carry the earlier last-row watchers, which would
                // restore the add icon. These later watchers run after them and put the remove
                // icon back. The first row needs none, because its own watchers already check for
                // more than one row.
                if (i != 0) {
                    final ImageView ivAdd = ivAdd2;
                    nameEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            ivAdd.setImageResource(R.drawable.icon_clear_visitor_option);
                            ivAdd.setEnabled(true);
                        }
                    });
                    phoneEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            ivAdd.setImageResource(R.drawable.icon_clear_visitor_option);
                            ivAdd.setEnabled(true);
                        }
                    });
                }
                final ImageView ivAdd1 = ivAdd2;
                // Replaces any add action on this button with removal of this row, by its current
                // tag.
                ivAdd1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        llOptionGroup.removeViewAt((int) view2.getTag());
                        refreshOptions((int) view2.getTag());
                    }
                });
            }
            // Any row that already has a name and a phone turns canSubmit on. This loop never
            // turns it off, so when no row is filled, the value from earlier edits stays.
            View view1 = optionViews.get(i);
            EditText nameEdit = (EditText) view1.findViewById(R.id.et_name);
            EditText phoneEdit = (EditText) view1.findViewById(R.id.et_phone);
            if (!TextUtils.isEmpty(nameEdit.getText().toString()) && !TextUtils.isEmpty(phoneEdit.getText().toString())) {
                canSubmit = true;
                updateSubmitButton();
            }
        }
    }

    /**
     * Paints the submit button yellow or gray and returns whether submission is allowed; the
     * submit click acts on the returned value. It needs canSubmit plus true tags on the date,
     * place, reason and time fields. Each tag is unboxed only if everything to its left is true.
     */
    private boolean updateSubmitButton() {
        Boolean tagInviteDate = (Boolean) tvInviteVisitorDate.getTag();
        Boolean tagInvitePlace = (Boolean) tvInviteVisitorAdd.getTag();
        Boolean tagInviteReason = (Boolean) tvInviteVisitorReason.getTag();
        Boolean tagInviteTime = (Boolean) tvInviteVisitorTime.getTag();
        //同时判断 visitor列表和其他数据的合法性
        if (canSubmit && tagInviteDate && tagInvitePlace && tagInviteReason && tagInviteTime) {
            tvComfimInvite.setBackgroundResource(R.drawable.shape_gradual_yellow);
            tvComfimInvite.setTextColor(getResources().getColor(R.color.kr_txt_black));
            return true;
        } else {
            tvComfimInvite.setBackgroundColor(getResources().getColor(R.color.gray_cc));
            tvComfimInvite.setTextColor(getResources().getColor(R.color.white));
            return false;
        }
    }

    /**
     * Rows count when both the name and the phone are non-blank, after trimming. The same list is
     * cleared and refilled on every call, so a result held by a caller changes on the next call.
     */
    private List<InviteVisitorBean> collectVisitors() {
        collectedVisitors.clear();
        if (optionViews.size() > 0) {
            for (int i = 0; i < optionViews.size(); i++) {
                View view = optionViews.get(i);
                if (view != null) {
                    EditText nameEdit = (EditText) view.findViewById(R.id.et_name);
                    EditText phoneEdit = (EditText) view.findViewById(R.id.et_phone);
                    String visitorName = nameEdit.getText().toString().trim();
                    String visitorPhone = phoneEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(visitorName) && !TextUtils.isEmpty(visitorPhone)) {
                        InviteVisitorBean visitorBean = new InviteVisitorBean(visitorName, visitorPhone);
                        collectedVisitors.add(visitorBean);
                    }
                }
            }
        }
        return collectedVisitors;
    }

    private void showConfirmDialog() {
        // Confirmation dialog for SMS invitations. Either button dismisses it, and only the
        // positive button sends the request.
        final MaterialDialog dialog = new MaterialDialog(this);
        View videoView = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content2, null);
        TextView tv_cumment_count = (TextView) videoView.findViewById(R.id.tv_cumment_count);
        TextView tv_need_pay_count = (TextView) videoView.findViewById(R.id.tv_need_pay_count);
        tv_cumment_count.setText(getString(R.string.prompt));
        tv_need_pay_count.setText(getString(R.string.sent_msg_invite));
        dialog.setView(videoView)
                .setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengAgent.onEvent(InviteVisitorActivity.this, "Two_sure_cancel");
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.btn_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengAgent.onEvent(InviteVisitorActivity.this, "Two_sure");
                        dialog.dismiss();
                        // Submission times join the date part before the first '(' with each time
                        // plus ':00' seconds; for example, a start time of 8:00 becomes 8:00:00
                        // after the date. If the split throws, the catch clears only endTimeStr.
                        String visitDateStr = "";
                        String startTimeStr = "";
                        String endTimeStr = "";
                        try {
                            // "2014-10-13 (周五)"
                            visitDateStr = visitDate.split("\\(")[0]; // 2014-10-13
                            startTimeStr = visitDateStr + " " + startTime + ":00";
                            endTimeStr = visitDateStr + " " + endTime + ":00";
                        } catch (Exception e) {
                            endTimeStr = "";
                        }
                        // The request array is positional: user id, end, entrance, floor, reason
                        // code, send type, inviter name and phone, start, visitor JSON, building,
                        // community and company ids. Reordering it changes what each slot means to
                        // the presenter. The reply arrives in handleMessage as what 1 or -1.
                        showLoading();
                        //上报后台
                        ((MainPresenter) mPresenter).inviteVisitor(com.bralerel.android_vip.krbase.mvp.Message.obtain(InviteVisitorActivity.this, new Object[]{userId, endTimeStr,
                                entranceType, floorCode, reasonCode2, sendType, SharedPrefs.getName2(),
                                SharedPrefs.getPhone(), startTimeStr, buildVisitorsJson(), buildingId, communityId, SharedPrefs.getCompanyId()}));
                    }
                })
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Copies the filled rows into visitorList and serializes them with Gson. With no filled rows,
     * the result is an empty JSON array.
     */
    private String buildVisitorsJson() {
        visitorList.clear();
        visitorList.addAll(collectVisitors());
        Gson gson = new Gson();
        return gson.toJson(visitorList);
    }

    @OnClick({R.id.iv_back_image, R.id.iv_right_help, R.id.rl_invite_msg, R.id.rl_invite_wechate, R.id.rl_invite_entrance_receive,
            R.id.rl_invite_entrance_scan_code, R.id.tv_comfim_invite, R.id.rl_invite_visitor_date, R.id.rl_invite_visitor_time,
            R.id.rl_invite_visitor_add, R.id.rl_invite_visitor_reason})
    public void onClick(View view) {
        TouchCircleView.show(this, view);
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.iv_right_help:
                UmengAgent.onEvent(this, "Visitor_about");
                // The help page URL is the server base URL plus a fixed path, opened in the in-app
                // browser with is_show set to false.
                Intent intent2 = new Intent(this, BrowserAgentActivity.class);
                intent2.putExtra("url", SharedPrefs.getBaseUrl() + "vendors/visitor/index.html");
                intent2.putExtra("is_show", false);
                startActivity(intent2);
                break;
            case R.id.rl_invite_msg:
                // 选择短信邀请
                switchSendType("MESSAGE");
                break;
            case R.id.rl_invite_wechate:
                // 选择微信邀请
                if (ViewUtils.isWeChatInstalled(WEApplication.getInstance())) {
                    // WeChat mode can be chosen only if WeChat is installed; otherwise the mode
                    // stays as it was and a toast is shown.
                    switchSendType("WECHAT");
                } else {
                    ToastTools.showShort(WEApplication.getInstance(), getString(R.string.please_install_wx));
                }
                break;
            case R.id.rl_invite_visitor_date:
                showDatePicker();
                break;
            case R.id.rl_invite_visitor_add:
                showFloorPicker();
                break;
            case R.id.rl_invite_visitor_reason:
                showReasonPicker();
                break;
            case R.id.rl_invite_visitor_time:
                showTimePicker();
                break;
            case R.id.rl_invite_entrance_scan_code:
                // 选择扫码
                switchEntrance("QR_CODE");
                break;
            case R.id.rl_invite_entrance_receive:
                switchEntrance("SIGN");
                break;
            case R.id.tv_comfim_invite: // 确认发送邀约
                // updateSubmitButton both refreshes the button's look and decides whether the tap
                // submits. A false result only shows a toast.
                if (updateSubmitButton()) {
                    //短信邀请
                    if ("MESSAGE".equals(sendType)) {
                        showConfirmDialog();
                        //微信
                    } else {
                        // WeChat path: there is no confirm dialog and no visitor list, only an
                        // empty string in the JSON slot. The date and time strings are built the
                        // same way as on the SMS path.
                        String visitDateStr = "";
                        String startTimeStr = "";
                        String endTimeStr = "";
                        try {
                            visitDateStr = visitDate.split("\\(")[0]; // 2014-10-13
                            startTimeStr = visitDateStr + " " + startTime + ":00";
                            endTimeStr = visitDateStr + " " + endTime + ":00";
                        } catch (Exception e) {
                            endTimeStr = "";
                        }
                        //直接跳转微信邀请
                        awaitingWechatShare = true;
                        // awaitingWechatShare is set before the request, so the success reply, the
                        // share callbacks and onResume all know a share-then-navigate flow is
                        // running. The loading dialog stays up until that flow navigates or
                        // reports a failure.
                        showLoading();
                        ((MainPresenter) mPresenter).inviteVisitor(com.bralerel.android_vip.krbase.mvp.Message.obtain(InviteVisitorActivity.this, new Object[]{userId, endTimeStr,
                                entranceType, floorCode, reasonCode2, sendType, SharedPrefs.getName2(),
                                SharedPrefs.getPhone(), startTimeStr, "", buildingId, communityId, SharedPrefs.getCompanyId()}));
                    }
                } else {
                    ToastTools.showShort(WEApplication.getInstance(), "邀约信息不能为空");
                }
            default:
                break;
        }
    }

    private void showTimePicker() {
        // Built once from the prepare data's start and end times, each turned into a string by
        // concatenation. Later openings reuse it with its listeners and only restore the wheel
        // positions.
        if (null == timePicker) {
            timePicker = new VisitingTimePicker(this, prepareData.getStartTime() + "", prepareData.getEndTime() + "");
            timePicker.setWeightEnable(true);
            timePicker.setColumnWeight(1, 1);
            timePicker.setWheelModeEnable(true);
            timePicker.setTextSize(22);
            timePicker.setTopLineVisible(true);
            timePicker.setCanLoop(false);
            timePicker.setCanLinkage(false);
            timePicker.setOnMoreItemPickListener(new OnMoreItemPickListener() {
                public void onTimePicked(String hour, String min, String second) {
                    // The first and second picked values become the start and end of the window;
                    // the third is ignored.
                    startTime = hour;
                    endTime = min;

                    // An end of 24:00 is sent as 23:59, but the label keeps the picked text. For
                    // example, choosing 22:00 and 24:00 shows 22:00-24:00 but submits an end of
                    // 23:59.
                    if ("24:00".equals(endTime)) {
                        endTime = "23:59";
                    }

                    visitTimeRange = hour + "-" + min;
                    tvInviteVisitorTime.setText(visitTimeRange);
                    tvInviteVisitorTime.setTag(true);
                    tvInviteVisitorTime.setTextColor(0xff666666);
                    updateSubmitButton();
                }

                @Override
                public void onItemPicked(Object startTime, Object endTime, Object second) {
                    onTimePicked((String) startTime, (String) endTime, (String) second);
                }
            });
            timePicker.setOnMoreWheelListener(new OnMoreWheelListener() {
                @Override
                public void onFirstWheeled(int index, String item) {
                    startTimeIndex = index;
                    // Closing is allowed only when the start index is not after the end index; for
                    // example, start 5 with end 3 blocks it. Each wheel checks against the other
                    // wheel's current position.
                    timePicker.setAllowClose(index <= timePicker.getSelectedSecondIndex());
                }

                @Override
                public void onSecondWheeled(int index, String item) {
                    endTimeIndex = index;
                    timePicker.setAllowClose(index >= timePicker.getSelectedFirstIndex());
                }

                @Override
                public void onThirdWheeled(int index, String item) {

                }
            });
        }
        // Restores both wheels to the last positions the wheel listener reported.
        timePicker.setSelectedIndex(startTimeIndex, endTimeIndex);
        timePicker.show();
    }

    private List<String> buildDateList() {
        // Returns today's entry followed by one entry per day, each formatted as yyyy-MM-dd plus a
        // weekday name in parentheses. Submission splits on that '('.
        List<String> dateData = new ArrayList<>();
        // date formatter
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // calculate 30 days after today
        Calendar calendarMoon = Calendar.getInstance();
        // The loop adds days until the running date is no longer before this instant, 30 days
        // ahead, so the list covers today and roughly the next month.
        calendarMoon.add(Calendar.DATE, 30);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Today's label uses the relative weekday helper; later days use the plain weekday name.
        String currentDate = dateFormat.format(date) + " (" + DateUtils.getRelativeWeekday(calendar.getTimeInMillis()) + ")";
        dateData.add(currentDate);
        while (calendarMoon.getTime().after(calendar.getTime())) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            currentDate = dateFormat.format(calendar.getTime()) + " (" + DateUtils.getWeekdayName(calendar) + ")";
            dateData.add(currentDate);
        }
        return dateData;
    }

    private void showDatePicker() {
        // Rebuilt on every opening, so the list starts at the current day. dateIndex selects the
        // same position in the new list.
        datePicker = new SinglePicker<>(this, buildDateList());
        datePicker.setWeightEnable(true);
        datePicker.setWheelModeEnable(true);
        datePicker.setTextSize(22);
        datePicker.setTopLineVisible(false);
        datePicker.setCanLoop(false);
        datePicker.setOnItemPickListener(new OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                dateIndex = index;
                visitDate = item.toString();
                tvInviteVisitorDate.setTag(true);
                tvInviteVisitorDate.setText(visitDate);
                tvInviteVisitorDate.setTextColor(0xff666666);
                updateSubmitButton();
            }
        });
        datePicker.setSelectedIndex(dateIndex);
        datePicker.show();
    }

    private void showFloorPicker() {
        // Needs prepare data with at least one floor; otherwise an error toast appears and nothing
        // is chosen.
        if (prepareData != null && prepareData.getFloors() != null && prepareData.getFloors().size() != 0) {
            // Labels are appended only when the picker is first created, so floorLabels is filled
            // once per picker.
            if (null == floorPicker) {
                for (String floor : prepareData.getFloors()) {
                    floorLabels.add(floor + "层");
                }
                floorPicker = new SinglePicker<>(this, floorLabels);
                floorPicker.setWeightEnable(true);
                floorPicker.setWheelModeEnable(true);
                floorPicker.setTextSize(22);
                floorPicker.setTopLineVisible(false);
                floorPicker.setCanLoop(false);
                floorPicker.setOnItemPickListener(new OnItemPickListener() {
                    @Override
                    public void onItemPicked(int index, Object item) {
                        floorIndex = index;
                        floorLabel = item.toString();
                        // The picked index maps back to the raw floor value; the label only adds
                        // the floor suffix for display.
                        floorCode = prepareData.getFloors().get(index);
                        tvInviteVisitorAdd.setText(communityName + " " + floorLabel);
                        tvInviteVisitorAdd.setTag(true);
                        tvInviteVisitorAdd.setTextColor(0xff666666);
                        updateSubmitButton();
                    }
                });
            }
            floorPicker.setSelectedIndex(floorIndex);
            floorPicker.show();
        } else {
            ToastTools.showShort(WEApplication.getInstance(), this.getString(R.string.error_api_500));
        }
    }

    private void showReasonPicker() {
        // The reason picker is built once, and the picked index selects the matching server code
        // from reasonCode.
        if (null == reasonPicker) {
            reasonPicker = new SinglePicker<>(this, reasonLabel);
            reasonPicker.setWeightEnable(true);
            reasonPicker.setWheelModeEnable(true);
            reasonPicker.setTextSize(22);
            reasonPicker.setTopLineVisible(false);
            reasonPicker.setCanLoop(false);
            reasonPicker.setOnItemPickListener(new OnItemPickListener() {
                @Override
                public void onItemPicked(int index, Object item) {
                    reasonIndex = index;
                    reasonLabel1 = item.toString();
                    reasonCode2 = reasonCode.get(index);
                    tvInviteVisitorReason.setText(reasonLabel1);
                    tvInviteVisitorReason.setTag(true);
                    tvInviteVisitorReason.setTextColor(0xff666666);
                    updateSubmitButton();
                }
            });
        }
        reasonPicker.setSelectedIndex(reasonIndex);
        reasonPicker.show();
    }

    /**
     * Asks the presenter for invitation options for the user's community. The reply is handled in
     * handleMessage, where what 2 carries the loaded data.
     */
    private void requestPrepareData() {
        ((MainPresenter) mPresenter).getAddVisitorPrepare2(com.bralerel.android_vip.krbase.mvp.Message.obtain(this, new Object[]{SharedPrefs.getUserCommunityId()}));
    }

    @Override
    public void handleMessage(com.bralerel.android_vip.krbase.mvp.Message msg) {
        // Presenter replies by what: 1 carries the created visitor, 2 the prepare data, -1 a
        // failed request, and -999999 switches the page to its error state. Other codes are
        // ignored.
        switch (msg.what) {
            case 1: // 创建访客成功
                createdVisitor = (VisitorBean) msg.obj;
                visitorId = createdVisitor.getId();
                // The SMS flow ends here with the success dialog. The WeChat flow keeps the
                // loading dialog up and moves on to the share.
                if ("MESSAGE".equals(sendType)) {
                    hideLoading();
                    //后续流程可以根据visitor的id进行跳转
                    if (successDialog == null) {
                        // The dialog is created once, with the visitor id known at that moment,
                        // and reused afterwards.
                        successDialog = new InviteVisitorSuccessDialog(this, visitorId);
                        successDialog.setOnclickDismiss(this);
                        successDialog.setCanceledOnTouchOutside(false);
                    }
                    successDialog.show();
                } else {
                    shareToWechat(createdVisitor);
                }
                break;
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case -1: // 错误信息提醒处理
                // Clearing the flag stops onResume and the share callbacks from opening the detail
                // page after a failed request.
                awaitingWechatShare = false;
                hideLoading();
                break;
            case 2: // 加载准备数据成功
                prepareData = (VisitorPrepareBean) msg.obj;
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                // The first floor becomes the default place, which also marks the place field as
                // filled for the submit rule.
                if (prepareData != null && prepareData.getFloors() != null && prepareData.getFloors().size() > 0) {
                    floorCode = prepareData.getFloors().get(0);
                    floorLabel = floorCode + "层";
                    tvInviteVisitorAdd.setText(communityName + " " + floorLabel);
                    tvInviteVisitorAdd.setTag(true);
                    tvInviteVisitorAdd.setTextColor(0xff666666);
                    updateSubmitButton();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void offNetClick(View v) {
        // Off-network retry: shows the loading state and requests the prepare data again.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        requestPrepareData();
    }

    @Override
    public void onRetryClick(View view) {
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and then reused; hideLoading assumes this has run at
        // least once.
        if (loadingDialog == null) {
            loadingDialog = new CenterLoadDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancelled share is treated like a finished one: message 3 opens the detail page if the
        // flow is still waiting.
        messageHandler.sendEmptyMessage(3);
    }

    @Override
    public void onComplete(Platform platform, int i,
                           HashMap<String, Object> hashMap) {
        // Only WeChat shares count; completions from other platforms are ignored.
        if (platform.getName().equals(Wechat.NAME)) {
            messageHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        // Failures are classified by the exception's simple class name: the three WeChat client or
        // support errors become 4, anything else becomes 5. The throwable's message is carried in
        // obj.
        String exName = throwable.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(exName) || "WechatTimelineNotSupportedException".equals(exName)
                || "WechatFavoriteNotSupportedException".equals(exName)) {
            msg.what = 4; // 未安装微信
        } else {
            msg.what = 5;
        }
        msg.obj = throwable.getMessage();
        messageHandler.sendMessage(msg);
    }

    @Override
    protected void onDestroy() {
        if (null != timePicker) {
            timePicker.dismiss();
            timePicker = null;
        }
        if (null != datePicker) {
            datePicker.dismiss();
            datePicker = null;
        }
        if (null != floorPicker) {
            floorPicker.dismiss();
            floorPicker = null;
        }
        if (null != reasonPicker) {
            reasonPicker.dismiss();
            reasonPicker = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers a return from WeChat before any share callback has arrived: pendingFinish is
        // still true, so this path opens the detail page. Once messageHandler has seen any
        // message, navigation is left to it.
        if (awaitingWechatShare && pendingFinish) {
            awaitingWechatShare = false;
            hideLoading();
            // Waits 500 ms before starting the detail page and finishing, the same delay as the
            // messageHandler path.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    detailIntent = new Intent(InviteVisitorActivity.this, VisitorDetailActivity.class);
                    detailIntent.putExtra("extra_visitor_id", visitorId);
                    startActivity(detailIntent);
                    finish();
                }
            }, 500);
        }
    }

    @Override
    public void onClickButton() {
        UmengAgent.onEvent(this, "View_details");
        Intent intent = new Intent(this, VisitorDetailActivity.class);
        intent.putExtra("extra_visitor_id", visitorId);
        startActivity(intent);
        finish();
    }

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Any message, even a failure, disables the onResume navigation for good.
            pendingFinish = false;
            switch (msg.what) {
                case 1: // 分享完成或取消后跳转详情
                case 3:
                    // Messages that arrive when no WeChat flow is waiting do nothing, so the
                    // detail page opens at most once per submit.
                    if (!awaitingWechatShare) {
                        break;
                    }
                    awaitingWechatShare = false;
                    hideLoading();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            detailIntent = new Intent(InviteVisitorActivity.this, VisitorDetailActivity.class);
                            detailIntent.putExtra("extra_visitor_id", visitorId);
                            startActivity(detailIntent);
                            finish();
                        }
                    }, 500);
                    break;

                case 4: // 未安装微信
                    hideLoading();
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.uninstal_wechate), R.drawable.icon_kr_net_error);
                    break;
                // Failures hide the loading dialog but leave awaitingWechatShare set. Because
                // pendingFinish is now false, onResume will not navigate either.
                case 5:
                    hideLoading();
                    // 提示错误信息
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_fail), R.drawable.icon_kr_error);
                    break;

                default:
                    break;
            }
        }
    };
}
