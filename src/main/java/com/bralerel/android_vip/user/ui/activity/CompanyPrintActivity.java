/*
 * Shows a month-grouped, paged print list for one team, with a dropdown for switching between the
 * teams passed in the intent under team_list_key. With at least one team, initData shows the first
 * team in the title, sets up the animated team dropdown and the sticky print list, and requests
 * page 1; without teams it only shows an empty state. Each request goes through loadPrints to
 * UserPresenter.getCompanyPrintList2, and answers come back to handleMessage, where what 1 carries
 * a PrintListBean and -999999 an error, with args[0] read as the load-more flag. printList is
 * shared by the adapter and the sticky header listener, and pageNum, pageSize and teamId feed each
 * request.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.util.DensityUtil;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.decoration.StickyDecoration;
import com.bralerel.android_vip.common.widget.decoration.listener.GroupListener;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.model.entity.PrintBean;
import com.bralerel.android_vip.user.model.entity.PrintListBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.TeamSwitchAdapter;
import com.bralerel.android_vip.user.ui.adapter.PrintAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompanyPrintActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.rv_sticky)
    RecyclerView rvSticky;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bottom_arrows)
    ImageView ivBottomArrows;
    @BindView(R.id.btn_center_title)
    RelativeLayout btnCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.v_center)
    View vCenter;
    @BindView(R.id.iv_right_title)
    ImageView ivRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.switch_view_click)
    View switchViewClick;
    @BindView(R.id.rv_team_switch)
    RecyclerView rvTeamSwitch;

    /**
     * Backs PrintAdapter and the sticky header lookup; a fresh load clears it and a load more
     * appends to it.
     */
    private List<PrintBean> printList = new ArrayList<>();
    /**
     * Last page the server reported; loadPrints asks for pageNum + 1, so a fresh load (reset to 0)
     * asks for page 1, and after a response with page 2 a load more asks for page 3.
     */
    private int pageNum = 0;
    /**
     * Starts at 15 and is replaced by the response's page size unless that is 0.
     */
    private int pageSize = 15;
    private PrintAdapter printAdapter;
    /**
     * Sent with each request; set to the first team in initData and to the tapped team on a
     * switch.
     */
    private int teamId;
    private List<EditTeamInfoBean> teamList = new ArrayList<>();
    private TeamSwitchAdapter teamAdapter;
    private CenterLoadDialog loadDialog;
    /**
     * 箭头图标旋转动画
     */
    private RotateAnimation arrowAnimation;
    /**
     * 团队list动画
     */
    private ObjectAnimator translateAnimator;
    private ObjectAnimator alphaAnimator;
    /**
     * Index whose check flag a team switch clears; starts at 0, matching the first team chosen in
     * initData.
     */
    private int checkedPosition;

    public UserPresenter newPresenter() {
        return new UserPresenter(PresenterFactory.create(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // The reload dialog is closed for every answer, success or error.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        switch (msg.what) {
            case -999999:
                // A failed first page turns the whole view into its error state, while a failed
                // load more keeps the shown rows, shows a toast and marks the load more as failed.
                boolean isLoadMore = (boolean) msg.args[0];
                if (!isLoadMore) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    printAdapter.loadMoreFail();
                }
                break;
            case 1:
                PrintListBean body = (PrintListBean) msg.obj;
                pageSize = body.getPageSize() == 0 ? 15 : body.getPageSize();
                pageNum = body.getPage();

                boolean more = (boolean) msg.args[0];
                if (body.getItems() == null || body.getItems().size() == 0) {
                    // An empty first page shows the empty state; an empty load-more page only ends
                    // loading more.
                    if (!more) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        printAdapter.loadMoreEnd();
                    }
                    //没有更多数据有两种状况：数据完全加载完毕或者当前页没数据
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!more) {
                        // A fresh load replaces the rows; a load more keeps them and appends.
                        printList.clear();
                    }

                    // With pageSize 15: a page of 15 rows calls loadMoreComplete; a first page of
                    // 8 rows leaves printList at 8, below 15, so loadMoreEnd(true) is used; a
                    // load-more page of 4 after 15 rows gives 19 rows and calls plain
                    // loadMoreEnd().
                    printList.addAll(body.getPrintListData());
                    //当前页数据达到pageSize表示可能还有更多
                    if (body.getPrintListData().size() >= pageSize) {
                        printAdapter.loadMoreComplete();
                    } else if (printList.size() < pageSize) { //数据不足一页
                        printAdapter.loadMoreEnd(true);
                    } else {
                        printAdapter.loadMoreEnd();
                    }
                }
                // Runs for both the empty and the filled answer so the list shows the cleared or
                // appended rows.
                printAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void showLoading() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    @Override
    public void hideLoading() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);

        //团队信息
        if (getIntent() != null) {
            // May be null when the extra is missing, which the check below treats like an empty
            // list.
            teamList = getIntent().getParcelableArrayListExtra("team_list_key");
        }
        // 没有团队时显示“我的团队打印”，标题不可点击
        if (teamList != null && teamList.size() > 0) {
            btnCenterTitle.setEnabled(true);
            // The first team is the one loaded at start.
            teamId = teamList.get(0).getTeamId();
            tvTitleName.setText(teamList.get(0).getTeamName() + " · " + teamList.get(0).getCommunityName());

            // Each RecyclerView gets its own KrLayoutManager, since one layout manager cannot
            // serve two RecyclerViews.
            ViewUtils.setLayoutManager(rvTeamSwitch, new KrLayoutManager(this));
            teamAdapter = new TeamSwitchAdapter(teamList);
            teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picking a team first collapses the dropdown, then switches and reloads.
                    expanded = false;
                    toggleTeamSwitch(expanded);

                    if (teamList != null && teamList.size() > 0) {
                        // The previous team's flag is cleared through checkedPosition before that
                        // index moves, and teamId is updated before reload so the new request uses
                        // the new team.
                        teamList.get(checkedPosition).setCheck(false);
                        teamList.get(position).setCheck(true);
                        teamId = teamList.get(position).getTeamId(); // 团队id更新
                        tvTitleName.setText(teamList.get(position).getTeamName() + " · " + teamList.get(position).getCommunityName());
                        reload();
                        checkedPosition = position;
                        teamAdapter.notifyDataSetChanged();
                    }
                }
            });
            teamAdapter.bindToRecyclerView(rvTeamSwitch);
            //list的高度动态调整
            ViewGroup.LayoutParams layoutParams = rvTeamSwitch.getLayoutParams();
            // More than 6 teams caps the dropdown at 55 * 5 = 275 dp so it scrolls; 6 or fewer
            // wrap their content.
            layoutParams.height = teamList.size() > 6 ? ViewUtils.dp2px(55 * 5) : RelativeLayout.LayoutParams.WRAP_CONTENT;
            rvTeamSwitch.setLayoutParams(layoutParams);

            //粘性标签设置
            KrLayoutManager manager = new KrLayoutManager(this);
            StickyDecoration decoration = StickyDecoration.Builder
                    .init(new GroupListener() {
                        @Override
                        public String getGroupName(int position) {
                            // Rows are grouped by their month; positions past the end of printList
                            // get null.
                            if (printList.size() > position) {
                                return printList.get(position).getMonth();
                            } else {
                                return null;
                            }
                        }
                    })
                    .setGroupBackground(Color.parseColor("#f6f6f6"))
                    .setGroupHeight(DensityUtil.dip2px(this, 30))
                    .setGroupTextColor(Color.parseColor("#666666"))
                    .setGroupTextSize(DensityUtil.sp2px(this, 14))
                    .setTextSideMargin(DensityUtil.dip2px(this, 16))
                    .build();
            rvSticky.setLayoutManager(manager);
            rvSticky.addItemDecoration(decoration);

            printAdapter = new PrintAdapter(printList);
            printAdapter.setLoadMoreView(new KrLoadMoreView());
            // Load more keeps pageNum, so the page after the last one received is requested.
            printAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadPrints(true);
                }
            });
            printAdapter.bindToRecyclerView(rvSticky);

            loadPrints(false);
        } else {
            // Without teams no request is made and the title cannot open the dropdown.
            ivBottomArrows.setVisibility(View.GONE);
            btnCenterTitle.setEnabled(false);
            tvTitleName.setText(R.string.mine_team_print);
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_company_print;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return newPresenter();
    }

    /**
     * Requests one page for teamId; a fresh load resets pageNum first so page 1 is asked for, and
     * the loadMore flag travels as the first Message argument.
     */
    private void loadPrints(boolean loadMore) {
        if (!loadMore) {
            pageNum = 0;
        }
        ((UserPresenter) mPresenter).getCompanyPrintList2(Message.obtain(this, loadMore, teamId, (pageNum + 1), pageSize));
    }

    /**
     * Reuses one dialog across switches; it is closed in handleMessage when the answer arrives.
     */
    private void reload() {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
        // Scrolls back to the top only when the list has been scrolled, before the first page of
        // the new team is fetched.
        if (rvSticky.computeVerticalScrollOffset() > 0) {
            rvSticky.scrollToPosition(0);
        }
        loadPrints(false);
    }

    /**
     * 控制团队list显示与隐藏
     *
     * @param expand 点击展开
     */
    private void toggleTeamSwitch(final boolean expand) {
        // Cancelling a running collapse fires its end listener, which hides the list; making it
        // visible after the cancels undoes that, so this order matters when the title is tapped
        // again mid-animation.
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        rvTeamSwitch.setVisibility(View.VISIBLE);
        int height = rvTeamSwitch.getHeight();
        // Before its first layout the list has height 0, so the height is estimated as 50 dp per
        // team, e.g. 4 teams give 200 dp.
        if (height == 0) {  // 获取不到值就计算
            height = teamList.size() * ViewUtils.dp2px(50);
        }
        if (expand) {
            // 展开
            switchViewClick.setVisibility(View.VISIBLE);
            // The arrow turns from 0 to -180 degrees on expand and back on collapse; fillAfter
            // keeps the final angle after the animation ends.
            arrowAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            arrowAnimation.setFillAfter(true);

            // The list slides down from one list height above its place while fading in.
            translateAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.TRANSLATION_Y, -height, 0);
            alphaAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.ALPHA, 0, 1);
        } else {
            // 收缩
            switchViewClick.setVisibility(View.GONE);
            arrowAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            arrowAnimation.setFillAfter(true);

            // Collapse runs the same motion in reverse; the overlay is hidden at once, but the
            // list is set GONE only when the fade ends.
            translateAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.TRANSLATION_Y, 0, -height);
            alphaAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.ALPHA, 1, 0);
            alphaAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (rvTeamSwitch != null) {
                        rvTeamSwitch.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        // The arrow takes 150 ms and the list 200 ms, with slide and fade started together.
        arrowAnimation.setDuration(150);
        ivBottomArrows.startAnimation(arrowAnimation);

        translateAnimator.setDuration(200);
        alphaAnimator.setDuration(200);
        translateAnimator.start();
        alphaAnimator.start();
    }

    @Override
    public void onRetryClick(View empty) {

    }

    @Override
    public void offNetClick(View off) {
        // Shows the loading state and requests page 1 again.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadPrints(false);
    }

    /**
     * Tracks whether the dropdown is open; the title tap flips it, and an outside tap or a team
     * pick sets it to false.
     */
    private boolean expanded;

    @OnClick({R.id.iv_back_image, R.id.btn_center_title, R.id.switch_view_click})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.btn_center_title:
                expanded = !expanded;
                toggleTeamSwitch(expanded);
                break;
            // switchViewClick is only visible while the dropdown is open, so this case can fire
            // only then.
            case R.id.switch_view_click: // 点击外部退出
                expanded = false;
                toggleTeamSwitch(expanded);
                break;
        }
    }
}
