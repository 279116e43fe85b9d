/*
 * Shows a selectable list of either communities or industries and saves the user's pick through
 * UserPresenter. initData reads intent extras to learn the list type, the calling page and the
 * currently selected id, then setupList builds the matching adapter. Communities arrive ready-made
 * in the intent, while industries are requested and delivered later to handleMessage. Tapping an
 * item shows the loading dialog and sends an edit request. handleMessage then updates the
 * selection flags, stores the new value in SharedPrefs, posts an EventBus event and finishes the
 * activity after a short delay.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.RefreshCompanyDetailEvent;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.CompanyInfoBean;
import com.bralerel.android_vip.user.model.entity.IndustryListBean;
import com.bralerel.android_vip.user.model.entity.MemberInfoBean;
import com.bralerel.android_vip.user.model.entity.UserBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.holder.CommunityItemHolder;
import com.bralerel.android_vip.user.ui.holder.IndustryItemHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Description：更换社区，行业列表
 */
public class ChangeCommonListActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.rv_lable)
    RecyclerView rvLable;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;

    /**
     * Either a CommunityAdapter or an IndustryAdapter, chosen by listType in setupList.
     * handleMessage refreshes it after changing the backing list.
     */
    private BaseRecyclerAdapter adapter;
    /**
     * From the FROM_PAGE extra, default 1. For industries, 1 edits the member's own industry and
     * any other value edits the company's industry.
     */
    private int fromPage;
    /**
     * From the TYPE_KEY extra, default 1. A value of 1 means communities; any other value means
     * industries.
     */
    private int listType;
    /**
     * Id to mark as selected. It starts from SELECT_ID (default 0) and is replaced by the tapped
     * industry's id so that handleMessage can mark the list again.
     */
    private int selectedId;
    /**
     * Industry rows. The adapter holds this same list instance, so handleMessage clears and
     * refills it in place instead of replacing it.
     */
    private ArrayList<UserBean.IndustryBean> industryList = new ArrayList<>();
    /**
     * Replaced in initData by the DATA_LIST extra before setupList builds the adapter, so the
     * adapter receives the intent's list.
     */
    private ArrayList<MemberInfoBean.CommunitiesBean> communityList = new ArrayList<>();
    private CenterLoadDialog loadDialog;
    /**
     * The company being edited, taken from the PARAM extra. Its id, current industry, link name
     * and link phone are sent to editCompany2 along with the new industry id.
     */
    private CompanyInfoBean companyInfo;

    /**
     * Must run after listType, fromPage and the lists are set, because it captures whichever list
     * is current at that moment as the adapter's data.
     */
    private void setupList() {
        ViewUtils.configRecyclerView(rvLable, new KrLayoutManager(this));
        if (listType == 1) {
            titleName.setText(getResources().getString(R.string.select_community));
            adapter = new CommunityAdapter(communityList);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MemberInfoBean.CommunitiesBean>() {
                @Override
                public void onItemClick(View view, int viewType, MemberInfoBean.CommunitiesBean data, int position) {
                    // loadDialog is assigned at the end of initData, after setupList has installed
                    // this listener, hence the null check.
                    if (loadDialog != null) {
                        loadDialog.show();
                    }
                    ((UserPresenter) mPresenter).editMemberCommunityId(Message.obtain(ChangeCommonListActivity.this,
                            new Object[]{data.getCommunityId()}));
                }
            });
        } else {
            titleName.setText(getResources().getString(R.string.select_industry));
            adapter = new IndustryAdapter(industryList);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<UserBean.IndustryBean>() {
                @Override
                public void onItemClick(View view, int viewType, UserBean.IndustryBean data, int position) {
                    if (loadDialog != null) {
                        loadDialog.show();
                    }
                    // Stored before the request so that the success branch in handleMessage knows
                    // which industry to mark.
                    selectedId = data.getIndustryId();
                    // Example: opened with FROM_PAGE 1, a tap on industry 7 calls
                    // editMemberIndustry with [7]. With FROM_PAGE 2 it calls editCompany2 with the
                    // company id, 7, and the company's existing industry, link name and link
                    // phone.
                    if (fromPage == 1) {
                        ((UserPresenter) mPresenter).editMemberIndustry(Message.obtain(ChangeCommonListActivity.this,
                                new Object[]{selectedId}));
                    } else {
                        ((UserPresenter) mPresenter).editCompany2(Message.obtain(ChangeCommonListActivity.this,
                                new Object[]{companyInfo.getCompanyId(), selectedId,
                                companyInfo.getIndustry(), companyInfo.getLinkName(), companyInfo.getLinkPhone()}));
                    }
                }
            });
        }
        rvLable.setAdapter(adapter);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_change_common_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        Intent arguments = getIntent();
        if (arguments != null) {
            fromPage = arguments.getIntExtra("FROM_PAGE", 1);
            listType = arguments.getIntExtra("TYPE_KEY", 1);
            selectedId = arguments.getIntExtra("SELECT_ID", 0);
            companyInfo = arguments.getParcelableExtra("PARAM");
            // Communities arrive in the intent, so the matching entry is flagged and the content
            // is shown at once. If DATA_LIST is absent, setupList is not called and the view state
            // is left unchanged.
            if (listType == 1) {
                communityList = arguments.getParcelableArrayListExtra("DATA_LIST");
                if (communityList != null) {
                    for (MemberInfoBean.CommunitiesBean community : communityList) {
                        // Only the first community with a matching id is flagged; the loop then
                        // stops.
                        if (community.getCommunityId() == selectedId) {
                            community.setSelected(true);
                            break;
                        }
                    }
                    setupList();
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
            } else {
                // 初始化行业列表
                setupList();
                ((UserPresenter) mPresenter).getIndustryList2(Message.obtain(this));
            }
        }
        // Created after setupList; the item click handlers check it for null before showing it.
        loadDialog = new CenterLoadDialog(this);
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void offNetClick(View view) {
        // Switches to the loading view and requests the industry list again; the reply arrives as
        // case 1 in handleMessage.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        ((UserPresenter) mPresenter).getIndustryList2(Message.obtain(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // Every reply, including errors, first switches to the content state; the offline case
        // below overrides this with ERROR.
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        switch (msg.what) {
            case 1: // 行业列表
                IndustryListBean listBean = (IndustryListBean) msg.obj;
                if (listBean != null && listBean.getIndustry() != null) {
                    // Refilled in place because the adapter holds this same list. The first entry
                    // matching selectedId is then flagged as selected.
                    industryList.clear();
                    industryList.addAll(listBean.getIndustry());
                    // 默认选中
                    for (UserBean.IndustryBean data : industryList) {
                        if (data.getIndustryId() == selectedId) {
                            data.setSelected(true);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2: // 修改行业或社区后更新个人信息
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                // Both edit requests reply with the updated member info, whose user supplies the
                // new community id or industry name.
                final MemberInfoBean memberInfo = (MemberInfoBean) msg.obj;
                if (listType == 1) {
                    // 保存SP
                    SharedPrefs.saveUser(memberInfo.getUser());
                    // Selection is recomputed from the community id returned by the server: each
                    // row whose id matches is flagged, and every other row is cleared.
                    for (MemberInfoBean.CommunitiesBean item : communityList) {
                        if (item.getCommunityId() == memberInfo.getUser().getCommunityId()) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                } else {
                    // 保存SP
                    if (memberInfo.getUser().getIndustry() != null) {
                        // The industry name is stored under industryName only when the server
                        // returned an industry.
                        SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setString("industryName", memberInfo.getUser().getIndustry().getName());
                    }
                    // Industries are marked again from selectedId, the tapped id, rather than from
                    // the server reply.
                    for (UserBean.IndustryBean item : industryList) {
                        if (item.getIndustryId() == selectedId) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                }
                // After the refresh, the member info is posted on EventBus after 500 ms and the
                // activity finishes after 700 ms. The event therefore goes out before this screen
                // closes, and the new selection stays visible briefly.
                adapter.notifyDataSetChanged();
                // 通知个人信息刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(memberInfo);
                    }
                }, 500);
                // 退出当前页面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 700);
                break;
            case 101:  // 刷新公司详情页面
                // Reply to editCompany2: the company detail screen is told to refresh at once, and
                // this screen closes 500 ms later.
                EventBus.getDefault().post(new RefreshCompanyDetailEvent());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
                break;
            case -1: //error
                // On error only the dialog is dismissed; the list stays in place and another item
                // can be tapped.
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                break;
            case -999999:  //offNet
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                // Overrides the CONTENT state set at the top of this method.
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
        }
    }

    @Override
    public void onRetryClick(View view) {

    }

    /**
     * obtainPresenter returns this instance, and the casts of mPresenter to UserPresenter
     * elsewhere in this class depend on that type.
     */
    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
    }

    /**
     * Only the back button is routed here, and it closes the screen.
     */
    @OnClick({R.id.iv_back_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Both adapters use the same item layout and differ only in the holder that renders their bean
     * type.
     */
    public class IndustryAdapter extends BaseRecyclerAdapter<UserBean.IndustryBean> {
        public IndustryAdapter(List<UserBean.IndustryBean> data) {
            super(data);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_new_lable_layout;
        }

        @Override
        public BaseViewHolder<UserBean.IndustryBean> newViewHolder(View itemView, int viewType) {
            return new IndustryItemHolder(itemView);
        }

    }

    /**
     * Backs the community list, whose rows are rendered by CommunityItemHolder.
     */
    public class CommunityAdapter extends BaseRecyclerAdapter<MemberInfoBean.CommunitiesBean> {
        public CommunityAdapter(List<MemberInfoBean.CommunitiesBean> data) {
            super(data);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_new_lable_layout;
        }

        @Override
        public BaseViewHolder<MemberInfoBean.CommunitiesBean> newViewHolder(View itemView, int viewType) {
            return new CommunityItemHolder(itemView);
        }

    }
}
