/*
 * Shows the user's growth screen: a task list under a header with avatar, name, level, a score
 * summary and an animated progress bar whose thumb image follows the bar. Each resume asks the
 * UserPresenter for level detail, and handleMessage receives the replies: case 1 binds level data,
 * case 101 brings a team list, and -999999 sets the error state or ends a team-list wait. Task
 * rows raise jump actions that open other screens. The team edit and bill pages first need a team
 * list, which is fetched once, with pageKey recording which page to open when it arrives.
 * Scrolling more than 100dp from the top slides in a hidden title bar.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.entity.MultiItem;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.LevelTextView;
import com.bralerel.android_vip.common.widget.textview.StrokeTextView;
import com.bralerel.android_vip.company.ui.activity.WelfareActivity;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.ui.activity.CommunityGuideActivity;
import com.bralerel.android_vip.main.ui.activity.EventListActivity;
import com.bralerel.android_vip.main.ui.activity.FeedBackPanelActivity;
import com.bralerel.android_vip.main.ui.activity.ReserveRoomActivity;
import com.bralerel.android_vip.main.ui.activity.ScanActivity;
import com.bralerel.android_vip.member.ui.activity.KrNewResidentsActivity;
import com.bralerel.android_vip.member.ui.activity.KrTeamListActivity;
import com.bralerel.android_vip.member.ui.activity.PostInvitationActivity;
import com.bralerel.android_vip.member.ui.activity.TalkpointListActivity;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.model.entity.LevelBean;
import com.bralerel.android_vip.user.model.entity.TaskBean;
import com.bralerel.android_vip.user.model.entity.TeamInfoBeanList;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.TaskAdapter;

import java.util.ArrayList;
import java.util.List;

public class LevelActivity extends BaseActivity
        implements MultiStateView.OnRetryClickListener, MvpView {

    /**
     * Secondary title bar, animated in and out by the scroll listener.
     */
    @BindView(R.id.ll_title_bar_hide) LinearLayout llTitleBarHide;
    @BindView(R.id.iv_back_image3) LinearLayout ivBackImage3;

    @BindView(R.id.multi_state_view) MultiStateView multiStateView;

    /**
     * Layout params of progressThumb, captured in createHeaderView; animateProgress changes
     * leftMargin on every frame and reapplies them.
     */
    private RelativeLayout.LayoutParams thumbLayoutParams;

    @BindView(R.id.iv_back_image) LinearLayout ivBackImage;

    @BindView(R.id.title_name) TextView titleName;

    @BindView(R.id.m_recycler_view) RecyclerView mRecyclerView;

    @BindView(R.id.level_iv_right_help) LinearLayout levelIvRightHelp;

    @BindView(R.id.iv_right_help) LinearLayout ivRightHelp;

    @BindView(R.id.div_tab_bar2) View divTabBar2;

    private TaskAdapter adapter;

    /**
     * The list handed to TaskAdapter; bindLevelData clears and refills this same instance and then
     * notifies the adapter.
     */
    private ArrayList<MultiItem> taskItems = new ArrayList<>();

    // 滚动控制
    private int titleBarOffset = 0;
    /**
     * Tracks the bar's current state so the show and hide animations run only when the scroll
     * crosses the threshold, not on every scroll event.
     */
    private boolean titleBarVisible = false;

    // 头部视图
    private View headerView;
    private View footerView;
    private CircleImageView avatarView;
    private TextView userNameView;

    private TextView scoreSummaryText;
    private TextView needScoreText;

    private LevelTextView currentLevelView;
    private StrokeTextView leftLevelText;
    private StrokeTextView rightLevelText;
    private ProgressBar levelProgressBar;
    private ImageView progressThumb;

    /**
     * Pixel width the thumb can travel, set in createHeaderView as screen width minus 127dp.
     */
    private int progressMaxWidth;
    /**
     * 12dp pulled back from the thumb's left margin once the bar is wider than this.
     */
    private int thumbOffset;

    /**
     * Empty until a case 1 reply replaces it with the presenter's result.
     */
    private LevelBean levelBean = new LevelBean();

    private CenterLoadDialog loadDialog;

    /**
     * True while a team-list request started by ensureTeamsThenOpen is pending, so the -999999
     * case only dismisses the dialog instead of showing the error state.
     */
    private boolean teamListLoading;

    /**
     * Cached team list; once it is filled, later team jumps skip the network request.
     */
    private ArrayList<EditTeamInfoBean> teamList = new ArrayList<>();

    /**
     * Last jump action; openTeamPage reads it after an asynchronous team-list reply to know which
     * page to open.
     */
    private String pageKey;

    /**
     * Animates the bar from 0 to value over a time proportional to value / maxProgress of 2000ms,
     * moving the thumb each frame, then fades in needScoreText once that time has passed.
     */
    private void animateProgress(final ProgressBar progressBar, int value, final int maxProgress) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, value);
        // Example: value 600 of maxProgress 2000 gives 0.3 × 2000 = 600ms. When maxProgress and
        // value are both 0, the division is NaN and the int cast gives 0ms.
        long duration = (int) ((float) value / (float) maxProgress * 2000.0F);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(value);
                float max = progressMaxWidth;
                // The bar's filled width in pixels, e.g. 600 of 2000 on a 900px track gives 270px.
                float progressWidth = (value / (float) maxProgress) * max;
                // Below thumbOffset the margin stays at 0, so subtracting the offset can never
                // push the thumb left of the track start.
                if (progressWidth <= thumbOffset) {
                    thumbLayoutParams.leftMargin = 0;
                } else {
                    int leftMargin = (int) progressWidth;
                    thumbLayoutParams.leftMargin = leftMargin - thumbOffset;
                }
                progressThumb.setLayoutParams(thumbLayoutParams);
            }
        });
        valueAnimator.start();

        // Hidden first, then faded in over 500ms after the progress animation's duration, so the
        // remaining-score line appears when the bar stops.
        needScoreText.setAlpha(0);
        final ObjectAnimator scoreAnimator = ObjectAnimator.ofFloat(needScoreText, View.ALPHA, 0f, 1f);
        scoreAnimator.setDuration(500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scoreAnimator != null) {
                    scoreAnimator.start();
                }
            }
        }, duration);
    }

    /**
     * Only leaders may open team pages; others get a toast. With a cached team list the page opens
     * at once; otherwise a loading dialog is shown, and the case 101 reply calls openTeamPage.
     */
    private void ensureTeamsThenOpen() {
        if (!SharedPrefs.isLeader()) {
            ToastTools.showShort(this, getString(R.string.admin_toast));
            return;
        }
        if (teamList != null && teamList.size() > 0) {
            openTeamPage();
        } else {
            showLoading();
            teamListLoading = true;
            ((UserPresenter) mPresenter).getTeamListLite(Message.obtain(this));
        }
    }

    /**
     * Precondition: teamList is non-empty, which both callers check before calling. One team opens
     * its edit page directly with teamList.get(0); several teams open a list screen. Unknown page
     * keys start nothing.
     */
    private void openTeamPage() {
        Intent intent = null;
        if ("team_edit_page".equals(pageKey)) {
            if (teamList.size() <= 1) {
                intent = new Intent(this, EditTeamInfoActivity.class);
                intent.putExtra("extra_team_data", teamList.get(0));
            } else {
                intent = new Intent(this, EditTeamListActivity.class);
                intent.putParcelableArrayListExtra("team_list_key", teamList);
            }
        } else if ("bill_list_page".equals(pageKey)) {
            intent = new Intent(this, MyBillsListActivity.class);
            intent.putParcelableArrayListExtra("team_list_key", teamList);
        }
        if (intent != null) startActivity(intent);
    }

    private void bindLevelData() {
        // Called only after a case 1 reply sets levelBean; a null result from the presenter leaves
        // the screen unchanged.
        if (levelBean == null) return;

        taskItems.clear();

        taskItems.addAll(levelBean.getTasks());

        adapter.notifyDataSetChanged();

        // Each TaskBean's isExpanded flag decides between expand and collapse at adapter position
        // i + 1.
        for (int i = 0; i < taskItems.size(); i++) {
            if (taskItems.get(i) instanceof TaskBean) {
                if (!((TaskBean) taskItems.get(i)).isExpanded()) {
                    adapter.expand(i + 1);
                } else {
                    adapter.collapse(i + 1);
                }
            }
        }


        currentLevelView.setTextLevel(levelBean.getCurrLevel());
        rightLevelText.setTextLevel(levelBean.getCurrLevel() + 1 + "");

        String haveGotText = getString(R.string.have_got);
        String talentValueText = getString(R.string.meet_talent_value);
        String surpassText = getString(R.string.surpass);
        String kryptonianText = getString(R.string.kryptonian);
        // HTML string with the current score and the surpass percentage in bold #FF6868, rendered
        // through Html.fromHtml.
        String resultStr = haveGotText
                + "<font color='#FF6868'><b>"
                + levelBean.getCurrScore()
                + "</b></font>"
                + talentValueText
                + surpassText
                + "<font color='#FF6868'><b>"
                + levelBean.getSurpassPersent()
                + "</b></font>"
                + kryptonianText;
        scoreSummaryText.setText(Html.fromHtml(resultStr));

        needScoreText.setText(getString(R.string.need_num, levelBean.getLeftScore()));

        // Bar scale is (current + remaining) × 20 and the fill is current × 20. For example,
        // current 30 and remaining 70 give max 2000 and fill 600, which is 30% and animates over
        // 600ms.
        int curr = levelBean.getCurrScore();
        int next = levelBean.getLeftScore();
        int maxProgress = (curr + next) * 20;
        levelProgressBar.setMax(maxProgress);
        animateProgress(levelProgressBar, levelBean.getCurrScore() * 20, maxProgress);

        // 回传当前等级与成长值
        Intent intent = new Intent();
        // Result 1001 is set on every bind, so finishing the activity returns the latest level and
        // score.
        intent.putExtra("CURR_LEVEL", levelBean.getCurrLevel());
        intent.putExtra("CURR_SCORE", levelBean.getCurrScore());
        setResult(1001, intent);
    }

    /**
     * Builds the adapter with header and footer. createHeaderView must run here, before any data
     * arrives, because bindLevelData and animateProgress use the header views it stores.
     */
    private void setupRecyclerView() {
        ViewUtils.configRecyclerView(mRecyclerView, new KrLayoutManager(this));
        adapter = new TaskAdapter(taskItems);

        headerView = createHeaderView();
        footerView = createFooterView();

        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);

        adapter.bindToRecyclerView(mRecyclerView);

        adapter.setJumpListener(new TaskAdapter.JumpListener() {
            @Override
            public void onJump(String action) {
                Intent intent = null;
                // The action is stored before dispatch so that a later asynchronous team-list
                // reply still knows which page was requested.
                LevelActivity.this.pageKey = action;
                if ("create_tweet_page".equals(action)) {    // 发表帖子
                    // A tweet can be posted only if the TweetBase permission check passes;
                    // otherwise nothing opens.
                    boolean allow = KrPermission.checkAll(LevelActivity.this,
                            "TweetBase");
                    if (!allow) return;
                    intent = new Intent(LevelActivity.this, PostInvitationActivity.class);
                } else if ("cmt_home_page".equals(action)) {
                    // Instead of starting a screen, this returns result 1002 with the current
                    // level and score and closes the activity.
                    Intent i = new Intent();
                    i.putExtra("CURR_LEVEL", levelBean.getCurrLevel());
                    i.putExtra("CURR_SCORE", levelBean.getCurrScore());
                    setResult(1002, i);
                    finish();
                } else if ("user_profile_page".equals(action)) {    // 个人中心
                    intent = new Intent(LevelActivity.this, UserInfoActivity.class);
                } else if ("team_detail_page".equals(action)) {    // 团队详情
                    intent = new Intent(LevelActivity.this, TeamDetailsActivity.class);
                    intent.putExtra("teamId", "" + SharedPrefs.getTeamId());
                } else if ("team_edit_page".equals(action)) {    // 编辑团队信息
                    // Team edit and bill pages open asynchronously through ensureTeamsThenOpen, so
                    // these branches return instead of reaching startActivity.
                    ensureTeamsThenOpen();
                    return;
                } else if ("cmt_feedback_page".equals(action)) {    // 意见反馈
                    intent = new Intent(LevelActivity.this, FeedBackPanelActivity.class);
                } else if ("scan_page".equals(action)) {    // 扫一扫
                    intent = new Intent(LevelActivity.this, ScanActivity.class);
                } else if ("meeting_room_list_page".equals(action)) {   // 会议室预定
                    intent = new Intent(LevelActivity.this, ReserveRoomActivity.class);
                } else if ("bill_list_page".equals(action)) {   // 团队账单管理
                    ensureTeamsThenOpen();
                    return;
                } else if ("welcome_user_list_page".equals(action)) {   // 新入住
                    intent = new Intent(LevelActivity.this, KrNewResidentsActivity.class);
                } else if ("cmt_guide_detail_page".equals(action)) {    // 社区指南
                    intent = new Intent(LevelActivity.this, CommunityGuideActivity.class);
                } else if ("team_list_page".equals(action)) {   // 团队列表
                    intent = new Intent(LevelActivity.this, KrTeamListActivity.class);
                } else if ("talkpoint_list_page".equals(action)) {
                    intent = new Intent(LevelActivity.this, TalkpointListActivity.class);
                } else if ("activity_list_page".equals(action)) {   // 活动列表
                    intent = new Intent(LevelActivity.this, EventListActivity.class);
                    intent.putExtra("extra_event_city_id", SharedPrefs.getUserCityId());
                    intent.putExtra("extra_event_enter_type", "");
                    intent.putExtra("extra_event_city_name", SharedPrefs.getUserCityName());
                } else if ("coupon_list_page".equals(action)) { // 优惠券
                    intent = new Intent(LevelActivity.this, WelfareActivity.class);
                    intent.putExtra(WelfareActivity.EXTRA_CITY_ID, SharedPrefs.getUserCityId());
                    intent.putExtra(WelfareActivity.EXTRA_LATITUDE, SharedPrefs.getLatitude());
                    intent.putExtra(WelfareActivity.EXTRA_LONGITUDE, SharedPrefs.getLongitude());
                    intent.putExtra(WelfareActivity.EXTRA_COUPON_TYPE, "USERLIFE");
                }
                if (intent != null) startActivity(intent);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The threshold is 100dp in pixels, and totalScrollY sums -dy, so scrolling down makes
            // it negative; only its absolute value is compared.
            private int triggerOffset = ViewUtils.dip2px(100f);
            private int totalScrollY = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalScrollY -= dy;

                if (Math.abs(totalScrollY) > triggerOffset) {
                    if (!titleBarVisible) {
                        titleBarVisible = true;
                        showTitleBar();
                    }
                } else {
                    if (titleBarVisible) {
                        titleBarVisible = false;
                        hideTitleBar();
                    }
                }

                // At the very top the running sum is reset to 0, which clears any drift from
                // summed deltas, and the bar is hidden.
                if (!mRecyclerView.canScrollVertically(-1)) {
                    totalScrollY = 0;
                    if (titleBarVisible) {
                        titleBarVisible = false;
                        hideTitleBar();
                    }
                }
            }
        });
    }

    /**
     * Inflates the header against the list's parent for layout params without attaching it, and
     * stores the header's subviews in fields. It also sets the title, the level labels and the
     * avatar, and computes the thumb track width and offset.
     */
    private View createHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.item_level_top,
                (ViewGroup) mRecyclerView.getParent(), false);
        avatarView = view.findViewById(R.id.iv_user_pic);
        userNameView = view.findViewById(R.id.tv_user_name);

        scoreSummaryText = view.findViewById(R.id.tv_bottom);
        needScoreText = view.findViewById(R.id.tv_need_num);

        currentLevelView = view.findViewById(R.id.tv_lv);
        leftLevelText = view.findViewById(R.id.tv_lv_left);
        rightLevelText = view.findViewById(R.id.tv_lv_right);
        levelProgressBar = view.findViewById(R.id.pb_progressbar);

        progressThumb = view.findViewById(R.id.iv_bar);
        thumbLayoutParams = (RelativeLayout.LayoutParams) progressThumb.getLayoutParams();

        String name = SharedPrefs.getNick();
        // Falls back to getName2 when the nickname is empty; the same name feeds the generated
        // avatar placeholder.
        if (TextUtils.isEmpty(name)) name = SharedPrefs.getName2();
        userNameView.setText(name);

        titleName.setText(R.string.my_growth);
        leftLevelText.setTextLevel("0");
        currentLevelView.setTextLevel(SharedPrefs.getCurrLevel());

        // A 70dp generated drawable of at most two characters from the name, used as the
        // placeholder while Glide loads the avatar URL sized to 70dp.
        Drawable drawable = AvatarGenerator.getInstance()
                .setWidth(ViewUtils.dip2px(70f))
                .setHeight(ViewUtils.dip2px(70f))
                .setTextSize(ViewUtils.dip2px(20f))
                .setTextColor(Color.parseColor("#ffffff"))
                .setMaxLength(2, false)
                .createDrawable(name);

        Glide.with(this)
                .load(ImageUrlUtils.getSizedUrl(WEApplication.getInstance(), SharedPrefs.getAvatar(), ViewUtils.dip2px(70f)))
                .apply(new RequestOptions().placeholder(drawable))
                .into(avatarView);

        progressMaxWidth = ViewUtils.getScreenWidth() - ViewUtils.dip2px(127f);
        thumbOffset = ViewUtils.dip2px(12f);

        return view;
    }

    private View createFooterView() {
        return getLayoutInflater().inflate(R.layout.quick_footer,
                (ViewGroup) mRecyclerView.getParent(), false);
    }

    private void hideTitleBar() {
        // Slides the bar up by 48dp plus titleBarOffset while fading it out over 200ms; its
        // visibility stays VISIBLE.
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(llTitleBarHide, View.TRANSLATION_Y,
                0.0F, -(ViewUtils.dip2px(48f) + titleBarOffset));
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(llTitleBarHide, View.ALPHA, 1.0F, 0.0F);
        hideAnim.setDuration(200);
        alphaAnim.setDuration(200);
        hideAnim.start();
        alphaAnim.start();
    }

    private void showTitleBar() {
        // Visibility is set first so the slide-down and fade-in are visible; titleBarOffset stays
        // 0 in this class.
        llTitleBarHide.setVisibility(View.VISIBLE);
        divTabBar2.setVisibility(View.VISIBLE);
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(llTitleBarHide, View.TRANSLATION_Y,
                -(ViewUtils.dip2px(48f) + titleBarOffset), 0f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(llTitleBarHide, View.ALPHA, 0f, 1f);
        hideAnim.setDuration(200);
        alphaAnim.setDuration(200);
        hideAnim.start();
        alphaAnim.start();
    }

    private void loadLevelData() {
        // Requests level detail, and the reply arrives in handleMessage as case 1. A logged-out
        // user triggers finish.
        if (!KrPermission.isLogin()) finish();
        ((UserPresenter) mPresenter).getLevelDetail2(Message.obtain(this));
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.from(this));
    }

    @Override
    public void handleMessage(Message message) {
        // A null bound view means the page has closed, so late replies close the activity instead
        // of touching views.
        if (multiStateView == null) {   // 页面已关闭
            finish();
            return;
        }
        switch (message.what) {
            case -999999:
                // A failure during a team-list wait only dismisses the dialog, so the loaded level
                // content stays visible.
                if (teamListLoading) {
                    teamListLoading = false;
                    hideLoading();
                    break;
                }
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;

            case 1:
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                levelBean = (LevelBean) message.obj;
                bindLevelData();
                break;
            // Team-list reply. The first team is marked checked before the page opens; a null or
            // empty list dismisses the dialog and opens nothing.
            case 101:
                teamListLoading = false;
                hideLoading();
                TeamInfoBeanList tillBeanList = (TeamInfoBeanList) message.obj;
                if (tillBeanList != null) {
                    List<EditTeamInfoBean> items = tillBeanList.getItems();
                    if (items != null && items.size() > 0) {
                        teamList.clear();
                        teamList.addAll(items);
                        teamList.get(0).setCheck(true);
                        openTeamPage();
                    }
                }
                break;
        }
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        setupRecyclerView();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_level;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void offNetClick(View v) {
        // Shows the loading state and requests level detail again; the reply goes through
        // handleMessage.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        ((UserPresenter) mPresenter).getLevelDetail2(Message.obtain(this));
    }

    private Intent helpIntent;

    @OnClick({ R.id.iv_right_help, R.id.level_iv_right_help, R.id.iv_back_image,
            R.id.iv_back_image3 })
    public void onClick(View v) {
        // Both back buttons close the screen, and both help buttons open the growth-value page
        // from SharedPrefs' base URL in BrowserAgentActivity.
        switch (v.getId()) {
            case R.id.iv_back_image:
            case R.id.iv_back_image3:
                finish();
                break;
            case R.id.iv_right_help:
            case R.id.level_iv_right_help:
                helpIntent = new Intent(this, BrowserAgentActivity.class);
                helpIntent.putExtra("is_show", false);
                helpIntent.putExtra("url", SharedPrefs.getBaseUrl()
                        + "vendors/growth-value/index.html");
                startActivity(helpIntent);
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        levelProgressBar = null;
        super.onDestroy();
    }

    @Override
    public void onRetryClick(View v) {
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards; hideLoading does nothing
        // before it exists.
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads level data each time the screen returns to the foreground, which refreshes the
        // list, the bar and the result sent back.
        loadLevelData();
    }
}
