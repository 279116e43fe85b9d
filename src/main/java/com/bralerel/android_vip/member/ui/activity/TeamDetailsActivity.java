/*
 * Shows one team's detail page. It reads a team id from the launching Intent and asks
 * SquarePresenter for the team's info and for pages of the team's topics. The presenter sends
 * results back through handleMessage, which switches on message.what: team info is stored in
 * teamDetail and drawn by showTeamInfo, and topic pages are merged into the shared topics list
 * that commentAdapter wraps. Call, cancel-call, polish, tip and follow taps go to the presenter,
 * and their results update the views and callState in place. EventBus subscribers patch the same
 * lists when the team or its topics change elsewhere, and share callbacks reach the UI through
 * messageHandler.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.photoview.PhotoViewsActivity;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.CallTeamEvent;
import com.bralerel.android_vip.common.event.ReplyToDynamicEvent;
import com.bralerel.android_vip.common.event.TopicToDynamicEvent;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.NumberFormatter;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.TopicSortView;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.dialog.ShareBottomDialog2;
import com.bralerel.android_vip.common.widget.dialog.ShareBottomTeamContactDialog;
import com.bralerel.android_vip.common.widget.imgpreview.GPreviewBuilder;
import com.bralerel.android_vip.common.widget.imgpreview.enitity.ThumbViewInfo;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.common.widget.scrollview.HeadZoomScrollView;
import com.bralerel.android_vip.common.widget.springanim.SpringScaleInterpolator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.stacklayout.PileLayout;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.activity.ChatActivity;
import com.bralerel.android_vip.main.ui.activity.LoginActivity;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.TeamDetailBean;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.member.ui.adapter.TopicAdapter;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.ui.activity.EditTeamInfoActivity;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Besides the screen itself, the class is the share callback, the MultiStateView retry listener,
 * the listener for both bottom dialogs and the MvpView that receives the presenter's results in
 * handleMessage.
 */
public class TeamDetailsActivity extends BaseActivity implements PlatformActionListener, MultiStateView.OnRetryClickListener, ShareBottomDialog2.WeCahtAndContactOnclickLisener,ShareBottomTeamContactDialog.ContactListLisener, MvpView {

    /**
     * Three scroll positions in pixels drive the title bar. Below fadeStartY the bar is
     * transparent, from fadeStartY it fades in over fadeRange, and from scrollStartY on it is
     * opaque. At a density of 2 these are 240, 96 and 120 px.
     */
    private float scrollStartY = ViewUtils.dp2px(120.0f);
    private float fadeRange = ViewUtils.dp2px(48.0f);
    private float fadeStartY = ViewUtils.dp2px(60.0f);

    @BindView(R.id.indicator)
    SpinKitView indicator;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.ll_event_join_detail)
    LinearLayout llEventJoinDetail;
    @BindView(R.id.ll_notice_tips)
    LinearLayout llNoticeTips;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_call_empty)
    TextView tvCallEmpty;
    @BindView(R.id.tv_notice_tips)
    TextView tvNoticeTips;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.ll_white_title)
    LinearLayout llWhiteTitle;
    @BindView(R.id.iv_back_image)
    ImageView ivBackImage;
    @BindView(R.id.ll_back_image)
    LinearLayout llBackImage;
    @BindView(R.id.team_city_community)
    TextView teamCityCommunity;
    @BindView(R.id.tv_all_reply_count)
    TextView tvAllReplyCount;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    @BindView(R.id.tv_team_name_2)
    TextView tvTeamName2;
    @BindView(R.id.team_slogan)
    TextView teamSlogan;
    @BindView(R.id.iv_team_call)
    ImageView ivTeamCall;
    @BindView(R.id.iv_call_txt)
    ImageView ivCallTxt;
    @BindView(R.id.tv_call_count)
    TextView tvCallCount;
    @BindView(R.id.tv_join_count)
    TextView tvJoinCount;
    @BindView(R.id.tv_team_edit)
    TextView tvTeamEdit;
    @BindView(R.id.iv_team_title_photo)
    BorderRadiusImageView ivTeamTitlePhoto;
    @BindView(R.id.iv_team_vague_bg)
    ImageView ivTeamVagueBg;
    @BindView(R.id.tv_topic_content)
    EditText tvTopicContent;
    @BindView(R.id.team_pile_layout)
    PileLayout teamPileLayout;
    @BindView(R.id.nrc_intro_photo)
    NoScrollRecyclerView nrcTeamIntroPic;
    @BindView(R.id.rv_pic)
    NoScrollRecyclerView rvPic;
    @BindView(R.id.tv_team_introduce_empty)
    TextView tvTeamIntroduceEmpty;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.tv_polish)
    TextView tvPolish;
    @BindView(R.id.tv_team_contact)
    TextView tvTeamContact;
    @BindView(R.id.iv_triangle)
    ImageView ivTriangle;
    @BindView(R.id.iv_team_right_arrow)
    ImageView ivteamRightArrow;
    @BindView(R.id.rl_who_want_go)
    RelativeLayout rlWhoWantGo;
    @BindView(R.id.nsw_content)
    HeadZoomScrollView nswContent;
    @BindView(R.id.rv_comment)
    NoScrollRecyclerView rvComment;
    @BindView(R.id.topic_sort)
    TopicSortView topicSort;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.ll_team_workers_list)
    LinearLayout llTeamWorkersList;
    @BindView(R.id.ll_team_share_visiting_card)
    LinearLayout llTeamShareVisitingCard;
    @BindView(R.id.rl_reply_count)
    RelativeLayout rlReplyCount;
    @BindView(R.id.ll_team_tip)
    LinearLayout llTeamTip;
    @BindView(R.id.rlDynamicItem)
    LinearLayout rlDynamicItem;
    @BindView(R.id.ll_team_polish_remind)
    LinearLayout rlTeamPolishRemind;
    @BindView(R.id.btn_team_polish_remind)
    ImageButton btnTeamPolishRemind;

    /**
     * Parsed from the string extra "teamId". If it stays 0, initData closes the screen after 500
     * ms.
     */
    private int teamId;
    private CenterLoadDialog loadingDialog;
    /**
     * Holds the launching Intent during initData, then is reused for the intents that open user
     * detail and the post screen.
     */
    private Intent teamIntent;
    /**
     * Built from teamDetail in showTeamInfo and passed as "extra_team_data" to
     * EditTeamInfoActivity. It stays null until the first team detail has been shown.
     */
    private EditTeamInfoBean editInfo;
    private StringBuilder introPicBuilder;
    private ShareBottomDialog2 shareDialog;
    private ShareBottomTeamContactDialog  contactDialog;
    /**
     * Replaced on every showTeamInfo run. The call-success branch of handleMessage creates one
     * only if no detail has been shown yet.
     */
    private CallUserAdapter callUserAdapter;
    private TopicAdapter commentAdapter;
    private Intent topicIntent;
    private ImageLoader imageLoader;
    private ClipboardManager clipboardManager;

    /**
     * Position of the last tapped topic row. The tip (-5) and follow (6) results are applied to
     * topics at this index as it stands when the result arrives.
     */
    private int clickedIndex;
    /**
     * Starts as an empty bean, so the click handlers and event subscribers read empty fields
     * rather than null before the presenter delivers the detail.
     */
    private TeamDetailBean teamDetail = new TeamDetailBean();
    /**
     * One list shared with callUserAdapter and edited in place. Both the grid and the item-click
     * lookup by position read the same entries.
     */
    private List<TeamDetailBean.CallUserListBean> callUsers = new ArrayList<>();
    /**
     * Comma-joined intro picture URLs, rebuilt from scratch on every showTeamInfo run.
     */
    private String introPicsJoined = "";

    /**
     * Paging state for the topic list. page is the page number the last result reported, and
     * requests ask for page + 1. hasMore stops further loads once a short or empty page arrives.
     * loadingMore keeps repeated scroll events from firing overlapping load-more requests.
     * sortType is switched between "TIME" and "HOT" by the sort tabs.
     */
    List<TopicDetailBean> topics = new ArrayList<>();
    private TopicListBean topicList = new TopicListBean();
    private boolean hasMore = true;
    private int page = 0;
    private int pageSize = 10;
    private String bizType = "TEAMMSG";
    private String sortType = "TIME";
    private boolean loadingMore = false;

    /**
     * Built with the no-argument Handler constructor while the activity is set up, so it runs on
     * the main looper. The share callbacks post codes here and the toasts are shown from there.
     */
    Handler messageHandler =new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 1 (friends success) has no break and falls into code 2 (moments success), so
            // both show the same success toast.
            switch (msg.what){
                case 1:
                    //成功
                case 2:
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_success), R.drawable.icon_kr_success);
                    break;
                case 3:
                    //取消
                    ToastTools.showShort(WEApplication.getInstance(), getString(R.string.cancle_share));
                    break;
                case 4:
                    //未安装微信
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.uninstal_wechate), R.drawable.icon_kr_net_error);
                    break;
                case 5:
                    //失败处理
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_fail), R.drawable.icon_kr_error);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * @Description 淡入显示视图
     * @Param v
     * @return void
     */
    private void fadeIn(View v){
        // Runs a 300 ms alpha animation from 0 to 1 and marks the view visible. It is only used to
        // bring in the polish reminder.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0f,1.0f});
        animator.setDuration(300);
        animator.start();
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the author's profile with the author id, avatar and name of the given topic. Both the
     * avatar and the author-name children of a topic row lead here.
     */
    private void openUserDetail(TopicDetailBean item){
        Intent intent = new Intent(this, UserDetailActivity.class);
        intent.putExtra("user_key", item.getAuthorId());
        intent.putExtra("pic_url", item.getAvatar());
        intent.putExtra("user_name", item.getAuthorName());
        startActivity(intent);
    }

    /**
     * @Description 显示拨打电话的确认弹框
     * @Param phone
     * @return void
     */
    private void showCallConfirmDialog(final String phone){
        // The dialog cannot be dismissed by touching outside it. Only the confirm button goes on
        // to dialPhone, which opens the dialer and does not place the call itself.
        final MaterialDialog dialog = new MaterialDialog(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content2, null);
        TextView title = (TextView) inflate.findViewById(R.id.tv_cumment_count);
        TextView content = (TextView) inflate.findViewById(R.id.tv_need_pay_count);
        title.setText(getString(R.string.call_now));
        content.setText(phone);
        dialog.setView(inflate)
                .setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(getResources().getString(R.string.btn_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialPhone(phone );
                dialog.dismiss();
            }
        }).setCanceledOnTouchOutside(false).show();
    }

    /**
     * A fresh load resets page to 0, so the request asks for page 1. A load-more asks for the page
     * after the last one reported. For example, after page 2 has arrived it asks for 3. id is the
     * last loaded topic's id for load-more and 0 otherwise. The presenter gets teamId from the
     * field, and handleMessage later reads objs[0] back as the isLoadMore flag.
     */
    private void requestTopics(boolean isLoadMore, int id) {
        if (!isLoadMore) {
            page = 0;
        }
        ((SquarePresenter) mPresenter).loadTeamTopics(com.bralerel.android_vip.krbase.mvp.Message.obtain(this,
                new Object[]{isLoadMore, teamId, bizType, sortType, page + 1, id}));
    }

    /**
     * @Description 根据teamDetail的内容展示队伍的详细信息
     * @Param
     * @return
     */
    private void showTeamInfo(){
        // A null result from the presenter switches the whole page to its empty state and skips
        // all rendering.
        if (teamDetail == null){
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        // Copies the editable fields into a fresh EditTeamInfoBean, so the edit screen starts from
        // the values of the last loaded detail.
        editInfo = new EditTeamInfoBean();
        editInfo.setHide(teamDetail.getHide());
        editInfo.setTeamName(teamDetail.getTeamName());
        editInfo.setCommunityName(teamDetail.getCommunityName());
        editInfo.setContactsId(teamDetail.getContactsId());
        editInfo.setContactsName(teamDetail.getContactsName());
        editInfo.setIntro(teamDetail.getIntro());
        // The picture URLs are joined with commas and the trailing comma is dropped. For example,
        // ["a", "b"] gives "a,b". With no pictures introPicsJoined is "", also on a reload after
        // the last picture was removed.
        introPicsJoined = "";
        if (teamDetail.getIntroPicList() != null && teamDetail.getIntroPicList().size() > 0) {
            introPicBuilder = new StringBuilder();
            for (String string : teamDetail.getIntroPicList()) {
                introPicBuilder.append(string + ",");
            }
            introPicsJoined = introPicBuilder.toString();
            introPicsJoined = introPicsJoined.substring(0, introPicsJoined.length() - 1);
        }
        editInfo.setIntroPic( introPicsJoined);
        editInfo.setContactsPhone(teamDetail.getContactsPhone());
        editInfo.setLogo(teamDetail.getLogo());
        editInfo.setSlogan(teamDetail.getSlogan());
        editInfo.setWechatNo(teamDetail.getWechatNo());
        editInfo.setCustomerName(SharedPrefs.getCustomerName());
        editInfo.setTeamId(teamDetail.getTeamId());
        // The page is switched to CONTENT before the views are filled, so it replaces the loading
        // or error state as soon as a detail arrives.
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        // The logo is requested at a 70 dp size, with the default team logo used both while
        // loading and on error.
        imageLoader.loadImage(TeamDetailsActivity.this, GlideOptionsBuilder.builder().placeholder(R.drawable.def_team_logo)
                .errorPic(R.drawable.def_team_logo).url(ImageUrlUtils.getResizedUrl(WEApplication.getInstance(), teamDetail.getLogo(), ViewUtils.dp2px(70))).imageView(ivTeamTitlePhoto).build());
        tvTeamName.setText(teamDetail.getTeamName());
        teamSlogan.setText(teamDetail.getSlogan());
        // An empty slogan hides the slogan view. Nothing in this method makes it visible again.
        if (TextUtils.isEmpty(teamDetail.getSlogan())) {
            teamSlogan.setVisibility(View.GONE);
        }
        tvTeamName2.setText(teamDetail.getTeamName());
        // City and community are joined with a middle dot. The line is hidden when the community
        // name is empty, even if a city is present.
        teamCityCommunity.setText(teamDetail.getCityName() + "·" + teamDetail.getCommunityName());
        if (TextUtils.isEmpty(teamDetail.getCommunityName())) {
            teamCityCommunity.setVisibility(View.GONE);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View itemView;
        // The pile is cleared before it is refilled, so a reload does not stack a second set of
        // avatars. A member with showInfo gets a circular avatar whose placeholder is drawn from
        // their nickname. Any other member gets a generic item layout without a picture.
        if (teamDetail.getMemberList() != null && teamDetail.getMemberList().size() > 0) {
            llTeamWorkersList.setVisibility(View.VISIBLE);
            teamPileLayout.removeAllViews();
            for (int j = 0; j < teamDetail.getMemberList().size(); j++) {
                if (teamDetail.getMemberList().get(j).isShowInfo()) {
                    itemView = inflater.inflate(R.layout.team_count_item, teamPileLayout, false);
                    CircleImageView view = (CircleImageView) itemView.findViewById(R.id.team_person);
                    Glide.with(this)
                            .load(ImageUrlUtils.getResizedUrl(WEApplication.getInstance(), teamDetail.getMemberList().get(j).getLogo(), ViewUtils.dp2px(34)))
                            .apply(new RequestOptions()
                            .placeholder(AvatarGenerator.getInstance().width(ViewUtils.dp2px(34)).height(ViewUtils.dp2px(34)).fontSize(ViewUtils.dp2px(8.3f)).textColor(Color.parseColor("#ffffff")).textStyle(2, false)
                                    .build(teamDetail.getMemberList().get(j).getNickname())))
                            .into(view);
                } else {
                    itemView = inflater.inflate(R.layout.team_detai_member_item, teamPileLayout, false);
                }
                teamPileLayout.addView(itemView);
            }
            // A count badge is always added after the members. Counts above 999 are capped: 1500
            // shows "999", and 42 shows "42".
            View countLayout = inflater.inflate(R.layout.team_count, teamPileLayout, false);
            TextView textView = (TextView) countLayout.findViewById(R.id.tv_team_count);
            textView.setText(teamDetail.getMemberCount() > 999 ? "999" : teamDetail.getMemberCount() + "");
            teamPileLayout.addView(countLayout);
        } else {
            llTeamWorkersList.setVisibility(View.GONE);
        }

        // Either the intro text or the empty hint is shown, never both, depending on whether the
        // intro is empty.
        if (TextUtils.isEmpty(teamDetail.getIntro())) {
            tvTopicContent.setVisibility(View.GONE);
            tvTeamIntroduceEmpty.setVisibility(View.VISIBLE);
        } else {
            tvTopicContent.setVisibility(View.VISIBLE);
            tvTeamIntroduceEmpty.setVisibility(View.GONE);
            tvTopicContent.setText(teamDetail.getIntro());
        }
        // The number of columns follows the picture count. One picture gets 1 column plus a 102 dp
        // right margin to narrow it. Two or four get 2 columns, so four form a 2×2 square. Three
        // or five and more get 3 columns; for example, 5 pictures give rows of 3 and 2.
        if (teamDetail.getIntroPicList() != null && teamDetail.getIntroPicList().size() > 0) {
            int spanCount;
            int listSIze = teamDetail.getIntroPicList().size();
            if (listSIze == 2 || listSIze == 4) {
                spanCount = 2;
            } else if (listSIze == 3 || listSIze > 4) {
                spanCount = 3;
            } else {
                spanCount = 1;
            }
            if (spanCount == 1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvPic.getLayoutParams();
                layoutParams.rightMargin = ViewUtils.dp2px(102);
                rvPic.setLayoutParams(layoutParams);
            }
            ViewUtils.configRecyclerView(rvPic, new GridLayoutManager(WEApplication.getInstance(), spanCount));
            rvPic.setAdapter(new IntroPicAdapter(teamDetail.getIntroPicList()));
            rvPic.setVisibility(View.VISIBLE);
        } else {
            rvPic.setVisibility(View.GONE);
        }


        // The adapter wraps the shared callUsers list and shows it in nrcTeamIntroPic, an 8-column
        // grid. Later changes to callUsers appear after notifyDataSetChanged.
        callUserAdapter = new CallUserAdapter(callUsers);
        callUserAdapter.bindToRecyclerView(nrcTeamIntroPic);
        GridLayoutManager callUserLayoutManager = new GridLayoutManager(TeamDetailsActivity.this, 8);
        nrcTeamIntroPic.setLayoutManager(callUserLayoutManager);
        // Looks the tapped user up in callUsers by position. That is the same list the adapter
        // shows, so the position and the uid line up.
        callUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                teamIntent = new Intent(TeamDetailsActivity.this, UserDetailActivity.class);
                teamIntent.putExtra("user_key", callUsers.get(position).getUid());
                startActivity(teamIntent);
            }
        });

        // The count texts use the size of the detail's call list. With callers, the shared list is
        // cleared and refilled from the detail. Without callers, the grid is hidden and the empty
        // hint is shown.
        if (teamDetail.getCallUserList() != null && teamDetail.getCallUserList().size() > 0) {
            tvCallCount.setText(getString(R.string.team_call_count, teamDetail.getCallUserList().size() + ""));
            tvJoinCount.setText(getString(R.string.team_other_call, teamDetail.getCallUserList().size() + ""));
            nrcTeamIntroPic.setVisibility(View.VISIBLE);
            tvCallEmpty.setVisibility(View.GONE);
            callUsers.clear();
            callUsers.addAll(teamDetail.getCallUserList());
            callUserAdapter.notifyDataSetChanged();
        }else {
            nrcTeamIntroPic.setVisibility(View.GONE);
            tvCallEmpty.setVisibility(View.VISIBLE);
        }

        // When the current user has already called, the icon and the count text switch to the
        // cancel wording and are greyed.
        if (teamDetail.isCalled()) {
            ivTeamCall.setImageResource(R.drawable.icon_team_detail_tip_success);
            tvCallCount.setText(getString(R.string.team_call_cancle_count, teamDetail.getCallUserList().size() + ""));
            tvCallCount.setTextColor(getResources().getColor(R.color.gray9));
        } else {
            ivTeamCall.setImageResource(R.drawable.icon_team_detail_tip);
        }


        // The polish button only appears when lighting is on. The triangle's right margin is 87 dp
        // when the edit button is shown next to it and 21 dp when it is not.
        if (teamDetail.isLighting()) {
            tvPolish.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams darw = (LinearLayout.LayoutParams) ivTriangle.getLayoutParams();
            if (teamDetail.isEdit()) {
                tvTeamEdit.setVisibility(View.VISIBLE);
                darw.rightMargin = ViewUtils.dp2px((87f));
            } else {
                tvTeamEdit.setVisibility(View.GONE);
                darw.rightMargin = ViewUtils.dp2px((21f));
            }
            ivTriangle.setLayoutParams(darw);
            // Already polished: the button becomes a non-clickable grey "already polished" label.
            // Otherwise it stays clickable and may show the first-time reminder.
            if (teamDetail.isLighted()) {
                tvPolish.setClickable(false);
                tvPolish.setBackgroundResource(R.drawable.shape_cccccc_8);
                tvPolish.setText(getString(R.string.alread_polished));
                tvPolish.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvPolish.setClickable(true);
                tvPolish.setText(getString(R.string.polish));
                tvPolish.setBackgroundResource(R.drawable.icon_team_polish);
                // The reminder shows until the flag "guide_team_polisj_tips" in the "setting_sp"
                // prefs is set to true. Both the reminder's dismiss button and the polish button
                // set it. Until then the reminder fades in 500 ms after the detail is shown.
                boolean guideTeamPolish = SharedPrefs.getInstance(this, "setting_sp").getBoolean("guide_team_polisj_tips", false);
                if(guideTeamPolish){
                    rlTeamPolishRemind.setVisibility(View.GONE);
                }else{
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(rlTeamPolishRemind != null){
                                fadeIn(rlTeamPolishRemind);
                            }
                        }
                    }, 500);
                }
            }
        } else {
            rlTeamPolishRemind.setVisibility(View.GONE);
            tvPolish.setVisibility(View.GONE);
        }
        // The contact button is shown when at least one of the WeChat number and the phone number
        // is present.
        if(TextUtils.isEmpty(teamDetail.getWechatNo()) && TextUtils.isEmpty(teamDetail.getContactsPhone())){
            tvTeamContact.setVisibility(View.GONE);
        }else{
            tvTeamContact.setVisibility(View.VISIBLE);
        }

        // callState decides what the next tap on the call area does: 1 sends a call and 2 sends a
        // cancel.
        if (teamDetail.isCalled()) {
            callState = 2;
        } else {
            callState = 1;
        }
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to press call.
     * The NEW_TASK flag is set on the intent before it starts.
     */
    private void dialPhone(String telephone) {
        UmengAgent.onEvent(this, "click_team_call");
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * @Description 初始化话题列表
     * @Param
     * @return
     */
    private void initCommentList() {
        // The adapter wraps the topics list, so the paging code and the event subscribers change
        // rows by editing that list and notifying the adapter.
        ViewUtils.configRecyclerView(rvComment, new KrLayoutManager(this));
        commentAdapter = new TopicAdapter(topics, 1);
        // A row tap records its position and opens TopicDetailActivity with the whole bean and its
        // source type.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position){
                clickedIndex = position;
                TopicDetailBean item = (TopicDetailBean) adapter.getData().get(position);
                topicIntent = new Intent(TeamDetailsActivity.this, TopicDetailActivity.class);
                topicIntent.putExtra("intent_key", item);
                topicIntent.putExtra("from_page", item.getSourceType());
                startActivity(topicIntent);
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedIndex = position;
                final TopicDetailBean item = (TopicDetailBean) adapter.getData().get(position);
                // Every child click first stores the row position in clickedIndex, so the
                // presenter results handled later can find the row.
                switch (view.getId()) {
                    case R.id.rl_comment:
                        // Opening from the comment button adds from_button = 1, which a plain row
                        // tap does not send.
                        topicIntent = new Intent(TeamDetailsActivity.this, TopicDetailActivity.class);
                        topicIntent.putExtra("intent_key", item);
                        topicIntent.putExtra("from_button", 1);
                        topicIntent.putExtra("from_page", item.getSourceType());
                        startActivity(topicIntent);

                        break;
                    case R.id.rl_tip:
                        int topicId = item.getTopicId();
                        // The adapter has already turned the row: a tip value of 1 means the tap
                        // tipped, so the tip is sent. Any other value cancels.
                        if(item.getTip() == 1){
                            ((SquarePresenter) mPresenter).tipTopic(com.bralerel.android_vip.krbase.mvp.Message.obtain(TeamDetailsActivity.this, new Object[]{topicId + ""}));
                        }else{
                            ((SquarePresenter) mPresenter).cancelTipTopic(com.bralerel.android_vip.krbase.mvp.Message.obtain(TeamDetailsActivity.this, new Object[]{topicId + ""}));
                        }

                        break;
                    case R.id.dynamic_item_image:
                    case R.id.tv_author_name:
                        openUserDetail(item);
                        break;
                    // Sends the state the user wants next: 1 when the row is not followed (any
                    // value other than 1) and 0 when it is. A row with followed = 1 therefore
                    // sends 0. Rapid repeat taps are dropped by the fast-click check.
                    case R.id.rl_follow:
                        if(ViewUtils.isFastClick()) return;
                        ((SquarePresenter) mPresenter).followTopic(com.bralerel.android_vip.krbase.mvp.Message.obtain(TeamDetailsActivity.this,
                                new Object[]{item.getAuthorId(), topics.get(clickedIndex).getFollowed() != 1 ? 1 : 0}));
                        break;
                }
            }
        });
        commentAdapter.bindToRecyclerView(rvComment);
    }

    /**
     * Replaces the clipboard with a plain-text clip with no label and shows a confirmation toast.
     * A second tap in quick succession is ignored.
     */
    private void copyWechatNo(String wechatNo) {
        if(ViewUtils.isFastClick()) return;
        ClipData clipData = ClipData.newPlainText(null,wechatNo);
        clipboardManager.setPrimaryClip(clipData);
        ToastTools.showKrToast(WEApplication.getInstance(), "已复制微信号", R.drawable.icon_kr_success);
    }

    /**
     * The scroll listener does two jobs: it fades the title bar with the scroll position, and it
     * triggers load-more when the content is scrolled to its end.
     */
    private void initScrollListener() {
        nswContent.requestFocus();
        nswContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At density 2 (fadeStartY 120, fadeRange 96, scrollStartY 240 px), scrollY 168
                // gives alpha (168 − 120) / 96 × 255 = 127.5, cast to 127. Up to 180 px
                // (fadeStartY + fadeStartY / 2) the icons stay white; past 180 they turn dark
                // while the bar is still fading in.
                if(scrollY < scrollStartY){
                    if(scrollY > fadeStartY){
                        float alpha = (scrollY - fadeStartY) / fadeRange * 255;
                        // The computed alpha passes 255 once scrollY is more than fadeRange past
                        // fadeStartY, so it is capped. For example, at 230 px it would be 292,
                        // which becomes 255.
                        llWhiteTitle.setBackgroundColor(Color.argb(alpha > 255?255:(int)alpha,255,255,255));
                        divTabBar.setVisibility(View.VISIBLE);
                        if(scrollY - fadeStartY <= fadeStartY/2){
                            ivBackImage.setImageResource(R.drawable.icon_left_white);
                            tvTeamName2.setTextColor(Color.parseColor("#00000000"));
                            tvTeamEdit.setBackgroundResource(R.drawable.shape_translucent_8);
                            tvTeamEdit.setTextColor(getResources().getColor(R.color.white));
                        }else{
                            ivBackImage.setImageResource(R.drawable.icon_left_black);
                            tvTeamName2.setTextColor(Color.parseColor("#333333"));
                            tvTeamEdit.setBackgroundResource(R.drawable.shape_gray_hollow_8);
                            tvTeamEdit.setTextColor(getResources().getColor(R.color.gray6));
                        }
                    }else{
                        // At or above the top band, every title element is reset to its
                        // transparent, white-icon look, so a quick fling back up leaves no
                        // half-faded state.
                        llWhiteTitle.setBackgroundColor(Color.argb(0,255,255,255));
                        divTabBar.setVisibility(View.INVISIBLE);
                        ivBackImage.setImageResource(R.drawable.icon_left_white);
                        tvTeamName2.setTextColor(Color.parseColor("#00000000"));
                        tvTeamEdit.setBackgroundResource(R.drawable.shape_translucent_8);
                        tvTeamEdit.setTextColor(getResources().getColor(R.color.white));
                    }
                }else{
                    divTabBar.setVisibility(View.VISIBLE);
                    llWhiteTitle.setBackgroundColor(Color.argb(255,255,255,255));
                    ivBackImage.setImageResource(R.drawable.icon_left_black);
                    tvTeamName2.setTextColor(Color.parseColor("#333333"));
                    tvTeamEdit.setBackgroundResource(R.drawable.shape_gray_hollow_8);
                    tvTeamEdit.setTextColor(getResources().getColor(R.color.gray6));
                }

                // The largest possible scrollY is the child's height minus the viewport height, so
                // reaching it means the end of the content. loadingMore is set first so further
                // scroll events are ignored. It is cleared right away when there is nothing to
                // load, or 500 ms after a page arrives in handleMessage.
                if(nswContent.getChildAt(0).getHeight() - nswContent.getHeight() <= scrollY && !loadingMore){
                    loadingMore = true;
                    if(topics != null && topics.size() > 0 && hasMore){
                        requestTopics(true, topics.get(topics.size()-1).getTopicId());
                    }else{
                        loadingMore = false;
                    }
                }
            }
        });
    }

    /**
     * ButterKnife routes the taps on all the listed views here. Several branches return early when
     * the permission key "TeamBase" is not granted.
     */
    @OnClick({R.id.btn_team_polish_remind, R.id.tv_polish, R.id.tv_team_edit, R.id.ll_team_workers_list, R.id.ll_team_leave_msg, R.id.ll_team_tip, R.id.tv_team_contact, R.id.ll_back_image, R.id.iv_team_title_photo, R.id.ll_team_share_visiting_card})
    public void Onclick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_team_polish_remind:
                SharedPrefs.getInstance(this, "setting_sp").setBoolean("guide_team_polisj_tips", true);
                rlTeamPolishRemind.setVisibility(View.GONE);
                break;
            case R.id.iv_team_title_photo:
                // The full-screen viewer opens only when a logo URL exists, with fade transitions.
                if(TextUtils.isEmpty(teamDetail.getLogo())) return;
                PhotoViewsActivity.start(TeamDetailsActivity.this, teamDetail.getLogo(), 0);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.ll_back_image:
                finish();
                break;
            case R.id.ll_team_leave_msg:
                // Leaving a message requires profileFinished == 1 and the "TeamBase" key. The post
                // screen gets the team id, the team name and this activity's TAG.
                if(teamDetail.getProfileFinished() != 1){
                    ToastTools.showShort(this, getString(R.string.toast_team_msg));
                    return;
                }
                if(!KrPermission.checkKey(this,"TeamBase")) return;
                //点击团队详情 => 发留言
                UmengAgent.onEvent(this, " team_detail_leave_message");
                teamIntent = new Intent(TeamDetailsActivity.this, PostInvitationActivity.class);
                teamIntent.putExtra("extra_acticity_id", teamId);
                teamIntent.putExtra("EXTERA_FLAG",TAG);
                teamIntent.putExtra("extra_acticity_title", teamDetail.getTeamName());
                startActivity(teamIntent);
                break;
            // A call plays its animation at once, before any result comes back. The icon and
            // callState change only when the presenter's result code reaches handleMessage.
            case R.id.ll_team_tip:
                if(callState == 1){
                    UmengAgent.onEvent(this, "team_call");
                    requestCallTeam();
                    playCallAnimation();

                }else{
                    requestCancelCallTeam();
                }
                break;
            case R.id.ll_team_workers_list:
                if(!KrPermission.checkKey(this,"TeamBase")) return;
                UmengAgent.onEvent(this, "click_member_list");
                intent = new Intent(this, TeamMembersActivity.class);
                intent.putExtra("extra_team_member_id", teamId);
                startActivity(intent);
                break;
            case R.id.ll_team_share_visiting_card:
                if(!KrPermission.checkKey(this,"TeamBase")) return;
                UmengAgent.onEvent(this, "click_show_team_card");
                    // The share dialog is built on first use and reused after that, with this
                    // activity as its listener.
                    if(shareDialog == null){
                        shareDialog = new ShareBottomDialog2(this);
                        shareDialog.setOnWeChatOnclickLisener(this);
                    }
                    shareDialog.show();
                break;
            case R.id.tv_polish:
                // Polishing also sets the reminder flag, so the first-time reminder does not come
                // back on later visits.
                requestPolishTeam();
                SharedPrefs.getInstance(this, "setting_sp").setBoolean("guide_team_polisj_tips", true);
                rlTeamPolishRemind.setVisibility(View.GONE);
                break;

            // The edit screen gets editInfo as it was last built. The EditTeamInfoBean subscriber
            // reloads the page when an edit is posted back.
            case R.id.tv_team_edit:
                intent = new Intent(this, EditTeamInfoActivity.class);
                intent.putExtra("extra_team_data", editInfo);
                startActivity(intent);
                break;

            case R.id.tv_team_contact:
                if(!KrPermission.checkKey(this,"TeamBase")) return;
                //点击团队详情 => 发起联系
                UmengAgent.onEvent(this, " team_detail_contact");
                // The contact dialog is built on the first tap with the contact fields teamDetail
                // holds at that moment, and then reused on later taps.
                if(contactDialog == null){
                    contactDialog = new ShareBottomTeamContactDialog(this,teamDetail.getContactsPic(),teamDetail.getContactsName(),teamDetail.getContactsPhone(),teamDetail.getWechatNo());
                    contactDialog.setContactListLisener(this);
                }
                contactDialog.show();
                break;

        }
    }

    /**
     * Where the floating call text ends up relative to its start: 30 dp right and 28 dp up, since
     * a negative Y translation moves up.
     */
    private float callIconOffsetX = ViewUtils.dp2px(30);
    private float callIconOffsetY = -ViewUtils.dp2px(28);
    private int callState = 1;//点赞状态 1 点赞 2 取消赞

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_team_details;
    }

    /**
     * Every request casts mPresenter to SquarePresenter, so the presenter built here has to stay
     * of that type.
     */
    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    public  SquarePresenter createPresenter() {
        return  new SquarePresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base onCreate runs.
        isImmersiveDark = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        multiStateView.setOnRetryClickListener(this);
        imageLoader = PresenterFactory.obtainAppComponent(this).imageLoader();
        teamIntent = getIntent();
        if (teamIntent != null) {
            // Integer.valueOf throws NumberFormatException for a non-numeric string. An empty or
            // missing extra leaves teamId at 0.
            String teamIdStr = teamIntent.getStringExtra("teamId");
            if (!TextUtils.isEmpty(teamIdStr)) {
                teamId = Integer.valueOf(teamIdStr);
            }
        }
        // The finish is delayed by 500 ms, and the rest of initData, including the requests, still
        // runs in the meantime.
        if (teamId == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
        // Tab 1 selects time order and any other tab selects hot order. Either way the list
        // reloads from page 1.
        topicSort.setListener(new TopicSortView.OnTabClickListener() {
            @Override
            public void onClick(int sort, int count) {
                sortType = sort == 1 ? "TIME" : "HOT";
                requestTopics(false, 0);
            }

            @Override
            public void onShow() {
                // Showing the sort popup is delayed by 100 ms, and the task checks that topicSort
                // is still bound before it shows it.
                nswContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(topicSort != null){
                            topicSort.showPop();
                        }
                    }
                }, 100);
            }
        });
        initScrollListener();
        initCommentList();

        // Without a login, the login screen is opened for request code 101. onActivityResult loads
        // the page for that code whatever the result code is.
        if(!KrPermission.isLogin()){
            startActivityForResult(new Intent(this, LoginActivity.class), 101);
        }else{
            requestTeamDetail();
        }

    }

    /**
     * Loads the detail and the first topic page together. The first load, retry, the offline tap,
     * the return from login and the edit event all go through here.
     */
    private void requestTeamDetail(){
        ((SquarePresenter) mPresenter).loadTeamInfo(com.bralerel.android_vip.krbase.mvp.Message.obtain(this, new Object[]{teamId}));
        requestTopics(false, 0);
    }

    /**
     * Both the call and the cancel request carry the current callState together with teamId.
     */
    private void requestCallTeam(){
        ((SquarePresenter) mPresenter).postCall3(com.bralerel.android_vip.krbase.mvp.Message.obtain(this, new Object[]{callState, teamId}));
    }

    private void requestCancelCallTeam(){
        ((SquarePresenter) mPresenter).postCancelCall2(com.bralerel.android_vip.krbase.mvp.Message.obtain(this, new Object[]{callState, teamId}));
    }

    private void requestPolishTeam(){
        ((SquarePresenter) mPresenter).postPolish2(com.bralerel.android_vip.krbase.mvp.Message.obtain(this, new Object[]{teamId}));
    }

    @Override
    public void callTelephone() {
        showCallConfirmDialog(teamDetail.getContactsPhone());
    }

    @Override
    public void copyWeChatAccount() {
        UmengAgent.onEvent(this, "click_copy_wx");
        copyWechatNo(teamDetail.getWechatNo());
    }

    /**
     * Two animations run. The call icon bounces through scale 1, 1.5, 1, 1.2, 1 with a 20° wobble
     * over 700 ms. 50 ms later, the text image springs from scale 0 and alpha 0 out to its offset,
     * then fades out over 100 ms when the spring ends.
     */
    private void playCallAnimation(){
        if(ivTeamCall == null || ivCallTxt == null) return;
        ObjectAnimator rate1 = ObjectAnimator.ofFloat(ivTeamCall, View.SCALE_X, 1.0f, 1.5f, 1.0f, 1.2f, 1.0f);
        ObjectAnimator rate2 = ObjectAnimator.ofFloat(ivTeamCall, View.SCALE_Y, 1.0f, 1.5f, 1.0f, 1.2f, 1.0f);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(ivTeamCall, View.ROTATION, 0, 20, 0, 0, 0);
        AnimatorSet rateSet = new AnimatorSet();
        rateSet.setDuration(700);
        rateSet.playTogether(rate1, rate2, rotation);
        rateSet.start();

        ObjectAnimator tranX = ObjectAnimator.ofFloat(ivCallTxt, View.TRANSLATION_X, 0, callIconOffsetX);
        ObjectAnimator tranY = ObjectAnimator.ofFloat(ivCallTxt, View.TRANSLATION_Y, 0, callIconOffsetY);
        ObjectAnimator scX = ObjectAnimator.ofFloat(ivCallTxt, View.SCALE_X, 0.0f, 1.0f);
        ObjectAnimator scY = ObjectAnimator.ofFloat(ivCallTxt, View.SCALE_Y, 0.0f, 1.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ivCallTxt, View.ALPHA, 0.0f, 1.0f);
        final AnimatorSet springSet = new AnimatorSet();
        springSet.setDuration(700);
        springSet.setInterpolator(new SpringScaleInterpolator(0.6f));
        springSet.playTogether(tranX,tranY,scX,scY,alpha);
        springSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(ivCallTxt == null) return;
                ObjectAnimator alphaOut = ObjectAnimator.ofFloat(ivCallTxt, View.ALPHA, 1.0f, 0.0f);
                alphaOut.setDuration(100);
                alphaOut.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                springSet.start();
            }
        },50);

    }

    /**
     * The presenter reports results by code, and each branch below updates only the views and
     * state for its own request.
     */
    @Override
    public void handleMessage(com.bralerel.android_vip.krbase.mvp.Message message) {
        switch (message.what) {
            // A failed topic load shows the empty hint, hides the loading and end footers, and
            // stops paging.
            case -101:
                tvEmpty.setVisibility(View.VISIBLE);
                llNoticeTips.setVisibility(View.GONE);
                rlLoading.setVisibility(View.GONE);
                hasMore = false;
                break;
            // loadingMore is cleared 500 ms later rather than now, so the scroll events that
            // follow the new rows cannot fire another load at once.
            case 101:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingMore = false;
                    }
                }, 500);

                topicList = (TopicListBean) message.obj;
                // A page size of 0 falls back to 10. With 10, a page of 10 items keeps hasMore
                // true, while a page of 7 ends paging and, on load-more, shows the end notice.
                pageSize = topicList.getPageSize() == 0 ? 10 : topicList.getPageSize();
                page = topicList.getPage();
                if(topicList.getTotalCount() > 0){
                    tvAllReplyCount.setText(getResources().getString(R.string.welfare_all_message,NumberFormatter.formatNumber(topicList.getTotalCount())));
                }else{
                    tvAllReplyCount.setText(getResources().getString(R.string.welfare_all_message2));
                }
                // objs[0] is the isLoadMore flag that requestTopics put first in the request.
                boolean isLoadMore = (Boolean) message.objs[0];
                // A fresh load empties the list before the new page is added, so a sort change or
                // a reload replaces the rows instead of adding to them.
                if (!isLoadMore) {
                    topics.clear();
                    if (topicList.getItems() == null || topicList.getItems().size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        llNoticeTips.setVisibility(View.GONE);
                        rlLoading.setVisibility(View.GONE);
                        hasMore = false;
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                        if (topicList.getItems().size() >= pageSize) {
                            hasMore = true;
                            llNoticeTips.setVisibility(View.GONE);
                            rlLoading.setVisibility(View.VISIBLE);
                        } else {
                            hasMore = false;
                            llNoticeTips.setVisibility(View.GONE);
                            rlLoading.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (topicList.getItems() == null || topicList.getItems().size() == 0) {
                        llNoticeTips.setVisibility(View.VISIBLE);
                        rlLoading.setVisibility(View.GONE);
                        hasMore = false;
                    } else if (topicList.getItems().size() >= pageSize) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                        llNoticeTips.setVisibility(View.VISIBLE);
                        rlLoading.setVisibility(View.GONE);
                    }
                }
                // New items are appended after the flags are set. A null item list adds nothing,
                // but the adapter is still notified.
                if (topicList.getItems() != null){
                    topics.addAll(topicList.getItems());
                }
                commentAdapter.notifyDataSetChanged();
                break;
            // A failed detail request switches the page to its error state, from which the retry
            // listener reloads.
            case -1:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            // The new bean replaces teamDetail entirely and the whole header is redrawn from it.
            case 1:
                teamDetail = (TeamDetailBean) message.obj;
                showTeamInfo();
                break;
            // Switches the view and callState to called, and shows the count from the current
            // callUsers, without adding anyone to the list.
            case -4:
                ivTeamCall.setImageResource(R.drawable.icon_team_detail_tip_success);
                callState = 2;
                tvCallCount.setText(getString(R.string.team_call_cancle_count, callUsers.size() + ""));
                tvCallCount.setTextColor(getResources().getColor(R.color.gray9));
                break;
            // Switches the view and callState back to not called. The list and the counts are left
            // as they are.
            case -2:
                ivTeamCall.setImageResource(R.drawable.icon_team_detail_tip);
                callState = 1;
                tvCallCount.setTextColor(getResources().getColor(R.color.black3));
                break;
            // Call success adds the current user to callUsers, built from the saved nickname,
            // avatar and uid. It raises tipCount and marks the team as called, then posts a
            // CallTeamEvent with this screen's name, team id, count and state so other screens can
            // follow.
            case 2:
                ivTeamCall.setImageResource(R.drawable.icon_team_detail_tip_success);
                tvCallCount.setTextColor(getResources().getColor(R.color.gray9));
                callState = 2;
                TeamDetailBean.CallUserListBean addCallUser = new TeamDetailBean.CallUserListBean();
                addCallUser.setNickname(SharedPrefs.getNickname());
                addCallUser.setLogo(SharedPrefs.getAvatar());
                addCallUser.setUid(SharedPrefs.getUid());
                // The current user is inserted at the head of the shared callUsers list. The
                // grid's adapter (bound with its click listener in showTeamInfo) wraps that list,
                // so the grid shows them first. One is made only before the team's detail came.
                callUsers.add(0,addCallUser);
                if (callUsers.size() > 0) {
                    tvCallEmpty.setVisibility(View.GONE);
                    nrcTeamIntroPic.setVisibility(View.VISIBLE);
                    if (callUserAdapter == null) {
                        callUserAdapter = new CallUserAdapter(callUsers);
                        nrcTeamIntroPic.setAdapter(callUserAdapter);
                    }
                    callUserAdapter.notifyDataSetChanged();
                }
                tvCallCount.setText(getString(R.string.team_call_cancle_count, callUsers.size() + ""));
                tvJoinCount.setText(getString(R.string.team_other_call, callUsers.size() + ""));
                teamDetail.setTipCount(teamDetail.getTipCount() + 1);
                teamDetail.setCalled(true);
                EventBus.getDefault().post(new CallTeamEvent("TeamDetailsActivity",teamDetail.getTeamId(),teamDetail.getTipCount(),teamDetail.isCalled()));

                break;
            // Cancel success removes the first caller whose uid equals the current user's. The
            // break right after the removal leaves the for-each loop before it moves on, so
            // removing from the list while looping over it does not throw. If no caller is left,
            // the counts switch to the default texts.
            case 4:
                ivTeamCall.setImageResource(R.drawable.icon_team_detail_tip);
                callState = 1;
                tvCallCount.setTextColor(getResources().getColor(R.color.black3));
                ToastTools.showShort(WEApplication.getInstance(), getString(R.string.tip_team_call));
                for (TeamDetailBean.CallUserListBean us : callUsers) {
                    if (us.getUid() == SharedPrefs.getUid()) {
                        callUsers.remove(us);
                        callUserAdapter.notifyDataSetChanged();
                        if (callUsers.size() > 0) {
                            tvCallCount.setText(getString(R.string.team_call_count, callUsers.size() + ""));
                            tvJoinCount.setText(getString(R.string.team_other_call, callUsers.size() + ""));
                            tvCallEmpty.setVisibility(View.GONE);
                            nrcTeamIntroPic.setVisibility(View.VISIBLE);
                        }else{
                            tvCallCount.setText(getString(R.string.da_call));
                            tvJoinCount.setText(getString(R.string.they_call));
                            tvCallEmpty.setVisibility(View.VISIBLE);
                            nrcTeamIntroPic.setVisibility(View.GONE);
                        }
                        break;
                    }
                }

                // The count and the called flag change, and the event is posted, even when no
                // matching caller was found in the list.
                teamDetail.setTipCount(teamDetail.getTipCount() -1);
                teamDetail.setCalled(false);
                EventBus.getDefault().post(new CallTeamEvent("TeamDetailsActivity",teamDetail.getTeamId(),teamDetail.getTipCount(),teamDetail.isCalled()));
                break;

            // Polish success turns the button into the grey, non-clickable "already polished"
            // state. Code -3 restores the clickable polish button.
            case 3:
                tvPolish.setClickable(false);
                tvPolish.setText(getString(R.string.alread_polished));
                tvPolish.setBackgroundResource(R.drawable.shape_cccccc_8);
                tvPolish.setTextColor(getResources().getColor(R.color.white));
                break;
            case -3:
                tvPolish.setClickable(true);
                tvPolish.setText(getString(R.string.polish));
                tvPolish.setBackgroundResource(R.drawable.icon_team_polish);
                break;

            // Flips the tip state of the row at clickedIndex and moves its count by one. For
            // example, tip 1 with count 5 becomes tip 0 with count 4. setData then redraws that
            // row only.
            case -5:
                TopicDetailBean topic = topics.get(clickedIndex);
                if(topic.getTip() == 1){
                    topic.setTip(0);
                    topic.setTipCount(topic.getTipCount() - 1);
                }else{
                    topic.setTip(1);
                    topic.setTipCount(topic.getTipCount() + 1);
                }
                commentAdapter.setData(clickedIndex, topic);
                break;

            // Applies the server's follow value to the row at clickedIndex. The toast wording
            // follows the new value: 1 shows the follow message and any other value the cancel
            // message.
            case 6:
                FollowResultBean followResult = (FollowResultBean) message.obj;
                TopicDetailBean itemBean = topics.get(clickedIndex);
                itemBean.setFollowed(followResult.getFollowed());
                ToastTools.showKrToast(WEApplication.getInstance(),itemBean.getFollowed() == 1?getString(R.string.attention_success):getString(R.string.cancle_success),R.drawable.icon_kr_success);
                commentAdapter.setData(clickedIndex,itemBean);
                break;
        }
    }


    /**
     * The loading dialog is created on first use and kept for later shows and hides.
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
        if (loadingDialog == null) {
            loadingDialog = new CenterLoadDialog(this);
        }
        loadingDialog.hide();
    }

    /**
     * When offline, the page shows LOADING for 50 ms before switching to ERROR, so the tap gets
     * visible feedback without a request. When online, it reloads.
     */
    @Override
    public void offNetClick(View view) {
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            multiStateView.setViewState(MultiStateView.ViewState.LOADING);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
            }, 50);
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.LOADING);
            requestTeamDetail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 101){
            requestTeamDetail();
        }
    }

    @Override
    public void onRetryClick(View view) {
        requestTeamDetail();
    }

    /**
     * Holds the one thumbnail ImageView of a grid cell for IntroPicAdapter.
     */
    private class PicViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        public PicViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_dynamic_item);
        }
    }

    /**
     * A plain RecyclerView adapter over the intro picture URLs. It keeps the list it is given, the
     * detail's own intro picture list, instead of its own copy.
     */
    private class IntroPicAdapter extends RecyclerView.Adapter{
        private List<String> picUrls = new ArrayList<>();

        public IntroPicAdapter(List<String> picUrls) {
            this.picUrls = picUrls;
        }

        public int getItemLayout(int viewType) {
            return  R.layout.team_item_grid_image_layout;
        }

        public PicViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
            return new PicViewHolder(itemView);
        }

        public void bindHolder(PicViewHolder holder, final int position) {
            // The requested width is 257 dp divided by the column count that
            // ImageUrlUtils.getColumnCount gives for the number of pictures, using integer
            // division. A count of 3 gives 85 dp.
            Glide.with(WEApplication.getInstance()).
                    load(ImageUrlUtils.getResizedUrl(WEApplication.getInstance(), picUrls.get(position), ViewUtils.dp2px(257 / ImageUrlUtils.getColumnCount(picUrls.size()))))
                    .apply(new RequestOptions().placeholder(R.drawable.def_dynamic).error(R.drawable.def_dynamic).diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(holder.imageView);
            // The tap builds a preview entry for every picture with the on-screen bounds of its
            // thumbnail. Positions that findViewByPosition does not return keep an empty Rect. The
            // preview opens at the tapped index with a number indicator.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<ThumbViewInfo> infos = new ArrayList<>();
                    infos.clear();
                    for (int i = 0; i < picUrls.size(); i++) {
                        ThumbViewInfo info = new ThumbViewInfo(picUrls.get(i));
                        View view = rvPic.getLayoutManager().findViewByPosition(i);
                        Rect bounds = new Rect();
                        if (view != null) {
                            ImageView thumbView = (ImageView) view.findViewById(R.id.iv_dynamic_item);
                            thumbView.getGlobalVisibleRect(bounds);
                        }
                        info.setBounds(bounds);
                        infos.add(info);
                    }


                    GPreviewBuilder.from(TeamDetailsActivity.this).setData(infos).setCurrentIndex(position).setSingleFling(true).setType(GPreviewBuilder.IndicatorType.Number).start();

                }
            });
        }

        @Override
        public int getItemCount() {
            return picUrls.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((PicViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

    /**
     * A raw BaseQuickAdapter whose convert casts each item to a CallUserListBean, so only that
     * type may go into callUsers.
     */
    private class CallUserAdapter extends BaseQuickAdapter {
        public CallUserAdapter(@Nullable List<TeamDetailBean.CallUserListBean> data) {
            super(R.layout.adapter_item_event_detail, data);
        }

        protected void convertCallUser(BaseViewHolder helper, TeamDetailBean.CallUserListBean item){

            // The placeholder is a 34 dp avatar drawn from the nickname and shown until the logo
            // loads.
            Glide.with(WEApplication.getInstance()).load(ImageUrlUtils.getResizedUrl(WEApplication.getInstance(), item.getLogo(), ViewUtils.dp2px(34)))
                    .apply(new RequestOptions().placeholder(AvatarGenerator.getInstance().width(ViewUtils.dp2px(34)).height(ViewUtils.dp2px(34)).fontSize(ViewUtils.dp2px(9f)).textColor(Color.parseColor("#ffffff")).textStyle(2, false)
                            .build(item.getNickname()))).into((CircleImageView) helper.getView(R.id.iv_event_detail_user_photo));
            helper.setText(R.id.tv_user_name, item.getNickname());
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertCallUser(helper, (TeamDetailBean.CallUserListBean)item);
        }
    }

    /**
     * The dialog's WeChat choice shares the team page through shareToWechat.
     */
    @Override
    public void opentWeChatConttacts() {
        UmengAgent.onEvent(this, "click_share_wx_contacts");
        shareToWechat();

    }

    /**
     * Opens the frequent-contacts picker. The team's name, id, logo and slogan go into the
     * "company" extras.
     */
    @Override
    public void opentEaseContacts() {
        UmengAgent.onEvent(this, "click_share_easecontacts");
        Intent intent = new Intent(this, CommonUseContacterActivity.class);
        intent.putExtra("extra_company_name",teamDetail.getTeamName());
        intent.putExtra("extra_company_id", teamId);
        intent.putExtra("extra_company_avatar", teamDetail.getLogo());
        intent.putExtra("extra_company_detail", teamDetail.getSlogan());
        startActivity(intent);
    }

    /**
     * Opens a chat with the team's contact person. Their id is sent as a string, together with the
     * name and avatar.
     */
    @Override
    public void openEaseChatFragment() {
        UmengAgent.onEvent(this, "click_chat_activity");
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("userId", teamDetail.getContactsId() + "");
        intent.putExtra("managerNickName", teamDetail.getContactsName());
        intent.putExtra("managerAva", teamDetail.getContactsPic());
        startActivity(intent);
    }

    /**
     * Shares the team's shared URL as a web page to the WeChat friends platform, with the team
     * name as title, the logo as thumbnail and the slogan as text. The result comes back through
     * the three callbacks below.
     */
    private void shareToWechat() {
        int type = Wechat.SHARE_WEBPAGE;

        Platform.ShareParams sp = new Platform.ShareParams();
        // 分享类型
        sp.setShareType(type);
        //标题
        sp.setTitle(teamDetail.getTeamName());
        //缩略图
        sp.setImageUrl(teamDetail.getLogo());
        //内容
        sp.setText(teamDetail.getSlogan());
        //打开链接
        sp.setUrl(teamDetail.getSharedUrl());
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this);
        wechat.share(sp);
    }


    /**
     * Friends success posts 1 and Moments success posts 2. A completion from any other platform
     * posts nothing.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if(platform.getName().equals(Wechat.NAME)){
            messageHandler.sendEmptyMessage(1);
        }else if(platform.getName().equals(WechatMoments.NAME)){
            messageHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Errors are sorted by exception class name: the three listed names post 4, the not-installed
     * toast, and any other error posts 5. The error message is put in obj, but the handler does
     * not read it.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message message = new Message();
        String throwableName = throwable.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(throwableName)
                || "WechatTimelineNotSupportedException".equals(throwableName)
                || "WechatFavoriteNotSupportedException".equals(throwableName)) {
            message.what = 4;
        }else{
            message.what = 5;
        }
        message.obj = throwable.getMessage();
        messageHandler.sendMessage(message);
    }

    /**
     * A cancelled share posts 3, which shows the cancel toast.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        messageHandler.sendEmptyMessage(3);
    }

    /**
     * Any posted team edit reloads both the detail and the first topic page.
     */
    @Subscriber
    public void onEvent(EditTeamInfoBean editTeamInfoBean) {
        requestTeamDetail();
    }

    /**
     * Finds the first loaded topic with the event's topic id. It makes the new reply that topic's
     * default reply and raises its reply count by one. Topics that are not loaded are ignored.
     */
    @Subscriber
    public void onEvent(ReplyToDynamicEvent replyToDynamicEvent) {
        if (replyToDynamicEvent == null||replyToDynamicEvent.getmBean()==null)
            return;
        int topicPosition = -1;
        for (int i = 0; i < topics.size(); i++) {
            if (replyToDynamicEvent.getTopicId() == topics.get(i).getTopicId()) {
                topicPosition = i;
                break;
            }
        }
        if (topicPosition != -1) {
            TopicDetailBean.DefaultReplyBean bean = new TopicDetailBean.DefaultReplyBean();
            bean.setReplyContent(replyToDynamicEvent.getmBean().getReplyContent());
            bean.setReplyUser(replyToDynamicEvent.getmBean().getReplyerName());
            bean.setReplyId(replyToDynamicEvent.getmBean().getReplyId());
            TopicDetailBean item = topics.get(topicPosition);
            item.setDefaultReply(bean);
            item.setReplyCount(item.getReplyCount() + 1);
            commentAdapter.setData(topicPosition, item);
        }
    }


    /**
     * A newly posted topic is prepended and the total is raised by one. Before a topic page has
     * arrived (or when the first one failed), topicList is the empty one the screen starts with.
     */
    @Subscriber
    public void onEvent(final TopicDetailBean itemBean){
        // Adds one to the total from the last topic page, which is the empty initial bean until a
        // page has arrived.
        topicList.setTotalCount(topicList.getTotalCount() + 1);
        if(topicList.getTotalCount() > 0){
            tvAllReplyCount.setText(getResources().getString(R.string.welfare_all_message,NumberFormatter.formatNumber(topicList.getTotalCount())));
        }else{
            tvAllReplyCount.setText(getResources().getString(R.string.welfare_all_message2));
        }
        tvEmpty.setVisibility(View.GONE);
        // The new topic goes to index 0, at the top, whatever the current sort order.
        topics.add(0, itemBean);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Applies a change made elsewhere to the matching loaded topic: a delete removes the row, and
     * otherwise the reply and tip state are updated. Events for topics that are not loaded are
     * ignored.
     */
    @Subscriber
    public void onEvent(TopicToDynamicEvent topicToDynamicEvent) {
        if (topicToDynamicEvent == null)
            return;
        int topicPosition = -1;
        for (int i = 0; i < topics.size(); i++) {
            if (topicToDynamicEvent.getTopicId() == topics.get(i).getTopicId()) {
                topicPosition = i;
                break;
            }
        }
        if (topicPosition != -1) {
            if (topicToDynamicEvent.isDeleteTopic()) {
                // After the row is removed, the empty hint follows the remaining size, and the
                // total drops by one using the event_all_comment texts.
                commentAdapter.remove(topicPosition);
                if(topics != null && topics.size() == 0){
                    tvEmpty.setVisibility(View.VISIBLE);
                }else{
                    tvEmpty.setVisibility(View.GONE);
                }

                topicList.setTotalCount(topicList.getTotalCount() - 1);
                if(topicList.getTotalCount() > 0){
                    tvAllReplyCount.setText(getResources().getString(R.string.event_all_comment2,NumberFormatter.formatNumber(topicList.getTotalCount())));
                }else{
                    tvAllReplyCount.setText(getResources().getString(R.string.event_all_comment));
                }

            } else {
                TopicDetailBean item = topics.get(topicPosition);
                // Deleting a reply clears the default reply only if it is the deleted one, but the
                // reply count always drops by one.
                if (topicToDynamicEvent.isDeleteReply()) {
                    if (item.getDefaultReply() != null && topicToDynamicEvent.getReplyId() == item.getDefaultReply().getReplyId()) {
                        item.setDefaultReply(null);
                    }
                    item.setReplyCount(item.getReplyCount() - 1);
                    commentAdapter.setData(topicPosition, item);
                }
                // isTip 1 tips a row that is not yet tipped, and 2 untips a tipped one. For
                // example, isTip 2 on a row with tip 1 and count 3 gives tip 0 and count 2. Any
                // other combination returns before the second redraw.
                if (topicToDynamicEvent.getIsTip() == 1 && item.getTip() != 1) {
                    item.setTip(1);
                    item.setTipCount(item.getTipCount() + 1);
                } else if (topicToDynamicEvent.getIsTip() == 2 && item.getTip() == 1) {
                    item.setTip(0);
                    item.setTipCount(item.getTipCount() - 1);
                } else {
                    return;
                }
                commentAdapter.setData(topicPosition, item);
            }
        }
    }


}
