/*
 * Shows a team's members as an alphabetical list with pinned letter headers, a side bar for
 * jumping to a letter, and a keyword search over an overlay list. Tapping a member either opens
 * that member's detail screen or returns the member as this screen's result, depending on the type
 * extra. initData reads the extras, wires both lists and the search field, then loadColleagues
 * asks the presenter for the team. handleMessage code 1 builds headers and sorts on a worker
 * thread, then swaps the lists and rebuilds the adapter on the UI thread. Each search edit stores
 * the keyword and runs searchRunnable, whose matches come back as code 2 and refill searchResults.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.solart.turbo.OnItemClickListener;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.sidebar.ComparatorLetter;
import com.bralerel.android_vip.common.widget.sidebar.PinnedHeaderDecoration;
import com.bralerel.android_vip.common.widget.sidebar.WaveSideBarView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.ColleaguesState;
import com.bralerel.android_vip.user.model.entity.MineColleague;
import com.bralerel.android_vip.user.model.entity.MineColleaguesList;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.MineColleagueAdapter2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 我的同事
 */
public class MyColleaguesActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    /**
     * Last list delivered with code 1; its items are changed in place on a worker thread, with
     * headers prepended and the whole list sorted.
     */
    MineColleaguesList colleaguesList;
    @BindView(R.id.et_search_colleague)
    EditText mColleagueEditexView;
    @BindView(R.id.iv_result_clear)
    ImageView ivSearch;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @BindView(R.id.recyclerview_mine_colleagues)
    RecyclerView mRecyclerView;

    /**
     * currentUserId and both adapters get the value of SharedPrefs.getIsLeader(); colleaguesId
     * marks the member shown as selected, and teamId is sent to the presenter and to the
     * administrator screen.
     */
    private int colleaguesId, teamId, currentUserId, selectedPosition;
    /**
     * Reused: initData sets it to the launching intent, and the detail and administrator clicks
     * replace it; the "EditTeamInfoActivity" branch adds its extra to whatever it holds at that
     * moment.
     */
    private Intent intent;

    @BindView(R.id.side_view)
    WaveSideBarView mSideBarView;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.tv_right_title)
    TextView titleRightBtn;

    private MineColleagueAdapter2 adapter, searchAdapter;
    @BindView(R.id.layout_2)
    RelativeLayout layout2;
    @BindView(R.id.ll_result_clear)
    LinearLayout llResultClear;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.search_recyclerview)
    RecyclerView searchRecyclerview;
    @BindView(R.id.v_search_bg)
    View vSearchBg;

    private String colleaguesType;

    /**
     * Members without letter headers, in server order; the UI thread replaces the reference whole
     * and the search worker reads it, so volatile lets the worker see the newest list.
     */
    private volatile List<MineColleague> allColleagues = new ArrayList<>();
    /**
     * Headers plus members in sorted order; the main adapter shows it and click positions index
     * into it, so it must be the list that adapter was built with.
     */
    private List<MineColleague> colleagues = new ArrayList<>();
    /**
     * Filled in place so the search adapter built on it sees each change.
     */
    private List<MineColleague> searchResults = new ArrayList<>();

    private Handler handler = new Handler();


    /**
     * Makes one header entry per distinct first letter, in first-seen order, by scanning the
     * headers found so far for each item; members Ann (A), Bob (B), Amy (A) give headers A, B. The
     * second constructor argument is 1, the same value the pinned header decoration is registered
     * for.
     */
    private List<MineColleague> buildLetterHeaders(List<MineColleague> data) {
        List<MineColleague> headers = new ArrayList<>();
        loop1:
        for (MineColleague item : data) {
            for (MineColleague header : headers) {
                if (item.getFirstLetter().equals(header.getFirstLetter())) {
                    continue loop1;
                }
            }
            headers.add(new MineColleague(item.getFirstLetter(), 1));
        }

        headers.size();
        return headers;
    }

    /**
     * Runs once from initData and again after each load, each time building a new adapter over the
     * current colleagues list.
     */
    private void setupList() {
        adapter = new MineColleagueAdapter2(this, colleagues, currentUserId);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int i) {

                // Rows with an id not above zero do nothing when tapped.
                if (colleagues.get(i).getId() <= 0) {
                    return;
                }
                ImageUrlUtils.hideSoftInput(MyColleaguesActivity.this, mColleagueEditexView);

                selectedPosition = i;
                // A type other than the two cases ignores the tap after hiding the keyboard.
                switch (colleaguesType) {
                    case "mineFragment":
                        intent = new Intent(MyColleaguesActivity.this, UserDetailActivity.class);
                        intent.putExtra("user_key", Integer.valueOf(colleagues.get(i).getId()));
                        intent.putExtra("pic_url", colleagues.get(i).getAvatar());
                        intent.putExtra("user_name", colleagues.get(i).getName());
                        MyColleaguesActivity.this.startActivity(intent);
                        break;
                    case "EditTeamInfoActivity":
                        intent.putExtra("EXTRA_DATA", colleagues.get(i));
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        });

        // The adapter also gets its own listener type, with the same behaviour as the one above.
        adapter.setOnItemClickListener(new MineColleagueAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int i) {


                if (colleagues.get(i).getId() <= 0) {
                    return;
                }
                ImageUrlUtils.hideSoftInput(MyColleaguesActivity.this, mColleagueEditexView);

                selectedPosition = i;
                switch (colleaguesType) {
                    case "mineFragment":
                        intent = new Intent(MyColleaguesActivity.this, UserDetailActivity.class);
                        intent.putExtra("user_key", Integer.valueOf(colleagues.get(i).getId()));
                        intent.putExtra("pic_url", colleagues.get(i).getAvatar());
                        intent.putExtra("user_name", colleagues.get(i).getName());
                        MyColleaguesActivity.this.startActivity(intent);
                        break;
                    case "EditTeamInfoActivity":
                        intent.putExtra("EXTRA_DATA", colleagues.get(i));
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        });
        // Side bar letters scroll the main list so the row the adapter finds for that letter sits
        // at the top.
        mSideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                if (mColleagueEditexView != null) {
                    ImageUrlUtils.hideSoftInput(MyColleaguesActivity.this, mColleagueEditexView);
                }
                int position = adapter.positionOfLetter(letter);
                // positionOfLetter gives -1 when no row matches, and then nothing scrolls.
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                    KrLayoutManager mLayoutManager =
                            (KrLayoutManager) mRecyclerView.getLayoutManager();
                    // Offset 0 aligns the row with the top edge, so the header lands under the
                    // pinned header position.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }


            }
        });
    }

    /**
     * Search runs after each edit; the results list and clear button show only while the field has
     * text.
     */
    private void setupSearchInput() {
        mColleagueEditexView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                llEmpty.setVisibility(View.GONE);
                // Clearing the text, whether typed or set by the clear and overlay clicks, empties
                // the results and hides the search list.
                if (TextUtils.isEmpty(s.toString())) {
                    searchResults.clear();
                    searchRecyclerview.setVisibility(View.GONE);
                    llResultClear.setVisibility(View.GONE);
                } else {
                    llResultClear.setVisibility(View.VISIBLE);
                    // The keyword is stored before the runnable starts, because the runnable reads
                    // the field rather than the Editable.
                    keyword = mColleagueEditexView.getText().toString();
                    // searchRunnable runs twice here, once posted to the main thread and once on a
                    // new thread; each run sends its matches only if the keyword still equals the
                    // field text.
                    handler.post(searchRunnable);
                    new Thread(searchRunnable).start();
                }
            }
        });
    }

    private volatile String keyword = "";

    /**
     * Filters allColleagues by the current keyword and sends the matches back to the activity as
     * message code 2.
     */
    Runnable searchRunnable = new Runnable() {

                    @Override
                    public void run() {

                        // Snapshots the shared keyword and list so one run uses one consistent
                        // pair, even if the fields change meanwhile.
                        final String keyword = MyColleaguesActivity.this.keyword;
                        final List<MineColleague> allColleagues = MyColleaguesActivity.this.allColleagues;
                        char firstLetter = 0;
                        if (!TextUtils.isEmpty(keyword)) {
                            // The first character, upper-cased, also matches by initial: keyword
                            // "li" gives 'L' and selects everyone whose first letter is "L".
                            firstLetter = keyword.toUpperCase().charAt(0);
                        }
                        List<MineColleague> matched = new ArrayList<>();
                        for (int i = 0; i < allColleagues.size(); i++) {
                            // A member matches if its phone or name contains the keyword or its
                            // first letter equals that initial, and only members with an id above
                            // zero count, so letter headers stay out.
                            if ((allColleagues.get(i).getPhone().contains(keyword)
                                    || allColleagues.get(i).getName().contains(keyword)
                                    || allColleagues.get(i).getFirstLetter().equals(firstLetter + ""))
                                    && allColleagues.get(i).getId() > 0) {
                                matched.add(allColleagues.get(i));
                            }
                        }

                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Drops results for a keyword that no longer matches the field
                                // text, so a slower earlier search can't overwrite newer results.
                                if (!keyword.equals(mColleagueEditexView.getText().toString())) {
                                    return;
                                }
                                Message message = Message.obtain(MyColleaguesActivity.this);
                                // Code 2 is the case in handleMessage that fills the search list.
                                message.what = 2;
                                message.obj = matched;
                                message.send();
                            }
                        });
                    }
                };

    @Override
    public int initView(Bundle savedInstanceState) {

        return R.layout.activity_mine_colleagues_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        intent = getIntent();
        colleaguesId = intent.getIntExtra("extra_colleagues_id", 0);
        colleaguesType = intent.getStringExtra("extra_team_colleagues_type");
        teamId = intent.getIntExtra("extra_team_id", 0);
        currentUserId = SharedPrefs.getIsLeader();
        mTitleName.setVisibility(View.VISIBLE);
        // Switching on a String needs a non-null value, so the type extra must be present or this
        // throws; with an unknown type the title text stays unset.
        switch (colleaguesType) {
            case "mineFragment":
                mTitleName.setText(getString(R.string.mine_team_member));
                titleRightBtn.setVisibility(View.VISIBLE);

                break;
            case "EditTeamInfoActivity":
                mTitleName.setText(getString(R.string.team_member_selected_contact));
                titleRightBtn.setVisibility(View.GONE);
                break;
        }
        // The right button always gets this text, but only the "mineFragment" case shows it.
        titleRightBtn.setText(getString(R.string.administrator_list));
        multiStateView.setOnRetryClickListener(this);
        mRecyclerView.setLayoutManager(new KrLayoutManager(this));
        searchRecyclerview.setLayoutManager(new KrLayoutManager(this));
        // Type 1 rows become pinned headers at every position, because the creator always returns
        // true.
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        decoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean create(RecyclerView parent, int adapterPosition) {
                return true;
            }
        });
        mRecyclerView.addItemDecoration(decoration);
        // setupList runs before the load so the side bar listener and the adapter exist while the
        // list is still empty.
        setupList();
        setupSearchInput();
        loadColleagues();

    }

    /**
     * A ColleaguesState event reloads the team from the server.
     */
    @Subscriber
    public void onEvent(ColleaguesState event) {
        loadColleagues();
    }

    /**
     * A MineColleague event closes this screen.
     */
    @Subscriber
    public void onEvent(MineColleague event) {
        finish();
    }

    /**
     * Shows the loading state, then asks the presenter for the members of teamId, passed as a
     * one-item Object array.
     */
    private void loadColleagues() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        ((UserPresenter) mPresenter).getTeamMemberList2(Message.obtain(this, new Object[]{teamId}));
    }

    /**
     * Builds a fresh adapter over searchResults on each result and shows the search list.
     */
    private void setupSearchList() {
        searchRecyclerview.setVisibility(View.VISIBLE);
        searchAdapter = new MineColleagueAdapter2(this, searchResults, currentUserId);
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int i) {
                // Entries with an id not above zero are ignored here too.
                if (searchResults.get(i).getId() <= 0) {
                    return;
                }
                ImageUrlUtils.hideSoftInput(MyColleaguesActivity.this, mColleagueEditexView);
                selectedPosition = i;
                switch (colleaguesType) {
                    case "mineFragment":
                        intent = new Intent(MyColleaguesActivity.this, UserDetailActivity.class);
                        intent.putExtra("user_key", Integer.valueOf(searchResults.get(i).getId()));
                        intent.putExtra("pic_url", searchResults.get(i).getAvatar());
                        intent.putExtra("user_name", searchResults.get(i).getName());
                        MyColleaguesActivity.this.startActivity(intent);
                        break;
                    case "EditTeamInfoActivity":
                        intent.putExtra("EXTRA_DATA", searchResults.get(i));
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        });
        searchAdapter.setOnItemClickListener(new MineColleagueAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int i) {
                if (searchResults.get(i).getId() <= 0) {
                    return;
                }
                ImageUrlUtils.hideSoftInput(MyColleaguesActivity.this, mColleagueEditexView);
                selectedPosition = i;
                // In search results this listener acts only when the avatar view is tapped. The
                // OnItemClickListener callback above handles the rest of the row.
                if (v.getId() == R.id.iv_colleagues_photo) {
                    switch (colleaguesType) {
                        case "mineFragment":
                            intent = new Intent(MyColleaguesActivity.this, UserDetailActivity.class);
                            intent.putExtra("user_key", Integer.valueOf(searchResults.get(i).getId()));
                            intent.putExtra("pic_url", searchResults.get(i).getAvatar());
                            intent.putExtra("user_name", searchResults.get(i).getName());
                            MyColleaguesActivity.this.startActivity(intent);
                            break;
                        case "EditTeamInfoActivity":

                            intent.putExtra("EXTRA_DATA", searchResults.get(i));
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                    }
                }

            }
        });
        searchRecyclerview.setAdapter(searchAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public void offNetClick(View v) {
        loadColleagues();
    }


    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void handleMessage(Message message) {
        hideLoading();
        switch (message.what) {
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case 1:
                colleaguesList = (MineColleaguesList) message.obj;
                // A null or empty item list shows the empty state and skips sorting.
                if (colleaguesList.getItems() == null || colleaguesList.getItems().size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    break;
                }
                //同事排序并添加首字母索引
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Copied before headers are added, so the search base holds only members.
                        final List<MineColleague> newAllColleagues = new ArrayList<>(colleaguesList.getItems());
                        // Headers go in first and the sort then places each one next to members
                        // with the same letter, as far as ComparatorLetter orders them.
                        colleaguesList.getItems().addAll(0, buildLetterHeaders(colleaguesList.getItems()));
                        Collections.sort(colleaguesList.getItems(), new ComparatorLetter());
                        final List<MineColleague> newColleagues = new ArrayList<>(colleaguesList.getItems());
                        // Both copies hold the same member objects, so the selected flag also
                        // shows on entries in allColleagues.
                        for (MineColleague colleague : newColleagues) {
                            if (colleague.getId() == colleaguesId) {
                                colleague.setTeamSelected(true);
                            }
                        }

                        // The fields are swapped and the adapter is rebuilt on the UI thread,
                        // because views and adapters may only be touched there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                allColleagues = newAllColleagues;
                                colleagues = newColleagues;
                                MyColleaguesActivity.this.multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                                setupList();
                            }
                        });
                    }
                }).start();

                break;

            case 2:
                // A null or empty match list shows the empty hint and leaves searchResults empty,
                // but the search list is still rebuilt.
                List<MineColleague> matched = (List<MineColleague>) message.obj;
                searchResults.clear();
                if (matched == null || matched.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                    searchResults.addAll(matched);
                }
                setupSearchList();
                break;
        }
    }

    /**
     * Builds a UserPresenter from the factory for this activity.
     */
    public UserPresenter createPresenter() {

        return new UserPresenter(PresenterFactory.create(this));
    }


    @OnClick({R.id.iv_back_image, R.id.tv_right_title, R.id.ll_result_clear,
            R.id.et_search_colleague, R.id.v_search_bg})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.tv_right_title:
                ImageUrlUtils.hideSoftInput(MyColleaguesActivity.this, mColleagueEditexView);
                // Opens the administrator list with the selected member, the team id and the type.
                intent = new Intent(this, AdministratorListActivity.class);
                intent.putExtra("extra_team_colleague_id", colleaguesId);
                intent.putExtra("extra_team_admin_id", teamId);
                intent.putExtra("extra_team_admin_colleagues_type", colleaguesType);
                startActivity(intent);
                break;
            case R.id.ll_result_clear:
                // Setting empty text fires the watcher, which clears and hides the results.
                mColleagueEditexView.setText("");
                llResultClear.setVisibility(View.GONE);
                break;
            case R.id.et_search_colleague:
                // Tapping the field makes it focusable, opens the keyboard and shows the overlay
                // views.
                mColleagueEditexView.setFocusable(true);
                mColleagueEditexView.setFocusableInTouchMode(true);
                mColleagueEditexView.requestFocus();
                ImageUrlUtils.showSoftInput(this, view);
                vSearchBg.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                break;
            case R.id.v_search_bg:
                // Tapping the overlay clears the search and undoes each step of the field-tap
                // case.
                mColleagueEditexView.setText("");
                mColleagueEditexView.setFocusable(false);
                mColleagueEditexView.setFocusableInTouchMode(false);
                ImageUrlUtils.hideSoftInput(MyColleaguesActivity.this, mColleagueEditexView);
                vSearchBg.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Closes the keyboard whenever back is pressed, before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ImageUrlUtils.hideSoftInput(MyColleaguesActivity.this, mColleagueEditexView);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        ImageUrlUtils.hideSoftInput(MyColleaguesActivity.this, mColleagueEditexView);

        super.finish();
    }
}
