/*
 * Shows one member's profile: a header from intent extras, then the server's member detail and a
 * paged list of that member's topics, both requested through SquarePresenter and delivered back
 * into handleMessage by message.what. initData reads the extras, installs the scroll listener and
 * list adapter, and only then fires the two requests, because the result handlers use the views
 * and adapter set up first. The scroll listener fades in a white title bar and asks for the next
 * page when the bottom is reached. Click handlers cover following, chat, fans, avatar and team.
 * EventBus subscribers keep the follow state and the shared topics list in step with changes made
 * on other screens.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.photoview.PhotoViewsActivity;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.AppNetWorkChangeEvent;
import com.bralerel.android_vip.common.event.FollowEvent;
import com.bralerel.android_vip.common.event.FollowMyEvent;
import com.bralerel.android_vip.common.event.PermissionChangeEvent;
import com.bralerel.android_vip.common.event.RefreshUserDetailEvent;
import com.bralerel.android_vip.common.event.ReplyToDynamicEvent;
import com.bralerel.android_vip.common.event.TopicToDynamicEvent;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.DynamicMoreDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.flowlayout.BaseFlowLayout;
import com.bralerel.android_vip.common.widget.flowlayout.CityFlowLayout;
import com.bralerel.android_vip.common.widget.flowlayout.FlowAdapter;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.scrollview.HeadZoomScrollView;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.LevelTextView;
import com.bralerel.android_vip.company.ui.activity.KrWelfareDetailActivity;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.activity.ChatActivity;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;
import com.bralerel.android_vip.main.ui.activity.TalkpointDetailsActivity;
import com.bralerel.android_vip.member.model.entity.FollowBean;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.member.ui.adapter.TopicDetailAdapter;
import com.bralerel.android_vip.member.ui.activity.FansActivity;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;
import com.bralerel.android_vip.member.ui.activity.TopicDetailActivity;
import com.bralerel.android_vip.user.model.entity.ChangeNameEvent;
import com.bralerel.android_vip.user.model.entity.MbrDetailBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Every presenter call in this class casts mPresenter to SquarePresenter, so obtainPresenter must
 * keep returning that type.
 */
public class UserDetailActivity extends BaseActivity implements MvpView {
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.ll_back_image)
    LinearLayout llBackImage;
    @BindView(R.id.iv_back_image)
    ImageView ivBackImage;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    @BindView(R.id.iv_user_pic)
    CircleImageView ivUserPic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rl_follow_btn)
    RelativeLayout rlFollowBtn;
    @BindView(R.id.tv_follow_btn)
    TextView tvFollowBtn;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.rl_click_pic)
    RelativeLayout rlClickPic;
    @BindView(R.id.rl_follow)
    RelativeLayout rlFollow;
    @BindView(R.id.tv_follow_text)
    TextView tvFollowText;
    @BindView(R.id.rl_message_btn)
    RelativeLayout rlMessageBtn;
    @BindView(R.id.tv_message_text)
    TextView tvMessageText;
    @BindView(R.id.tv_follower_count)
    TextView tvFollowerCount;
    @BindView(R.id.ll_fans_count)
    LinearLayout llFansCount;
    @BindView(R.id.rl_user_team_info)
    RelativeLayout rlUserTeamInfo;
    @BindView(R.id.ll_user_team_title)
    LinearLayout llUserTeamTitle;
    @BindView(R.id.iv_mine_team_logo)
    BorderRadiusImageView ivMineTeamLogo;
    @BindView(R.id.tv_user_team_title)
    TextView tvUserTeamTitle;
    @BindView(R.id.nsw_content)
    HeadZoomScrollView nswContent;
    @BindView(R.id.rv_dynamic)
    NoScrollRecyclerView rvDynamic;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.tv_all_dynamic_count)
    TextView allDynamicCount;
    @BindView(R.id.empty_dynamic_layout)
    LinearLayout llEmptyDynamic;
    @BindView(R.id.tv_cmt_name)
    TextView tvCmtName;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_talent_neighbor)
    TextView tvOfficial;
    @BindView(R.id.laybel_layout)
    CityFlowLayout mCityFlowLayout;
    @BindView(R.id.tv_lv)
    LevelTextView tv_lv;
    private DynamicMoreDialog moreDialog;

    @BindView(R.id.ll_name_and_chat)
    LinearLayout llNameAndChat;
    @BindView(R.id.ll_white_title)
    LinearLayout llWhiteTitle;

    @BindView(R.id.user_name2)
    TextView userName2;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;

    @BindView(R.id.ll_talk_point_title)
    LinearLayout llTalkPointTitle;

    private final String TAG = UserDetailActivity.class.getSimpleName();

    private TopicDetailAdapter dynamicAdapter;
    private MbrDetailBean userDetail;
    private CenterLoadDialog loadDialog;
    /**
     * Topics shown in rvDynamic. It is handed to TopicDetailAdapter, and the handlers below change
     * it in place before each notify call, so indexes here match adapter positions.
     */
    private List<TopicDetailBean> topics = new ArrayList<>();
    /**
     * Member id taken from the intent, or -1 when the extra is absent. It is sent with both
     * presenter requests and passed on to FansActivity.
     */
    private int userId;
    /**
     * Position of the last clicked row. Case -3 of handleMessage uses it to find the row whose tip
     * result just arrived.
     */
    private int topicIndex;
    /**
     * Paging state: hasMore and pageNum are taken from the last list response, and loadingMore
     * blocks repeated bottom-of-scroll requests until the 500 ms reset in handleMessage.
     */
    private boolean hasMore = true;
    private int pageNum = 0;
    private int pageSize = 10;
    private boolean loadingMore = false;
    /**
     * Copy of the detail's talkpoints, indexed by tag position when a tag in mCityFlowLayout is
     * clicked.
     */
    private List<MbrDetailBean.TalkPoint> talkPoints;
    private FlowAdapter talkpointAdapter;

    // 滚动距离

    private float headerThreshold = ViewUtils.dp2px(69.0f);
    /**
     * Scroll bands in pixels, converted from dp: up to titleStartOffset the title bar stays clear,
     * the white background then fades in over fadeDistance, and from headerThreshold it is fully
     * opaque.
     */
    private float fadeDistance = ViewUtils.dp2px(48.0f);
    private float titleStartOffset = ViewUtils.dp2px(20.0f);
    /**
     * Shared holder for the navigation intents built in the click handlers. Each path assigns it
     * just before startActivity.
     */
    private Intent pendingIntent;
    private String userName;
    /**
     * Starts as the intent's picture URL and is replaced by the server avatar in bindUserInfo.
     * Tapping the avatar opens whichever value is current.
     */
    private String avatarUrl;
    private ImageLoader imageLoader;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_detail;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        imageLoader = PresenterFactory.obtainAppComponent(this).imageLoader();
        Intent intent = getIntent();
        if (null != intent) {
            // Both extras and the id are read before any request, so the header can show the name
            // and picture while the detail is still loading.
            userId = intent.getIntExtra("user_key", -1);
            avatarUrl = intent.getStringExtra("pic_url");
            userName = intent.getStringExtra("user_name");
            bindHeaderImage();
        }
        // Adds the status bar height to the card's top padding so the header content sits below
        // the status bar. Left, right and bottom padding are reset to 0.
        rlCard.setPadding(0, rlCard.getPaddingTop() + TitleBar.getStatusBarHeight(this), 0, 0);
        // Shows level 0 until bindUserInfo sets the member's real level.
        tv_lv.setTextLevel(0);
        // The listeners and the adapter must exist before the requests, because case 2 of
        // handleMessage calls dynamicAdapter directly.
        initListeners();
        requestUserDetail();
        // false starts the list from the first page and clears any previous topics once the
        // response arrives.
        loadTopics(false);

    }

    /**
     * Shows follow controls for another member, or hides them on the user's own profile (member id
     * equal to SharedPrefs.getMemberId()). In both cases it refreshes the follower count. It reads
     * userDetail, so it may only run once a detail has been received.
     */
    private void updateFollowState(int followState) {
        if (userDetail.getMemberId() == SharedPrefs.getMemberId()) {
            rlFollow.setVisibility(View.GONE);
            rlMessageBtn.setVisibility(View.GONE);
        } else {
            rlFollow.setVisibility(View.VISIBLE);
            rlMessageBtn.setVisibility(View.VISIBLE);

            // Only 0 and 1 restyle the button; any other value leaves the previous texts and
            // colours in place.
            switch (followState) {
                case 0://未关注
                    tvFollowBtn.setText(getString(R.string.person_focus));
                    ivPlus.setVisibility(View.VISIBLE);
                    tvFollowText.setText(getString(R.string.person_focus));
                    tvFollowText.setTextColor(Color.parseColor("#6870ff"));
                    rlFollow.setBackgroundResource(R.drawable.shape_rect_8_6870ff);
                    break;
                case 1://已关注
                    tvFollowBtn.setText(getString(R.string.cancel_follow));
                    ivPlus.setVisibility(View.GONE);
                    tvFollowText.setText(getString(R.string.followed));
                    rlFollow.setBackgroundResource(R.drawable.shape_rect_8_ccc);
                    tvFollowText.setTextColor(Color.parseColor("#999999"));
                    break;
            }
        }
        llFansCount.setVisibility(View.VISIBLE);
        // With this pattern the grouping size is 3, so 1234567 prints as 1,234,567 and 0 prints as
        // 0.
        DecimalFormat myformat = new DecimalFormat(",###,##0");
        tvFollowerCount.setText(myformat.format(userDetail.getFollowCount()));
    }

    private void loadTopics(boolean loadMore) {
        // A fresh load resets pageNum so the request asks for page 1. A load-more request asks for
        // pageNum + 1, where pageNum is the page number from the last response. The fourth array
        // element, loadMore, is read back from message.objs[3] in handleMessage to decide whether
        // to clear the list.
        if (!loadMore) {
            pageNum = 0;
        }
        ((SquarePresenter) mPresenter).loadTopicPersons(Message.obtain(this,
                new Object[]{userId, pageNum + 1, pageSize, loadMore}));
    }

    /**
     * 服务器数据请求失败时的提示的dialog
     */
    private void showNetworkErrorDialog() {
        // Shown for result codes -1 and -2. Touches outside are ignored, so the only way out is
        // the confirm button, which also closes the activity.
        final MaterialDialog dialog = new MaterialDialog(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
        TextView message = (TextView) inflate.findViewById(R.id.content1_message);
        message.setText(getString(R.string.error_offnetwork_aiyou));
        dialog.setView(inflate)
                .setPositiveButton(getString(R.string.btn_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                .setCanceledOnTouchOutside(false).show();
    }

    /**
     * Fills the header from the intent extras before any server data. When the load is pending or
     * fails, the placeholder is a drawable generated from the name.
     */
    private void bindHeaderImage() {
        // The URL is sized for 70dp, while the generated placeholder here is 73dp square.
        Glide.with(this).load(ImageUrlUtils.buildSizedUrl(WEApplication.getInstance(), avatarUrl, ViewUtils.dp2px(70.0f))).apply(new RequestOptions().placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(73.0f)).setHeight(ViewUtils.dp2px(73.0f)).setTextSize(ViewUtils.dp2px(20.0f)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(userName))).into(ivUserPic);

        tvUserName.setText(userName);
        userName2.setText(userName);
    }


    /**
     * Binds a received MbrDetailBean to the header, badges, team row and talkpoint tags. Nothing
     * happens when the detail is null, so the multi-state view keeps its current state.
     */
    private void bindUserInfo() {
        if (userDetail != null) {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            // Replacing avatarUrl makes a tap on the avatar open the server's picture rather than
            // the one passed in the intent.
            avatarUrl = userDetail.getAvatar();
            Glide.with(this).load(ImageUrlUtils.buildSizedUrl(WEApplication.getInstance(), userDetail.getAvatar(), ViewUtils.dp2px(70.0f))).apply(new RequestOptions().placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(70.0f)).setHeight(ViewUtils.dp2px(70.0f)).setTextSize(ViewUtils.dp2px(20.0f)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(userDetail.getName()))).into(ivUserPic);
            tv_lv.setTextLevel(userDetail.getCurrLevel());
            tvUserName.setText(userDetail.getName());
            userName2.setText(userDetail.getName());
            //关注状态
            updateFollowState(userDetail.getFollowed());
            // Set again further down with a fallback to empty text, which is the value that
            // finally stays.
            tvCmtName.setText(userDetail.getCmtName());

            // OFFICIAL always shows the official badge. CMT shows the neighbor badge only on
            // another member's profile. Any other type, including null, hides the badge.
            if ("OFFICIAL".equals(userDetail.getNeighborType())) {
                tvOfficial.setText(R.string.official);
                tvOfficial.setVisibility(View.VISIBLE);
                tvOfficial.setBackgroundResource(R.drawable.shape_official_bg);
            } else if ("CMT".equals(userDetail.getNeighborType()) && userDetail.getMemberId() != SharedPrefs.getMemberId()) {
                tvOfficial.setText(R.string.neighbor);
                tvOfficial.setVisibility(View.VISIBLE);
                tvOfficial.setBackgroundResource(R.drawable.shape_neighbor_bg);
            } else {
                tvOfficial.setVisibility(View.GONE);
            }
            // Empty or null slogans are replaced by a default string resource.
            tvSlogan.setText(TextUtils.isEmpty(userDetail.getSlogan()) ? getString(R.string.empty_kr_slogan) : userDetail.getSlogan());
            // Values other than 0, 1 and 2 leave the gender icon as it was.
            switch (userDetail.getGender()) {//性别 0女 1男 2不显示
                case 0:
                    ivGender.setVisibility(View.VISIBLE);
                    ivGender.setImageResource(R.drawable.icon_square_gilr_nor);
                    break;
                case 1:
                    ivGender.setVisibility(View.VISIBLE);
                    ivGender.setImageResource(R.drawable.icon_square_boy_nor);
                    break;
                case 2:
                    ivGender.setVisibility(View.GONE);
                    break;
            }

            String cmtNameStr = "";
            if (!TextUtils.isEmpty(userDetail.getCmtName())) {
                cmtNameStr = userDetail.getCmtName();
            }
            tvCmtName.setText(cmtNameStr);

            // Without a team the row keeps whatever visibility the layout gives it. With a team, a
            // missing name leaves the title text unchanged while the logo still loads.
            if (null != userDetail.getTeam()) {
                llUserTeamTitle.setVisibility(View.VISIBLE);
                imageLoader.loadImage(this, GlideOptionsBuilder.builder().placeholder(R.drawable.def_team_logo).errorPic(R.drawable.def_team_logo)
                        .url(ImageUrlUtils.buildUrl(WEApplication.getInstance(), userDetail.getTeam().getTeamLogo()))
                        .imageView(ivMineTeamLogo)
                        .build());
                if (!TextUtils.isEmpty(userDetail.getTeam().getTeamName())) {
                    tvUserTeamTitle.setText(userDetail.getTeam().getTeamName());
                }
            }

            if (null != userDetail.getTalkpoints() && userDetail.getTalkpoints().size() > 0) {
                llTalkPointTitle.setVisibility(View.VISIBLE);
                // Builds a new list on every bind so the tag adapter and the click listener read
                // the current detail's talkpoints.
                talkPoints = new ArrayList<>();
                talkPoints.addAll(userDetail.getTalkpoints());
                talkpointAdapter = createTalkpointAdapter();
                mCityFlowLayout.setAdapter(talkpointAdapter);
            } else {
                llTalkPointTitle.setVisibility(View.GONE);
            }

            // Installed even when there are no talkpoints. A click opens the talkpoint's detail
            // only after the login check passes. Returning false leaves the layout's own tag
            // handling as it was.
            mCityFlowLayout.setOnTagClickListener(new CityFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, BaseFlowLayout parent) {
                    if (KrPermission.checkLogin(UserDetailActivity.this)) {
                        pendingIntent = new Intent(UserDetailActivity.this, TalkpointDetailsActivity.class);
                        pendingIntent.putExtra("key_id", talkPoints.get(position).getTalkpointId());
                        startActivity(pendingIntent);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Builds the tag adapter over talkPoints. getView casts each item to TalkPoint and inflates
     * item_user_talkpoint, so the list must hold only TalkPoint objects.
     */
    private FlowAdapter createTalkpointAdapter() {
        return new FlowAdapter(talkPoints) {
            public View getTalkpointView(BaseFlowLayout parent, int position, MbrDetailBean.TalkPoint talkpoint) {
                TextView tv = (TextView) LayoutInflater.from(UserDetailActivity.this).
                        inflate(R.layout.item_user_talkpoint, mCityFlowLayout, false);
                // Wraps the title in hash signs, so a title "food" shows as #food#.
                tv.setText("#" + talkpoint.getTalkpointTitle() + "#");
                return tv;
            }

            @Override
            public View getView(BaseFlowLayout parent, int position, Object item) {
                return getTalkpointView(parent, position, (MbrDetailBean.TalkPoint) item);
            }
        };
    }


    /**
     * Configures the topic list and sets up the two listeners that drive the page: header styling
     * by scroll position plus infinite loading, and the topic row click routing.
     */
    private void initListeners() {
        ViewUtils.configRecyclerView(rvDynamic, new KrLayoutManager(this));
        nswContent.requestFocus();
        nswContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Three bands of scrollY: up to titleStartOffset the bar is transparent with the
                // follow button hidden; between titleStartOffset and headerThreshold the bar fades
                // in; from headerThreshold on, everything is fully opaque.
                if (scrollY < headerThreshold) {
                    if (scrollY <= titleStartOffset) {
                        llWhiteTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        divTabBar.setVisibility(View.INVISIBLE);
                        userName2.setTextColor(Color.parseColor("#00000000"));
                        rlFollowBtn.setVisibility(View.GONE);
                        ivBackImage.setImageResource(R.drawable.icon_left_black);
                        ivPlus.setImageResource(R.drawable.icon_plus_white);
                        tvFollowBtn.setTextColor(Color.WHITE);
                    } else {
                        divTabBar.setVisibility(View.VISIBLE);
                        // The follow button appears only after half of titleStartOffset more
                        // scrolling, so with 20dp it shows once scrollY passes 30dp.
                        if (scrollY - titleStartOffset <= titleStartOffset / 2.0f) {
                            rlFollowBtn.setVisibility(View.GONE);
                            ivBackImage.setImageResource(R.drawable.icon_left_black);
                            userName2.setTextColor(Color.parseColor("#00000000"));
                            tvFollowBtn.setTextColor(Color.WHITE);
                            ivPlus.setImageResource(R.drawable.icon_plus_white);
                        } else {
                            rlFollowBtn.setVisibility(View.VISIBLE);
                            ivBackImage.setImageResource(R.drawable.icon_left_black);
                            tvFollowBtn.setTextColor(Color.parseColor("#333333"));
                            ivPlus.setImageResource(R.drawable.icon_follow_plus);
                            userName2.setTextColor(Color.parseColor("#333333"));
                        }
                        // Alpha grows linearly from titleStartOffset. In dp, scrollY 44 gives (44
                        // - 20) / 48 * 255 = 127.5, cast to 127.
                        float alpha = ((scrollY - titleStartOffset) / fadeDistance) * 255;
                        // Needed because the band runs to headerThreshold: at 68.9dp, (68.9 - 20)
                        // / 48 * 255 is about 260, which is clamped to 255.
                        alpha = alpha > 255 ? 255 : alpha;
                        llWhiteTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    }
                } else {
                    // Past headerThreshold the bar is fully opaque regardless of how far the user
                    // has scrolled.
                    divTabBar.setVisibility(View.VISIBLE);
                    userName2.setTextColor(Color.parseColor("#333333"));
                    ivBackImage.setImageResource(R.drawable.icon_left_black);
                    llWhiteTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    rlFollowBtn.setVisibility(View.VISIBLE);
                    tvFollowBtn.setTextColor(Color.parseColor("#333333"));
                    ivPlus.setImageResource(R.drawable.icon_follow_plus);
                }

                //滚动到底部时加载更多
                if (nswContent.getChildAt(0).getHeight() - nswContent.getHeight() <= scrollY) {
                    // Bottom reached when scrollY is at least the content height minus the
                    // viewport height. loadingMore blocks repeat calls while scrolling at the
                    // bottom. It is released right away when there is nothing to load, otherwise
                    // 500 ms after the page arrives.
                    if (!loadingMore) {
                        loadingMore = true;
                        // Load-more requires at least one loaded topic, so an empty list is never
                        // paged further from here.
                        if (null != topics && topics.size() > 0 && hasMore) {
                            loadTopics(true);
                        } else {
                            loadingMore = false;
                        }
                    }
                }
            }
        });

        // The adapter must exist before the first list response, since case 2 calls
        // setLoadComplete and notifyDataSetChanged on it.
        dynamicAdapter = new TopicDetailAdapter(topics);
        dynamicAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<TopicDetailBean>() {
            @Override
            public void onItemClick(View view, int viewtype, TopicDetailBean data, int position) {
                // Stored for every click, before the switch, so a tip result handled later in case
                // -3 updates this row.
                topicIndex = position;
                switch (view.getId()) {
                    case R.id.rl_event_item:
                        if (!KrPermission.checkLogin(UserDetailActivity.this)) {
                            return;
                        }
                        // Routes by source type: activity, team message, coupon and talkpoint each
                        // open their own detail screen. Team ids are passed as strings and the
                        // rest as their raw values. Any other type returns without navigating.
                        if ("ACTIVITY".equals(data.getSourceType())) {
                            pendingIntent = new Intent(UserDetailActivity.this, EventDetailsActivity.class);
                            pendingIntent.putExtra("EXTRA_NOTICE_ID", data.getSource().getSourceId());
                        } else if ("TEAMMSG".equals(data.getSourceType())) {
                            pendingIntent = new Intent(UserDetailActivity.this, TeamDetailsActivity.class);
                            pendingIntent.putExtra("teamId", data.getSource().getSourceId() + "");
                        } else if ("COUPON".equals(data.getSourceType())) {
                            pendingIntent = new Intent(UserDetailActivity.this, KrWelfareDetailActivity.class);
                            pendingIntent.putExtra("extra_welfare_id", data.getSource().getSourceId());
                        } else if ("TALKPOINT".equals(data.getSourceType())) {
                            pendingIntent = new Intent(UserDetailActivity.this, TalkpointDetailsActivity.class);
                            pendingIntent.putExtra("key_id", data.getSource().getSourceId());
                        } else {
                            return;
                        }
                        startActivity(pendingIntent);
                        break;
                    case R.id.rl_comment://动态日志详情
                        if (!KrPermission.checkLogin(UserDetailActivity.this)) {
                            return;
                        }
                        pendingIntent = new Intent(UserDetailActivity.this, TopicDetailActivity.class);
                        // The whole topic bean goes in the extra. The comment path also adds
                        // from_button 1, which the default path below leaves out.
                        pendingIntent.putExtra("intent_key", data);
                        pendingIntent.putExtra("from_button", 1);
                        pendingIntent.putExtra("from_page", data.getSourceType());
                        startActivity(pendingIntent);
                        break;
                    case R.id.rl_tip://点个赞
                        // This path has no login check. The presenter's answer comes back as
                        // message -3, which flips the tip flag and count of the row at topicIndex.
                        if (data.getTip() == 0) {
                            ((SquarePresenter) mPresenter).cancelTip(Message.obtain(UserDetailActivity.this, new Object[]{data.getTopicId() + ""}));
                        } else {
                            ((SquarePresenter) mPresenter).toggleTopicTip(Message.obtain(UserDetailActivity.this, new Object[]{data.getTopicId() + ""}));
                        }
                        break;
                    default://日志详情
                        if (!KrPermission.checkLogin(UserDetailActivity.this)) {
                            return;
                        }
                        pendingIntent = new Intent(UserDetailActivity.this, TopicDetailActivity.class);
                        pendingIntent.putExtra("intent_key", data);
                        pendingIntent.putExtra("from_page", data.getSourceType());
                        startActivity(pendingIntent);
                        break;
                }
            }
        });
        rvDynamic.setAdapter(dynamicAdapter);

    }

    /**
     * Requests the member detail for userId. The answer arrives in handleMessage as case 1, or as
     * -1 or -2 on failure.
     */
    private void requestUserDetail() {
        ((SquarePresenter) mPresenter).loadMemberDetail(Message.obtain(this, new Object[]{userId}));
    }


    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    public SquarePresenter createPresenter() {
        return new SquarePresenter(PresenterFactory.obtainAppComponent(this));
    }

    /**
     * Dispatches presenter results by message.what. The loading dialog is hidden first for every
     * code.
     */
    @Override
    public void handleMessage(Message message) {
        hideLoading();
        switch (message.what) {
            // Stores the detail for the click handlers and subscribers, all of which read
            // userDetail, then binds it to the views.
            case 1://用户详情
                this.userDetail = (MbrDetailBean) message.obj;
                bindUserInfo();
                break;
            case 2://日志列表
                // The content state is set even when the list body turns out to be null.
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                // loadingMore is released 500 ms later rather than at once, so the scroll listener
                // does not request the next page before the new rows have been laid out.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingMore = false;
                    }
                }, 500);

                TopicListBean listBean = (TopicListBean) message.obj;
                if (null == listBean) {
                    return;
                }
                // A pageSize of 0 from the server falls back to 10. The page number returned
                // becomes the base for the next load-more request.
                pageSize = listBean.getPageSize() == 0 ? 10 : listBean.getPageSize();
                pageNum = listBean.getPage();

                // Echo of the loadMore flag sent in loadTopics. A fresh load clears the list, a
                // page append keeps it.
                boolean loadMore = (boolean) message.objs[3];
                if (!loadMore) {
                    topics.clear();
                }
                // A short page ends paging. For example, with pageSize 10, a page of 7 items sets
                // hasMore to false. A null item list leaves hasMore true.
                if (null != listBean.getItems() && listBean.getItems().size() < pageSize) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }
                if (null != listBean.getItems()) {
                    topics.addAll(listBean.getItems());
                }

                // The count shows loaded topics, not a server total. When the list is empty the
                // label keeps its previous text.
                if (topics.size() > 0) {
                    allDynamicCount.setText(getString(R.string.all_dynamic) + " (" + (topics.size()) + ")");
                }


                if (null == topics || topics.size() == 0) {
                    llEmptyDynamic.setVisibility(View.VISIBLE);
                } else {
                    llEmptyDynamic.setVisibility(View.GONE);
                }


                dynamicAdapter.setLoadComplete(hasMore);
                dynamicAdapter.notifyDataSetChanged();
                break;
            case -3://点赞状态切换
                // Flips the tip flag of the row at topicIndex and moves its count with it: 1 -> 0
                // subtracts one, any other value -> 1 adds one.
                TopicDetailBean topicBean = topics.get(topicIndex);
                int tipCount = 0;
                if (topicBean.getTip() == 1) {
                    topicBean.setTip(0);
                    tipCount = topicBean.getTipCount() - 1;
                } else {
                    topicBean.setTip(1);
                    tipCount = topicBean.getTipCount() + 1;
                }
                topicBean.setTipCount(tipCount);
                dynamicAdapter.notifyItemChanged(topicIndex);
                break;
            // The new state is the opposite of the current userDetail value. Both events are
            // posted; the view and follower count are updated by this class's FollowEvent
            // subscriber, not here.
            case 6://关注状态切换
                int followStatus;
                if (userDetail.getFollowed() == 1) {
                    followStatus = 0;
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.cancle_success), R.drawable.icon_kr_success);
                    EventBus.getDefault().post(new FollowMyEvent(followStatus));
                } else {
                    followStatus = 1;
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.attention_success), R.drawable.icon_kr_success);
                    EventBus.getDefault().post(new FollowMyEvent(followStatus));
                }
                // The bean gets userDetail.getFollowed() as read before any change, because
                // userDetail itself is only updated by the subscriber.
                EventBus.getDefault().post(new FollowEvent(followStatus, new FollowBean.ItemsBean(userDetail.getMemberId(), userDetail.getName(), userDetail.getAvatar(), userDetail.getCmtName(), userDetail.getSlogan(), userDetail.getFollowed())));
                break;
            // Both failure codes show the blocking error dialog that closes the page.
            case -1:
            case -2:
                showNetworkErrorDialog();
                break;
        }

    }


    /**
     * Click handlers for the header controls. Most branches read userDetail without a null check,
     * so they rely on the detail having been bound.
     */
    @OnClick({R.id.ll_back_image, R.id.rl_message_btn, R.id.rl_follow, R.id.rl_follow_btn, R.id.ll_fans_count, R.id.iv_user_pic, R.id.rl_user_team_info})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_follow_btn:
            case R.id.rl_follow://关注状态点击处理
                // Follow and chat both need the TweetBase permission check, and follow also
                // ignores fast double taps.
                if (!KrPermission.checkAll(this, "TweetBase")) {
                    return;
                }
                if (ViewUtils.isFastDoubleClick()) {
                    return;
                }
                // Sends the target state: followed 0 asks for 1 and any other value asks for 0.
                // The answer arrives as case 6.
                UmengAgent.onEvent(this, "click_personal_followed");
                ((SquarePresenter) mPresenter).followTopic(Message.obtain(this, new Object[]{userDetail.getMemberId(), userDetail.getFollowed() == 0 ? 1 : 0}));
                break;
            case R.id.ll_fans_count:
                // Opens the fans list for the id taken from the intent, not the id in the loaded
                // detail.
                Intent fansIntent = new Intent(this, FansActivity.class);
                fansIntent.putExtra("user_key", userId);
                startActivity(fansIntent);
                break;
            case R.id.iv_user_pic://点击用户头像
                // Without an avatar URL, a tap does nothing.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    PhotoViewsActivity.start(this, avatarUrl, 0);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }

                break;
            case R.id.ll_back_image:
                finish();
                break;
            case R.id.rl_message_btn:
                if (!KrPermission.checkAll(this, "TweetBase")) {
                    return;
                }
                // Chat opens only for another member. The id is passed as a string, along with the
                // name and avatar.
                if (userDetail.getMemberId() != SharedPrefs.getMemberId()) {
                    Intent intent = new Intent(UserDetailActivity.this, ChatActivity.class);
                    intent.putExtra("userId", userDetail.getMemberId() + "");
                    intent.putExtra("managerNickName", userDetail.getName());
                    intent.putExtra("managerAva", userDetail.getAvatar());
                    startActivity(intent);
                }
                break;
            case R.id.rl_user_team_info:
                //跳转到团队详情
                if (userDetail.getTeam() == null) {
                    return;
                }
                // Team navigation needs a login and a team on the detail. The team id is passed as
                // a string.
                if (!KrPermission.checkLogin(this)) {
                    return;
                }
                if (userDetail != null && userDetail.getTeam() != null) {
                    pendingIntent = new Intent(UserDetailActivity.this, TeamDetailsActivity.class);
                    pendingIntent.putExtra("teamId", userDetail.getTeam().getTeamId() + "");
                    startActivity(pendingIntent);
                }
                break;
        }
    }


    /**
     * Creates the loading dialog on first use and reuses it after that.
     */
    @Override
    public void showLoading() {
        if (null == loadDialog) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never ran.
        if (null != loadDialog) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        if (null != moreDialog) {
            moreDialog.dismiss();
            moreDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Applies a follow change to this profile when the event's author id equals the shown member
     * id. The follower count moves by one, down for 0 and up for any other value. For example, 12
     * followers and a followed value of 1 gives 13. Then the button is restyled.
     */
    @Subscriber
    public void onEvent(FollowEvent event) {
        if (event.getmBean().getAuthorId() == userDetail.getMemberId()) {
            userDetail.setFollowed(event.getFollowed());
            if (event.getFollowed() == 0) {
                userDetail.setFollowCount(userDetail.getFollowCount() - 1);
            } else {
                userDetail.setFollowCount(userDetail.getFollowCount() + 1);
            }
            updateFollowState(event.getFollowed());
        }
    }

    /**
     * 网络状态改变时，重新请求数据。
     */
    @Subscriber
    public void onEvent(AppNetWorkChangeEvent event) {
        // Reloads the topic list from page 1. The member detail is not requested again here.
        loadTopics(false);
    }

    /**
     * 权限变化时，刷新用户详情和日志列表
     */
    @Subscriber
    public void onEvent(PermissionChangeEvent event) {
        // Requests both the detail and the first page again, since permission changes can alter
        // what the server returns.
        requestUserDetail();
        loadTopics(false);
    }

    /**
     * 评论或回复话题详情，更新日志列表数据
     */
    @Subscriber
    public void onEvent(ReplyToDynamicEvent event) {
        // Finds the first topic with the event's id and shows the new reply as its default reply,
        // adding one to the reply count. Topics not loaded here are ignored.
        if (event == null || event.getmBean() == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < topics.size(); i++) {
            TopicDetailBean item = topics.get(i);
            if (event.getTopicId() == item.getTopicId()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            TopicDetailBean.DefaultReplyBean replyBean = new TopicDetailBean.DefaultReplyBean();
            replyBean.setReplyContent(event.getmBean().getReplyContent());
            replyBean.setReplyUser(event.getmBean().getReplyerName());
            replyBean.setReplyId(event.getmBean().getReplyId());
            TopicDetailBean topic = topics.get(index);
            topic.setDefaultReply(replyBean);
            topic.setReplyCount(topic.getReplyCount() + 1);
            dynamicAdapter.notifyItemChanged(index);
        }
    }

    /**
     * 日志详情中删除日志、删除某条回复或点赞，更新日志列表数据
     */
    @Subscriber
    public void onEvent(TopicToDynamicEvent event) {
        // Topics not in the loaded list are ignored. The rest are either removed or have their
        // reply and tip state adjusted.
        if (event == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < topics.size(); i++) {
            TopicDetailBean item = topics.get(i);
            if (event.getTopicId() == item.getTopicId()) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        if (event.isDeleteTopic()) {
            topics.remove(index);
            dynamicAdapter.notifyItemRemoved(index);
            // Removes the row and shifts the positions after it. For example, with 5 topics and
            // index 1 removed, the range covers positions 1 to 3 of the 4 left.
            dynamicAdapter.notifyItemRangeChanged(index, topics.size() - index);

            // When the last topic is removed, the first page is requested again, and the list
            // response decides whether the empty view shows.
            if (null == topics || topics.size() == 0) {
                //重新请求接口
                loadTopics(false);
            } else {
                llEmptyDynamic.setVisibility(View.GONE);
            }

        } else {
            TopicDetailBean topic = topics.get(index);
            // The default reply is cleared only when the deleted reply is the one shown on the
            // row.
            if (event.isDeleteReply() && null != topic.getDefaultReply() && event.getReplyId() == topic.getDefaultReply().getReplyId()) {
                topic.setDefaultReply(null);
                topic.setReplyCount(topic.getReplyCount() - 1);
            }

            // isTip 1 sets the tip and 2 clears it, each only when the row's state differs. Only a
            // tip change reaches notifyItemChanged; every other case returns first.
            if (event.getIsTip() == 1 && topic.getTip() != 1) {
                topic.setTip(1);
                topic.setTipCount(topic.getTipCount() + 1);
            } else if (event.getIsTip() == 2 && topic.getTip() == 1) {
                topic.setTip(0);
                topic.setTipCount(topic.getTipCount() - 1);
            } else {
                return;
            }
            dynamicAdapter.notifyItemChanged(index);
        }
    }

    /**
     * 收到新日志，插入列表顶部
     */
    @Subscriber
    public void onEvent(TopicDetailBean topic) {
        // A new topic goes to the top of the list, the list is redrawn, and the view scrolls back
        // to the first row.
        topics.add(0, topic);
        dynamicAdapter.notifyDataSetChanged();
        rvDynamic.smoothScrollToPosition(0);
    }

    /**
     * 修改名字后刷新数据
     */
    @Subscriber
    public void onEvent(ChangeNameEvent event) {
        // Requests the detail again so the header and title show the changed name.
        requestUserDetail();
    }

    /**
     * 刷新用户详情
     */
    @Subscriber
    public void onEvent(RefreshUserDetailEvent event) {
        // Requests only the member detail; the topic list is left as it is.
        requestUserDetail();
    }
}
