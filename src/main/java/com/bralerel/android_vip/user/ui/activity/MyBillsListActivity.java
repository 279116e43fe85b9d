/*
 * Shows one team's bills in three sections, filled from the not-paid, not-created and paid lists
 * that the presenter returns, and lets the user switch teams from a drop-down list under the
 * title. The team list arrives as an intent extra and the first team is selected. loadBills asks
 * PaymentPresenter for the current team's bills, and the reply comes back through handleMessage.
 * handleMessage refills the three lists shared with the BillAdapter instances, swaps empty
 * placeholders in or out and ends the pull-to-refresh state. Tapping a bill opens
 * BillsDetailActivity for a result, and toggleTeamSwitch slides the team list in or out according
 * to the switchExpanded flag.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.user.presenter.PaymentPresenter;
import com.bralerel.android_vip.user.model.entity.AllBillBeanList;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.ui.adapter.TeamSwitchAdapter;
import com.bralerel.android_vip.user.ui.adapter.BillAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MvpView for PaymentPresenter, which drives showLoading, hideLoading and
 * handleMessage; MultiStateView shows the loading, empty, error and content states.
 */
public class MyBillsListActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.btn_center_title)
    RelativeLayout btnCenterTitle;

    @BindView(R.id.sv_container)
    ScrollView svContainer;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.ll_unsettled_bills)
    LinearLayout llUnsettledBills;
    @BindView(R.id.norv_1)
    NoScrollRecyclerView norv1;
    @BindView(R.id.def_text_1)
    TextView defText1;
    @BindView(R.id.ll_unpaid_bills)
    LinearLayout llUnpaidBills;
    @BindView(R.id.norv_2)
    NoScrollRecyclerView norv2;
    @BindView(R.id.def_text_2)
    TextView defText2;
    @BindView(R.id.ll_paid_bills)
    LinearLayout llPaidBills;
    @BindView(R.id.norv_3)
    NoScrollRecyclerView norv3;
    @BindView(R.id.def_text_3)
    TextView defText3;
    @BindView(R.id.switch_view_click)
    View switchViewClick;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.iv_right_title)
    ImageView ivRightTitle;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.v_center)
    View vCenter;
    @BindView(R.id.iv_bottom_arrows)
    ImageView ivBottomArrows;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rv_team_switch)
    RecyclerView rvTeamSwitch;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ll_yes)
    LinearLayout llYes;
    /**
     * Not bound by ButterKnife: createHeaderView sets both, so they stay null until
     * setupPullRefresh has run.
     */
    private SpinKitView refreshSpinner;
    private TextView refreshText;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    private CenterLoadDialog loadDialog;

    private TeamSwitchAdapter teamSwitchAdapter;
    /**
     * Each adapter wraps one of the lists declared below; those lists are cleared and refilled in
     * place, so the adapters keep seeing the same objects.
     */
    private BillAdapter notPaidAdapter;
    private BillAdapter notCreatedAdapter;
    private BillAdapter paidAdapter;

    //动画相关
    private boolean switchExpanded;
    /**
     * Kept in fields so the next toggle can cancel a slide or fade that is still running.
     */
    private ObjectAnimator translationAnim;
    private ObjectAnimator alphaAnim;
    private RotateAnimation arrowRotateAnim;

    /**
     * Sent as the argument of the presenter Message in loadBills; set to the first team in
     * initData and to the chosen team on each switch.
     */
    private int currentTeamId;
    /**
     * Index whose check flag the switch handler clears before checking the newly picked team.
     */
    private int selectedTeamIndex = 0;

    private int notPaidClickPosition;
    private int notCreatedClickPosition;
    private int paidClickPosition;

    /**
     * Passed both to BillAdapter and to BillsDetailActivity as the pay_status extra.
     */
    private final int PAY_STATUS_NOT_PAID = 1;
    private final int PAY_STATUS_NOT_CREATED = 2;
    private final int PAY_STATUS_PAID = 3;

    /**
     * Starts from the TEAM_BILL_COUNT extra, is replaced by EXTRA_BILL_COUNT3 from a detail
     * result, and is forwarded as TEAM_BILL_COUNT2 when an unpaid bill is opened.
     */
    private int teamBillCount;


    /**
     * Runs the arrow turn, slide and fade for one direction; expand is true to show the team list,
     * false to hide it.
     */
    private void toggleTeamSwitch(boolean expand) {
        if (translationAnim != null) {
            translationAnim.cancel();
        }
        if (alphaAnim != null) {
            alphaAnim.cancel();
        }
        // Must come after the cancels: cancel() makes an Animator deliver onAnimationEnd, so
        // cancelling a collapse fade runs the listener below and sets the list GONE. The list is
        // shown in both directions so the slide-out is visible.
        rvTeamSwitch.setVisibility(View.VISIBLE);
        int translationH;
        translationH = rvTeamSwitch.getHeight();
        // Before the list has been laid out its height is 0, so the slide distance falls back to
        // the team count times ViewUtils.dp2px(50.0F). With 4 teams that is four of those units.
        if (translationH == 0) {
            translationH = teamList.size() * ViewUtils.dp2px(50.0F);
        }

        if (expand) {
            // switchViewClick is the overlay whose tap collapses the list again in onClick.
            switchViewClick.setVisibility(View.VISIBLE);
            // Turns the arrow half a turn about its centre; setFillAfter keeps the final angle
            // after the animation stops.
            arrowRotateAnim = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            arrowRotateAnim.setFillAfter(true);
            // Slides in from exactly its own height above its place, e.g. a 600 px list moves from
            // -600 to 0 while fading in.
            translationAnim = ObjectAnimator.ofFloat(rvTeamSwitch, View.TRANSLATION_Y, -translationH, 0);
            alphaAnim = ObjectAnimator.ofFloat(rvTeamSwitch, View.ALPHA, 0f, 1f);
        } else {
            switchViewClick.setVisibility(View.GONE);
            arrowRotateAnim = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            arrowRotateAnim.setFillAfter(true);
            translationAnim = ObjectAnimator.ofFloat(rvTeamSwitch, View.TRANSLATION_Y, 0, -translationH);
            alphaAnim = ObjectAnimator.ofFloat(rvTeamSwitch, View.ALPHA, 1f, 0f);
            // Only the fade gets a listener; when it ends the list is set GONE so it no longer
            // takes touches.
            alphaAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Skips the hide if the field is already null when the fade ends.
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
        // The arrow takes 150 ms; the slide and fade both take 200 ms and start together.
        arrowRotateAnim.setDuration(150);
        ivBottomArrows.startAnimation(arrowRotateAnim);
        translationAnim.setDuration(200);
        alphaAnim.setDuration(200);
        translationAnim.start();
        alphaAnim.start();
    }


    /**
     * 下拉刷新
     */
    private void setupPullRefresh() {
        // The header must be built first, because the callbacks below use refreshText and
        // refreshSpinner, which it creates.
        swipeRefresh.setHeaderView(createHeaderView());
        swipeRefresh.setTargetScrollWithLayout(true);
        swipeRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {
                // Switches between the release-to-refresh and pull-to-refresh strings as the pull
                // passes the trigger point.
                refreshText.setText(enable ? getString(R.string.relax_fresh) : getString(R.string.pull_fresh));
                refreshText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onRefresh() {
                refreshText.setVisibility(View.GONE);
                refreshSpinner.setVisibility(View.VISIBLE);
                // Waits 800 ms before loading; the spinner keeps showing until handleMessage ends
                // the refresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadBills();
                    }
                }, 800);
            }
        });

    }

    private View createHeaderView() {
        // Inflated with no parent; the refresh layout adds it as its header.
        View headerView = LayoutInflater.from(swipeRefresh.getContext()).inflate(R.layout.layout_head, null);

        refreshSpinner = (SpinKitView) headerView.findViewById(R.id.pb_view);
        refreshText = (TextView) headerView.findViewById(R.id.text_view);
        refreshText.setText(getString(R.string.pull_fresh));
        // Hidden until a refresh actually starts.
        refreshSpinner.setVisibility(View.GONE);

        return headerView;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored, whatever its codes.
        if (data == null) return;
        switch (requestCode) {
            // Request 1 comes from an unpaid bill click.
            case 1: {
                if (resultCode == 1) {
                    // Result 1 takes the new count, defaulting to 0, and reloads at once with no
                    // refresh indicator.
                    teamBillCount = data.getIntExtra("EXTRA_BILL_COUNT3", 0);
                    loadBills();
                } else if (resultCode == 2) {
                    // Result 2 reloads through the refresh header, but not while a refresh is
                    // already running, so two loads are not queued.
                    if (swipeRefresh.isRefreshing()) {
                        return;
                    }
                    swipeRefresh.setRefreshing(true);
                    refreshText.setVisibility(View.GONE);
                    refreshSpinner.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadBills();
                        }
                    }, 800);
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * 获取所有的账单数据
     */
    private void loadBills() {
        // With no presenter nothing is sent. The Message carries this view and the team id, and
        // the reply arrives in handleMessage.
        if (mPresenter == null) return;
        ((PaymentPresenter) mPresenter).loadAllBill(com.bralerel.android_vip.krbase.mvp.Message.obtain(this, currentTeamId));
    }


    /**
     * 显示加载框，滚动到顶部后重新获取账单数据
     */
    private void reloadBills() {
        // Created once and reused; handleMessage dismisses it when the reply comes.
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();

        // Scrolls to the top so the new team's bills are shown from the start.
        svContainer.scrollTo(0, 0);

        loadBills();
    }


    private ArrayList<EditTeamInfoBean> teamList = new ArrayList<>();

    private AllBillBeanList billData = new AllBillBeanList();
    private List<AllBillBeanList.BillBean> notPaidBills = new ArrayList<>();
    private List<AllBillBeanList.BillBean> notCreatedBills = new ArrayList<>();
    private List<AllBillBeanList.BillBean> paidBills = new ArrayList<>();

    private void setupScrollListener() {
        // View.setOnScrollChangeListener exists from API 23, so on older devices the divider keeps
        // its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            svContainer.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (divTabBar == null) return;
                    // Only the step away from the top shows the divider, and only a return to 0
                    // hides it. Example: 0→12 shows it, 12→40 returns early, 40→0 hides it.
                    if (scrollY > 0) {
                        if (oldScrollY != 0) {
                            return;
                        }
                        divTabBar.setVisibility(View.VISIBLE);
                    } else {
                        divTabBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onRetryClick(View view) {

    }

    @Override
    public BasePresenter2 obtainPresenter() {
        // Each call builds a new PaymentPresenter.
        return createPresenter();
    }

    @Override
    public void offNetClick(View view) {
        // The offline view's tap reloads the current team's bills.
        loadBills();
    }

    public PaymentPresenter createPresenter() {
        return new PaymentPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public void handleMessage(Message message) {
        // Every reply, including empty and error, first closes the dialog and switches the header
        // to the refresh-success text.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }

        if (refreshSpinner != null) {
            refreshSpinner.setVisibility(View.GONE);
        }
        refreshText.setText(getString(R.string.btn_refresh_success));
        refreshText.setVisibility(View.VISIBLE);

        // Ends the refresh 650 ms later, so the success text stays on screen briefly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        }, 650);

        // -1 shows the empty state, -999999 the error state, and 1 carries an AllBillBeanList in
        // obj.
        switch (message.what) {
            case -1:
                multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                break;
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case 1: {
                billData = (AllBillBeanList) message.obj;
                if (billData == null) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    // The lists are cleared now and refilled in a posted runnable. Both runnables
                    // go to the same thread's queue, so the refill runs before the runnable below
                    // reads the sizes and notifies the adapters.
                    notPaidBills.clear();
                    notCreatedBills.clear();
                    paidBills.clear();
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            notPaidBills.addAll(billData.getNotPaidBill());
                            notCreatedBills.addAll(billData.getNotCreatedBill());
                            paidBills.addAll(billData.getPaidBill());

                        }
                    });
                }
                // A need-pay value of 0 shows the llYes panel and hides the unpaid section; its
                // animation starts 200 ms later. A null result also takes the else branch.
                if (billData != null && billData.getNeedPay() == 0) {
                    llYes.setVisibility(View.VISIBLE);
                    llUnpaidBills.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (animationView != null) {
                                animationView.playAnimation();
                            }
                        }
                    }, 200);
                } else {
                    llYes.setVisibility(View.GONE);
                    llUnpaidBills.setVisibility(View.VISIBLE);
                }

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Returns if the bound views are gone by the time the runnable runs.
                        if (norv1 == null) return;
                        // Each section shows its placeholder text when its list is empty and its
                        // list view otherwise.
                        if (notPaidBills.size() == 0) {
                            defText1.setVisibility(View.VISIBLE);
                            norv1.setVisibility(View.GONE);
                        } else {
                            norv1.setVisibility(View.VISIBLE);
                            defText1.setVisibility(View.GONE);
                        }
                        if (notCreatedBills.size() == 0) {
                            defText2.setVisibility(View.VISIBLE);
                            norv2.setVisibility(View.GONE);
                        } else {
                            norv2.setVisibility(View.VISIBLE);
                            defText2.setVisibility(View.GONE);
                        }
                        if (paidBills.size() == 0) {
                            defText3.setVisibility(View.VISIBLE);
                            norv3.setVisibility(View.GONE);
                        } else {
                            norv3.setVisibility(View.VISIBLE);
                            defText3.setVisibility(View.GONE);
                        }

                        // Notified only after the refill, so each adapter redraws from the new
                        // contents.
                        notPaidAdapter.notifyDataSetChanged();
                        notCreatedAdapter.notifyDataSetChanged();
                        paidAdapter.notifyDataSetChanged();
                    }
                });
            }
            break;
            default:
                break;
        }
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout id that the base activity inflates.
        return R.layout.activity_my_bills;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        if (getIntent() != null) {
            // If the extra is missing this returns null, which the check below treats the same as
            // an empty list.
            teamList = getIntent().getParcelableArrayListExtra("team_list_key");
            teamBillCount = getIntent().getIntExtra("TEAM_BILL_COUNT", 0);
        }

        //没有社团数据
        if (teamList == null || teamList.size() <= 0) {
            ivBottomArrows.setVisibility(View.GONE);
            btnCenterTitle.setEnabled(false);

            tvTitleName.setText(R.string.mine_team_bill);

            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        btnCenterTitle.setEnabled(true);
        // The first team is selected, and the title reads "team name · community name".
        currentTeamId = teamList.get(0).getTeamId();
        tvTitleName.setText(teamList.get(0).getTeamName() + " · " + teamList.get(0).getCommunityName());

        ViewUtils.configRecyclerView(rvTeamSwitch, new KrLayoutManager(this));
        teamSwitchAdapter = new TeamSwitchAdapter(teamList);
        teamSwitchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Collapses the list before switching. selectedTeamIndex still holds the old index
                // here, so its check flag is cleared before the new index is stored.
                switchExpanded = false;
                toggleTeamSwitch(switchExpanded);
                if (teamList == null || teamList.size() <= 0) return;
                teamList.get(selectedTeamIndex).setCheck(false);
                teamList.get(position).setCheck(true);
                currentTeamId = teamList.get(position).getTeamId();
                tvTitleName.setText(teamList.get(position).getTeamName() + " · " + teamList.get(position).getCommunityName());
                reloadBills();
                selectedTeamIndex = position;
                teamSwitchAdapter.notifyDataSetChanged();
            }
        });
        // Binding attaches the adapter to rvTeamSwitch.
        teamSwitchAdapter.bindToRecyclerView(rvTeamSwitch);

        ViewGroup.LayoutParams params = rvTeamSwitch.getLayoutParams();
        // Above 6 teams the list is capped at ViewUtils.dp2px(275.0F) and scrolls; with 6 or fewer it
        // wraps its content.
        params.height = teamList.size() > 6 ? ViewUtils.dp2px(275.0F) : ViewGroup.LayoutParams.WRAP_CONTENT;
        rvTeamSwitch.setLayoutParams(params);
        // Pull refresh and the scroll listener are set up only when teams exist.
        setupPullRefresh();

        setupScrollListener();

        ViewUtils.configRecyclerView(norv1, new KrLayoutManager(this));
        ViewUtils.configRecyclerView(norv2, new KrLayoutManager(this));
        ViewUtils.configRecyclerView(norv3, new KrLayoutManager(this));

        // Each adapter gets its shared list and the status that BillAdapter uses for that section.
        notPaidAdapter = new BillAdapter(notPaidBills, PAY_STATUS_NOT_PAID);
        notPaidAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records a click_paying event before opening the detail screen.
                UmengAgent.onEvent(MyBillsListActivity.this, "click_paying");
                // The click position is kept in a field; the detail screen gets the bill id, type
                // and the current bill count.
                notPaidClickPosition = position;
                AllBillBeanList.BillBean bean = (AllBillBeanList.BillBean) adapter.getData().get(position);
                Intent intent = new Intent(MyBillsListActivity.this, BillsDetailActivity.class);
                intent.putExtra("pay_status", PAY_STATUS_NOT_PAID);
                intent.putExtra("bill_key", bean.getBillId());
                intent.putExtra("bill_type", bean.getBillType());
                intent.putExtra("TEAM_BILL_COUNT2", teamBillCount);
                String[] names = bean.getBillName().split("\\(");
                if (names.length < 2) {
                    names = bean.getBillName().split("（");
                }
                // Request code 1 is the one onActivityResult handles, so returning from an unpaid
                // bill can trigger a reload.
                startActivityForResult(intent, 1);
            }
        });

        notCreatedAdapter = new BillAdapter(notCreatedBills, PAY_STATUS_NOT_CREATED);
        notCreatedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                notCreatedClickPosition = position;
                AllBillBeanList.BillBean bean = (AllBillBeanList.BillBean) adapter.getData().get(position);
                Intent intent = new Intent(MyBillsListActivity.this, BillsDetailActivity.class);
                intent.putExtra("pay_status", PAY_STATUS_NOT_CREATED);
                // For a not-created bill, bill_key carries the current team id rather than a bill
                // id, and cmtId is added.
                intent.putExtra("cmtId", bean.getCmtId());
                intent.putExtra("bill_key", currentTeamId);
                intent.putExtra("bill_type", bean.getBillType());
                String[] names = bean.getBillName().split("\\(");
                if (names.length < 2) {
                    names = bean.getBillName().split("（");
                }

                // Request code 2 falls to the default branch in onActivityResult, so its result
                // causes no reload.
                startActivityForResult(intent, 2);
            }
        });
        paidAdapter = new BillAdapter(paidBills, PAY_STATUS_PAID);
        paidAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                paidClickPosition = position;


                AllBillBeanList.BillBean bean = (AllBillBeanList.BillBean) adapter.getData().get(position);
                Intent intent = new Intent(MyBillsListActivity.this, BillsDetailActivity.class);
                intent.putExtra("pay_status", PAY_STATUS_PAID);
                intent.putExtra("bill_key", bean.getBillId());
                intent.putExtra("bill_type", bean.getBillType());
                String[] names = bean.getBillName().split("\\(");
                if (names.length < 2) {
                    names = bean.getBillName().split("（");
                }
                // Request code 3 also falls to the default branch in onActivityResult.
                startActivityForResult(intent, 3);
            }
        });
        norv1.setAdapter(notPaidAdapter);
        norv2.setAdapter(notCreatedAdapter);
        norv3.setAdapter(paidAdapter);

        // The first load runs after the adapters are attached, so handleMessage can notify them.
        loadBills();
    }


    @OnClick({R.id.btn_center_title, R.id.iv_back_image, R.id.switch_view_click})
    public void onClick(View view) {
        // The title toggles the switcher, back closes the screen, and the overlay collapses the
        // switcher.
        switch (view.getId()) {
            case R.id.btn_center_title: {
                switchExpanded = !switchExpanded;
                toggleTeamSwitch(switchExpanded);
            }
            break;
            case R.id.iv_back_image: {
                finish();
            }
            break;
            case R.id.switch_view_click: {
                switchExpanded = false;
                toggleTeamSwitch(switchExpanded);
            }
        }
    }


}
