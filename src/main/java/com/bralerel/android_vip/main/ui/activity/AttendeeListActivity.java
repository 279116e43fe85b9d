/*
 * Lets the user pick meeting attendees from a two-tab pager of colleagues and history contacts,
 * while a header row shows the current picks as small avatars and a search box filters the full
 * colleague list. Selections come in through the launch intent, are mirrored to the pages with
 * IntoAttendeeEvent posts, and come back from the pages as EchoAttendeeEvent, which onEvent
 * applies here. Three structures are kept in step by colleague id: selectedColleagues, the
 * mIsSelected flags inside allColleagues, and the search results. Presenter replies and search
 * results both arrive through handleMessage, as message 1 and message 2. The finish button posts
 * the final selection as a DetailAttendeeEvent and closes the screen.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.solart.turbo.OnItemClickListener;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.indicator.MagicIndicator;
import com.bralerel.android_vip.common.widget.indicator.ViewPagerHelper;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.Logger;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.DetailAttendeeEvent;
import com.bralerel.android_vip.main.model.entity.EchoAttendeeEvent;
import com.bralerel.android_vip.main.model.entity.IntoAttendeeEvent;
import com.bralerel.android_vip.main.ui.fragment.AllColleaguesFragment;
import com.bralerel.android_vip.main.ui.fragment.HistoryRecordFragment;
import com.bralerel.android_vip.member.ui.adapter.TabPagerAdapter;
import com.bralerel.android_vip.user.model.entity.MineColleague;
import com.bralerel.android_vip.user.model.entity.MineColleaguesList;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.ColleagueAdapter;
import com.bralerel.android_vip.user.ui.adapter.ContactSmallAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @description: 🎁选择参会人界面
 */
public class AttendeeListActivity extends BaseActivity<UserPresenter> implements MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.root_indicator)
    MagicIndicator rootIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_result_clear)
    LinearLayout llResultClear;

    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;


    /**
     * Built once in initViewPager; the null checks there keep an existing instance if one is
     * already set.
     */
    private AllColleaguesFragment colleaguesFragment;
    private HistoryRecordFragment historyFragment;
    private List<Fragment> fragments = null;
    @BindView(R.id.et_search_colleague)
    EditText etSearchColleague;
    @BindView(R.id.search_recyclerview)
    RecyclerView searchRecyclerview;
    @BindView(R.id.iv_search)
    TextView ivSearch;
    private ContactSmallAdapter selectedAdapter;
    @BindView(R.id.head_recyclerview)
    RecyclerView headRecyclerview;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    private Intent intent;
    /**
     * Current picks, in the order they were added; the last entry is the one a backspace on the
     * empty search box targets. Replaced in initData by the list from the launch intent when one
     * is present.
     */
    private List<MineColleague> selectedColleagues = new ArrayList<>();
    /**
     * Full colleague list from the presenter, filled by handleMessage case 1. Until it is
     * non-empty, onEvent ignores page events and search clicks do nothing.
     */
    private List<MineColleague> allColleagues = new ArrayList<>();
    private ColleagueAdapter searchAdapter;
    /**
     * Backing list of the search adapter; refilled in place by handleMessage case 2 and cleared
     * when the search box is emptied.
     */
    private List<MineColleague> searchResults = new ArrayList<>();
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private CommonNavigator navigator;
    private MineColleaguesList colleaguesList;
    /**
     * Upper-cased first character of the last non-empty keyword, compared with each colleague's
     * first-letter field during a search.
     */
    private char firstLetter;
    private TabPagerAdapter pagerAdapter;
    private String[] tabTitles;
    /**
     * True between the first and second backspace on an empty search box, while the last selected
     * avatar is marked for deletion.
     */
    private boolean prepareDel = false;
    /**
     * Position found by the DEL branch of onEvent; -1 means the colleague was not in the
     * selection.
     */
    private int delIndex = -1;
    @BindView(R.id.iv_result_clear)
    ImageView ivResultClear;
    @BindView(R.id.v_search_bg)
    View vSearchBg;
    /**
     * Written on the UI thread in afterTextChanged and read by searchRunnable.
     */
    private String searchKeyword = "";

    private Handler handler = new Handler();

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(PresenterFactory.obtain(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {

        return R.layout.activity_attendee_colleague;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The selection must be in place before initViewPager and initHeadAdapter run, since both
        // hand selectedColleagues to their adapters and fragments.
        intent = getIntent();
        tabTitles = new String[]{getResources().getString(R.string.colleague), getResources().getString(R.string.history_contact)};
        if (intent != null) {
            selectedColleagues = intent.getParcelableArrayListExtra("EXTRA_SELECTED_ATTENDER");
        }
        // getParcelableArrayListExtra returns null when the extra is absent, so an empty list is
        // put back to keep later size() calls working.
        if (selectedColleagues == null) {
            selectedColleagues = new ArrayList<>();
        }
        titleName.setText(getResources().getString(R.string.selected_attendee));
        searchRecyclerview.setLayoutManager(new KrLayoutManager(this));
        updateSelectedCount();
        initViewPager();
        initHeadAdapter();
        initListeners();
        // Requested last; until the reply arrives, search finds nothing and page events are
        // dropped.
        requestColleagues();
    }

    // Matches the keyword against phone, name or first letter and delivers the result as message 2
    Runnable searchRunnable = new Runnable() {

        @Override
        public void run() {
            // An empty keyword leaves firstLetter at its previous value.
            if(!TextUtils.isEmpty(searchKeyword)){
                firstLetter = searchKeyword.toUpperCase().charAt(0);
            }
            List<MineColleague> matches = new ArrayList<>();
            for (int i = 0; i < allColleagues.size(); i++) {
                // A colleague matches if the keyword is inside the phone or the name, or if the
                // first-letter field equals the keyword's first character; for example the keyword
                // "li" matches a colleague whose first letter is "L" even when neither the name
                // nor the phone contains "li".
                if (allColleagues.get(i).getPhone().contains(searchKeyword) || allColleagues.get(i).getName().contains(searchKeyword) || allColleagues.get(i).getFirstLetter().equals(firstLetter + "")) {
                    matches.add(allColleagues.get(i));
                }
            }
            // The match list is built off the UI thread when run through a Thread, so the message
            // is dispatched on the UI thread, where handleMessage touches views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Message msg = Message.obtain(AttendeeListActivity.this);
                    msg.what = 2;
                    msg.obj = matches;
                    msg.dispatchToTarget();
                }
            });
        }

    };

    private void initListeners() {
        etSearchColleague.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any earlier empty-result notice is hidden at once; case 2 of handleMessage shows
                // it again if the new search finds nothing.
                llEmpty.setVisibility(View.GONE);
                // An empty box, including the setText("") calls made after a pick or on the clear
                // buttons, hides the result list and the clear button instead of searching.
                if (TextUtils.isEmpty(s.toString())) {
                    searchResults.clear();
                    searchRecyclerview.setVisibility(View.GONE);
                    llResultClear.setVisibility(View.GONE);
                } else {
                    llResultClear.setVisibility(View.VISIBLE);
                    searchKeyword = etSearchColleague.getText().toString();
                    // The same runnable is queued on the UI-thread handler and also started on a
                    // new thread; each run dispatches its own message 2, and each message rebuilds
                    // searchResults from its own match list.
                    handler.post(searchRunnable);
                    new Thread(searchRunnable).start();
                }
            }
        });
        // Backspace on an empty search box removes picks from the header in two steps: the first
        // press only marks the last avatar, the second removes it.
        etSearchColleague.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // With text still present, the key is left to the EditText so it deletes a
                    // character.
                    if (!(TextUtils.isEmpty(etSearchColleague.getText().toString()))) {
                        return false;
                    }
                    if (selectedColleagues != null && selectedColleagues.size() > 0) {
                        // A local index, separate from the delIndex field, always pointing at the
                        // last selected colleague.
                        int delIndex = selectedColleagues.size() - 1;
                        if (prepareDel) {
                            prepareDel = false;
                            // The pages are told about the removal before the entry leaves the
                            // list, because the event is built from the entry at that index.
                            EventBus.getDefault().post(new IntoAttendeeEvent(selectedColleagues.get(delIndex), IntoAttendeeEvent.EchoType.DEL));
                            for (MineColleague colleague : allColleagues) {
                                // Ids are compared with ==, so they are primitive or the
                                // comparison is by reference; every id lookup in this class does
                                // the same.
                                if (colleague.getId() == selectedColleagues.get(delIndex).getId()) {
                                    colleague.setmIsSelected(false);
                                    break;
                                }
                            }
                            selectedColleagues.remove(delIndex);
                            refreshHeadView();
                        } else {
                            // First press: the avatar is flagged and only its row is redrawn, so
                            // ContactSmallAdapter can show it in a pending-delete state.
                            prepareDel = true;
                            selectedColleagues.get(delIndex).setPrepareDel(true);
                            selectedAdapter.notifyItemChanged(delIndex);
                        }
                    }
                    // Returning false lets the EditText handle the key as usual.
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Called for every search result message, so each search gets a fresh adapter over
     * searchResults and the list is made visible again.
     */
    private void initSearchAdapter() {
        searchRecyclerview.setVisibility(View.VISIBLE);
        searchAdapter = new ColleagueAdapter(this, searchResults);
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // Clicks are ignored until the full list has loaded.
                if (allColleagues != null && allColleagues.size() > 0) {
                    // Tapping a result toggles it: a selected colleague is unflagged in both
                    // lists, removed from the picks if found by id, and reported to the pages as
                    // DEL; otherwise it is flagged, appended and reported as ADD.
                    if (searchResults.get(position).getmIsSelected()) {
                        searchResults.get(position).setmIsSelected(false);
                        for (MineColleague colleague : allColleagues) {
                            if (colleague.getId() == searchResults.get(position).getId()) {
                                colleague.setmIsSelected(false);
                                break;
                            }
                        }
                        int index = -1;
                        for (int i = 0; i < selectedColleagues.size(); i++) {
                            MineColleague selected = selectedColleagues.get(i);
                            if (searchResults.get(position).getId() == selected.getId()) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1) {
                            selectedColleagues.remove(index);
                        }
                        EventBus.getDefault().post(new IntoAttendeeEvent(searchResults.get(position), IntoAttendeeEvent.EchoType.DEL));
                    } else {
                        searchResults.get(position).setmIsSelected(true);
                        for (MineColleague colleague : allColleagues) {
                            if (colleague.getId() == searchResults.get(position).getId()) {
                                colleague.setmIsSelected(true);
                                break;
                            }
                        }
                        // The search result object itself is stored, which may be the same object
                        // held in allColleagues, since matches are taken from that list.
                        selectedColleagues.add(searchResults.get(position));
                        EventBus.getDefault().post(new IntoAttendeeEvent(searchResults.get(position), IntoAttendeeEvent.EchoType.ADD));
                    }
                    refreshHeadView();
                    searchAdapter.notifyDataSetChanged();

                    // Clearing the text fires afterTextChanged with an empty string, which clears
                    // searchResults; the box then loses focus, the keyboard closes and the dim
                    // overlay goes away, so each pick ends the search.
                    etSearchColleague.setText("");
                    etSearchColleague.setFocusable(false);
                    etSearchColleague.setFocusableInTouchMode(false);
                    ImageUrlUtils.hideSoftInput(AttendeeListActivity.this, etSearchColleague);
                    searchRecyclerview.setVisibility(View.GONE);
                    vSearchBg.setVisibility(View.GONE);
                }
            }
        });
        searchRecyclerview.setAdapter(searchAdapter);

    }

    /**
     * Sets up the header row of picked avatars; tapping an avatar's child view removes that
     * colleague.
     */
    private void initHeadAdapter() {
        selectedAdapter = new ContactSmallAdapter(selectedColleagues);
        ViewUtils.configRecyclerView(headRecyclerview, new KrLayoutManager(this));
        selectedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any pending backspace mark on the last avatar is cleared first, so a later
                // backspace starts over at the first step.
                if (selectedColleagues.size() > 0) {
                    selectedColleagues.get(selectedColleagues.size() - 1).setPrepareDel(false);
                    prepareDel = false;
                    adapter.notifyItemChanged(selectedColleagues.size() - 1);
                }
                // Posted before removal, because the event and the id lookup below read the entry
                // at position.
                EventBus.getDefault().post(new IntoAttendeeEvent(selectedColleagues.get(position), IntoAttendeeEvent.EchoType.DEL));

                for (MineColleague colleague : allColleagues) {
                    if (colleague.getId() == selectedColleagues.get(position).getId()) {
                        colleague.setmIsSelected(false);
                        break;
                    }
                }
                selectedColleagues.remove(position);
                // notifyItemRemoved gives an animated removal instead of a full refresh, and the
                // width is recomputed 450 ms later, after the item is gone.
                adapter.notifyItemRemoved(position);
                headRecyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adjustHeadWidth();
                    }
                }, 450);
                updateSelectedCount();
            }
        });
        selectedAdapter.openLoadAnimation(1);
        headRecyclerview.setAdapter(selectedAdapter);
        // Delayed by 50 ms so llContainer has been laid out and getWidth() returns a real width; a
        // width of zero would give maxWidth 0 and force width zero whenever any colleague is
        // picked.
        headRecyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                adjustHeadWidth();
            }
        }, 50);

    }

    private void initViewPager() {
        navigator = new CommonNavigator(this);
        navigator.setAdapter(new TabNavigatorAdapter());
        // Adjust mode spreads the two tab titles across the full indicator width.
        navigator.setAdjustMode(true);//自适应模式
        rootIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(rootIndicator, viewPager);

        fragments = new ArrayList<>();
        if (colleaguesFragment == null) {
            // Both pages receive the selection list from the intent so they can show who is
            // already picked.
            colleaguesFragment = AllColleaguesFragment.newInstance(selectedColleagues);
        }
        if (historyFragment == null) {
            historyFragment = HistoryRecordFragment.newInstance(selectedColleagues);
        }
        fragments.add(colleaguesFragment);
        fragments.add(historyFragment);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    private void requestColleagues() {
        // The reply is expected in handleMessage: case 1 with a MineColleaguesList on success,
        // -999999 for a network failure.
        mPresenter.getAllAttendersList2(Message.obtain(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Applies selection changes made on the pages. Events are dropped while allColleagues is
     * empty, so changes made before the list loads never reach the header.
     */
    @Subscriber
    public void onEvent(EchoAttendeeEvent event) {
        if (event != null) {
            if (allColleagues != null && allColleagues.size() > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception in the switch is caught and logged, and the finally block
                        // still refreshes the header so it reflects whatever state was reached.
                        try {
                            switch (event.getType()) {
                                // Select all: the selection is rebuilt from allColleagues in its
                                // order, dropping earlier picks and their order.
                                case ALL:
                                    //全选
                                    selectedColleagues.clear();
                                    for (MineColleague attender : allColleagues) {
                                        attender.setmIsSelected(true);
                                    }
                                    selectedColleagues.addAll(allColleagues);
                                    break;
                                case ADD:
                                    // Only colleagues with a positive id are added; an add of a
                                    // colleague already in the list is not filtered, so duplicates
                                    // are possible if the page sends one.
                                    if (event.getColleague() != null && event.getColleague().getId() > 0
                                            && selectedColleagues != null) {
                                        // Adding clears any pending backspace mark so the newly
                                        // appended avatar is not the one removed by the next
                                        // backspace.
                                        if (selectedColleagues.size() > 0) {
                                            selectedColleagues.get(selectedColleagues.size() - 1).setPrepareDel(false);
                                            prepareDel = false;
                                        }
                                        selectedColleagues.add(event.getColleague());
                                    }
                                    for (MineColleague temp : allColleagues) {
                                        if (temp.getId() == event.getColleague().getId()) {
                                            temp.setmIsSelected(true);
                                            break;
                                        }
                                    }
                                    break;
                                case DEL:
                                    if (selectedColleagues.size() > 0) {
                                        selectedColleagues.get(selectedColleagues.size() - 1).setPrepareDel(false);
                                        prepareDel = false;
                                    }
                                    // Reset before the search so a stale index from an earlier
                                    // event is never used.
                                    delIndex = -1;
                                    for (int i = 0; i < selectedColleagues.size(); i++) {
                                        if (selectedColleagues.get(i).getId() == event.getColleague().getId()) {
                                            delIndex = i;
                                            break;
                                        }
                                    }
                                    if (delIndex != -1) {
                                        selectedColleagues.remove(delIndex);
                                    }
                                    for (MineColleague temp : allColleagues) {
                                        if (temp.getId() == event.getColleague().getId()) {
                                            temp.setmIsSelected(false);
                                            break;
                                        }
                                    }
                                    break;
                                // Any type other than ALL, ADD or DEL clears every pick and every
                                // flag.
                                default:
                                    //全不选
                                    selectedColleagues.clear();
                                    for (MineColleague colleague : allColleagues) {
                                        colleague.setmIsSelected(false);
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            Logger.error("bralerel:ERROR ----> 全选刷新速度过快...崩溃了！！！！");
                        } finally {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshHeadView();
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the avatar row when something is picked and the search hint when nothing is, and puts
     * the count on the finish button, e.g. three picks give the finish text followed by "(3)".
     */
    private void updateSelectedCount() {

        if (selectedColleagues.size() > 0) {
            headRecyclerview.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.GONE);
        } else {
            headRecyclerview.setVisibility(View.GONE);
            ivSearch.setVisibility(View.VISIBLE);
        }
        tvRightTitle.setText(getResources().getString(R.string.btn_finish_blank) + "(" + selectedColleagues.size() + ")");
    }

    /**
     * Does nothing if the header adapter or view is not yet set up. The scroll is posted so it
     * runs after the adapter change is laid out, keeping the newest avatar in view; with no picks
     * the target is -1.
     */
    private void refreshHeadView() {
        if (selectedAdapter != null && headRecyclerview != null) {
            updateSelectedCount();
            adjustHeadWidth();
            selectedAdapter.notifyDataSetChanged();
            headRecyclerview.post(new Runnable() {
                @Override
                public void run() {
                    headRecyclerview.scrollToPosition(selectedAdapter.getItemCount() - 1);
                }
            });
        }
    }

    @OnClick({R.id.iv_back_image, R.id.tv_right_title, R.id.et_search_colleague, R.id.v_search_bg, R.id.iv_result_clear, R.id.ll_result_clear})
    public void OnClick(View view) {
        // The search box is made focusable only when tapped and loses focus again after a pick or
        // an overlay tap, so the keyboard appears only on demand.
        switch (view.getId()) {
            case R.id.iv_back_image://返回键
                finish();
                break;
            case R.id.tv_right_title://完成按钮
                // The selection list is handed to subscribers as is, then the screen closes.
                EventBus.getDefault().post(new DetailAttendeeEvent(selectedColleagues));
                finish();
                break;
            case R.id.et_search_colleague://搜索框
                etSearchColleague.setFocusable(true);
                etSearchColleague.setFocusableInTouchMode(true);
                etSearchColleague.requestFocus();
                ImageUrlUtils.showSoftInput(this, view);
                vSearchBg.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_result_clear:
                // Clearing the text also triggers the empty branch of afterTextChanged, which
                // hides the results.
                etSearchColleague.setText("");
                llResultClear.setVisibility(View.GONE);
                break;
            // Tapping the dim overlay behind the search ends the search: text cleared, focus off,
            // keyboard hidden, overlay hidden.
            case R.id.v_search_bg:
                etSearchColleague.setText("");
                etSearchColleague.setFocusable(false);
                etSearchColleague.setFocusableInTouchMode(false);
                ImageUrlUtils.hideSoftInput(AttendeeListActivity.this, etSearchColleague);
                vSearchBg.setVisibility(View.GONE);
                break;
        }
    }

    // 适配器
    class TabNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // Each title fades between the gray and black colors defined on ReserveRoomActivity as
            // the pager scrolls.
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setNormalColor(getResources().getColor(ReserveRoomActivity.colorGray));
            simplePagerTitleView.setSelectedColor(getResources().getColor(ReserveRoomActivity.colorBlack));
            simplePagerTitleView.setTextSize(15);
            simplePagerTitleView.setText(tabTitles[index]);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a tab switches the page and closes the keyboard, in case a search
                    // was open.
                    viewPager.setCurrentItem(index);
                    ImageUrlUtils.hideSoftInput(AttendeeListActivity.this, view);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setLineHeight(ViewUtils.dp2px(2));
            indicator.setRoundRadius(ViewUtils.dp2px(1));
            // MODE_EXACTLY makes the underline the fixed 135 dp width set here rather than the
            // width of the title text.
            indicator.setLineWidth(ViewUtils.dp2px(135f));
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setColors(getResources().getColor(ReserveRoomActivity.titleColor));
            return indicator;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs presenter replies and search results through one switch keyed by msg.what.
        switch (msg.what) {
            case 1:
                // Assumes msg.obj is a MineColleaguesList; an empty or missing item list leaves
                // allColleagues unchanged.
                colleaguesList = (MineColleaguesList) msg.obj;
                if (colleaguesList.getItems() != null && colleaguesList.getItems().size() != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Colleagues already picked from the intent are flagged in the fresh
                            // list by id, so the search list shows them as selected. For example,
                            // picks with ids 4 and 9 flag only those two items; a pick absent from
                            // the reply is kept in the selection without a match.
                            if (selectedColleagues != null && selectedColleagues.size() > 0) {
                                for (int i = 0; i < selectedColleagues.size(); i++) {
                                    for (int j = 0; j < colleaguesList.getItems().size(); j++) {
                                        if (selectedColleagues.get(i).getId() == colleaguesList.getItems().get(j).getId()) {
                                            colleaguesList.getItems().get(j).setmIsSelected(true);
                                            break;
                                        }
                                    }
                                }
                            }
                            // Replaced in place rather than reassigned, so the loop reads and
                            // search runs always see the same list object.
                            allColleagues.clear();
                            allColleagues.addAll(colleaguesList.getItems());
                        }
                    });
                }

                break;
            case 2:
                // Search matches from searchRunnable; an empty or null list shows the empty-result
                // notice.
                List<MineColleague> colleagues = (List<MineColleague>) msg.obj;
                searchResults.clear();
                if (colleagues != null && colleagues.size() != 0) {
                    llEmpty.setVisibility(View.GONE);
                    searchResults.addAll(colleagues);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                }
                initSearchAdapter();
                break;
            // Network failure code; a toast is shown with the application context.
            case -999999:
                ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
        }
    }

    /**
     * Caps the avatar row at 62% of the container width. Each avatar is counted as 34 dp; e.g. a
     * 1000 px container gives maxWidth 620, and if 34 dp were 68 px the row would wrap its content
     * up to nine avatars (612 px) and be fixed at 620 px and scroll from the tenth (680 px).
     */
    private void adjustHeadWidth() {
        int maxWidth = (int) (llContainer.getWidth() * 0.62F);
        if (ViewUtils.dp2px(34 * selectedColleagues.size()) >= maxWidth) {
            // New params replace any margins or weight set in the layout on headRecyclerview.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(maxWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            headRecyclerview.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            headRecyclerview.setLayoutParams(params);
        }
    }


    @Override
    public void finish() {
        // The keyboard is hidden on every way out of the screen, including the back and finish
        // buttons, which both call finish().
        if (etSearchColleague != null) {
            ImageUrlUtils.hideSoftInput(AttendeeListActivity.this, etSearchColleague);
        }
        super.finish();
    }
}
