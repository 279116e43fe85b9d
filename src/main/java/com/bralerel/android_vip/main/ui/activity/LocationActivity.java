/*
 * Shows a two-pane picker with cities in the left RecyclerView and their communities in the
 * pinned-header list on the right, and posts the chosen community on EventBus before closing.
 * initData reads the preselected ids from the Intent, then checks the object cache on a background
 * thread. A cache hit with items goes through the inner Handler; a miss asks MainPresenter, which
 * answers in handleMessage. Both paths store the preselected ids in the CityLocationBean, take its
 * two lists, and after 100 ms show content and call setupViews, which links the panes through
 * lastCityIndex, lastCommunityIndex and suppressScroll.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.CitySelectEvent;
import com.bralerel.android_vip.common.utils.ObjectCache;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.CityLocationBean;
import com.bralerel.android_vip.main.model.entity.CommunityLocationBean;
import com.bralerel.android_vip.main.model.entity.LocationBean;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.main.ui.adapter.CityLocationAdapter;
import com.bralerel.android_vip.main.ui.adapter.PinnedAdapter;
import com.bralerel.android_vip.main.ui.adapter.PinnedHeaderListview;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class LocationActivity extends BaseActivity implements MultiStateView.OnRetryClickListener,MvpView {
    @BindView(R.id.ib_close)
    LinearLayout ibClose;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    PinnedHeaderListview rvRight;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;

    private CityLocationAdapter adapter;
    private List<CityLocationBean.ItemBean> cityItems = new ArrayList<>();
    private List<CommunityLocationBean> communityList = new ArrayList<>();
    private LocationBean locationBean = new LocationBean();
    /**
     * -1 when the Intent has no preselection; both ids are written into the CityLocationBean
     * before its lists are read.
     */
    private int selectedCityId = -1;
    private int selectedCommunityId = -1;
    /**
     * Neither time nor fromPage is read here; both are only passed into the CitySelectEvent posted
     * on a community click.
     */
    private String time;
    private CityLocationBean cityLocation;
    private String fromPage;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                cityLocation.setSelectedCityId(selectedCityId);
                cityLocation.setSelectedCommunityId(selectedCommunityId);
                communityList = cityLocation.getCmtList();
                cityItems = cityLocation.getItems();
                // Same 100 ms delayed setup as the network path in handleMessage.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        setupViews();
                    }
                },100);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_location;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        Intent intent = getIntent();
        if (intent!=null) {
            // Missing extras default to -1, matching the field defaults.
            selectedCityId = intent.getIntExtra("cityid",-1);
            selectedCommunityId = intent.getIntExtra("communityid",-1);
            time = intent.getStringExtra("time");
            fromPage = intent.getStringExtra("from_page");
        }
        // The cache read runs off the main thread, and presenter requests are posted back with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object object = ObjectCache.getObject("CityLocationBean");
                if (object != null) {
                    cityLocation = (CityLocationBean) object;
                    // A cached bean whose item list is null or empty counts as a miss, and the
                    // list is fetched again.
                    if (cityLocation.getItems() != null && cityLocation.getItems().size()>0) {
                        handler.sendEmptyMessage(1);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MainPresenter) mPresenter).getPrepareList2(com.bralerel.android_vip.krbase.mvp.Message.obtain(LocationActivity.this));
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((MainPresenter) mPresenter).getPrepareList2(com.bralerel.android_vip.krbase.mvp.Message.obtain(LocationActivity.this));
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void onRetryClick(View view) {
    }

    /**
     * Must run after cityLocation, cityItems and communityList are set, because both adapters keep
     * references to those lists and the final post reads cityLocation.
     */
    private void setupViews() {
        ViewUtils.setLayoutManager(rvLeft, new KrLayoutManager(this));
        adapter = new CityLocationAdapter(R.layout.item_location_city, cityItems);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null row or a click on the already-selected city does nothing.
                if (cityItems.get(position) == null
                        || selectedCityId == cityItems.get(position).getId()) {
                    return;
                }
                // Turns list syncing off so that onScroll events caused by the jump below cannot
                // move the city selection; the post re-enables it after the jump has been handled.
                suppressScroll = false;
                for (CityLocationBean.ItemBean selectedItem:cityItems) {
                    selectedItem.setSelected(false);
                }
                cityItems.get(position).setSelected(true);
                selectedCityId = cityItems.get(position).getId();
                LocationActivity.this.adapter.notifyDataSetChanged();
                if (cityItems.get(position).getCommunitys() != null && cityItems.get(position).getCommunitys().size() > 0) {
                    // The index of the city's first community is used as the right-list position,
                    // so the jump lands on that city's section; a city without communities keeps
                    // the previous target.
                    lastCommunityIndex = cityItems.get(position).getCommunitys().get(0).getIndex();
                }
                lastCityIndex = position;
                rvRight.setSelection(lastCommunityIndex);
                rvRight.post(new Runnable() {
                    @Override
                    public void run() {
                        suppressScroll = true;
                    }
                });

            }
        });
        PinnedAdapter adapter1 = new PinnedAdapter(this);
        rvRight.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Syncs the left list to the top visible community. For example, if row 12 has
                // cityIndex 3 while lastCityIndex is 2, city 2 is unselected, city 3 is selected,
                // and the left list scrolls to row 3.
                if (suppressScroll && communityList!= null && communityList.size()>0 && cityItems!= null && cityItems.size()>0) {
                   rvRight.updatePinnedHeader(firstVisibleItem);
                   // firstVisibleItem is used directly as an index into communityList, so the
                   // adapter rows must match that list one to one.
                   int position =  communityList.get(firstVisibleItem).getCityIndex();
                   if (lastCityIndex != position) {
                       // -1 means no city has been tracked yet, so every selection flag is cleared
                       // instead of just one.
                       if (lastCityIndex == -1) {
                           for (CityLocationBean.ItemBean itemBean : cityItems) {
                               if (itemBean != null) {
                                   itemBean.setSelected(false);
                               }
                           }
                           selectedCityId = cityItems.get(0).getId();
                       } else {
                           selectedCityId = cityItems.get(lastCityIndex).getId();
                           cityItems.get(lastCityIndex).setSelected(false);
                       }
                       cityItems.get(position).setSelected(true);
                       selectedCityId = cityItems.get(position).getId();
                       rvLeft.smoothScrollToPosition(position);
                       adapter.notifyDataSetChanged();
                       lastCityIndex = position;
                   }
                }
            }
        });
        adapter1.setOnItemClickListener(new PinnedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Leaves exactly one community selected, copies its city and community ids and
                // names into locationBean, posts the event tagged "COMMUNITY", and closes the
                // screen.
                if (communityList.get(position) == null) return;
                for (CommunityLocationBean location:communityList) {
                    if (location !=null) {
                        location.setSelected(false);
                    }
                }
                CommunityLocationBean bean = communityList.get(position);
                bean.setSelected(true);
                locationBean.setCityId(bean.getCityId());
                locationBean.setCityName(bean.getCityName());
                locationBean.setCommunityId(bean.getId());
                locationBean.setCommunityName(bean.getName());
                EventBus.getDefault().post(new CitySelectEvent(fromPage, locationBean, time,"COMMUNITY"));
                finish();

            }
        });
        // The items are set before the adapter is attached, so the list's first layout already has
        // data.
        adapter1.setItems(communityList);
        adapter.bindToRecyclerView(rvLeft);
        rvRight.setAdapter(adapter1);
        // Waits until the left list is attached, then scrolls it to the preselected city and jumps
        // the right list to that city's first community, with syncing off during the jump. This
        // requires that city to have at least one community.
        rvLeft.post(new Runnable() {
            @Override
            public void run() {
                int selectCityIndex = cityLocation.getSelectedCityIndex();
                rvLeft.scrollToPosition(selectCityIndex);
                suppressScroll = false;
                if (cityItems.size()> 0) {
                    lastCommunityIndex = cityItems.get(selectCityIndex).getCommunitys().get(0).getIndex();
                }
                lastCityIndex = cityLocation.getSelectedCityIndex();
                rvRight.setSelection(lastCommunityIndex);
                rvRight.post(new Runnable() {
                    @Override
                    public void run() {
                        suppressScroll = true;
                    }
                });
            }
        });


    }
    /**
     * Both stay -1 until the first click, scroll sync or initial positioning sets them.
     */
    private int lastCityIndex = -1;
    private int lastCommunityIndex = -1;
    // Scrolling the community list only updates the city list while this is true.
    private boolean suppressScroll;
    /**
     * The presenter is built with a factory bound to this activity and is used as mPresenter
     * through obtainPresenter.
     */
    public MainPresenter createPresenter(){
        return new MainPresenter(PresenterFactory.create(this));

    }

    /**
     * The close button just finishes the activity, which also applies the fade transition.
     */
    @OnClick({R.id.ib_close})
    public void onClick(View view) {
        if (view.getId() == R.id.ib_close) {
           finish();
        }
    }

    /**
     * The fade transition applies to every exit, including the one after a community is picked.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Switches to the loading state and requests the list again.
     */
    @Override
    public void offNetClick(View v) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        ((MainPresenter) mPresenter).getPrepareList2(com.bralerel.android_vip.krbase.mvp.Message.obtain(LocationActivity.this));
    }

    /**
     * Receives presenter results. Case 0 carries the CityLocationBean and follows the same steps
     * as the cache path; a null bean returns without changing the view state.
     */
    @Override
    public void handleMessage(com.bralerel.android_vip.krbase.mvp.Message msg) {
        switch (msg.what) {
            case 0:
                cityLocation = (CityLocationBean) msg.obj;
                if (cityLocation == null) {
                    return;
                }
                cityLocation.setSelectedCityId(selectedCityId);
                cityLocation.setSelectedCommunityId(selectedCommunityId);
                communityList = cityLocation.getCmtList();
                cityItems = cityLocation.getItems();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The views may already be unbound if the activity closed during the 100
                        // ms delay, so setup is skipped in that case.
                        if (multiStateView != null && rvLeft!= null) {
                            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                            setupViews();
                        }
                    }
                },100);
                break;
            // request failed
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
        }
    }

    @Override
    public void showLoading() {
        // Only the loading state is set here; hideLoading leaves the state for handleMessage to
        // change.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    @Override
    public void hideLoading() {

    }

}
