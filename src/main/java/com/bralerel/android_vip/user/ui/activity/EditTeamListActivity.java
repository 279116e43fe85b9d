/*
 * Shows the list of teams passed in the launching Intent and opens an edit screen for the tapped
 * one. initData reads the parcelable list and builds the adapter and scroll listener only when the
 * list is non-empty; otherwise it shows the empty state. Tapping a row records its position and
 * starts EditTeamInfoActivity with that team. An EditTeamInfoBean delivered to onEvent then
 * replaces the entry at the recorded position, so the two steps share selectedPosition and must
 * happen in that order. The loading, message and retry callbacks do nothing here.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.EditTeamAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class EditTeamListActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private EditTeamAdapter adapter;
    /**
     * Starts empty but is replaced in initData by the Intent's list, which is null when the extra
     * is absent.
     */
    private List<EditTeamInfoBean> teamList = new ArrayList<>();
    /**
     * Position of the last tapped row; onEvent writes the returned team back at this index.
     */
    private int    selectedPosition;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_manager_edit_team_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText(getString(R.string.select_edit_team));
        multiStateView.setOnRetryClickListener(this);
        if (getIntent() != null) {
            // getParcelableArrayListExtra returns null when the extra is missing, and the check
            // below then shows the EMPTY state.
            teamList = getIntent().getParcelableArrayListExtra("team_list_key");
        }
        if (teamList != null && teamList.size() > 0) {
            initAdapter();
            initScrollListener();
            // The content state is shown 500 ms after setup rather than at once; a Handler created
            // without arguments posts to the looper of the calling thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
            }, 500);
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    private void initAdapter() {
        ViewUtils.configRecyclerView(recyclerView, new KrLayoutManager(this));
        adapter = new EditTeamAdapter(teamList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                Intent intent = new Intent(EditTeamListActivity.this, EditTeamInfoActivity.class);
                // The Parcelable cast selects the putExtra overload for parcelables, matching how
                // the list itself was read.
                intent.putExtra("extra_team_data", (Parcelable) teamList.get(position));
                startActivity(intent);
            }
        });
        // A blank footer 60dp tall, converted to pixels by dip2px, leaves empty space below the
        // last row.
        View view = new View(EditTeamListActivity.this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(60f)));
        adapter.setFooterView(view);
        adapter.bindToRecyclerView(recyclerView);
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns early for scroll callbacks that arrive after the bound views have been
                // cleared.
                if (divTabBar == null) return;
                // The divider is visible only while the list is scrolled away from the top; at
                // offset 0 it is hidden.
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

     @OnClick({R.id.iv_back_image})
    public void Onclick(View view) {
        if(view.getId() == R.id.iv_back_image){
            finish();
        }
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtain(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void offNetClick(View view) {

    }

    @Override
    public void onRetryClick(View view) {

    }

    @Subscriber
    public void onEvent(EditTeamInfoBean teamInfoBean) {
        // Replaces the entry in place and refreshes only that row; selectedPosition must still be
        // a valid index, so the list must not shrink between the tap and the event.
        teamList.set(selectedPosition, teamInfoBean);
        adapter.notifyItemChanged(selectedPosition);
    }
}
