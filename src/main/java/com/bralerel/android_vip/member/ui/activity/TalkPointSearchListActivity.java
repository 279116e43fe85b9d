/*
 * Lets the user search talkpoints by keyword and pick one to hand back to the screen that launched
 * it. Each change to the search box stores the keyword, toggles the clear button and the adapter
 * mode, and restarts paging at page one. Scrolling to the end of the list asks the presenter for
 * the next page. Page results, load errors and follow replies all come back through handleMessage,
 * which edits the talkpoints list the adapter was built with and then notifies the adapter.
 * Tapping a row puts that talkpoint into the launching intent and finishes with RESULT_OK. The
 * state view's retry callback opens the creation screen after a permission check, while
 * offNetClick reloads the first page.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.FollowTalkPointEvent;
import com.bralerel.android_vip.common.widget.MultiStateView2;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.member.model.entity.TalkpointBean;
import com.bralerel.android_vip.member.model.entity.TalkpointSearchListBean;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.member.ui.adapter.TalkpointListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * As an MvpView, this screen receives the SquarePresenter's replies in handleMessage, matched by
 * msg.what.
 */
public class TalkPointSearchListActivity extends BaseActivity implements MultiStateView2.OnRetryClickListener, MvpView {

    @BindView(R.id.et_search_colleague)
    EditText etSearchColleague;
    @BindView(R.id.iv_result_clear)
    ImageView ivResultClear;
    @BindView(R.id.ll_result_clear)
    LinearLayout llResultClear;
    @BindView(R.id.tv_talk_point_cancle)
    TextView tvTalkPointCancle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView2 multiStateView2;
    @BindView(R.id.tv_talk_point)
    TextView tvTalkPoint;

    /**
     * Holds the launching intent, so a tapped row can be returned in it. onRetryClick reassigns it
     * to the creation-screen intent, and any row picked after that is put into that intent
     * instead.
     */
    private Intent intent;
    private CenterLoadDialog loadDialog;

    /***
     * 标签列表
     */
    private TalkpointListAdapter adapter;
    /**
     * Last page reply; its page number and page size overwrite currentPage and pageSize.
     */
    private TalkpointSearchListBean searchResult = new TalkpointSearchListBean();
    /**
     * Page number of the last reply. Requests ask for currentPage + 1, so resetting it to 0 makes
     * the next request fetch page 1.
     */
    private int currentPage = 0;
    /**
     * Overwritten by each reply's page size, falling back to 15 when the reply reports 0.
     * handleMessage compares against it to decide whether more pages remain.
     */
    private int pageSize = 15;
    /**
     * Set on every row or follow click.
     */
    private int selectedPosition; // 标签选中的位置
    /**
     * The list the adapter was constructed with. handleMessage clears it or appends to it, then
     * notifies the adapter.
     */
    private List<TalkpointBean> talkpoints = new ArrayList<>();
    /**
     * Stays null until the first text change, so the initial load sends a null keyword.
     */
    private String keyword;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_talk_point_search_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Captured here, before onRetryClick can replace it.
        intent = getIntent();
        multiStateView2.setOnRetryClickListener(this);
        initRecyclerView();
        initSearchInput();
        // First-page load with no keyword.
        loadTalkpoints(false);
    }

    /**
     * 加载标签列表
     *
     * @param isLoadMore
     */
    private void loadTalkpoints(boolean isLoadMore) {

        // Without a presenter, nothing is requested and the screen keeps its current state.
        if (this.mPresenter == null) {
            return;
        }
        // A new search resets paging. The request then sends isLoadMore, the type "HOT", the
        // keyword, the page to fetch and the page size, and handleMessage reads objs[0] back as
        // the load-more flag.
        if (!isLoadMore) {
            currentPage = 0;
        }
        ((SquarePresenter) mPresenter).searchTalkpoints(Message.obtain(TalkPointSearchListActivity.this, new Object[]{isLoadMore, "HOT", keyword, currentPage + 1, pageSize}));
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        ViewUtils.configRecyclerView(recyclerView, new KrLayoutManager(this));
        // Mode 1 matches what afterTextChanged sets for an empty search box.
        adapter = new TalkpointListAdapter(talkpoints, 1);
        adapter.setLoadMoreView(new KrLoadMoreView());
        // Fired when the list scrolls to its end, and appends the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadTalkpoints(true);
            }
        });

        // Hides the keyboard and records the position for any child click, but only the follow
        // button sends a request.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageUrlUtils.hideSoftKeyboard(TalkPointSearchListActivity.this, etSearchColleague);
                selectedPosition = position;

                switch (view.getId()) {
                    case R.id.rl_follow:
                        // Drops a quick second tap, so two opposite toggles are not sent one after
                        // the other.
                        if (ViewUtils.isFastDoubleClick()) {
                            return;
                        }
                        if (!KrPermission.checkKey(TalkPointSearchListActivity.this, "TalkpointBase")) {
                            return;
                        }
                        // Sends the opposite of the current followed flag (1 becomes 0, any other
                        // value becomes 1). The row itself is only changed when the reply reaches
                        // case 2 of handleMessage.
                        TalkpointBean talkpointBean = talkpoints.get(position);
                        ((SquarePresenter) mPresenter).followTalkpoint(Message.obtain(TalkPointSearchListActivity.this, new Object[]{talkpointBean.getTalkpointId(),
                                (talkpointBean.getFollowed() == 1 ? 0 : 1)}));
                        break;
                }
            }
        });

        // The cast to Parcelable throws ClassCastException unless TalkpointBean implements it.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageUrlUtils.hideSoftKeyboard(TalkPointSearchListActivity.this, etSearchColleague);
                selectedPosition = position;
                intent.putExtra("extera_talk_point_bean", (Parcelable) talkpoints.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Attached only after every listener is set, so none are missing when the first rows show.
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * 初始化输入框
     */
    private void initSearchInput() {
        etSearchColleague.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides the clear button and sets adapter mode 1; any text shows it
                // and sets mode 0.
                if (TextUtils.isEmpty(s.toString())) {
                    llResultClear.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setMode(1);
                    }
                } else {
                    llResultClear.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.setMode(0);
                    }
                }
                // Every edit, including a clear, starts a fresh first-page search. Typing "abc"
                // one letter at a time sends three requests, for "a", "ab" and "abc".
                keyword = etSearchColleague.getText().toString();
                multiStateView2.setViewState(MultiStateView2.ViewState.LOADING);
                loadTalkpoints(false);
            }
        });
    }

    @Override
    public void onRetryClick(View v) {
        // The analytics event is logged before the permission check, so taps that are then denied
        // are still counted.
        UmengAgent.onEvent(TalkPointSearchListActivity.this, "click_create_talkpoint");// 友盟统计

        if (!KrPermission.checkAll(TalkPointSearchListActivity.this, "TalkpointBase")) {
            return;
        }

        // Overwrites the field that onItemClick later returns results in.
        intent = new Intent(this, CreateTalkPointActivity.class);
        intent.putExtra("extra_enter_form_type", "TalkPointSearchList");
        startActivity(intent);
    }

    /**
     * A single handler for the three views given in the annotation, told apart by view id.
     */
    @OnClick({R.id.ll_result_clear, R.id.et_search_colleague, R.id.tv_talk_point_cancle})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.et_search_colleague:   // 搜索框
                // Focus is enabled here, on tap, before the keyboard is shown.
                etSearchColleague.setFocusable(true);
                etSearchColleague.setFocusableInTouchMode(true);
                etSearchColleague.requestFocus();
                ImageUrlUtils.showSoftKeyboard(this, etSearchColleague);
                break;
            case R.id.ll_result_clear: // 清除关键字
                // Clearing the text also fires afterTextChanged, which reloads the first page with
                // an empty keyword.
                etSearchColleague.setText("");
                llResultClear.setVisibility(View.GONE);
                break;
            case R.id.tv_talk_point_cancle:
                // Closes without calling setResult.
                ImageUrlUtils.hideSoftKeyboard(this, etSearchColleague);
                finish();
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Error reply. A failed first page switches the state view to ERROR; a failed later
            // page only shows a toast and marks the load-more as failed, keeping the rows already
            // shown.
            case -999999: // 错误
                boolean loadMore = (boolean) msg.objs[0];
                if (!loadMore) {
                    multiStateView2.setViewState(MultiStateView2.ViewState.ERROR);
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    adapter.loadMoreFail();
                }
                break;
            case 1: // 加载标签列表
                searchResult = (TalkpointSearchListBean) msg.obj;
                // A reported size of 0 falls back to 15 here, so the comparisons below never
                // compare against 0.
                pageSize = searchResult.getPageSize() == 0 ? 15 : searchResult.getPageSize();
                currentPage = searchResult.getPage();
                boolean isLoadMore = (boolean) msg.objs[0];
                // A non-empty page always shows the content view; a fresh search replaces the
                // list, while load-more appends to it.
                if (searchResult.getItems() != null && searchResult.getItems().size() != 0) {


                    multiStateView2.setViewState(MultiStateView2.ViewState.CONTENT);
                    if (!isLoadMore) {
                        talkpoints.clear();
                    }
                    talkpoints.addAll(searchResult.getItems());
                    // With pageSize 15, a full page of 15 items means more may exist. If a first
                    // page has 10, the list holds 10 (< 15) and loadMoreEnd(true) is called. If 10
                    // arrive after 30, the list holds 40 and plain loadMoreEnd() is called.
                    if (searchResult.getItems().size() >= pageSize) {

                        adapter.loadMoreComplete();

                    } else {
                        if (talkpoints.size() < pageSize) {

                            adapter.loadMoreEnd(true);

                        } else {

                            adapter.loadMoreEnd();

                        }
                    }
                } else {
                    // An empty first page shows the EMPTY view; an empty later page just ends
                    // loading more.
                    if (!isLoadMore) {

                        multiStateView2.setViewState(MultiStateView2.ViewState.EMPTY);
                    } else {

                        adapter.loadMoreEnd();
                    }
                }
                // A full refresh, because rows may have been cleared as well as added.
                adapter.notifyDataSetChanged();
                break;

            case 2: // 关注或取消标签
                // The row is found by the talkpoint id sent with the request, then flipped
                // locally from its old state, moving the follow count by one, instead of reading
                // the reply body.
                int followPosition = -1;
                for (int i = 0; i < talkpoints.size(); i++) {
                    if (msg.objs[0].equals(talkpoints.get(i).getTalkpointId())) {
                        followPosition = i;
                        break;
                    }
                }
                // Stops here when the talkpoint is no longer listed, for example after a new
                // search replaced the rows while the request was pending.
                if (followPosition < 0) {
                    break;
                }
                TalkpointBean talkpointBean = talkpoints.get(followPosition);
                if (talkpointBean.getFollowed() == 1) {
                    // 旧数据，改变为取消状态
                    talkpointBean.setFollowed(0);
                    talkpointBean.setFollowCount(talkpointBean.getFollowCount() - 1);
                    ToastTools.showKrToast(TalkPointSearchListActivity.this, WEApplication.getInstance().getString(R.string.cancle_success), R.drawable.icon_kr_success);
                } else {
                    // 旧数据，改变为关注状态
                    talkpointBean.setFollowed(1);
                    talkpointBean.setFollowCount(talkpointBean.getFollowCount() + 1);
                    ToastTools.showKrToast(TalkPointSearchListActivity.this, WEApplication.getInstance().getString(R.string.attention_success), R.drawable.icon_kr_success);
                }
                // Redraws only the changed row.
                adapter.notifyItemChanged(followPosition);
                break;
        }
    }

    @Override
    public void showLoading() {
        // Created once, on first use, and reused after that.
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        // Guards against hiding a dialog that was never created.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        // handleMessage and the listeners cast mPresenter to SquarePresenter, which holds because
        // this method creates one.
        return createPresenter();
    }

    public SquarePresenter createPresenter() {
        return new SquarePresenter(PresenterFactory.obtainAppComponent(this));
    }


    /**
     * 添加关注后，接收广播信息更新界面
     *
     * @param event
     */
    @Subscriber
    public void onEvent(final FollowTalkPointEvent event) {
        // Skips null events, events sent by this page (TAG), and events without a bean. Otherwise
        // copies the followed state and count into the first row with a matching id and refreshes
        // only that row.
        if (event == null) {
            return;
        }
        if (TAG.equals(event.getFromPage())) {
            return;
        }
        if (event.getBean() == null) {
            return;
        }
        for (int i = 0; i < talkpoints.size(); i++) {
            TalkpointBean talkpointBean = talkpoints.get(i);
            if (talkpointBean.getTalkpointId() == event.getBean().getTalkpointId()) {
                talkpointBean.setFollowed(event.getBean().getFollowed());
                talkpointBean.setFollowCount(event.getBean().getFollowCount());
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void offNetClick(View v) {
        // Shows the loading view and fetches the first page again with the current keyword.
        multiStateView2.setViewState(MultiStateView2.ViewState.LOADING);
        loadTalkpoints(false);
    }
}
