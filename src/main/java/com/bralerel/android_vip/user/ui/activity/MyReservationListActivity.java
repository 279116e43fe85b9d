/*
 * Shows the signed-in user's room reservations as a paged list that loads more as the user
 * scrolls. loadReservations sends the room type, user id, next page number, page size and a
 * load-more flag through the UserPresenter. Results come back to handleMessage, which passes
 * success to onReservationsLoaded and turns failures into the error state or a failed load-more
 * footer. The page and pageSize fields are shared between request and response: each response
 * overwrites them, and the next load-more asks for page + 1. A first load, an off-network retry,
 * any activity result and any UserEventReservation event all restart from page 1 and replace the
 * list.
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
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView2;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.activity.ReserveRoomActivity;
import com.bralerel.android_vip.user.model.entity.Reservation;
import com.bralerel.android_vip.user.model.entity.UserEventReservation;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.ReserveAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MyReservationListActivity extends BaseActivity implements MultiStateView2.OnRetryClickListener, MvpView {
    @BindView(R.id.recyclerView)
    @Nullable
    LoadMoreRecyclerView mRecyclerView;

    @BindView(R.id.multi_state_view)
    MultiStateView2 multiStateView;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    private ReserveAdapter adapter;
    /**
     * Sent as the first request argument and never changed here, so every request asks for this
     * room type.
     */
    private String roomType = "BOARDROOM";
    private Reservation reservation = new Reservation();
    /**
     * Backing list handed to ReserveAdapter. It is cleared and filled in place rather than
     * replaced, so the adapter keeps the same list and only needs notifyDataSetChanged.
     */
    private List<Reservation.ItemsBean> reservations = new ArrayList<>();

    /**
     * Request size until the first response replaces it with the server's page size.
     */
    private int pageSize = 15;
    /**
     * Last page the server reported. It is 0 before any response, so the first request asks for
     * page 1.
     */
    private int page = 0;
    @BindView(R.id.div_tab_bar)
    View divTabBar;

    /**
     * Merges one successful response into the list and sets the state view and the load-more
     * footer. With no items, a fresh load shows the empty state and a load-more ends paging.
     * Otherwise a fresh load replaces the list and a load-more appends to it.
     */
    private void onReservationsLoaded(Message msg) {
        reservation = (Reservation) msg.obj;
        pageSize = reservation.getPageSize();
        page = reservation.getPage();
        // Index 4 is the load-more flag's position in the array built by loadReservations.
        boolean isLoadMore = (boolean) msg.objs[4];
        if (reservation.getItems() == null || reservation.getItems().size() == 0) {
            if (!isLoadMore) {
                multiStateView.setViewState(MultiStateView2.ViewState.EMPTY);
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            multiStateView.setViewState(MultiStateView2.ViewState.CONTENT);
            if (!isLoadMore) {
                reservations.clear();
            }
            reservations.addAll(reservation.getItems());
            // A full page means more may follow. With pageSize 15, a fresh load returning 8 items
            // leaves 8 in the list, below 15, so loadMoreEnd(true) is used. A second page of 5
            // after the first 15 leaves 20, so plain loadMoreEnd() is used.
            if (reservation.getItems().size() >= pageSize) {
                adapter.loadMoreComplete();
            } else if (reservations.size() < pageSize) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreEnd();
            }
        }
        // Runs after every branch, including the empty ones, because the list changed in place or
        // the footer state changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * A fresh load resets page to 0 so that page + 1 requests the first page. A load-more keeps
     * the page from the last response and asks for the one after it.
     */
    private void loadReservations(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 0;
        }
        // room type, user id, page, page size, load-more flag
        ((UserPresenter) mPresenter).getMyReservationList2(Message.obtain(this, new Object[]{
                roomType,
                SharedPrefs.getId(),
                page + 1,
                pageSize,
                isLoadMore}));
    }

    @Override
    public void offNetClick(View view) {
        // Shows the loading state before requesting page 1 again.
        multiStateView.setViewState(MultiStateView2.ViewState.LOADING);
        loadReservations(false);
    }

    private void initRecyclerView() {
        ViewUtils.configRecyclerView(mRecyclerView, new KrLayoutManager(this));
        ViewUtils.configRecyclerView(mRecyclerView, new KrLayoutManager(this));
        adapter = new ReserveAdapter(reservations);
        adapter.setLoadMoreView(new KrLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyReservationListActivity.this, ReservationDetailsActivity.class);
                // The click position is used as an index into reservations, the list the adapter
                // was built on.
                intent.putExtra("EXTRA_RESEVATION_ID", reservations.get(position).getId());
                intent.putExtra("photourl", reservations.get(position).getPhotoUrl());
                startActivity(intent);
            }
        });
        // Fires when the footer comes into view. Each request is settled by loadMoreComplete,
        // loadMoreEnd or loadMoreFail in the response handlers.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadReservations(true);
            }
        });
        adapter.bindToRecyclerView(mRecyclerView);
    }

    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null) return;
                // The divider shows only once the list has scrolled away from its top; at offset 0
                // it is hidden.
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reservation;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleName.setText(getString(R.string.meeting));
        multiStateView.setOnRetryClickListener(this);
        // The adapter must exist before the first request, because the response handlers call into
        // it.
        initRecyclerView();
        initScrollListener();
        loadReservations(false);
    }

    @OnClick(R.id.iv_back_image)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back_image) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a started activity reloads from page 1 with the loading state shown,
        // whatever its request and result codes.
        multiStateView.setViewState(MultiStateView2.ViewState.LOADING);
        loadReservations(false);
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1 is success. Codes -1 and -999999 are both failures and are handled the same way:
        // a fresh load shows the error state, and a load-more marks the footer as failed while the
        // list is kept.
        switch (msg.what) {
            case 1:
                onReservationsLoaded(msg);
                break;
            case -1:
                boolean isLoadMore = (boolean) msg.objs[4];
                if (!isLoadMore) {
                    multiStateView.setViewState(MultiStateView2.ViewState.ERROR);
                } else {
                    adapter.loadMoreFail();
                }
                break;
            case -999999:
                isLoadMore = (boolean) msg.objs[4];
                if (!isLoadMore) {
                    multiStateView.setViewState(MultiStateView2.ViewState.ERROR);
                } else {
                    adapter.loadMoreFail();
                }
                break;
        }
    }


    /**
     * Each posted UserEventReservation reloads the list from page 1.
     */
    @Subscriber
    public void onEvent(UserEventReservation post) {
        loadReservations(false);
    }


    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRetryClick(View v) {
        UmengAgent.onEvent(this, "click_meetroom_icon");
        // The state view's retry opens ReserveRoomActivity with request code 1. Its result arrives
        // in onActivityResult, which reloads the list.
        startActivityForResult(new Intent(this, ReserveRoomActivity.class), 1);
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }
}
