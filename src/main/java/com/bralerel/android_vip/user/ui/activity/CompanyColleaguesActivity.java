/*
 * Lists the members of one team, picked from a team list passed in the launching intent, under
 * pinned letter headers, with a letter side bar, a live search and a drop-down team switcher.
 * initData builds the switcher and calls loadColleagues, which asks the presenter for the list of
 * currentTeamId. The reply reaches handleMessage case 1, which sorts it with headers on a worker
 * thread and then swaps in new lists and rebuilds the adapter on the UI thread. Typing runs
 * searchRunnable over allColleagues and sends the matches back as a what=2 message, which case 2
 * shows through initSearchList. Picking a team changes currentTeamId and then reloads.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.solart.turbo.OnItemClickListener;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.sidebar.ComparatorLetter;
import com.bralerel.android_vip.common.widget.sidebar.PinnedHeaderDecoration;
import com.bralerel.android_vip.common.widget.sidebar.WaveSideBarView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.user.model.entity.ColleaguesState;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.model.entity.MineColleague;
import com.bralerel.android_vip.user.model.entity.MineColleaguesList;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.MineColleagueAdapter2;
import com.bralerel.android_vip.user.ui.adapter.TeamSwitchAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Implements MvpView so the presenter's replies and the local search results both come back
 * through handleMessage, and MultiStateView.OnRetryClickListener so the error view can ask for a
 * reload.
 */
public class CompanyColleaguesActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.iv_back_image) LinearLayout ivBackImage;
    @BindView(R.id.iv_right_title) ImageView ivRightTitle;
    @BindView(R.id.iv_bottom_arrows) ImageView ivBottomArrows;
    @BindView(R.id.div_tab_bar) View divTabBar;
    @BindView(R.id.tv_right_title) TextView tvRightTitle;
    @BindView(R.id.side_view) WaveSideBarView mSideBarView;
    @BindView(R.id.recyclerview_mine_colleagues)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_recyclerview) RecyclerView searchRecyclerview;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.btn_center_title) RelativeLayout btnCenterTitle;
    @BindView(R.id.ll_empty) LinearLayout llEmpty;
    @BindView(R.id.multi_state_view) MultiStateView multiStateView;

    /**
     * Keeps the last list reply so that handleMessage case 1 can read its items.
     */
    MineColleaguesList colleaguesList;
    /**
     * Holds colleagues only, with no letter headers, and is the list that search scans. It is
     * volatile because the search thread reads it while the UI thread replaces it as a whole after
     * each load.
     */
    private volatile List<MineColleague> allColleagues=new ArrayList<>();
    /**
     * Holds colleagues plus letter header rows in sorted order. Both the main adapter and its
     * click handlers index into it, so it is only replaced just before initColleagueList builds a
     * new adapter.
     */
    private List<MineColleague> displayedColleagues = new ArrayList<>();
    /**
     * Keeps the same list instance for its whole life. Case 2 of handleMessage clears and refills
     * it, and each new search adapter is given this instance.
     */
    private List<MineColleague> searchResults = new ArrayList<>();

    @BindView(R.id.iv_result_clear) ImageView ivResultClear;
    @BindView(R.id.ll_result_clear) LinearLayout llResultClear;
    @BindView(R.id.v_center) View vCenter;
    @BindView(R.id.layout_1) RelativeLayout layout1;
    @BindView(R.id.layout_2) RelativeLayout layout2;
    @BindView(R.id.et_search_colleague) EditText etSearchColleague;
    @BindView(R.id.v_search_bg) View vSearchBg;
    @BindView(R.id.rv_team_switch) RecyclerView rvTeamSwitch;
    private int clickedPosition ;
    private MineColleagueAdapter2 colleagueAdapter;
    private MineColleagueAdapter2 searchAdapter;
    private Intent detailIntent;
    /**
     * Holds the upper-cased first character of the last non-empty keyword. The search uses it to
     * match whole letter groups.
     */
    private char searchInitial;

    @BindView(R.id.switch_view_click) View switchViewClick;
    private RotateAnimation arrowAnimation;
    private ObjectAnimator translateAnimator;
    private ObjectAnimator alphaAnimator;
    private TeamSwitchAdapter teamSwitchAdapter;

    private List<EditTeamInfoBean> teamList = new ArrayList<>();
    /**
     * Used as the only argument of the list request in loadColleagues, so it must be updated
     * before any reload.
     */
    private int currentTeamId; // 当前团队的团队ID
    private int currentUserId;
    /**
     * Starts at 0, which matches the first team that initData shows in the title.
     */
    private int selectedTeamIndex; // 选中的团队的Index值

    private String searchKeyword = "";
    /**
     * Flipped by the title button and forced to false by the overlay and by a team pick, then
     * passed to toggleTeamSwitch.
     */
    private boolean teamSwitchOpen; //团队选择是否展开

    /**
     * Makes one header row for each distinct first letter, in the order the letters first appear,
     * by checking each colleague against the headers built so far. For example, letters B, A, B
     * give two headers, B then A, and an empty input gives an empty list. The value 1 passed to
     * each header is the same type number that initData registers as a pinned header.
     */
    private List<MineColleague> collectFirstLetters(List<MineColleague> colleaguesList) {
        List<MineColleague> letterList = new ArrayList<>();
        top:
        for (MineColleague colleagueInfo : colleaguesList) {
            for (MineColleague letterItem : letterList) {
                if (colleagueInfo.getFirstLetter().equals(letterItem.getFirstLetter())) {
                    continue top;
                }
            }
            letterList.add(new MineColleague(colleagueInfo.getFirstLetter(), 1));
        }
        int size = letterList.size();
        return letterList;
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.from(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * Created on the activity's thread, so Runnables posted to it run on the UI thread.
     */
    private Handler handler=new Handler();
    /**
     * Adds a listener that hides the switch list once its fade-out ends. Only the closing branch
     * calls it, and only on the alpha animator made just before, so the list stays laid out while
     * the close animation is still running.
     */
    private  void setAlphaAnimator(){
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rvTeamSwitch != null){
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

    /**
     * Shows the switch list first so it can be animated, then slides it vertically by its own
     * height while fading it. On open it also shows switchViewClick, an overlay whose tap closes
     * the list again. Before the first layout getHeight() returns 0, so the distance is guessed as
     * 50dp for each team. For example, 3 teams give 150dp.
     */
    private void toggleTeamSwitch(boolean isOpen) {
        rvTeamSwitch.setVisibility(View.VISIBLE);
        int translationDistance = rvTeamSwitch.getHeight();
        if (translationDistance == 0) {
            translationDistance = teamList.size() * ViewUtils.dip2px(50);
        }

        if (isOpen) {
            switchViewClick.setVisibility(View.VISIBLE);
            // 展开箭头向上
            arrowAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            arrowAnimation.setFillAfter(true);
            // 展开动画从上往下
            translateAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.TRANSLATION_Y, -translationDistance, 0f);
            alphaAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.ALPHA, 0f, 1f);
        } else {
            switchViewClick.setVisibility(View.GONE);
            // 收起箭头向下
            arrowAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            arrowAnimation.setFillAfter(true);

            // 收起动画从下往上，结束后隐藏列表
            translateAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.TRANSLATION_Y, 0f, -translationDistance);
            alphaAnimator = ObjectAnimator.ofFloat(rvTeamSwitch, View.ALPHA, 1f, 0f);
            setAlphaAnimator();
        }
        // 设置具体动画时间
        arrowAnimation.setDuration(150);
        // The arrow turns in 150 ms, while the slide and the fade run together for 200 ms.
        ivBottomArrows.startAnimation(arrowAnimation);
        translateAnimator.setDuration(200);
        alphaAnimator.setDuration(200);
        translateAnimator.start();
        alphaAnimator.start();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        currentUserId = SharedPrefs.getIsLeader();
        multiStateView.setOnRetryClickListener(this);
        Intent teamIntent = getIntent();
        if (teamIntent != null){
            teamList = teamIntent.getParcelableArrayListExtra("team_list_key");
        }

        if (teamList != null && teamList.size() > 0){
            btnCenterTitle.setEnabled(true);
            // The first team is shown at start, and selectedTeamIndex is 0 to match it.
            currentTeamId = teamList.get(0).getTeamId();
            tvTitleName.setText(teamList.get(0).getTeamName() +" · "+teamList.get(0).getCommunityName());
            ViewUtils.configRecyclerView(rvTeamSwitch, new KrLayoutManager(CompanyColleaguesActivity.this));
            teamSwitchAdapter = new TeamSwitchAdapter(teamList);
            teamSwitchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    teamSwitchOpen = false;
                    toggleTeamSwitch(teamSwitchOpen);
                    if (teamList != null && teamList.size() > 0) {
                        teamList.get(selectedTeamIndex).setCheck(false);
                        teamList.get(position).setCheck(true);
                        currentTeamId = teamList.get(position).getTeamId();
                        tvTitleName.setText(teamList.get(position).getTeamName() +" · "+teamList.get(position).getCommunityName());
                        refreshColleagues();
                        selectedTeamIndex = position;
                        teamSwitchAdapter.notifyDataSetChanged();
                    }
                }
            });
            teamSwitchAdapter.bindToRecyclerView(rvTeamSwitch);
            ViewGroup.LayoutParams layoutParams = rvTeamSwitch.getLayoutParams();
            // More than 6 teams caps the list at 275dp so that it scrolls. For example, 7 teams
            // give 275dp, while 4 teams wrap their content.
            layoutParams.height = teamList.size() > 6 ? ViewUtils.dip2px(275) : ViewGroup.LayoutParams.WRAP_CONTENT;
            rvTeamSwitch.setLayoutParams(layoutParams);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            searchRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
            // The creator returns true for every row of type 1, so every letter header pins to the
            // top while its group scrolls.
            decoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
                @Override
                public boolean create(RecyclerView parent, int adapterPosition) {
                    return true;
                }
            });
            mRecyclerView.addItemDecoration(decoration);
            initSearch();
            loadColleagues();

        }else {
            ivBottomArrows.setVisibility(View.GONE);
            btnCenterTitle.setEnabled(false);
            tvTitleName.setText(R.string.mine_team_member);
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    /**
     * Collects every colleague whose phone or name contains the keyword, matching case exactly, or
     * whose first letter equals the keyword's upper-cased initial, and skips ids that are zero or
     * less. For example, "li" matches names containing "li" and also every colleague filed under
     * "L". Reading allColleagues into a local first keeps the loop on one list even if a reload
     * swaps the field meanwhile.
     */
    Runnable searchRunnable = new Runnable(){
        @Override
        public void run() {
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchInitial = searchKeyword.toUpperCase().charAt(0);
            }
            final List<MineColleague> searchResultTmp = new ArrayList<>();
            final List<MineColleague> source = allColleagues;
            for (int i = 0; i < source.size();i++){
                if (source.get(i).getPhone().contains(searchKeyword) ||
                        source.get(i).getName().contains(searchKeyword) ||
                        source.get(i).getFirstLetter().equals(searchInitial+"")){
                    if (source.get(i).getId() > 0){
                        searchResultTmp.add(source.get(i));
                    }
                }
            }
            // Sends the matches back on the UI thread as message what=2, which handleMessage case
            // 2 reads.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Message message=Message.obtain(CompanyColleaguesActivity.this);
                    message.what=2;
                    message.obj=searchResultTmp;
                    message.handleMessageToTarget();
                }
            });
        }
    };

    private void initSearch() {
        etSearchColleague.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit first hides the "no result" view, and the non-empty branch brings it
                // back only if the new search finds nothing.
                llEmpty.setVisibility(View.GONE);
                // Clearing the text, including the setText("") calls in onClick, empties the
                // results and hides the search list and the clear button instead of searching.
                if (TextUtils.isEmpty(s.toString())) {
                    searchResults.clear();
                    searchRecyclerview.setVisibility(View.GONE);
                    llResultClear.setVisibility(View.GONE);
                    return;
                }
                llResultClear.setVisibility(View.VISIBLE);
                searchKeyword = etSearchColleague.getText().toString();
                handler.post(searchRunnable);
                new Thread(searchRunnable).start();
            }
        });
    }

    /**
     * Shows the loading state, then requests the colleagues of currentTeamId. The reply is handled
     * in handleMessage, where case 1 carries the list and case -999999 shows the error state.
     */
    private void loadColleagues() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        ((UserPresenter) mPresenter).getMineColleaguesList2(Message.obtainWithArgs(this, new Object[]{currentTeamId})); // 加载列表数据
    }

    /**
     * Builds a new adapter over the current displayedColleagues and wires the row clicks and the
     * side bar. It runs after every load because each load replaces that list.
     */
    private void initColleagueList() {
        colleagueAdapter = new MineColleagueAdapter2(this, displayedColleagues, currentUserId);
        colleagueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // Rows with an id of zero or less are ignored, so only entries with a positive id
                // open the detail screen.
                if (displayedColleagues.get(position).getId() <= 0){
                    return;
                }
                ImageUrlUtils.hideKeyboard(CompanyColleaguesActivity.this, etSearchColleague);
                clickedPosition = position;
                detailIntent = new Intent(CompanyColleaguesActivity.this, UserDetailActivity.class);
                // UserDetailActivity receives the id as an Integer under "user_key", along with
                // the avatar under "pic_url" and the name under "user_name".
                detailIntent.putExtra("user_key", Integer.valueOf(displayedColleagues.get(position).getId()));
                detailIntent.putExtra("pic_url", displayedColleagues.get(position).getAvatar());
                detailIntent.putExtra("user_name", displayedColleagues.get(position).getName());
                startActivity(detailIntent);
            }
        });

        colleagueAdapter.setOnItemClickListener(new MineColleagueAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                    if (displayedColleagues.get(position).getId() <= 0){
                        return;
                    }
                    ImageUrlUtils.hideKeyboard(CompanyColleaguesActivity.this, etSearchColleague);
                    clickedPosition = position;
                // This listener opens the detail screen only when the tapped view is the photo;
                // taps on other views just hide the keyboard and record the position.
                if (view.getId() == R.id.iv_colleagues_photo){
                    detailIntent = new Intent(CompanyColleaguesActivity.this, UserDetailActivity.class);
                    detailIntent.putExtra("user_key", Integer.valueOf(displayedColleagues.get(position).getId()));
                    detailIntent.putExtra("pic_url", displayedColleagues.get(position).getAvatar());
                    detailIntent.putExtra("user_name", displayedColleagues.get(position).getName());
                    startActivity(detailIntent);
                }
            }
        });

        mRecyclerView.setAdapter(colleagueAdapter);
        mSideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                if (etSearchColleague != null){
                    ImageUrlUtils.hideKeyboard(CompanyColleaguesActivity.this, etSearchColleague);
                }
                int position = colleagueAdapter.positionOfLetter(letter);
                if (position!=-1) {
                    mRecyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    /**
     * Makes the search list visible and builds a new adapter over searchResults. Its click
     * handlers mirror the main list but index into searchResults.
     */
    private void initSearchList() {
        searchRecyclerview.setVisibility(View.VISIBLE);
        searchAdapter = new MineColleagueAdapter2(CompanyColleaguesActivity.this, searchResults, currentUserId);
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                if (searchResults.get(position).getId() <= 0){
                    return;
                }
                ImageUrlUtils.hideKeyboard(CompanyColleaguesActivity.this, etSearchColleague);
                clickedPosition = position;
                detailIntent = new Intent(CompanyColleaguesActivity.this, UserDetailActivity.class);
                detailIntent.putExtra("user_key", Integer.valueOf(searchResults.get(position).getId()));
                detailIntent.putExtra("pic_url", searchResults.get(position).getAvatar());
                detailIntent.putExtra("user_name", searchResults.get(position).getName());
                startActivity(detailIntent);
            }
        });

        searchAdapter.setOnItemClickListener(new MineColleagueAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (searchResults.get(position).getId() <= 0){
                    return;
                }
                ImageUrlUtils.hideKeyboard(CompanyColleaguesActivity.this, etSearchColleague);
                clickedPosition = position;
                if (view.getId() == R.id.iv_colleagues_photo){
                    detailIntent = new Intent(CompanyColleaguesActivity.this, UserDetailActivity.class);
                    detailIntent.putExtra("user_key", Integer.valueOf(searchResults.get(position).getId()));
                    detailIntent.putExtra("pic_url", searchResults.get(position).getAvatar());
                    detailIntent.putExtra("user_name", searchResults.get(position).getName());
                    startActivity(detailIntent);
                }
            }
        });
        searchRecyclerview.setAdapter(searchAdapter);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                return;

            case 1: // 请求列表数据
                colleaguesList = (MineColleaguesList) message.obj;
                // A reply with null or no items shows the empty state and keeps the lists and
                // adapter from before.
                if (colleaguesList.getItems() == null || colleaguesList.getItems().size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    return;
                }
                // Adding the headers and sorting happen off the UI thread. The two fields change
                // together only later on the UI thread, so the adapter and the search never see a
                // half-built list.
                final List<MineColleague> items = colleaguesList.getItems();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final List<MineColleague> newAll = new ArrayList<>(items);
                        // Headers go into the same list before sorting, so ComparatorLetter orders
                        // headers and colleagues together. newAll was copied one line
                        // earlier, so search never sees these header rows.
                        items.addAll(0, collectFirstLetters(items)); // 拼装字母
                        Collections.sort(items, new ComparatorLetter()); // 排序
                        final List<MineColleague> newDisplayed = new ArrayList<>(items);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                allColleagues = newAll;
                                displayedColleagues = newDisplayed;
                                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                                initColleagueList();
                            }
                        });
                    }
                }).start();
                return;

            case 2:
                    // Shows the "no result" view when nothing matched. It still rebuilds the
                    // search list, so an empty search shows an empty list rather than the old
                    // results.
                    List<MineColleague> searchData = (List<MineColleague>) message.obj;
                    searchResults.clear();
                    if(searchData == null || searchData.size() == 0){
                        llEmpty.setVisibility(View.VISIBLE);
                    }else{
                        llEmpty.setVisibility(View.GONE);
                        searchResults.addAll(searchData);
                    }
                    initSearchList();
                    break;
            case -1:
                break;
        }
    }

    /**
     * Scrolls back to the top only when the list is not already there, then reloads for the team
     * that was just chosen.
     */
    private void refreshColleagues() {
        if (mRecyclerView.computeVerticalScrollOffset() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
        loadColleagues();
    }

    /**
     * Reloads the list for the current team whenever a ColleaguesState event arrives on the event
     * bus.
     */
    @Subscriber
    public void onEvent(ColleaguesState message) {
        loadColleagues();
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_company_colleagues_layout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hides the soft keyboard before the normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ImageUrlUtils.hideKeyboard(this, etSearchColleague);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public void offNetClick(View v) {
        loadColleagues();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.iv_back_image, R.id.et_search_colleague,R.id.ll_result_clear,R.id.v_search_bg,R.id.btn_center_title,R.id.switch_view_click})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back_image:
                finish();
                break;

            case R.id.et_search_colleague:
                // The field becomes focusable only when tapped, and then the keyboard, the dimmed
                // backdrop and the search layout are shown.
                etSearchColleague.setFocusable(true);
                etSearchColleague.setFocusableInTouchMode(true);
                etSearchColleague.requestFocus();

                ImageUrlUtils.showKeyboard(CompanyColleaguesActivity.this, view);
                vSearchBg.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_result_clear:
                etSearchColleague.setText("");
                llResultClear.setVisibility(View.GONE);
                break;

            case R.id.v_search_bg:
                // Tapping the backdrop clears the text, which also clears the results through
                // afterTextChanged. It then makes the field unfocusable again and hides the
                // keyboard and the search layout.
                etSearchColleague.setText("");
                etSearchColleague.setFocusable(false);
                etSearchColleague.setFocusableInTouchMode(false);
                ImageUrlUtils.hideKeyboard(CompanyColleaguesActivity.this, etSearchColleague);
                vSearchBg.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                break;

            case R.id.btn_center_title:
                // Logs the switch tap as an analytics event, then opens or closes the team list.
                // The button is disabled when there are no teams, so this only runs once initData
                // has built the switcher.
                UmengAgent.onEvent(CompanyColleaguesActivity.this, "click_team_lead_switch_condition");
                teamSwitchOpen = !teamSwitchOpen;
                toggleTeamSwitch(teamSwitchOpen);
                break;

            case R.id.switch_view_click:
                // The overlay is shown only while the list is open, and a tap on it closes the
                // list.
                teamSwitchOpen = false;
                toggleTeamSwitch(teamSwitchOpen);
                break;
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard before the activity closes, whether it closes from the back button or
        // from any other call to finish.
        ImageUrlUtils.hideKeyboard(CompanyColleaguesActivity.this, etSearchColleague);
        super.finish();
    }
}
