/*
 * Shows the points-consumption leaderboard: it asks the MeetPresenter for the "CONSUME_RANKING"
 * list and renders the reply delivered to handleMessage. A success reply puts the first three
 * entries into the podium views and entries from fourth place onward into the RecyclerView
 * adapter, and fills a footer card for the current user when the reply carries one. The current
 * user's button, the rule link and the follow buttons each send a presenter request, and their
 * results come back to handleMessage under their own message codes. WeChat share callbacks are
 * passed through messageHandler, which shows a toast for each outcome.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.PermissionChangeEvent;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.ImageUriUtils;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.RankingCDView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.SharePicDialog;
import com.bralerel.android_vip.common.widget.dialog.TipsRankingDialog;
import com.bralerel.android_vip.common.widget.dialog.TipsRechargeDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.refresh.layout.SmartRefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.api.RefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.listener.OnRefreshListener;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.PointsTextView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.member.presenter.MeetPresenter;
import com.bralerel.android_vip.member.model.entity.TalentRankBeanData;
import com.bralerel.android_vip.member.ui.adapter.TalentRankAdapter;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * <pre>
 *     desc   : 消费大咖榜
 * </pre>
 */
public class RankingConsumeActivity extends BaseActivity implements PlatformActionListener, SharePicDialog.WeCahtOnclickLisener, MvpView {

    /**
     * ButterKnife injects each of these fields from the view id in its annotation, so they hold
     * null until binding has run for the activity_ranking_list layout.
     */
    @BindView(R.id.recyclerView_list)
    NoScrollRecyclerView recyclerViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_my_btn)
    TextView tvMyBtn;

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_time_cd)
    RankingCDView tvTimeCd;

    /**
     * Footer card for the signed-in user. It is shown only when a success reply has a current user
     * whose uid is non-zero, and hidden otherwise.
     */
    @BindView(R.id.ll_footer_rank_data)
    RelativeLayout llFooterRankData;
    @BindView(R.id.tv_my_ranking)
    TextView tvMyRanking;
    @BindView(R.id.tv_my_desc)
    TextView tvMyDesc;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_num)
    TextView tvMyNum;
    @BindView(R.id.my_pic)
    CircleImageView myPic;

    /**
     * Podium views. Suffixes 1, 2 and 3 always map to indexes 0, 1 and 2 of topThreeList, in both
     * bindTopThree and onClick.
     */
    @BindView(R.id.rl_user_1)
    RelativeLayout rlUser1;
    @BindView(R.id.rl_user_2)
    RelativeLayout rlUser2;
    @BindView(R.id.rl_user_3)
    RelativeLayout rlUser3;
    @BindView(R.id.ranking_pic_1)
    CircleImageView rankingPic1;
    @BindView(R.id.ranking_pic_2)
    CircleImageView rankingPic2;
    @BindView(R.id.ranking_pic_3)
    CircleImageView rankingPic3;
    @BindView(R.id.iv_ranking_1)
    ImageView ivRanking1;
    @BindView(R.id.iv_ranking_2)
    ImageView ivRanking2;
    @BindView(R.id.iv_ranking_3)
    ImageView ivRanking3;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_name_3)
    TextView tvName3;
    @BindView(R.id.tv_num_1)
    PointsTextView tvNum1;
    @BindView(R.id.tv_num_2)
    PointsTextView tvNum2;
    @BindView(R.id.tv_num_3)
    PointsTextView tvNum3;
    @BindView(R.id.tv_extra_num_1)
    TextView tvExtraNum1;
    @BindView(R.id.tv_extra_num_2)
    TextView tvExtraNum2;
    @BindView(R.id.tv_extra_num_3)
    TextView tvExtraNum3;
    @BindView(R.id.tv_follow_1)
    TextView tvFollow1;
    @BindView(R.id.tv_follow_2)
    TextView tvFollow2;
    @BindView(R.id.tv_follow_3)
    TextView tvFollow3;

    /**
     * Created on first use and then reused, so its click listener is attached only once.
     */
    private TipsRankingDialog rankingDialog;
    private SharePicDialog sharePicDialog;
    /**
     * Shared by every navigation in this class and overwritten each time. initData first sets it
     * to the launching intent.
     */
    private Intent intent;

    /**
     * Created lazily by whichever comes first: a rule tap with cached text, or the code-2 rule
     * reply. It is reused after that.
     */
    private TipsRechargeDialog rechargeDialog;//规则说明
    /**
     * Empty until a code-2 reply arrives. After that, rule taps show this cached text and send no
     * new request.
     */
    private String ruleText;//规则说明
    private TalentRankAdapter adapter;
    private int clickedPosition;//记录点击item的position

    private TalentRankBeanData rankData = null;//排行榜数据
    private TalentRankBeanData.TalentCurrUser currUser = null;//当前用户的关注、排名情况
    /**
     * The adapter keeps this exact list instance, so it is only ever cleared and refilled in
     * place. Assigning a new list here would leave the adapter showing stale rows.
     */
    private List<TalentRankBeanData.TalentBean> rankList = new ArrayList<>();//列表中显示的第4名及之后的数据
    /**
     * After each success reply this holds either zero or exactly three entries.
     */
    private List<TalentRankBeanData.TalentBean> topThreeList = new ArrayList<>();
    /**
     * Staging list for entries at index 3 and beyond, which are then copied into rankList.
     */
    private List<TalentRankBeanData.TalentBean> otherList = new ArrayList<>();

    //我的排名
    private void bindCurrUser(TalentRankBeanData.TalentCurrUser currUser) {
        // The caller must pass a non-null user; handleMessage checks for null and a zero uid
        // before calling this.
        tvMyName.setText(currUser.getName());
        tvMyNum.setText("已消费" + currUser.getScore() + "积分");
        if (TextUtils.isEmpty(currUser.getRankDesc())) {
            tvMyDesc.setVisibility(View.GONE);
        } else {
            tvMyDesc.setVisibility(View.VISIBLE);
            tvMyDesc.setText(currUser.getRankDesc());
        }
        // The rank text and orange colour are set first, and the fallback branch below may replace
        // both. With buttonValue 0 and orderNo 57, "第57名" is replaced by the no_rank_list string
        // in grey.
        tvMyRanking.setText("第" + currUser.getOrderNo() + "名");
        tvMyRanking.setTextColor(Color.parseColor("#FFA53C"));
        //1：稳固排名 2：提升排名 其他：我要上榜
        if (currUser.getButtonValue() == 1) {
            // The button label depends on buttonValue: 1 and 2 each have their own label, and any
            // other value, 0 included, means the user is not ranked yet.
            tvMyBtn.setText("稳固排名");
        } else if (currUser.getButtonValue() == 2) {
            tvMyBtn.setText("提升排名");
        } else {
            tvMyBtn.setText("我要上榜");
            tvMyRanking.setText(getString(R.string.no_rank_list));
            tvMyRanking.setTextColor(Color.parseColor("#878787"));
        }
        // Loads a 40dp avatar. Until the image arrives, the placeholder is a drawable built from
        // up to two characters of the user's name in white 11dp text.
        Glide.with(WEApplication.getInstance())
                .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), currUser.getAvatar(), ViewUtils.dpToPx(40)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance()//文字生成头像
                                .setWidth(ViewUtils.dpToPx(40)).setHeight(ViewUtils.dpToPx(40))
                                .setTextSize(ViewUtils.dpToPx(11)).setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false).createDrawable(currUser.getName()))
                )
                .into(myPic);
    }

    private View createFooterView() {
        // Inflated against the list's parent so it gets suitable layout params, but with
        // attachToRoot false, so the adapter becomes its only parent.
        View footer = getLayoutInflater().inflate(R.layout.ranking_footer, (ViewGroup) recyclerViewList.getParent(), false);
        TextView tv = footer.findViewById(R.id.btn_old_ranking);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same past-rankings screen as the prize dialog button, with the same
                // "CONSUME_RANKING" type extra.
                intent = new Intent(RankingConsumeActivity.this, RankingOldActivity.class);
                intent.putExtra("type", "CONSUME_RANKING");
                startActivity(intent);
            }
        });
        return footer;
    }


    private void setupRecyclerView() {
        // The footer is added before the adapter binds to the view, so it shows below the rows
        // from the first layout.
        ViewUtils.setLayoutManager(recyclerViewList, new KrLayoutManager(this));
        adapter = new TalentRankAdapter(rankList);
        adapter.addFooterView(createFooterView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter positions index rankList directly, so position 0 is fourth place
                // overall. For example, tapping position 2 opens the profile of the sixth-ranked
                // user.
                clickedPosition = position;
                intent = new Intent(RankingConsumeActivity.this, UserDetailActivity.class);
                intent.putExtra("user_key", rankList.get(position).getUid());
                startActivity(intent);
            }
        });
        adapter.bindToRecyclerView(recyclerViewList);
    }


    /**
     * Precondition: topThreeList holds at least three entries. handleMessage calls this only right
     * after adding exactly three. Each avatar uses the same placeholder recipe as bindCurrUser,
     * scaled up to 60dp with 14dp text.
     */
    private void bindTopThree() {
        Glide.with(WEApplication.getInstance())
                .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), topThreeList.get(0).getAvatar(), ViewUtils.dpToPx(60)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance()//文字生成头像
                                .setWidth(ViewUtils.dpToPx(60)).setHeight(ViewUtils.dpToPx(60))
                                .setTextSize(ViewUtils.dpToPx(14)).setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false).createDrawable(topThreeList.get(0).getName()))
                )
                .into(rankingPic1);

        Glide.with(WEApplication.getInstance())
                .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), topThreeList.get(1).getAvatar(), ViewUtils.dpToPx(60)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance()//文字生成头像
                                .setWidth(ViewUtils.dpToPx(60)).setHeight(ViewUtils.dpToPx(60))
                                .setTextSize(ViewUtils.dpToPx(14)).setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false).createDrawable(topThreeList.get(1).getName()))
                )
                .into(rankingPic2);

        Glide.with(WEApplication.getInstance())
                .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), topThreeList.get(2).getAvatar(), ViewUtils.dpToPx(60)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance()//文字生成头像
                                .setWidth(ViewUtils.dpToPx(60)).setHeight(ViewUtils.dpToPx(60))
                                .setTextSize(ViewUtils.dpToPx(14)).setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false).createDrawable(topThreeList.get(2).getName()))
                )
                .into(rankingPic3);
        tvName1.setText(topThreeList.get(0).getName());
        tvName2.setText(topThreeList.get(1).getName());
        tvName3.setText(topThreeList.get(2).getName());
        // Scores are turned into text by concatenating them with an empty string.
        tvNum1.setText(topThreeList.get(0).getScore() + "");
        tvNum2.setText(topThreeList.get(1).getScore() + "");
        tvNum3.setText(topThreeList.get(2).getScore() + "");
        tvExtraNum1.setText(topThreeList.get(0).getRewardDesc());
        tvExtraNum2.setText(topThreeList.get(1).getRewardDesc());
        tvExtraNum3.setText(topThreeList.get(2).getRewardDesc());
        // A followed value of 1 shows "已关注"; any other value shows "+ 关注".
        tvFollow1.setText(topThreeList.get(0).getFollowed() == 1 ? "已关注" : "+ 关注");
        tvFollow2.setText(topThreeList.get(1).getFollowed() == 1 ? "已关注" : "+ 关注");
        tvFollow3.setText(topThreeList.get(2).getFollowed() == 1 ? "已关注" : "+ 关注");
    }


    /**
     * Sends the request as a fixed Object array to loadRankList. The reply comes back to
     * handleMessage as code 1 on success, or as -1 or -999999 on failure. Initial load,
     * pull-to-refresh and permission events all use this method.
     */
    private void loadRankData() {
        ((MeetPresenter) mPresenter).loadRankList(Message.obtain(this, new Object[]{10, "CONSUME_RANKING", false}));
    }

    private void showRankRuleDialog() {
        // Reads currUser, so it is only reached from the success branch after currUser has been
        // checked and bound.
        if (null == rankingDialog) {
            rankingDialog = new TipsRankingDialog(this);
            rankingDialog.setOnClickListener(new TipsRankingDialog.OnClickListener() {
                @Override
                public void onClick() {
                    intent = new Intent(RankingConsumeActivity.this, RankingOldActivity.class);
                    intent.putExtra("type", "CONSUME_RANKING");
                    startActivity(intent);
                }
            });
        }
        // On every call the dialog is shown first and its text set afterwards. The text includes
        // last week's rank number.
        rankingDialog.show();
        rankingDialog.setTextRule("恭喜您荣获上期排行第" + currUser.getLastWeekOrderNo() + "名！",
                "您的积分奖励已下发到积分账户，请点击App-我的页面-我的积分-积分明细页面查看积分详情。");
        ((MeetPresenter) mPresenter).postReward2(Message.obtain(this, "CONSUME_RANKING"));
    }

    /**
     * Returns a fresh presenter built by PresenterFactory for this view. Every presenter call in
     * the class casts mPresenter to MeetPresenter.
     */
    public MeetPresenter createPresenter() {
        return new MeetPresenter(PresenterFactory.create(this));
    }


    @OnClick({R.id.iv_back_image, R.id.tv_my_btn, R.id.tv_desc, R.id.my_pic, R.id.rl_user_1, R.id.rl_user_2, R.id.rl_user_3
            , R.id.tv_follow_1, R.id.tv_follow_2, R.id.tv_follow_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.tv_my_btn:
                // Taps that come too quickly in a row are dropped. Otherwise the shop URL is
                // requested, and it comes back as code 1001.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                ((MeetPresenter) mPresenter).loadShopUrl(Message.obtain(this));
                break;

            case R.id.rl_user_1:
                // Taps on the podium are ignored until a success reply has filled topThreeList.
                if (topThreeList.size() > 0) {
                    intent = new Intent(this, UserDetailActivity.class);
                    intent.putExtra("user_key", topThreeList.get(0).getUid());
                    startActivity(intent);
                }
                break;
            case R.id.rl_user_2:
                if (topThreeList.size() > 0) {
                    intent = new Intent(this, UserDetailActivity.class);
                    intent.putExtra("user_key", topThreeList.get(1).getUid());
                    startActivity(intent);
                }
                break;
            case R.id.rl_user_3:
                if (topThreeList.size() > 0) {
                    intent = new Intent(this, UserDetailActivity.class);
                    intent.putExtra("user_key", topThreeList.get(2).getUid());
                    startActivity(intent);
                }
                break;
            case R.id.tv_desc:
                // The first tap sends a rule request and the dialog appears once code 2 arrives.
                // Later taps show the cached text straight away.
                if (TextUtils.isEmpty(ruleText)) {
                    ((MeetPresenter) mPresenter).loadRankRule(Message.obtain(this, "CONSUME_RANKING"));
                } else {
                    if (null == rechargeDialog) {
                        rechargeDialog = new TipsRechargeDialog(RankingConsumeActivity.this);
                    }
                    rechargeDialog.show();
                    rechargeDialog.setTextRule("关于积分消费大咖榜", ruleText);
                }
                break;

            case R.id.my_pic:
                // Opens the current user's profile using the uid from the last success reply.
                intent = new Intent(this, UserDetailActivity.class);
                intent.putExtra("user_key", currUser.getUid());
                startActivity(intent);
                break;
            case R.id.tv_follow_1:
                // Each follow button passes through three guards in order before any change: login
                // check, fast-click check, then a podium of exactly three.
                if (!KrPermission.checkLogin(this)) {
                    return;
                }
                if (ViewUtils.isFastClick()) {
                    return;
                }
                if (null == topThreeList || topThreeList.size() != 3) {
                    return;
                }

                // Compares the entry's uid with the stored id of the signed-in user, and refuses
                // to follow oneself.
                if (topThreeList.get(0).getUid() == SharedPrefs.getId()) {
                    ToastTools.showKrToast(WEApplication.getInstance(), "不能关注自己", R.drawable.icon_kr_net_error);
                    return;
                }
                // The follow state flips locally and the label and toast update before the request
                // is sent. The request carries the new state: a followed value of 1 becomes 0 and
                // the presenter receives {uid, 0}. No case in handleMessage is specific to the
                // follow reply.
                if (topThreeList.get(0).getFollowed() == 1) {
                    topThreeList.get(0).setFollowed(0);
                    tvFollow1.setText("+ 关注");
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.cancle_success), R.drawable.icon_kr_success);
                } else {
                    topThreeList.get(0).setFollowed(1);
                    tvFollow1.setText("已关注");
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.attention_success), R.drawable.icon_kr_success);
                }
                ((MeetPresenter) mPresenter).followTopic(Message.obtain(this, new Object[]{topThreeList.get(0).getUid(), topThreeList.get(0).getFollowed()}));
                break;
            case R.id.tv_follow_2:
                if (!KrPermission.checkLogin(this)) {
                    return;
                }
                if (ViewUtils.isFastClick()) {
                    return;
                }
                if (null == topThreeList || topThreeList.size() != 3) {
                    return;
                }
                if (topThreeList.get(1).getUid() == SharedPrefs.getId()) {
                    ToastTools.showKrToast(WEApplication.getInstance(), "不能关注自己", R.drawable.icon_kr_net_error);
                    return;
                }
                if (topThreeList.get(1).getFollowed() == 1) {
                    topThreeList.get(1).setFollowed(0);
                    tvFollow2.setText("+ 关注");
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.cancle_success), R.drawable.icon_kr_success);
                } else {
                    topThreeList.get(1).setFollowed(1);
                    tvFollow2.setText("已关注");
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.attention_success), R.drawable.icon_kr_success);
                }
                ((MeetPresenter) mPresenter).followTopic(Message.obtain(this, new Object[]{topThreeList.get(1).getUid(), topThreeList.get(1).getFollowed()}));
                break;
            case R.id.tv_follow_3:
                if (!KrPermission.checkLogin(this)) {
                    return;
                }
                if (ViewUtils.isFastClick()) {
                    return;
                }
                if (null == topThreeList || topThreeList.size() != 3) {
                    return;
                }
                if (topThreeList.get(2).getUid() == SharedPrefs.getId()) {
                    ToastTools.showKrToast(WEApplication.getInstance(), "不能关注自己", R.drawable.icon_kr_net_error);
                    return;
                }
                if (topThreeList.get(2).getFollowed() == 1) {
                    topThreeList.get(2).setFollowed(0);
                    tvFollow3.setText("+ 关注");
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.cancle_success), R.drawable.icon_kr_success);
                } else {
                    topThreeList.get(2).setFollowed(1);
                    tvFollow3.setText("已关注");
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.attention_success), R.drawable.icon_kr_success);
                }
                ((MeetPresenter) mPresenter).followTopic(Message.obtain(this, new Object[]{topThreeList.get(2).getUid(), topThreeList.get(2).getFollowed()}));
                break;


        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Keeps the launching intent in the shared field until the first navigation replaces it.
        intent = getIntent();
        // Pull-to-refresh reruns the same load. handleMessage ends the refresh animation on
        // success, on -1 and on -999999.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadRankData();
            }
        });
        setupRecyclerView();

        //加载排行榜数据
        loadRankData();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource that the views annotated with @BindView are looked up in.
        return R.layout.activity_ranking_list;
    }

    /**
     * Delegates to createPresenter, so the presenter here is always a MeetPresenter.
     */
    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void handleMessage(Message message) {
        // Reply codes: 1 is the ranking list, -1 a failed load, 1001 the shop URL, 2 the rule
        // text, and -999999 a network error. Any other code is ignored.
        switch (message.what) {
            case 1://请求成功
                refreshLayout.finishRefresh();
                rankData = (TalentRankBeanData) message.obj;
                // The countdown view is started from the end time in the reply.
                tvTimeCd.initTime(rankData.getEndTime());
                currUser = rankData.getCurrUser();
                // A null user or a uid of 0 hides the footer card and skips the prize popup.
                if (null != currUser && currUser.getUid() != 0) {
                    llFooterRankData.setVisibility(View.VISIBLE);
                    bindCurrUser(currUser);
                    if (currUser.isShowPopup()) {
                        showRankRuleDialog();//上期获奖弹框
                    }
                } else {
                    llFooterRankData.setVisibility(View.GONE);
                }
                //bind top three data
                List<TalentRankBeanData.TalentBean> items = rankData.getItems();
                // All three lists are cleared before they are refilled, so an earlier reply's rows
                // never stay on screen. If items is null or has fewer than three entries, the list
                // ends up empty. bindTopThree is then skipped, and the podium views keep whatever
                // they showed before.
                rankList.clear();
                topThreeList.clear();
                otherList.clear();
                //ui显示top 3 data
                if (null != items && items.size() >= 3) {
                    // With 12 items, indexes 0 to 2 go to the podium and the loop copies indexes 3
                    // to 11, so the list shows 9 rows starting at fourth place.
                    topThreeList.add(items.get(0));
                    topThreeList.add(items.get(1));
                    topThreeList.add(items.get(2));
                    bindTopThree();
                    for (int i = 3; i < items.size(); i++) {
                        otherList.add(items.get(i));
                    }
                    //ui显示others
                    rankList.addAll(otherList);
                }
                // The adapter shares the rankList instance, so this refresh is enough to show the
                // new rows.
                adapter.notifyDataSetChanged();
                break;
            case -1:
                refreshLayout.finishRefresh(false);
                break;
            // An empty or null URL leaves the user on this screen. Otherwise the browser screen
            // opens with the URL and a "SHOP" type.
            case 1001:
                //获取url后跳转
                String url = (String) message.obj;
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(this, BrowserAgentActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("type", "SHOP");
                    startActivity(intent);
                }
                break;
            case 2:
                // Caches the rule text so later taps skip the request, then shows the dialog right
                // away for the tap that asked for it.
                ruleText = (String) message.obj;
                if (null == rechargeDialog) {
                    rechargeDialog = new TipsRechargeDialog(this);
                }
                rechargeDialog.show();
                rechargeDialog.setTextRule("关于积分消费大咖榜", ruleText);
                break;
            // Besides ending the refresh and showing a toast, this also marks the adapter's
            // load-more as failed.
            case -999999://net error
                refreshLayout.finishRefresh(false);
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                adapter.loadMoreFail();
                break;


        }
    }

    /**
     * EventBus subscriber: any PermissionChangeEvent reloads the ranking list, so data that
     * depends on the user, such as follow states and the footer card, is refetched.
     */
    @Subscriber
    public void onEvent(PermissionChangeEvent event) {
        loadRankData();
    }


    @Override
    public void finish() {
        // The countdown view is reset before the activity finishes. The back button reaches this
        // through finish().
        if (tvTimeCd != null) {
            tvTimeCd.resetData();
        }
        super.finish();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Share callbacks post codes to messageHandler instead of touching views themselves. Code
        // 3 means the share was cancelled.
        messageHandler.sendEmptyMessage(3);
    }


    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            ImageUriUtils.deleteTempFiles(WEApplication.getInstance());
            switch (msg.what) {
                case 1:
                case 2:
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_success), R.drawable.icon_kr_success);
                    break;
                case 3:
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.cancle_share), R.drawable.icon_kr_error);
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

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        android.os.Message message = new android.os.Message();
        // Errors are classified by the exception's simple class name. The three names listed count
        // as WeChat missing or not supported (code 4), and every other error is code 5.
        String name = throwable.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(name) || "WechatTimelineNotSupportedException".equals(name)
                || "WechatFavoriteNotSupportedException".equals(name)) {
            message.what = 4;
        } else {
            message.what = 5;
        }
        message.obj = throwable.getMessage();
        messageHandler.sendMessage(message);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the two WeChat platforms post a success code, 1 for friends and 2 for moments.
        // Completion on any other platform posts nothing.
        if (platform.getName().equals(Wechat.NAME)) {
            messageHandler.sendEmptyMessage(1);
        }
        if (platform.getName().equals(WechatMoments.NAME)) {
            messageHandler.sendEmptyMessage(2);
        }
    }


    @Override
    public void opentWeChatFriend(String filePath) {
        // Shares the image file at filePath to a WeChat friend as an image share, with this
        // activity receiving the result callbacks.
        sharePicDialog.dismiss();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImagePath(filePath);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this); // 设置分享事件回调
        wechat.share(sp);
    }

    @Override
    public void opentWeChatMoments(String filePath) {
        // Same flow as the friend share, but sent to WeChat Moments, so a successful share posts
        // code 2 instead of 1.
        sharePicDialog.dismiss();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImagePath(filePath);
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(this); // 设置分享事件回调
        wechatMoments.share(sp);

    }


}
