/*
 * Runs an event search screen that switches between a list of past search terms, read from a local
 * SQLite table, and a result area whose state is driven by presenter messages. Whether the input
 * field is empty decides if the right-hand button searches or cancels, and clearing the field
 * brings back the full history list. Tapping a history row writes its text into the field, which
 * fires the text watcher again. Results arrive through handleMessage, which ends the
 * pull-to-refresh header, sets the multi-state view and adds items to the shared activities list,
 * with a hasMore flag for paging.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.HistoryDbHelper;
import com.bralerel.android_vip.common.SearchListView;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;
import com.bralerel.android_vip.main.model.entity.EventsListBean;
import com.bralerel.android_vip.main.presenter.CommunityPresenter;
import com.bralerel.android_vip.main.ui.adapter2.SoftKeyboardHelper;

import java.util.ArrayList;
import java.util.List;

public class EventSearchActivity extends BaseActivity implements TextWatcher, MvpView {
    /**
     * Starts as an empty bean, so the refresh listener's null branch is reached only after a
     * response message has carried a null object.
     */
    private EventsListBean eventsList = new EventsListBean();
    /**
     * Items gathered across pages: a first-page response clears it and any later page appends to
     * it.
     */
    private List<ActivityInfoBean> activities = new ArrayList<>();
    @BindView(R.id.iv_clear_edit_text)
    ImageView ivClearEditText;
    @BindView(R.id.tv_search_or_ok)
    TextView tvSearchOrOk;
    @BindView(R.id.recyclerView)
    LoadMoreRecyclerView loadMoreRecyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.iv_delete_history)
    ImageView ivDeleteHistory;
    @BindView(R.id.rv_history)
    SearchListView rvHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.above_view)
    View aboveView;
    @BindView(R.id.rl_delete_history)
    RelativeLayout rlDeleteHistory;
    @BindView(R.id.event_list_swipe_refresh)
    SuperSwipeRefreshLayout eventListSwipeRefresh;

    private SpinKitView refreshProgress;
    private TextView refreshText;
    /**
     * Reports soft keyboard show and hide events, and is released in onDestroy.
     */
    private SoftKeyboardHelper listAdapter;
    /**
     * Derived from the size of the last page: fewer than 15 items means no further page.
     */
    private boolean hasMore = true;
    private int page = 0;
    private int offset = 0;
    /**
     * True while the input field holds text; the search-or-cancel button reads it to choose
     * between searching and closing the screen.
     */
    private boolean searching;
    private String query = "";
    private String searchText = "";

    private HistoryDbHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * The cursor adapter currently shown for history; each loadHistory replaces it and closes the
     * previous cursor.
     */
    private BaseAdapter historyAdapter;

    private int total = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_event_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initDb();
        initRecyclerView();
        initListAdapter();
        // Must run before any handleMessage call, because that method uses refreshText without a
        // null check and refreshText is only created by the header built here.
        initSwipeRefresh();
        etContent.addTextChangedListener(this);
        etContent.requestFocus();
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * Builds the presenter from the component that PresenterFactory supplies for this activity;
     * obtainPresenter hands this instance to the base class.
     */
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(PresenterFactory.getComponent(this));
    }

    /**
     * 监听软键盘弹出与收起，控制遮罩视图的显示
     */
    private void initListAdapter() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        listAdapter = new SoftKeyboardHelper(this);
        // The null checks matter because unbinding sets aboveView to null, and a keyboard callback
        // may still arrive after that.
        listAdapter.setListener(new SoftKeyboardHelper.SoftKeyboardListener() {

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (aboveView != null) {
                    aboveView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (aboveView != null) {
                    aboveView.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * 加载历史搜索记录
     *
     * @param constraint
     */
    private void loadHistory(String constraint) {
        // Returns history rows whose name contains the constraint anywhere, so an empty constraint
        // yields every row, highest id first.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The id is aliased to _id because a cursor adapter requires a column with that name.
        Cursor cu = db.rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + constraint + "%"});
        // Asking for the count makes the cursor run the query now rather than on the first bind.
        cu.getCount();
        // The new adapter is attached before the old cursor is detached and closed, so the list is
        // never left bound to a closed cursor.
        BaseAdapter oldAdapter = historyAdapter;
        historyAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cu, new String[]{"name"}, new int[]{android.R.id.text1}, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        rvHistory.setAdapter(historyAdapter);
        if (oldAdapter instanceof SimpleCursorAdapter) {
            ((SimpleCursorAdapter) oldAdapter).changeCursor(null);
        }
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化下拉
     */
    private void initSwipeRefresh() {
        // The header is built first so that refreshProgress and refreshText exist before any pull
        // callback uses them.
        eventListSwipeRefresh.setHeaderView(createHeaderView());
        eventListSwipeRefresh.setTargetScrollWithLayout(true);
        eventListSwipeRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the spinner; the refresh is ended here only when eventsList is null,
                // otherwise handleMessage ends it.
                refreshText.setVisibility(View.GONE);
                refreshProgress.setVisibility(View.VISIBLE);
                if (eventsList == null) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (eventListSwipeRefresh != null) {
                        eventListSwipeRefresh.setRefreshing(false);
                    }
                    refreshProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                // enable is true once the pull is far enough to trigger a refresh, so the text
                // changes from "pull" to "release".
                refreshText.setText(enable ? EventSearchActivity.this.getString(R.string.relax_fresh) : EventSearchActivity.this.getString(R.string.pull_fresh));
                refreshText.setVisibility(View.VISIBLE);
                refreshProgress.setVisibility(View.GONE);
            }


        });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        ViewUtils.configRecyclerView(loadMoreRecyclerView, new KrLayoutManager(this));
        loadMoreRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        rvHistory.setDividerHeight(0);
        rvHistory.setDivider(null);
        //点击历史记录项时填入关键字
        rvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView txt = (TextView) view.findViewById(android.R.id.text1);
                searchText = txt.getText().toString();
                applyKeyword(searchText);
            }
        });
    }

    /**
     * 初始化数据库
     */
    private void initDb() {
        // Opens the history store and fills the list with every saved term.
        dbHelper = new HistoryDbHelper(this);
        loadHistory("");
    }

    @Override
    protected void onDestroy() {
        // Releases the keyboard helper and closes the history cursor before the activity is torn
        // down.
        if (listAdapter != null) {
            listAdapter.release(this);
        }
        if (historyAdapter instanceof SimpleCursorAdapter) {
            ((SimpleCursorAdapter) historyAdapter).changeCursor(null);
        }
        super.onDestroy();
    }

    private View createHeaderView() {
        // Inflated without a parent; setHeaderView is what attaches it to the refresh layout.
        View footer = LayoutInflater.from(eventListSwipeRefresh.getContext())
                .inflate(R.layout.layout_head, null);
        refreshProgress = footer.findViewById(R.id.pb_view);
        refreshText = footer.findViewById(R.id.text_view);
        refreshText.setText(this.getString(R.string.pull_fresh));
        refreshProgress.setVisibility(View.GONE);
        return footer;
    }


    @OnClick({R.id.rl_delete_history, R.id.iv_clear_edit_text, R.id.tv_search_or_ok, R.id.above_view})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.rl_delete_history:
                clearHistory();
                break;
            case R.id.above_view:
                ImageUrlUtils.hideSoftKeyboard(this, etContent);
                break;
            case R.id.iv_clear_edit_text:
                etContent.setText("");
                break;
            case R.id.tv_search_or_ok:
                // With text present the button searches; with an empty field it hides the keyboard
                // and closes the screen.
                if (searching) {
                    search();
                } else {
                    ImageUrlUtils.hideSoftKeyboard(this, etContent);
                    finish();
                }
                break;
        }
    }

    /**
     * Shows the result area in its loading state and hides the keyboard, then reads the trimmed
     * text. Input made only of spaces trims to empty and returns at this point.
     */
    private void search() {
        multiStateView.setVisibility(View.VISIBLE);
        llHistory.setVisibility(View.GONE);
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        ImageUrlUtils.hideSoftKeyboard(this, etContent);
        searchText = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
    }

    /**
     * Deletes every history row and then reloads with an empty filter, so the list shows no
     * entries.
     */
    private void clearHistory() {
        database = dbHelper.getWritableDatabase();
        database.execSQL("delete from records");
        database.close();
        loadHistory("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Fires for typed input and for setText alike. Non-empty text turns the button into search.
     * Empty text turns it into cancel, reloads the full history and brings the history panel back.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().isEmpty()) {
            tvSearchOrOk.setText(getString(R.string.search));
            searching = true;
        } else {
            tvSearchOrOk.setText(getString(R.string.btn_cancel));
            loadHistory("");
            multiStateView.setVisibility(View.GONE);
            llHistory.setVisibility(View.VISIBLE);
            searching = false;
        }
    }


    /**
     * 从历史列表中选择一项搜索
     * @param keyword
     */
    private void applyKeyword(String keyword) {
        multiStateView.setVisibility(View.VISIBLE);
        llHistory.setVisibility(View.GONE);
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        etContent.setText(keyword);
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        etContent.setSelection(keyword.length());
    }

    /**
     * Every message resets the button to cancel, clears searching and shows the refresh-success
     * text. msg.what -999999 shows the error state, 1 carries an EventsListBean, and -1 does
     * nothing further.
     */
    @Override
    public void handleMessage(Message msg) {
        tvSearchOrOk.setText(getString(R.string.btn_cancel));
        searching = false;
        if (refreshProgress != null) {
            refreshProgress.setVisibility(View.GONE);
        }
        refreshText.setText(this.getString(R.string.btn_refresh_success));
        refreshText.setVisibility(View.VISIBLE);
        // Delayed so the success text stays visible for 650 ms before the header collapses; the
        // null check covers views unbound in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (eventListSwipeRefresh != null) {
                    eventListSwipeRefresh.setRefreshing(false);
                }
            }
        }, 650);
        switch (msg.what) {
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;

            case 1:
                eventsList = (EventsListBean) msg.obj;
                // objs[0] false marks a first page, which replaces the list; true marks a further
                // page, which is appended. For example, a first page of 15 items gives CONTENT and
                // hasMore true, while 7 items gives hasMore false.
                if (!(Boolean) msg.objs[0]) {
                    activities.clear();
                    if (eventsList.getItems() == null || eventsList.getItems().size() == 0) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                        hasMore = false;

                    } else {
                        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        if (eventsList.getItems().size() < 15) {
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }
                    }
                } else {
                    // An empty further page leaves the current view state as it is and only stops
                    // paging.
                    if (eventsList.getItems() == null || eventsList.getItems().size() == 0) {
                        hasMore = false;
                    } else {
                        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        if (eventsList.getItems().size() < 15) {
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }
                    }
                }
                // Items can be null here, because the empty branches above accept a null list.
                if (eventsList.getItems() != null) {
                    activities.addAll(eventsList.getItems());
                }
                // Tells the list whether it may ask for another page.
                loadMoreRecyclerView.notifyMoreFinish(hasMore);
                break;
            case -1:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
