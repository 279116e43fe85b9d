/*
 * Shows the user's points score and a list of point-earning tasks, loaded through UserPresenter
 * each time the screen resumes and delivered back to handleMessage as message codes. Tapping a
 * task hands a page key to the adapter listener, which opens the matching screen, finishes with a
 * result code for the caller, opens a WeChat share dialog, or, for team-edit and bill pages, first
 * fetches the leader's team list. The fields targetPage and teamList carry state from the tap to
 * the asynchronous team-list reply. teamListLoading lets a load failure be told apart from a
 * failed points load. ShareSDK callbacks are posted through a Handler that shows toasts.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.entity.MultiItem;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.ShareBottomDialog;
import com.bralerel.android_vip.company.ui.activity.WelfareActivity;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.ui.activity.CommunityGuideActivity;
import com.bralerel.android_vip.main.ui.activity.EventListActivity;
import com.bralerel.android_vip.main.ui.activity.FeedBackPanelActivity;
import com.bralerel.android_vip.main.ui.activity.KrDynamicListActivity;
import com.bralerel.android_vip.main.ui.activity.ReserveRoomActivity;
import com.bralerel.android_vip.main.ui.activity.ScanActivity;
import com.bralerel.android_vip.member.ui.activity.KrNewResidentsActivity;
import com.bralerel.android_vip.member.ui.activity.KrTeamListActivity;
import com.bralerel.android_vip.member.ui.activity.PostInvitationActivity;
import com.bralerel.android_vip.member.ui.activity.TalkpointListActivity;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.model.entity.PointsTaskBean;
import com.bralerel.android_vip.user.model.entity.TaskBean;
import com.bralerel.android_vip.user.model.entity.TeamInfoBeanList;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.PointsTaskAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own ShareSDK result listener, share-dialog button listener and MvpView, so presenter
 * replies and share outcomes all come back to this instance.
 */
public class PointsTaskActivity extends BaseActivity implements
        PlatformActionListener, MultiStateView.OnRetryClickListener, ShareBottomDialog.WeCahtOnclickLisener, MvpView {
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_right_help)
    LinearLayout ivRightHelp;

    private Intent helpIntent;
    private ShareBottomDialog shareDialog;
    private PointsTaskAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; it is refilled in place so the adapter
     * keeps seeing the same object.
     */
    private ArrayList<MultiItem> taskList = new ArrayList<>();

    /**
     * Starts non-null and is replaced by each points reply.
     */
    private PointsTaskBean pointsData = new PointsTaskBean();
    private TextView pointsText;
    private TextView finishView;
    private View footerView;
    /**
     * Page key of the last tapped task; openTeamOrBillPage reads it later, when the team list may
     * only arrive asynchronously.
     */
    private String targetPage;
    /**
     * The four share fields are filled when the invite task is tapped and read by shareToWeChat
     * and shareToMoments.
     */
    private String shareTitle;
    private String shareText;
    private String shareImageUrl;
    private String shareUrl;
    /**
     * Team list cached for the life of the screen; once filled, later team or bill taps skip the
     * network request.
     */
    private ArrayList<EditTeamInfoBean> teamList = new ArrayList<>();
    private CenterLoadDialog loadDialog;
    /**
     * True only while a team-list request is outstanding, so a failure reply can be routed to that
     * request instead of the whole screen.
     */
    private boolean teamListLoading;

    /**
     * 检查权限，已有团队数据则直接打开，否则先请求团队列表
     */
    private void checkAndOpenTeams() {
        // Only leaders may open team or bill pages; everyone else gets a toast and nothing opens.
        if (SharedPrefs.isLeader()) {
            if (teamList != null && teamList.size() > 0) {
                openTeamOrBillPage();
            } else {
                showLoading();
                // Set before the request so a -999999 reply only closes the dialog rather than
                // switching the screen to its error state.
                teamListLoading = true;
                ((UserPresenter) mPresenter).getTeamListLite(com.bralerel.android_vip.krbase.mvp.Message.obtain(this));
            }
        } else {
            ToastTools.showShort(this, getString(R.string.admin_toast));
        }
    }

    /**
     * 展开团队页或者账单页
     */
    private void openTeamOrBillPage() {
        Intent intent = null;
        // Both callers guarantee teamList is non-empty, so size <= 1 means exactly one team: one
        // team opens its edit page directly with that item, while three teams open the list page
        // with all of them.
        if ("team_edit_page".equals(targetPage)) {
            if (teamList.size() <= 1) {
                intent = new Intent(this, EditTeamInfoActivity.class);
                intent.putExtra("extra_team_data", teamList.get(0));
            } else {
                intent = new Intent(this, EditTeamListActivity.class);
                intent.putParcelableArrayListExtra("team_list_key", teamList);
            }
        } else if ("bill_list_page".equals(targetPage)) {
            // The bill page always receives the full list, whatever the team count.
            intent = new Intent(this, MyBillsListActivity.class);
            intent.putParcelableArrayListExtra("team_list_key", teamList);
        }
        // Any other targetPage builds no intent, so nothing opens.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * A no-argument Handler created while the activity field is initialised is bound to the UI
     * thread, so share callbacks post here to show toasts. Only codes 3, 4 and 5 produce a toast;
     * other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 3://取消分享
                    ToastTools.showShort(WEApplication.getInstance(), getString(R.string.cancle_share));
                    break;
                case 4://未安装微信
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.uninstal_wechate), R.drawable.icon_kr_net_error);
                    break;
                case 5://分享失败
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_fail), R.drawable.icon_kr_error);
                    break;
            }
        }
    };

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_points_task;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText("积分任务");
        setupRecyclerView();

        // Default result for the caller; task taps for sign-in or tweet tasks replace it with 1006
        // or 1004 before finishing.
        setResult(1005);
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainComponent(this));
    }

    private void updatePointsView() {
        // pointsData comes straight from message.obj, so a null reply leaves the views untouched.
        if (pointsData == null) {
            return;
        }
        // The score is an int, and appending "" makes it text; setText(int) would treat the number
        // as a resource id.
        pointsText.setText(pointsData.getCurrScore() + "");
        // Later reads of the "points" key in "bralerel_vip_sp" get the score from the latest load.
        SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setInt("points", pointsData.getCurrScore());

        // Clearing and refilling keeps the adapter's list reference valid.
        taskList.clear();
        taskList.addAll(pointsData.getTasks());
        adapter.notifyDataSetChanged();
        // adapter positions are shifted by one because of the header view
        for (int i = 0; i < taskList.size(); i++) {
            // Only TaskBean rows are toggled: an unexpanded one is expanded and an expanded one
            // collapsed. For example, the TaskBean at list index 0 is toggled at adapter position
            // 1.
            if (taskList.get(i) instanceof TaskBean) {
                if (!((TaskBean) taskList.get(i)).isExpanded()) {
                    adapter.expand(i + 1);
                } else {
                    adapter.collapse(i + 1);
                }
            }
        }
    }

    private void setupRecyclerView() {
        ViewUtils.configRecyclerView(mRecyclerView, new KrLayoutManager(this));
        // The header and footer are added before binding to the RecyclerView; creating the header
        // also binds pointsText and finishView, which updatePointsView needs.
        adapter = new PointsTaskAdapter(taskList);

        footerView = createFooterView();
        adapter.addHeaderView(createHeaderView());
        adapter.addFooterView(footerView);
        adapter.bindToRecyclerView(mRecyclerView);

        // Runs once per task tap with the task's page key. Branches that return early open nothing
        // here themselves, and branches that leave intent null skip the final startActivity.
        adapter.setListener(page -> {
            targetPage = page;

            Intent intent = null;
            if ("create_tweet_page".equals(page)) {
                // Without the TweetBase permission the tap does nothing.
                if (!KrPermission.checkAll(this, "TweetBase")) {
                    return;
                }
                intent = new Intent(this, PostInvitationActivity.class);
                intent.putExtra("isTask", true);
            } else if ("sign_in_page".equals(page)) {
                // Closes this screen and reports 1006 so the caller handles sign-in.
                setResult(1006);
                finish();
            } else if ("tip_tweet_page".equals(page) || "comment_tweet_page".equals(page)) {
                setResult(1004);
                finish();
            } else if ("invite_friends_page".equals(page)) {
                // Sharing is started later from the dialog's WeChat buttons, so this branch
                // returns without an intent.
                shareTitle = "蓝湾汇";
                shareImageUrl = "https://img.sample.example/activity/image/0/2020/07/22/105513721v3rBOOr.png";
                shareText = "更优质的氛围，更灵活的办公。";
                shareUrl = SharedPrefs.getAppDownloadUrl();
                // The dialog is created once, registered with this activity as its button
                // listener, and reused on later taps.
                if (shareDialog == null) {
                    shareDialog = new ShareBottomDialog(this);
                    shareDialog.setOnWeChatOnclickLisener(this);
                }
                shareDialog.show();
                return;
            } else if ("questionnaire_page".equals(page)) {
                ((UserPresenter) mPresenter).doTaskAddPoints2(com.bralerel.android_vip.krbase.mvp.Message.obtain(PointsTaskActivity.this, new Object[]{"QUESTIONNAIRE"}));
                // The questionnaire points request is sent before the page opens, not when the
                // questionnaire is completed. shareUrl is reused for the questionnaire address
                // until the next invite tap resets it.
                shareUrl = SharedPrefs.getQaUrl();
                intent = new Intent(this, BrowserAgentActivity.class);
                intent.putExtra("url", shareUrl);
                intent.putExtra("is_show", false);
            } else if ("comment_kr_dynamic_page".equals(page)) {
                intent = new Intent(this, KrDynamicListActivity.class);
            } else if ("user_profile_page".equals(page)) {
                intent = new Intent(this, UserInfoActivity.class);
            } else if ("team_detail_page".equals(page)) {
                intent = new Intent(this, TeamDetailsActivity.class);
                // The team id is sent as a string extra.
                intent.putExtra("teamId", SharedPrefs.getTeamId() + "");
            } else if ("team_edit_page".equals(page)) {
                // checkAndOpenTeams opens the page itself, possibly only after the team list
                // arrives, so this branch returns.
                checkAndOpenTeams();
                return;
            } else if ("cmt_feedback_page".equals(page)) {
                intent = new Intent(this, FeedBackPanelActivity.class);
            } else if ("scan_page".equals(page)) {
                intent = new Intent(this, ScanActivity.class);
            } else if ("meeting_room_list_page".equals(page)) {
                intent = new Intent(this, ReserveRoomActivity.class);
            } else if ("bill_list_page".equals(page)) {
                checkAndOpenTeams();
                return;
            } else if ("welcome_user_list_page".equals(page)) {
                intent = new Intent(this, KrNewResidentsActivity.class);
            } else if ("cmt_guide_detail_page".equals(page)) {
                intent = new Intent(this, CommunityGuideActivity.class);
            } else if ("team_list_page".equals(page)) {
                intent = new Intent(this, KrTeamListActivity.class);
            } else if ("talkpoint_list_page".equals(page)) {
                intent = new Intent(this, TalkpointListActivity.class);
            } else if ("activity_list_page".equals(page)) {
                intent = new Intent(this, EventListActivity.class);
                intent.putExtra("extra_event_city_id", SharedPrefs.getUserCityId());
                intent.putExtra("extra_event_enter_type", "");
                intent.putExtra("extra_event_city_name", SharedPrefs.getUserCityName());
            } else if ("coupon_list_page".equals(page)) {
                intent = new Intent(this, WelfareActivity.class);
                intent.putExtra(WelfareActivity.EXTRA_CITY_ID, SharedPrefs.getUserCityId());
                intent.putExtra(WelfareActivity.EXTRA_LATITUDE, SharedPrefs.getLatitude());
                intent.putExtra(WelfareActivity.EXTRA_LONGITUDE, SharedPrefs.getLongitude());
                intent.putExtra(WelfareActivity.EXTRA_COUPON_TYPE, "USERLIFE");
            }

            if (intent != null) {
                startActivity(intent);
            }
        });
    }

    private View createHeaderView() {
        // Inflated with the RecyclerView's parent for layout parameters but not attached (false),
        // since the adapter adds it as its header.
        View headerView = getLayoutInflater().inflate(R.layout.item_points_task_top, (ViewGroup) mRecyclerView.getParent(), false);
        pointsText = headerView.findViewById(R.id.tv_points_num);
        finishView = headerView.findViewById(R.id.tv_go_finish);
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeat taps in quick succession are ignored; the shop URL comes back as message
                // code 1001.
                if (ViewUtils.isFastDoubleClick()) {
                    return;
                }
                ((UserPresenter) mPresenter).getShopUrl3(com.bralerel.android_vip.krbase.mvp.Message.obtain(PointsTaskActivity.this));
            }
        });

        return headerView;
    }

    private View createFooterView() {
        // Inflated unattached for the same reason as the header.
        return getLayoutInflater().inflate(R.layout.quick_footer, (ViewGroup) mRecyclerView.getParent(), false);
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void handleMessage(com.bralerel.android_vip.krbase.mvp.Message message) {
        if (multiStateView == null) {
            finish();
        }
        // Codes: 1 is points data, 1001 is the mall URL, 101 is the team list, and -999999 is a
        // load failure: it ends a pending team-list load, otherwise it switches to the error view.
        switch (message.what) {
            case 1:
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                // The reply object for code 1 is a PointsTaskBean.
                pointsData = (PointsTaskBean) message.obj;
                updatePointsView();
                break;
            case 1001:
                String mallUrl = (String) message.obj;
                // A null or empty mall URL opens nothing.
                if (!TextUtils.isEmpty(mallUrl)) {
                    Intent intent = new Intent(this, BrowserAgentActivity.class);
                    intent.putExtra("url", mallUrl);
                    intent.putExtra("type", "SHOP");
                    startActivity(intent);
                }
                break;

            case 101:
                teamListLoading = false;
                hideLoading();
                TeamInfoBeanList infoBeanList = (TeamInfoBeanList) message.obj;
                // A null or empty team list leaves the cache unchanged and opens no page, though
                // the loading dialog is still closed.
                if (infoBeanList != null && infoBeanList.getItems() != null && infoBeanList.getItems().size() > 0) {
                    teamList.clear();
                    teamList.addAll(infoBeanList.getItems());
                    // The first team is marked checked before the list is passed on.
                    teamList.get(0).setCheck(true);
                    openTeamOrBillPage();
                }
                break;
            case -999999:
                // During a team-list load, a failure only closes the dialog and keeps the current
                // content visible.
                if (teamListLoading) {
                    teamListLoading = false;
                    hideLoading();
                    break;
                }
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
        }
    }

    /**
     * Called from onResume, so returning from a task screen refreshes the score and the task list.
     */
    private void requestPointsData() {
        if (!KrPermission.isLogin()) {
            finish();
        }
        ((UserPresenter) mPresenter).getPointsTask2(com.bralerel.android_vip.krbase.mvp.Message.obtain(PointsTaskActivity.this));
    }

    @Override
    public void offNetClick(View view) {
        // Shows the loading state, then re-requests points; a code 1 reply switches back to
        // content.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        ((UserPresenter) mPresenter).getPointsTask2(com.bralerel.android_vip.krbase.mvp.Message.obtain(PointsTaskActivity.this));
    }

    @Override
    public void onRetryClick(View view) {

    }

    @OnClick({R.id.iv_back_image, R.id.iv_right_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.iv_right_help:
                helpIntent = new Intent(this, BrowserAgentActivity.class);
                helpIntent.putExtra("is_show", false);
                // The help page address is the base URL plus a fixed path, opened with the
                // "is_show" extra set to false.
                helpIntent.putExtra("url", SharedPrefs.getBaseUrl() + "vendors/accumulatePoints/index.html");
                startActivity(helpIntent);
                break;

        }
    }
    //微信回调
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Success is signalled as code 1 for WeChat friends or code 2 for Moments; the Handler
        // shows no toast for either.
        if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        // The error is classified by its class's simple name: the three listed names become code
        // 4, shown as the not-installed toast, and any other error becomes code 5.
        String errName = throwable.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(errName) || "WechatTimelineNotSupportedException".equals(errName)
                || "WechatFavoriteNotSupportedException".equals(errName)) {
            msg.what = 4;
        } else {
            msg.what = 5;
        }
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(3);
    }
    //微信好友回调
    @Override
    public void opentWeChatFriend() {
        // The dialog is dismissed before sharing starts, and the INVITE_FRIENDS points request is
        // sent right away, without waiting for the share result.
        shareDialog.dismiss();
        shareToWeChat();
        ((UserPresenter) mPresenter).doTaskAddPoints2(com.bralerel.android_vip.krbase.mvp.Message.obtain(PointsTaskActivity.this, new Object[]{"INVITE_FRIENDS"}));
    }

    @Override
    public void opentWeChatMoments() {
        // Same sequence as the friends button, but sharing to Moments.
        shareDialog.dismiss();
        shareToMoments();
        ((UserPresenter) mPresenter).doTaskAddPoints2(com.bralerel.android_vip.krbase.mvp.Message.obtain(PointsTaskActivity.this, new Object[]{"INVITE_FRIENDS"}));
    }

    /**
     * 分享到微信
     */
    private void shareToWeChat() {
        // Builds a webpage share from the fields set on the invite tap; this activity receives the
        // outcome through onComplete, onError or onCancel.
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        //分享标题
        params.setTitle(shareTitle);
        params.setImageUrl(shareImageUrl);
        params.setText(shareText);
        //链接地址
        params.setUrl(shareUrl);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(this);
        platform.share(params);
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareToMoments() {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        //分享标题
        params.setTitle(shareTitle + " | " + shareText);
        params.setImageUrl(shareImageUrl);
        params.setText(shareText);
        //链接地址
        params.setUrl(shareUrl);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(this);
        platform.share(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestPointsData();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards.
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        // The null check allows hideLoading to run before any dialog has been created.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }
}
