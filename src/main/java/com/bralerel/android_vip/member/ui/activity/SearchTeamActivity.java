/*
 * Lets the user search teams by keyword as they type and open a team's detail screen from the
 * results. Each text change stores the text in searchKeyword and, if it is non-empty, shows the
 * loading state and asks the presenter for a list. Replies come back through handleMessage, which
 * checks them against searchKeyword before copying their items into teamList and refreshing the
 * adapter. setupRecyclerView must have run before any text change, because an empty keyword goes
 * straight to teamAdapter.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.member.presenter.MeetPresenter;
import com.bralerel.android_vip.member.model.entity.TeamDetailBean;
import com.bralerel.android_vip.member.model.entity.TeamListBean;
import com.bralerel.android_vip.member.ui.adapter.TeamSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchTeamActivity extends BaseActivity implements MvpView {
    @BindView(R.id.et_search_team)
    EditText etSearchTeam;
    @BindView(R.id.iv_result_clear)
    ImageView ivResultClear;
    @BindView(R.id.ll_result_clear)
    LinearLayout llResultClear;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_cancle_search)
    LinearLayout tvCancleSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    /**
     * Backing list handed to TeamSearchAdapter. It is cleared and refilled in place before the
     * adapter is notified, and item-click positions are looked up in it.
     */
    private List<TeamDetailBean> teamList = new ArrayList<>();
    private TeamSearchAdapter teamAdapter;
    private TeamListBean teamListBean = new TeamListBean();
    /**
     * Latest text from the search field; handleMessage compares reply keywords against it to
     * discard stale results.
     */
    private String searchKeyword;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search_team;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupSearchInput();
        setupRecyclerView();
    }

    private void setupSearchInput() {
        etSearchTeam.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                llResultClear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                String SearchKeyword = etSearchTeam.getText().toString();
                // Saved before the request goes out, so a reply for an older keyword can be
                // recognized.
                searchKeyword = SearchKeyword;
                searchTeam(SearchKeyword);
            }
        });
    }

    private void searchTeam(String keyWord) {
        // Empty text sends no request and only empties the list, for example after the clear
        // button sets the field to "".
        if (TextUtils.isEmpty(keyWord)) {
            teamList.clear();
            teamAdapter.notifyDataSetChanged();
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.LOADING);
            // The keyword travels in the message's objs array, and handleMessage reads objs[0] of
            // a reply when deciding whether it is current.
            if (mPresenter == null) return;
            ((MeetPresenter) mPresenter).searchTeamList2(Message.obtain(this, new Object[]{keyWord}));
        }
    }

    private void setupRecyclerView() {
        ViewUtils.configRecyclerView(recyclerView, new KrLayoutManager(this));
        teamAdapter = new TeamSearchAdapter(teamList);
        teamAdapter.setLoadMoreView(new KrLoadMoreView());
        teamAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When KrPermission.checkLogin returns false, the click stops before the analytics
            // event is logged or the detail screen opens.
            if (!KrPermission.checkLogin(this)) return;
            UmengAgent.onEvent(SearchTeamActivity.this, "get_team_detail");
            Intent intent = new Intent(SearchTeamActivity.this, TeamDetailsActivity.class);
            // teamId is sent as a String built by concatenation, so a team id of 42 becomes "42".
            intent.putExtra("teamId", teamList.get(position).getTeamId() + "");
            startActivity(intent);
        });
        teamAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * No-op, because loading feedback is drawn by multiStateView instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public MeetPresenter createPresenter() {
        return new MeetPresenter(PresenterFactory.obtainComponent(this));
    }

    /**
     * Supplies the presenter through createPresenter, which builds a new MeetPresenter from this
     * activity's component.
     */
    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void handleMessage(Message message) {
        // what -1 means the request failed, and 1 carries a TeamListBean in obj; any other code is
        // ignored.
        switch (message.what) {
            case -1:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case 1:
                // A reply that does not match the current keyword is dropped. A field cleared
                // meanwhile shows its empty list, not the spinner.
                if (TextUtils.isEmpty(searchKeyword)) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    break;
                }
                // Worked case: the user types "ab" while a reply for "a" is still in flight. That
                // reply has objs[0] "a" and is skipped, leaving the list to the "ab" reply. A
                // reply whose objs is null or empty is accepted.
                if (message.objs != null && message.objs.length > 0
                        && !TextUtils.equals(String.valueOf(message.objs[0]), searchKeyword)) break;
                this.teamListBean = (TeamListBean) message.obj;
                // A null or empty item list shows the EMPTY state; otherwise the new rows replace
                // teamList's contents.
                if (teamListBean.getItems() == null || teamListBean.getItems().size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    teamList.clear();
                    teamList.addAll(teamListBean.getItems());
                    teamAdapter.notifyDataSetChanged();
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
                break;
        }
    }

    @OnClick({R.id.ll_result_clear, R.id.tv_cancle_search, R.id.recyclerView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_result_clear:
                // Setting empty text fires the watcher, which also hides this button and clears
                // the list.
                etSearchTeam.setText("");
                llResultClear.setVisibility(View.GONE);
                break;
            case R.id.tv_cancle_search:
                finish();
                break;
            case R.id.recyclerView:
                // Taps on the list's own view hide the soft keyboard.
                ImageUrlUtils.hideKeyboard(this, etSearchTeam);
                break;
        }
    }
}
