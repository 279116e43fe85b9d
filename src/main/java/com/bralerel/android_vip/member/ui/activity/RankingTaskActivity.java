/*
 * Shows a task-points leaderboard. initData sets up pull-to-refresh and the list, then asks
 * MeetPresenter for "TASK_RANKING" data. The presenter answers through handleMessage, which puts
 * the first three items on a podium of fixed views, gives the remaining items to
 * TalentRankAdapter, and fills a footer row for the current user. Clicks open user details, the
 * rule dialog or the points task screen, or switch a podium user's follow state locally before
 * telling the presenter. WeChat picture sharing goes through ShareSDK, whose callbacks post result
 * codes to shareHandler so the toasts are shown from that Handler.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.model.entity.GoMemberTab;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.member.model.entity.TalentRankBeanData;
import com.bralerel.android_vip.member.presenter.MeetPresenter;
import com.bralerel.android_vip.member.ui.adapter.TalentRankAdapter;
import com.bralerel.android_vip.user.ui.activity.PointsTaskActivity;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the MvpView that receives MeetPresenter replies, as the ShareSDK listener for share
 * results, and as the SharePicDialog callback for the two WeChat targets.
 */
public class RankingTaskActivity extends BaseActivity implements PlatformActionListener, SharePicDialog.WeCahtOnclickLisener, MvpView {

	@BindView(R.id.title_bar)
	TitleBar titleBar;
	@BindView(R.id.iv_back_image)
	LinearLayout ivBackImage;
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.tv_desc)
	TextView tvDesc;
	@BindView(R.id.ranking_pic_1)
	CircleImageView rankingPic1;
	@BindView(R.id.tv_num_1)
	PointsTextView tvNum1;
	@BindView(R.id.rl_user_1)
	RelativeLayout rlUser1;
	@BindView(R.id.ranking_pic_2)
	CircleImageView rankingPic2;
	@BindView(R.id.tv_num_2)
	PointsTextView tvNum2;
	@BindView(R.id.rl_user_2)
	RelativeLayout rlUser2;
	@BindView(R.id.ranking_pic_3)
	CircleImageView rankingPic3;
	@BindView(R.id.tv_num_3)
	PointsTextView tvNum3;
	@BindView(R.id.rl_user_3)
	RelativeLayout rlUser3;
	@BindView(R.id.rl_top)
	RelativeLayout rlTop;
	@BindView(R.id.recyclerView_list)
	NoScrollRecyclerView recyclerViewList;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.iv_ranking_1)
	ImageView ivRanking1;
	@BindView(R.id.iv_ranking_2)
	ImageView ivRanking2;
	@BindView(R.id.iv_ranking_3)
	ImageView ivRanking3;
	@BindView(R.id.my_pic)
	CircleImageView myPic;
	@BindView(R.id.tv_my_name)
	TextView tvMyName;
	@BindView(R.id.tv_my_num)
	TextView tvMyNum;
	@BindView(R.id.tv_my_desc)
	TextView tvMyDesc;
	@BindView(R.id.ll_footer_rank_data)
	RelativeLayout llFooterRankData;
	@BindView(R.id.tv_my_ranking)
	TextView tvMyRanking;
	@BindView(R.id.tv_my_btn)
	TextView tvMyBtn;
	@BindView(R.id.tv_name_1)
	TextView tvName1;
	@BindView(R.id.tv_name_2)
	TextView tvName2;
	@BindView(R.id.tv_name_3)
	TextView tvName3;
	/**
	 * Latest payload from a successful load; every reply with code 1 replaces it.
	 */
	private TalentRankBeanData rankData = null;
	/**
	 * User shown in the footer; the my_pic click and showLastWeekResult read it later.
	 */
	private TalentRankBeanData.TalentCurrUser currUser = null;
	/**
	 * Same list instance the adapter was built on, so it is cleared and refilled in place and then
	 * followed by notifyDataSetChanged; assigning a new list would leave the adapter on the old
	 * rows.
	 */
	private List<TalentRankBeanData.TalentBean> rankList = new ArrayList<>();
	/**
	 * Either empty or holding exactly the first three items of the last load that had at least
	 * three.
	 */
	private List<TalentRankBeanData.TalentBean> topThreeList = new ArrayList<>();
	/**
	 * Items from index 3 onward, copied into rankList after each load.
	 */
	private List<TalentRankBeanData.TalentBean> restList = new ArrayList<>();
	/**
	 * Adapter position of the most recently tapped list row.
	 */
	private int clickedPosition;
	private TalentRankAdapter rankAdapter;
	/**
	 * Cached rule text; while it is empty, tapping tv_desc fetches it from the presenter instead
	 * of opening the dialog.
	 */
	private String ruleText;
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
	@BindView(R.id.tv_time_cd)
	RankingCDView tvTimeCd;
	/**
	 * Dismissed before each WeChat share starts.
	 */
	private SharePicDialog sharePicDialog;
	/**
	 * Created on first use and reused by both the tv_desc click and reply code 2.
	 */
	private TipsRechargeDialog rechargeDialog;
	/**
	 * Built once, together with its click listener, on the first last-week popup.
	 */
	private TipsRankingDialog rankingTipsDialog;
	/**
	 * Starts as the launching intent and is overwritten by each navigation that builds a new one.
	 */
	private Intent intent;

	/**
	 * handleMessage and onClick cast mPresenter to MeetPresenter, so this must keep returning that
	 * type.
	 */
	@Override
	public BasePresenter2 obtainPresenter() {
		return createPresenter();
	}

	/**
	 * 显示当前用户的排名信息
	 */
	private void showCurrUser(TalentRankBeanData.TalentCurrUser currUser) {
		tvMyName.setText(currUser.getName());
		tvMyNum.setText("已获得" + currUser.getScore() + "积分");
		// An empty rank description hides the view, so no blank line is left in the footer.
		if (TextUtils.isEmpty(currUser.getRankDesc())) {
			tvMyDesc.setVisibility(View.GONE);
		} else {
			tvMyDesc.setVisibility(View.VISIBLE);
			tvMyDesc.setText(currUser.getRankDesc());
		}
		tvMyRanking.setText("第" + currUser.getOrderNo() + "名");
		tvMyRanking.setTextColor(Color.parseColor("#FFA53C"));
		// A button value of 1 means keep the rank and 2 means raise it. Any other value counts as
		// not ranked: the rank text set earlier is replaced by no_rank_list in grey. Example:
		// value 0 with orderNo 12 shows no_rank_list, not "第12名".
		if (currUser.getButtonValue() == 1) {
			tvMyBtn.setText("稳固排名");
		} else if (currUser.getButtonValue() == 2) {
			tvMyBtn.setText("提升排名");
		} else {
			tvMyBtn.setText("我要上榜");
			tvMyRanking.setText(getString(R.string.no_rank_list));
			tvMyRanking.setTextColor(Color.parseColor("#878787"));
		}
		// Loads a 40dp avatar; until it arrives, a placeholder drawn from the user's name at the
		// same size is shown, with at most 2 characters in white 11dp text.
		Glide.with(WEApplication.getInstance())
				.load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), currUser.getAvatar(), ViewUtils.dp2px(40f)))
				.apply(new RequestOptions().placeholder(
						AvatarGenerator.getInstance()
								.setWidth(ViewUtils.dp2px(40f))
								.setHeight(ViewUtils.dp2px(40f))
								.setTextSize(ViewUtils.dp2px(11f))
								.setTextColor(Color.parseColor("#ffffff"))
								.setMaxLength(2, false)
								.createDrawable(currUser.getName())))
				.into(myPic);
	}

	private View createFooterView() {
		// Passing the parent gives the inflated view correct layout params, while attachToRoot
		// false leaves the adding to the adapter.
		View view = getLayoutInflater().inflate(R.layout.ranking_footer, (ViewGroup) recyclerViewList.getParent(), false);
		TextView tvRuleRanking = (TextView) view.findViewById(R.id.btn_old_ranking);
		tvRuleRanking.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the past-rankings screen with the same "type" extra that the last-week
				// dialog sends.
				intent = new Intent(RankingTaskActivity.this, RankingOldActivity.class);
				intent.putExtra("type", "TASK_RANKING");
				startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * 配置排名列表
	 */
	private void setupRankList() {
		//设置排行榜列表
		ViewUtils.setLayoutManager(recyclerViewList, new KrLayoutManager(this));
		// The adapter is handed rankList itself; handleMessage relies on this when it mutates the
		// list and then notifies.
		rankAdapter = new TalentRankAdapter(rankList);
		rankAdapter.addFooterView(createFooterView());
		// The footer comes after the data rows, so position is used directly as an index into
		// rankList.
		rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter helper, View itemView, int position) {
				clickedPosition = position;
				intent = new Intent(RankingTaskActivity.this, UserDetailActivity.class);
				intent.putExtra("user_key", rankList.get(position).getUid());
				startActivity(intent);
			}
		});
		rankAdapter.bindToRecyclerView(recyclerViewList);
	}

	/**
	 * Requires at least three entries in topThreeList; handleMessage calls it only right after
	 * adding exactly three. Each podium slot gets a 60dp avatar with a name-based placeholder in
	 * 14dp text.
	 */
	private void showTopThree() {
		Glide.with(WEApplication.getInstance())
				.load(ImageUrlUtils
						.getImageUrl(WEApplication.getInstance(), topThreeList.get(0).getAvatar(), ViewUtils.dp2px(60f)))
				.apply(new RequestOptions().placeholder(
						AvatarGenerator.getInstance()
								.setWidth(ViewUtils.dp2px(60f))
								.setHeight(ViewUtils.dp2px(60f))
								.setTextSize(ViewUtils.dp2px(14f))
								.setTextColor(Color.parseColor("#ffffff"))
								.setMaxLength(2, false)
								.createDrawable(topThreeList.get(0).getName())))
				.into(rankingPic1);
		Glide.with(WEApplication.getInstance())
				.load(ImageUrlUtils
						.getImageUrl(WEApplication.getInstance(), topThreeList.get(1).getAvatar(), ViewUtils.dp2px(60f)))
				.apply(new RequestOptions().placeholder(
						AvatarGenerator.getInstance()
								.setWidth(ViewUtils.dp2px(60f))
								.setHeight(ViewUtils.dp2px(60f))
								.setTextSize(ViewUtils.dp2px(14f))
								.setTextColor(Color.parseColor("#ffffff"))
								.setMaxLength(2, false)
								.createDrawable(topThreeList.get(1).getName())))
				.into(rankingPic2);
		Glide.with(WEApplication.getInstance())
				.load(ImageUrlUtils
						.getImageUrl(WEApplication.getInstance(), topThreeList.get(2).getAvatar(), ViewUtils.dp2px(60f)))
				.apply(new RequestOptions().placeholder(
						AvatarGenerator.getInstance()
								.setWidth(ViewUtils.dp2px(60f))
								.setHeight(ViewUtils.dp2px(60f))
								.setTextSize(ViewUtils.dp2px(14f))
								.setTextColor(Color.parseColor("#ffffff"))
								.setMaxLength(2, false)
								.createDrawable(topThreeList.get(2).getName())))
				.into(rankingPic3);
		tvName1.setText(topThreeList.get(0).getName());
		tvName2.setText(topThreeList.get(1).getName());
		tvName3.setText(topThreeList.get(2).getName());
		// Adding an empty string turns the numeric score into display text.
		tvNum1.setText(topThreeList.get(0).getScore() + "");
		tvNum2.setText(topThreeList.get(1).getScore() + "");
		tvNum3.setText(topThreeList.get(2).getScore() + "");
		tvExtraNum1.setText(topThreeList.get(0).getRewardDesc());
		tvExtraNum2.setText(topThreeList.get(1).getRewardDesc());
		tvExtraNum3.setText(topThreeList.get(2).getRewardDesc());
		// A followed value of 1 shows the followed label; any other value shows the follow prompt.
		tvFollow1.setText(1 == topThreeList.get(0).getFollowed() ? "已关注" : "+ 关注");
		tvFollow2.setText(1 == topThreeList.get(1).getFollowed() ? "已关注" : "+ 关注");
		tvFollow3.setText(1 == topThreeList.get(2).getFollowed() ? "已关注" : "+ 关注");
	}

	/**
	 * 请求排名数据
	 */
	private void requestRankData() {
		((MeetPresenter) mPresenter).loadRankList(com.bralerel.android_vip.krbase.mvp.Message.obtain(this,
				new Object[]{10, "TASK_RANKING", false}));
	}

	//注册登录变更监听
	@Subscriber
	public void onEvent(PermissionChangeEvent event) {
		//重新加载排名数据
		requestRankData();

	}

	/**
	 * Cancel maps to code 3, the "share cancelled" toast.
	 */
	@Override
	public void onCancel(Platform platform, int i) {
		shareHandler.sendEmptyMessage(3);

	}

	/**
	 * Code 1 means WeChat friend and code 2 means Moments; both show the success toast. Other
	 * platforms post nothing, so no toast appears and no temp files are deleted.
	 */
	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		if (platform.getName().equals(Wechat.NAME)) {
			shareHandler.sendEmptyMessage(1);
		} else if (platform.getName().equals(WechatMoments.NAME)) {
			shareHandler.sendEmptyMessage(2);
		}

	}

	/**
	 * Three WeChat availability exceptions are matched by simple class name and map to code 4, the
	 * WeChat-not-installed toast; every other failure maps to 5. The message text is attached, but
	 * shareHandler shows only fixed strings.
	 */
	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		Message message = new Message();
		String eclass = throwable.getClass().getSimpleName();
		if ("WechatClientNotExistException".equals(eclass) || "WechatTimelineNotSupportedException".equals(eclass)
				|| "WechatFavoriteNotSupportedException".equals(eclass)) {
			message.what = 4;
		} else {
			message.what = 5;
		}
		message.obj = throwable.getMessage();
		shareHandler.sendMessage(message);

	}

	/**
	 * Share callbacks post codes here, so the toasts are shown from the thread this Handler was
	 * created on, which is the thread that built the activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler shareHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Temp share images are deleted before the switch, so this happens for every code,
			// including ones with no case.
			ImageUriUtils.deleteTempFiles(WEApplication.getInstance());
			switch (msg.what) {
				case 1:
				case 2:
					ToastTools.showKrToast(WEApplication.getInstance(),
							RankingTaskActivity.this.getString(R.string.share_success),
							R.drawable.icon_kr_success);
					break;
				case 3:
					ToastTools.showKrToast(WEApplication.getInstance(),
							RankingTaskActivity.this.getString(R.string.cancle_share),
							R.drawable.icon_kr_error);
					break;
				case 4:
					ToastTools.showKrToast(WEApplication.getInstance(),
							RankingTaskActivity.this.getString(R.string.uninstal_wechate),
							R.drawable.icon_kr_net_error);
					break;
				case 5:
					ToastTools.showKrToast(WEApplication.getInstance(),
							RankingTaskActivity.this.getString(R.string.share_fail),
							R.drawable.icon_kr_error);
					break;
			}
		}
	};

	/**
	 * Builds a new MeetPresenter on each call, so each call yields a separate instance.
	 */
	public MeetPresenter createPresenter() {
		return new MeetPresenter(PresenterFactory.create(this));
	}

	/**
	 * Reply codes are 1 for ranking data, -999999 for a network failure, -1 for any other failure,
	 * and 2 for rule text. Every code except 2 stops the refresh spinner.
	 */
	@Override
	public void handleMessage(com.bralerel.android_vip.krbase.mvp.Message msg) {
		switch (msg.what) {
			case 1:
				refreshLayout.finishRefresh();
				rankData = (TalentRankBeanData) msg.obj;
				// Starts the countdown from the period end time in the payload.
				tvTimeCd.initTime(rankData.getEndTime());
				currUser = rankData.getCurrUser();
				// A missing user or a uid of 0 means no signed-in user, so the footer row is
				// hidden.
				if (currUser != null && currUser.getUid() != 0) {
					llFooterRankData.setVisibility(View.VISIBLE);
					showCurrUser(currUser);
					// When the server asks for the popup, the last-week dialog opens; it also
					// sends the reward request.
					if (currUser.isShowPopup()) {
						showLastWeekResult();
					}
				} else {
					llFooterRankData.setVisibility(View.GONE);
				}
				List<TalentRankBeanData.TalentBean> items = rankData.getItems();
				// All three lists are cleared first. If fewer than three items arrive, the list
				// ends up empty, the podium views keep their previous contents, and the follow
				// buttons do nothing because topThreeList is not size 3.
				rankList.clear();
				topThreeList.clear();
				restList.clear();
				if (items != null && items.size() >= 3) {
					//  处理前三名
					topThreeList.add(items.get(0));
					topThreeList.add(items.get(1));
					topThreeList.add(items.get(2));
					showTopThree();
					// Example: 10 items fill restList with indexes 3 to 9, which gives 7 list rows
					// under the podium.
					for (int i = 3; i < items.size(); i++) {
						restList.add(items.get(i));
					}
					rankList.addAll(restList);
				}

				rankAdapter.notifyDataSetChanged();
				break;
			case -999999:
				refreshLayout.finishRefresh(false);
				ToastTools.showKrToast(WEApplication.getInstance(),
						WEApplication.getInstance().getString(R.string.network_error),
						R.drawable.icon_kr_net_error);
				// Marks the adapter's load-more state as failed as well as showing the network
				// toast.
				rankAdapter.loadMoreFail();
				break;
			case -1:
				refreshLayout.finishRefresh(false);
				break;
			case 2:
				// Caches the rule text so later taps on tv_desc open the dialog without another
				// request.
				ruleText = (String) msg.obj;
				if (rechargeDialog == null) {
					rechargeDialog = new TipsRechargeDialog(this);

				}
				// Opens the dialog, then fills in the title and rule text.
				rechargeDialog.show();
				rechargeDialog.setTextRule("关于一周任务积分榜", ruleText);
				break;
		}
	}

	/**
	 * Loading state is left to the refresh layout; these two callbacks do nothing.
	 */
	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public int initView(Bundle savedInstanceState) {
		// Layout resource for this screen.
		return R.layout.activity_ranking_task_list;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Holds the launching intent until a navigation overwrites it.
		intent = getIntent();
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				requestRankData();
			}
		});
		// The adapter must exist before the first request, because handleMessage calls
		// rankAdapter.notifyDataSetChanged when data comes back.
		setupRankList();
		requestRankData();

	}

	@OnClick({R.id.iv_back_image, R.id.my_pic, R.id.tv_desc, R.id.tv_follow_1, R.id.tv_follow_2, R.id.tv_follow_3, R.id.tv_my_btn, R.id.rl_user_1, R.id.rl_user_2, R.id.rl_user_3})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back_image://返回按钮
				finish();
				break;
			// Uses currUser from the last successful load.
			case R.id.my_pic:
				//用户详情
				intent = new Intent(this, UserDetailActivity.class);
				intent.putExtra("user_key", currUser.getUid());
				startActivity(intent);
				break;
			// The podium is either empty or three entries, so a non-empty check is enough for any
			// of the three slots.
			case R.id.rl_user_1:
				//用户详情
				if (topThreeList.size() > 0) {
					intent = new Intent(this, UserDetailActivity.class);
					intent.putExtra("user_key", topThreeList.get(0).getUid());
					startActivity(intent);
				}
				break;
			case R.id.rl_user_2:
				//用户详情
				if (topThreeList.size() > 0) {
					intent = new Intent(this, UserDetailActivity.class);
					intent.putExtra("user_key", topThreeList.get(1).getUid());
					startActivity(intent);
				}
				break;
			case R.id.rl_user_3:
				//用户详情
				if (topThreeList.size() > 0) {
					intent = new Intent(this, UserDetailActivity.class);
					intent.putExtra("user_key", topThreeList.get(2).getUid());
					startActivity(intent);
				}
				break;
			// With no cached rule, the tap only sends a request; the reply arrives as code 2,
			// which opens the dialog. The first tap therefore waits for a round trip.
			case R.id.tv_desc:
				//规则
				if (TextUtils.isEmpty(ruleText)) {
					((MeetPresenter) mPresenter).loadRankRule(com.bralerel.android_vip.krbase.mvp.Message.obtain(this, "TASK_RANKING"));
				} else {
					if (rechargeDialog == null) {
						rechargeDialog = new TipsRechargeDialog(this);

					}
					rechargeDialog.show();
					rechargeDialog.setTextRule("关于一周任务积分榜", ruleText);
				}
				break;
			// In order: the login check, then a fast-click guard, then a check that the podium has
			// exactly three entries, then a block on following yourself.
			case R.id.tv_follow_1:
				//关注
				if(!KrPermission.checkLogin(this)){
					break;
				}
				if (ViewUtils.isFastClick()) {
					return;
				}
				if (topThreeList == null || topThreeList.size() != 3) {
					return;
				}
				if (topThreeList.get(0).getUid() == SharedPrefs.getId()) {
					ToastTools.showKrToast(WEApplication.getInstance(), "不能关注自己", R.drawable.icon_kr_net_error);
					return;
				}
				// The flag and label flip locally, and the toast shows, before the request is
				// sent. The request carries the uid and the new value: 0 to unfollow, 1 to follow.
				if (1 == topThreeList.get(0).getFollowed()) {
					topThreeList.get(0).setFollowed(0);
					tvFollow1.setText("+ 关注");
					ToastTools.showKrToast(WEApplication.getInstance(),
							getString(R.string.cancle_success),
							R.drawable.icon_kr_success);
				} else {
					topThreeList.get(0).setFollowed(1);
					tvFollow1.setText("已关注");
					ToastTools.showKrToast(WEApplication.getInstance(),
							getString(R.string.attention_success),
							R.drawable.icon_kr_success);
				}
				((MeetPresenter) mPresenter).followTopic(com.bralerel.android_vip.krbase.mvp.Message.obtain(this,
						new Object[]{topThreeList.get(0).getUid(), topThreeList.get(0).getFollowed()}));
				break;
			// Same flow as the first slot, for podium index 1.
			case R.id.tv_follow_2:
				//关注
				if(!KrPermission.checkLogin(this)){
					break;
				}
				if (ViewUtils.isFastClick()) {
					return;
				}
				if (topThreeList == null || topThreeList.size() != 3) {
					return;
				}
				if (topThreeList.get(1).getUid() == SharedPrefs.getId()) {
					ToastTools.showKrToast(WEApplication.getInstance(), "不能关注自己", R.drawable.icon_kr_net_error);
					return;
				}
				if (1 == topThreeList.get(1).getFollowed()) {
					topThreeList.get(1).setFollowed(0);
					tvFollow2.setText("+ 关注");
					ToastTools.showKrToast(WEApplication.getInstance(),
							getString(R.string.cancle_success),
							R.drawable.icon_kr_success);
				} else {
					topThreeList.get(1).setFollowed(1);
					tvFollow2.setText("已关注");
					ToastTools.showKrToast(WEApplication.getInstance(),
							getString(R.string.attention_success),
							R.drawable.icon_kr_success);
				}
				((MeetPresenter) mPresenter).followTopic(com.bralerel.android_vip.krbase.mvp.Message.obtain(this,
						new Object[]{topThreeList.get(1).getUid(), topThreeList.get(1).getFollowed()}));
				break;
			// Same flow as the first slot, for podium index 2.
			case R.id.tv_follow_3:
				//关注
				if(!KrPermission.checkLogin(this)){
					break;
				}
				if (ViewUtils.isFastClick()) {
					return;
				}
				if (topThreeList == null || topThreeList.size() != 3) {
					return;
				}
				if (topThreeList.get(2).getUid() == SharedPrefs.getId()) {
					ToastTools.showKrToast(WEApplication.getInstance(), "不能关注自己", R.drawable.icon_kr_net_error);
					return;
				}
				if (1 == topThreeList.get(2).getFollowed()) {
					topThreeList.get(2).setFollowed(0);
					tvFollow3.setText("+ 关注");
					ToastTools.showKrToast(WEApplication.getInstance(),
							getString(R.string.cancle_success),
							R.drawable.icon_kr_success);
				} else {
					topThreeList.get(2).setFollowed(1);
					tvFollow3.setText("已关注");
					ToastTools.showKrToast(WEApplication.getInstance(),
							getString(R.string.attention_success),
							R.drawable.icon_kr_success);
				}
				((MeetPresenter) mPresenter).followTopic(com.bralerel.android_vip.krbase.mvp.Message.obtain(this,
						new Object[]{topThreeList.get(2).getUid(), topThreeList.get(2).getFollowed()}));
				break;
			case R.id.tv_my_btn:
				// Opens the points task screen with request code 1004; onActivityResult checks for
				// that value.
				intent = new Intent(this, PointsTaskActivity.class);
				startActivityForResult(intent, 1004);
				break;

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checks the result code, not the request code. A result of 1004 closes this screen and
		// posts GoMemberTab, so a subscriber elsewhere can switch to the member tab.
		if (resultCode == 1004) {
			finish();
			//跳转到会员tab
			EventBus.getDefault().post(new GoMemberTab());
		}
	}

	@Override
	public void finish() {
		// The static RankingCDView.resetData runs only when the countdown view was bound.
		if (tvTimeCd != null) {
			RankingCDView.resetData();
		}
		super.finish();
	}

	/**
	 * Share type 2 is sent with a local image path. Setting this activity as the listener routes
	 * the result to onComplete, onError or onCancel, where Wechat.NAME maps to code 1.
	 */
	@Override
	public void opentWeChatFriend(String uri) {
		sharePicDialog.dismiss();
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(2);
		sp.setImagePath(uri);
		Platform platform = ShareSDK.getPlatform(Wechat.NAME);
		platform.setPlatformActionListener(this);
		platform.share(sp);
	}

	/**
	 * Same as the friend share, but on the Moments platform, which onComplete maps to code 2.
	 */
	@Override
	public void opentWeChatMoments(String uri) {
		sharePicDialog.dismiss();
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(2);
		sp.setImagePath(uri);
		Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
		platform.setPlatformActionListener(this);
		platform.share(sp);
	}

	/**
	 * Called only from handleMessage after currUser was checked non-null, so reading its last-week
	 * rank is safe here.
	 */
	private void showLastWeekResult() {
		if (rankingTipsDialog == null) {
			rankingTipsDialog = new TipsRankingDialog(this);
			// The dialog's button opens the past-rankings screen with the same "type" extra as the
			// list footer.
			rankingTipsDialog.setOnClickListener(new TipsRankingDialog.OnClickListener() {
				@Override
				public void onClick() {
					intent = new Intent(RankingTaskActivity.this, RankingOldActivity.class);
					intent.putExtra("type", "TASK_RANKING");
					startActivity(intent);
				}
			});
		}
		// Each time the popup shows, the dialog text is set and a postReward2 request is sent for
		// "TASK_RANKING".
		rankingTipsDialog.show();
		rankingTipsDialog.setTextRule("恭喜您上期排行第" + currUser.getLastWeekOrderNo() + "名！",
				"您的积分奖励已下发到积分账户，请点击App-我的页面-我的积分-积分明细页面查看积分详情。");
		((MeetPresenter) mPresenter).postReward2(com.bralerel.android_vip.krbase.mvp.Message.obtain(this, "TASK_RANKING"));
	}
}
