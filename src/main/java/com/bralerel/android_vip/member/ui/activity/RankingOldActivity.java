/*
 * Shows a ranking list of users and opens a user's detail screen when a row is tapped. initData
 * reads the ranking type from the launching intent, sets up the list and its adapter, may switch
 * the background, and then asks MeetPresenter for the ranking. The result comes back through
 * handleMessage. That method refills the shared talents list the adapter was built on and
 * refreshes the adapter.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.member.presenter.MeetPresenter;
import com.bralerel.android_vip.member.model.entity.TalentRankBeanData;
import com.bralerel.android_vip.member.ui.adapter.TalentRankMedalAdapter;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class RankingOldActivity extends BaseActivity implements MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView_list)
    RecyclerView recyclerViewList;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    private TalentRankMedalAdapter adapter;
    private Intent intent;
    private TalentRankBeanData rankData = null;
    /**
     * The list handed to the adapter when it is created. handleMessage refills this same instance
     * in place, so notifyDataSetChanged is enough to show new rows.
     */
    private List<TalentRankBeanData.TalentBean> talents = new ArrayList<>();
    private String type = "CONSUME_RANKING";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_ranking_old;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
        }
        // The list and adapter are set up before requestRanking, so adapter is already set when a
        // reply reaches handleMessage.
        initRecyclerView();
        // Only TASK_RANKING changes the background. Any other value, including null, keeps the
        // layout's default, because equals is called on the literal.
        if ("TASK_RANKING".equals(type)) {
            rlRoot.setBackgroundResource(R.drawable.shape_ranking_red);
        }
        requestRanking();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public MeetPresenter createPresenter() {
        return new MeetPresenter(PresenterFactory.create(this));
    }

    /**
     * Returns a new MeetPresenter on every call.
     */
    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    private void initRecyclerView() {
        ViewUtils.configRecyclerView(recyclerViewList, new KrLayoutManager(this));
        // The 12 dp and 32 dp spacings are converted to pixels for the current screen density
        // before the decoration uses them.
        recyclerViewList.addItemDecoration(new SpaceItemDecoration(true, ViewUtils.dp2px(12.0F), ViewUtils.dp2px(32.0F)));
        adapter = new TalentRankMedalAdapter(talents);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes into talents. This matches the adapter's rows because the
                // adapter was built on that same list.
                intent = new Intent(RankingOldActivity.this, UserDetailActivity.class);
                // The tapped user's uid is passed to UserDetailActivity under the key "user_key".
                intent.putExtra("user_key", talents.get(position).getUid());
                startActivity(intent);
            }
        });
        adapter.bindToRecyclerView(recyclerViewList);
    }

    /**
     * Sends 10, the current type and true as the message's arguments. The reply arrives later in
     * handleMessage.
     */
    private void requestRanking() {
        ((MeetPresenter) mPresenter).loadRankList(Message.obtain(this, new Object[]{10, type, true}));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Shows the network-error toast and tells the adapter that loading more failed. The
            // rows already shown stay as they are.
            case -999999:
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                adapter.loadMoreFail();
                break;
            case 1:
                // msg.obj is cast without a type check. A null result is ignored and leaves the
                // list as it was.
                rankData = (TalentRankBeanData) msg.obj;
                if (rankData != null) {
                    // The label prefix is joined with the range text returned by getLastWeekRange.
                    tvTime.setText("\u699c\u5355\u5468\u671f\uff1a" + rankData.getLastWeekRange());
                    List<TalentRankBeanData.TalentBean> talents = rankData.getItems();
                    // A null item list returns before the shared list is touched, so the earlier
                    // rows stay on screen.
                    if (talents == null || talents.size() < 0) {
                        return;
                    }

                    // Clearing and refilling the same list, instead of assigning a new one, keeps
                    // the adapter pointed at the current data.
                    this.talents.clear();
                    this.talents.addAll(talents);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @OnClick(R.id.iv_back_image)
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Only the back control is handled here, and it closes this screen.
            case R.id.iv_back_image:
                finish();
                break;
        }
    }
}
