/*
 * Shows a team's administrators in a list and either hands the picked one back to the caller or
 * opens that person's profile, depending on where the screen was opened from. initData reads the
 * team id, the caller tag and a preselected colleague id from the launch intent. It then builds
 * the list and title and asks UserPresenter for the admin list. The reply arrives in
 * handleMessage, which fills the colleagues list that the adapter displays. Item taps read rows
 * back from that same list by position.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.MineColleague;
import com.bralerel.android_vip.user.model.entity.MineColleaguesList;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.MineColleagueAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AdministratorListActivity extends BaseActivity implements View.OnClickListener, MultiStateView.OnRetryClickListener, MvpView {
    @Nullable
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    private MineColleaguesList colleaguesList;
    /**
     * Passed to the adapter at creation. handleMessage adds to this list and then calls
     * notifyDataSetChanged, and item clicks read rows from it by position.
     */
    private List<MineColleague> colleagues = new ArrayList<>();
    private MineColleagueAdapter adapter;
    private int teamAdminId;
    /**
     * Caller tag from the intent. Only "EditTeamInfoActivity" and "mineFragment" give item taps an
     * action; other string values make taps do nothing.
     */
    private String colleaguesType;
    private Intent intent;
    /**
     * Id of the colleague to mark as already selected; it is 0 when the intent lacks the extra.
     */
    private int colleagueId;

    private void showTitle() {
        titleName.setText(getResources().getString(R.string.team_administrator_list));
    }

    private void initRecyclerView() {
        ViewUtils.configRecyclerView(mRecyclerView, new KrLayoutManager(this));
        adapter = new MineColleagueAdapter(colleagues);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The editing screen gets the chosen MineColleague through the EventBus and this
                // screen closes. The mine page instead opens the colleague's detail page, passing
                // id, avatar and name as extras, and this screen stays open.
                switch (colleaguesType) {
                    case "EditTeamInfoActivity":
                        EventBus.getDefault().post(colleagues.get(position));
                        finish();
                        break;
                    case "mineFragment":
                        intent = new Intent(AdministratorListActivity.this, UserDetailActivity.class);
                        intent.putExtra("user_key", Integer.valueOf(colleagues.get(position).getId()));
                        intent.putExtra("pic_url", colleagues.get(position).getAvatar());
                        intent.putExtra("user_name", colleagues.get(position).getName());
                        startActivity(intent);
                        break;
                }
            }
        });
        adapter.bindToRecyclerView(mRecyclerView);
    }

    /**
     * Sends the team id to the presenter. handleMessage treats what 1 as the loaded list and what
     * -1 as a failure.
     */
    private void loadColleagues() {
        ((UserPresenter) mPresenter).getTeamAdminList(Message.obtain(this, new Object[]{teamAdminId}));
    }

    /**
     * Shows the divider under the title bar only while the list is scrolled away from the top: any
     * positive vertical offset shows it, and offset 0 hides it.
     */
    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // unbind sets divTabBar to null, so scroll events after the bindings are cleared
                // are ignored.
                if (divTabBar == null) {
                    return;
                }
                if (mRecyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_administrator_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        // If an extra is missing, the ids fall back to 0 and the caller tag is null.
        if (getIntent() != null) {
            teamAdminId = getIntent().getIntExtra("extra_team_admin_id", 0);
            colleaguesType = getIntent().getStringExtra("extra_team_admin_colleagues_type");
            colleagueId = getIntent().getIntExtra("extra_team_colleague_id", 0);
        }
        // The adapter must exist before loadColleagues runs, because handleMessage calls
        // notifyDataSetChanged on it.
        initRecyclerView();
        initScrollListener();
        showTitle();
        loadColleagues();
    }

    @Override
    @OnClick(R.id.iv_back_image)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
        }
    }


    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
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

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                colleaguesList = (MineColleaguesList) message.obj;
                // An absent or empty item list switches to the empty state and leaves the
                // colleagues list untouched.
                if (colleaguesList.getItems() == null || colleaguesList.getItems().size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    // Items are appended to any rows already present. Only the first colleague
                    // whose id equals colleagueId is flagged as selected; the break stops the
                    // search there.
                    colleagues.addAll(colleaguesList.getItems());
                    for (MineColleague mineColleague : colleagues) {
                        if (mineColleague.getId() == colleagueId) {
                            mineColleague.setTeamSelected(true);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
                break;
            case -1:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
        }
    }

    @Override
    public void offNetClick(View view) {

    }

    @Override
    public void onRetryClick(View view) {

    }

}
