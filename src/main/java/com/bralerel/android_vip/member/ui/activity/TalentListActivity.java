/*
 * Shows a paged ranking list with the current user's own entry pinned in a footer, and can share
 * an image to WeChat. initData sets up the RecyclerView and adapter, then requestTalentList asks
 * MeetPresenter for a page. The reply arrives in handleMessage, which fills talentList, fills the
 * footer through bindCurrUser and tells the adapter whether more pages exist. Scrolling the list
 * more than 150 pixels makes the title bar opaque and shows its title. Share callbacks go through
 * shareHandler, which deletes temporary files and shows one toast for each outcome.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.ImageUriUtils;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.SharePicDialog;
import com.bralerel.android_vip.common.widget.dialog.TalentRankTisDialog;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.LevelTextView;
import com.bralerel.android_vip.common.widget.textview.RankTextView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.member.model.entity.TalentRankBeanData;
import com.bralerel.android_vip.member.presenter.MeetPresenter;
import com.bralerel.android_vip.member.ui.adapter.MoreTalentAdapter;
import com.bralerel.android_vip.user.ui.activity.LevelActivity;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describe:人才风云榜
 */
public class TalentListActivity extends BaseActivity implements MvpView, MultiStateView.OnRetryClickListener, SharePicDialog.WeCahtOnclickLisener, PlatformActionListener {
    @BindView(R.id.recyclerView_talent_list)
    RecyclerView recyclerViewTalent;
    @BindView(R.id.tv_rank_num)
    RankTextView tvRankNum;
    @BindView(R.id.kr_talent_pic)
    CircleImageView krTalentPic;
    @BindView(R.id.iv_kr_talent_sex)
    ImageView ivKrTalentSex;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.tv_rank_name)
    TextView tvRankName;
    @BindView(R.id.tv_lv)
    LevelTextView levelTextView;
    @BindView(R.id.tv_rank_signature)
    TextView tvRankSignature;
    @BindView(R.id.tv_talent_rank_value)
    TextView tvTalentRankValue;
    @BindView(R.id.tv_rank_task)
    TextView tvRankTask;
    @BindView(R.id.ll_goto_task)
    LinearLayout llGotoTask;
    @BindView(R.id.ll_footer_rank_data)
    RelativeLayout llFooterRankData;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.iv_right_help)
    LinearLayout ivRightHelp;
    /**
     * Found in the list header by createHeaderView, so it stays null until initRecyclerView has
     * run; handleMessage writes the ranking date into it.
     */
    private TextView tvRankDate;
    private SharePicDialog sharePicDialog;
    private TalentRankTisDialog rankTipDialog;
    /**
     * One field reused for every navigation; each click builds a fresh Intent and stores it here.
     */
    private Intent intent;

    private MoreTalentAdapter adapter;
    private View headerView;
    /**
     * Page number from the last reply; requestTalentList resets it to 0 for a fresh load and asks
     * for pageNum + 1.
     */
    private int pageNum = 0;
    /**
     * Starts at 10 and is replaced by the page size in each reply; a reply size of 0 falls back to
     * 10.
     */
    private int pageSize = 10;
    /**
     * Written by both row click listeners with the tapped position.
     */
    private int clickedPosition;

    /**
     * Latest reply from the presenter; currUser and the items added to talentList come from it.
     */
    private TalentRankBeanData talentRankData = null;
    private TalentRankBeanData.TalentCurrUser currUser = null;
    /**
     * Handed to the adapter in initRecyclerView; handleMessage clears or extends it, then calls
     * notifyDataSetChanged.
     */
    private List<TalentRankBeanData.TalentBean> talentList = new ArrayList<>();

    public MeetPresenter createPresenter() {
        return new MeetPresenter(PresenterFactory.obtainComponent(this));
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_talent_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        intent = getIntent();
        // Must run before the request, because handleMessage uses the adapter and tvRankDate that
        // initRecyclerView sets up.
        initRecyclerView();
        requestTalentList(false);
    }

    @Override
    public void handleMessage(com.bralerel.android_vip.krbase.mvp.Message message) {
        // -999999: loading failed, 2: list loaded
        switch (message.what) {
            case -999999:
                // Index 2 holds the refresh flag that requestTalentList put into the request
                // message: true for a load-more page, false for a first load.
                boolean refresh = (boolean) message.objs[2];
                // A failed load-more keeps the rows already shown and marks only the footer as
                // failed; a failed first load swaps the whole screen to the error state.
                if (refresh) {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    adapter.loadMoreFail();
                } else {
                    // The header is not visible in the error state, so the title and an opaque bar
                    // are forced on instead of waiting for the scroll listener.
                    titleName.setVisibility(View.VISIBLE);
                    titleName.setText(getString(R.string.meet_talent_list_title2));
                    title_bar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
                break;
            case 2:
                talentRankData = (TalentRankBeanData) message.obj;
                titleName.setText(getString(R.string.meet_talent_list_title, talentRankData.getDataDate()));
                tvRankDate.setText(talentRankData.getDataDate());
                currUser = talentRankData.getCurrUser();

                // A uid of 0 means there is no current-user entry to pin, so the footer is hidden.
                if (currUser != null && currUser.getUid() != 0) {
                    // Adds 88dp of bottom padding to the list while the footer is visible, and
                    // removes it again when the footer is hidden.
                    recyclerViewTalent.setPadding(0, 0, 0, ViewUtils.dip2px(88f));
                    llFooterRankData.setVisibility(View.VISIBLE);
                    bindCurrUser(currUser);
                } else {
                    recyclerViewTalent.setPadding(0, 0, 0, 0);
                    llFooterRankData.setVisibility(View.GONE);
                }
                pageSize = talentRankData.getPageSize() == 0 ? 10 : talentRankData.getPageSize();
                // Remembered so the next load-more asks for the page after this one; for example a
                // reply with page 2 makes the next request ask for page 3.
                pageNum = talentRankData.getPage();
                boolean refreshS = (boolean) message.objs[2];
                if (talentRankData.getItems() != null && talentRankData.getItems().size() != 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    // A first load replaces the list, and a load-more appends to it.
                    if (!refreshS) {
                        talentList.clear();
                    }
                    talentList.addAll(talentRankData.getItems());
                    // A full page means more may follow. For example, with pageSize 10: 10 items
                    // go to loadMoreComplete; 4 items on the first load leave 4 in total, under
                    // 10, so loadMoreEnd(true) is called; 4 items on a second page give 14 in
                    // total, so loadMoreEnd() is called.
                    if (talentRankData.getItems().size() >= pageSize) {
                        adapter.loadMoreComplete();
                    } else if (talentList.size() < pageSize) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // An empty first load shows the empty state; an empty load-more only ends
                    // paging and keeps the current rows.
                    if (!refreshS) {
                        titleName.setVisibility(View.VISIBLE);
                        titleName.setText(getString(R.string.meet_talent_list_title2));
                        title_bar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    /**
     * 绑定当前用户实体
     */
    private void bindCurrUser(TalentRankBeanData.TalentCurrUser curr) {
        // Fills the pinned footer from the current user's entry.
        tvRankName.setText(curr.getName());
        // An empty or null slogan hides the signature line instead of leaving a blank row.
        if (TextUtils.isEmpty(curr.getSlogan())) {
            tvRankSignature.setVisibility(View.GONE);
        } else {
            tvRankSignature.setVisibility(View.VISIBLE);
            tvRankSignature.setText(curr.getSlogan());
        }
        // An order number of 0 is treated as unranked: it shows the no-rank text at size 14 and
        // the meet_rank_task text instead of the meet_rank_task_up text.
        if (curr.getOrderNo() == 0) {
            tvRankNum.setText(getString(R.string.no_rank_list));
            tvRankNum.setTextSize(14);
            tvRankTask.setText(R.string.meet_rank_task);
        } else {
            // The rank is prefixed with two spaces and drawn at size 24.
            tvRankNum.setText("  " + curr.getOrderNo());
            tvRankNum.setTextSize(24);
            tvRankTask.setText(R.string.meet_rank_task_up);
        }
        //设置等级
        levelTextView.setTextLevel(curr.getLevel());
        tvTalentRankValue.setText(curr.getScore() + "");

        // Asks for an avatar URL sized for 40dp. Until it loads, and if it fails to load, a 40dp
        // placeholder built from the user's name is shown.
        Glide.with(WEApplication.getInstance()).load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), curr.getAvatar(), ViewUtils.dip2px(40f))).apply(new RequestOptions().placeholder(AvatarGenerator.getInstance().width(ViewUtils.dip2px(40f)).height(ViewUtils.dip2px(40f)).fontSize(ViewUtils.dip2px(11f)).textColor(Color.parseColor("#ffffff")).shape(2, false).build(curr.getName()))).into(krTalentPic);
        ivKrTalentSex.setVisibility(View.VISIBLE);
        // Gender 1 shows the boy icon and 0 the girl icon; any other value hides the icon.
        if (curr.getGender() == 1) {
            ivKrTalentSex.setImageResource(R.drawable.icon_square_boy_nor);
        } else if (curr.getGender() == 0) {
            ivKrTalentSex.setImageResource(R.drawable.icon_square_gilr_nor);
        } else {
            ivKrTalentSex.setVisibility(View.GONE);
        }
    }

    /**
     * 加载列表
     */
    private void requestTalentList(boolean refresh) {
        // A first load always starts again from page 1; a load-more keeps pageNum from the last
        // reply.
        if (!refresh) {
            pageNum = 0;
        }
        ((MeetPresenter) mPresenter).loadTalentRank(com.bralerel.android_vip.krbase.mvp.Message.obtain(this, new Object[]{10, pageNum + 1, refresh}));
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        multiStateView.setOnRetryClickListener(this);
        // Passes a KrLayoutManager, which getScrollOffset later casts to LinearLayoutManager.
        ViewUtils.configRecyclerView(recyclerViewTalent, new KrLayoutManager(this));
        adapter = new MoreTalentAdapter(talentList);
        adapter.setLoadMoreView(new KrLoadMoreView());
        // Child-view clicks only record the position and start nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            clickedPosition = position;
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            clickedPosition = position;
            intent = new Intent(TalentListActivity.this, UserDetailActivity.class);
            // Opens the profile of the tapped row by passing its uid under "user_key".
            intent.putExtra("user_key", talentList.get(position).getUid());
            startActivity(intent);
        });
        // The adapter calls this when the user reaches the end of the list, so it always asks for
        // the next page.
        adapter.setOnLoadMoreListener(() -> requestTalentList(true));
        recyclerViewTalent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Past 150 pixels the title and an opaque bar appear; above that the title is
                // hidden and the bar is transparent, so the header shows through.
                if (getScrollOffset() > 150) {
                    titleName.setVisibility(View.VISIBLE);
                    title_bar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    titleName.setVisibility(View.INVISIBLE);
                    title_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });

        // The header is added at index 0 before binding so it sits above the first row.
        headerView = createHeaderView();
        adapter.addHeaderView(headerView, 0);
        adapter.bindToRecyclerView(recyclerViewTalent);
    }

    //滚动距离
    private int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewTalent.getLayoutManager();
        View firstVisibleItem = recyclerViewTalent.getChildAt(0);
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Assumes every row above has the height of the first visible child. Example: at position
        // 0 with height 200 and a decorated bottom of 120, the offset is 1 × 200 − 120 = 80
        // pixels.
        int offset = (firstItemPosition + 1) * firstVisibleItem.getHeight() - layoutManager.getDecoratedBottom(firstVisibleItem);
        return offset;
    }

    /**
     * 添加header头部
     */
    private View createHeaderView() {
        // Passes the parent only to get layout params and does not attach the view; the adapter
        // attaches it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.ranking_list_header, (ViewGroup) recyclerViewTalent.getParent(), false);
        // Points these fields at the header's own views, in place of the ones bound from the
        // activity layout.
        ivBackImage = (LinearLayout) headerView.findViewById(R.id.iv_back_image);
        ivRightHelp = (LinearLayout) headerView.findViewById(R.id.iv_right_help);
        tvRankDate = (TextView) headerView.findViewById(R.id.tv_rank_date);
        return headerView;
    }

    @Override
    public void onRetryClick(View view) {
        // Reloads from page 1 without changing the view state first.
        requestTalentList(false);
    }

    @Override
    public void offNetClick(View view) {
        // Shows the loading state before reloading from page 1.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        requestTalentList(false);
    }

    @OnClick({R.id.iv_back_image, R.id.rl_user_info, R.id.ll_goto_task, R.id.iv_right_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image://返回
                finish();
                break;
            case R.id.rl_user_info:
                intent = new Intent(TalentListActivity.this, UserDetailActivity.class);
                // Opens the profile of the user pinned in the footer.
                intent.putExtra("user_key", currUser.getUid());
                startActivity(intent);
                break;
            case R.id.ll_goto_task://积分升级任务
                intent = new Intent(TalentListActivity.this, LevelActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_right_help:
                // Created on first use and reused on later clicks.
                if (rankTipDialog == null) {
                    rankTipDialog = new TalentRankTisDialog(TalentListActivity.this);
                }
                rankTipDialog.show();
                break;
        }
    }

    @Override
    public void opentWeChatFriend(String bitmappath) {
        // Closes the share dialog first, then shares the image file at bitmappath as an image to a
        // WeChat friend.
        sharePicDialog.dismiss();
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setImagePath(bitmappath);
        Platform weChatFriend = ShareSDK.getPlatform(Wechat.NAME);
        // Results come back to onComplete, onError or onCancel in this activity.
        weChatFriend.setPlatformActionListener(this);
        weChatFriend.share(shareParams);
    }

    @Override
    public void opentWeChatMoments(String bitmappath) {
        sharePicDialog.dismiss();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImagePath(bitmappath);
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(this);
        wechatMoments.share(sp);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Maps the platform to a handler code: 1 for a WeChat friend and 2 for Moments; any other
        // platform posts nothing.
        if (platform.getName().equals(Wechat.NAME)) {
            shareHandler.sendEmptyMessage(1);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            shareHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        String exName = throwable.getClass().getSimpleName();
        Message msg = new Message();
        // Exceptions are matched by simple class name; these three names get code 4 and any other
        // error gets code 5. The error message is attached as well.
        if ("WechatClientNotExistException".equals(exName) || "WechatTimelineNotSupportedException".equals(exName)
                || "WechatFavoriteNotSupportedException".equals(exName)) {
            msg.what = 4;
        } else {
            msg.what = 5;
        }
        msg.obj = throwable.getMessage();
        shareHandler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        shareHandler.sendEmptyMessage(3);
    }

    @SuppressLint("HandlerLeak")
    Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before every outcome, so temporary share files are removed whether the share
            // worked, failed or was cancelled.
            ImageUriUtils.deleteTempFiles(WEApplication.getInstance());
            switch (msg.what) {
                case 1://微信
                case 2://朋友圈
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
}
