/*
 * Shows a list of colleagues fetched through UserPresenter and lets the user tick or untick them.
 * It keeps selectedColleagues in step with the flags on the rows shown. initData loads the
 * preselected colleagues from the arguments and then requests the list. handleMessage marks
 * matching rows on a worker thread before the UI thread fills the adapter. Each tap posts an
 * EchoAttendeeEvent tagged with simpleName, and the two EventBus subscribers apply selection
 * changes made elsewhere. Rows and selections are always matched by id, never by object identity.
 */
package com.bralerel.android_vip.main.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cc.solart.turbo.OnItemClickListener;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.krbase.base.BaseFragment;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.EchoAttendeeEvent;
import com.bralerel.android_vip.main.model.entity.IntoAttendeeEvent;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.user.model.entity.MineColleague;
import com.bralerel.android_vip.user.model.entity.MineColleaguesList;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.ColleagueAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HistoryRecordFragment extends BaseFragment implements
        MultiStateView.OnRetryClickListener,
        MvpView {

    @BindView(R.id.recyclerview_mine_colleagues)
    RecyclerView mRecyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;


    /**
     * Last successful response. The worker thread in handleMessage flags its items, and the UI
     * thread then copies them into colleagues.
     */
    private MineColleaguesList colleaguesList;
    private ColleagueAdapter colleagueAdapter;
    /**
     * Rows backing the adapter. handleMessage replaces its contents in place, and both event
     * handlers scan it and do nothing while it is empty.
     */
    private List<MineColleague> colleagues = new ArrayList<>();
    /**
     * Colleagues the user has chosen, seeded from the arguments and changed by taps and events.
     * Entries match rows by id, and each removal drops only the first entry with that id.
     */
    private List<MineColleague> selectedColleagues = new ArrayList<>();


    /**
     * The list must be an ArrayList at runtime, or the cast throws ClassCastException. It is
     * stored under the same key that initData reads back.
     */
    public static HistoryRecordFragment newInstance(List<MineColleague> list) {
        HistoryRecordFragment fragment = new HistoryRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("EXTRA_SELECTED_ATTENDER", (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a new adapter over colleagues and attaches it. This runs again for each response that
     * has rows, replacing the adapter before it.
     */
    private void initAdapter() {
        colleagueAdapter = new ColleagueAdapter(getActivity(), colleagues);
        colleagueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                if (colleagues == null || colleagues.size() <= 0)
                    return;
                // Taps on rows with an id of zero or below are ignored, so such rows can never be
                // selected by tapping.
                if (colleagues.get(position).getId() <= 0)
                    return;
                // Deselecting clears the row flag, removes the first selected entry with the same
                // id, refreshes the list and posts a DEL event.
                if (colleagues.get(position).getmIsSelected()) {//取消选中
                    colleagues.get(position).setmIsSelected(false);

                    //找到移除此条目的下标
                    int removeIndex = -1;
                    for (int i = 0; i < selectedColleagues.size(); i++) {
                        MineColleague colleague = selectedColleagues.get(i);
                        if (colleagues.get(position).getId() == colleague.getId()) {
                            removeIndex = i;
                            break;
                        }
                    }
                    //移除此条目
                    if (removeIndex != -1) {
                        selectedColleagues.remove(removeIndex);
                    }

                    colleagueAdapter.notifyDataSetChanged();
                    // The event carries simpleName as its source, so this fragment's own
                    // EchoAttendeeEvent subscriber returns early on it.
                    EventBus.getDefault().post(new EchoAttendeeEvent(simpleName, colleagues.get(position), EchoAttendeeEvent.EchoType.DEL));
                } else {
                    colleagues.get(position).setmIsSelected(true);
                    // Selecting appends the row object itself, so the flag just set is also seen
                    // through selectedColleagues.
                    selectedColleagues.add(colleagues.get(position));
                    colleagueAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new EchoAttendeeEvent(simpleName, colleagues.get(position), EchoAttendeeEvent.EchoType.ADD));
                }
            }
        });
        mRecyclerView.setAdapter(colleagueAdapter);
    }

    /**
     * Switches to the loading state and passes the presenter a Message bound to this view.
     * handleMessage then reads the outcome by its what code.
     */
    private void loadColleagues() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        ((UserPresenter) presenter).getHistoryAttendersList2(Message.obtain(this));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_record, container, false);
    }

    public UserPresenter newPresenter() {
        return new UserPresenter(PresenterFactory.create(getActivity()));
    }

    /**
     * Clears selectedColleagues before seeding it, so a repeated call does not double the entries.
     * The layout manager is set before the request, so the adapter attached later already has one.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            selectedColleagues.clear();
            selectedColleagues.addAll(getArguments().<MineColleague>getParcelableArrayList("EXTRA_SELECTED_ATTENDER"));
        }

        multiStateView.setOnRetryClickListener(this);

        mRecyclerView.setLayoutManager(new KrLayoutManager(getActivity()));

        loadColleagues();

    }

    /**
     * loadColleagues casts the presenter to UserPresenter, which holds because this method returns
     * one.
     */
    @Override
    public BasePresenter2 obtainPresenter() {
        return newPresenter();
    }


    @Override
    public void handleMessage(Message msg) {
        hideLoading();

        // Only the what codes -999999 and 1 change the view; any other code does nothing beyond
        // hideLoading.
        switch (msg.what) {
            case -999999: //请求失败
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case 1: //请求成功
                colleaguesList = (MineColleaguesList) msg.obj;
                // A null or empty items list shows the empty state instead, and the rows already
                // in colleagues are left as they were.
                if (colleaguesList.getItems() != null && colleaguesList.getItems().size() != 0) {


                    //针对查询出来的数据，增加标志。是否选中
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            if (selectedColleagues != null && selectedColleagues.size() > 0) {

                                // Flags each item whose id matches a selected entry, and the inner
                                // break stops at the first match. For example, with selected ids 5
                                // and 9 and items 3, 5 and 7, only item 5 is flagged, and id 9
                                // finds nothing.
                                for (int selected = 0; selected < selectedColleagues.size(); selected++) {
                                    for (int colleague = 0; colleague < colleaguesList.getItems().size(); colleague++) {
                                        if (selectedColleagues.get(selected).getId() == colleaguesList.getItems().get(colleague).getId()) {
                                            colleaguesList.getItems().get(colleague).setmIsSelected(true);
                                            break;
                                        }
                                    }
                                }
                            }

                            // The rows, the view state and the adapter are set on the UI thread. The
                            // marking above runs off it.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Fills the existing list rather than assigning a new one,
                                    // since initAdapter builds the adapter over this same list
                                    // object.
                                    colleagues.clear();
                                    colleagues.addAll(colleaguesList.getItems());
                                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                                    initAdapter();
                                    // Schedules one more full refresh 100 ms after the new adapter
                                    // is attached.
                                    mRecyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //刷新一下界面
                                            colleagueAdapter.notifyDataSetChanged();
                                        }
                                    }, 100);
                                }
                            });
                        }
                    }).start();


                } else {                                    //没数据,显示empty view
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                }

                /*友盟*/
                UmengAgent.onEvent(getActivity(), "click_history_attendee_list");

                break;
        }
    }


    @Override
    public void onRetryClick(View v) {
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Retries the request from the offline state. loadColleagues sets the loading state again
     * itself.
     */
    @Override
    public void offNetClick(View view) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadColleagues();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Subscriber
    public void onEvent(EchoAttendeeEvent event) {

        // Events this fragment posted carry simpleName as their source, so they stop here and are
        // not applied twice.
        if (event == null || simpleName.equals(event.getFromPage()))
            return;

        // While no rows are loaded, the whole event is dropped, including its effect on
        // selectedColleagues.
        if (colleagues != null && colleagues.size() > 0) {

            for (MineColleague colleague : colleagues) {
                // ALL and EMPTY set or clear the flag on every row. ADD and any other type touch
                // only the first row whose id matches the event's colleague: ADD sets its flag and
                // the others clear it.
                if (event.getType() == EchoAttendeeEvent.EchoType.ALL) {
                    colleague.setmIsSelected(true);
                } else if (event.getType() == EchoAttendeeEvent.EchoType.EMPTY) {
                    colleague.setmIsSelected(false);
                } else {
                    if (colleague.getId() != event.getColleague().getId())
                        continue;

                    if (event.getType() == EchoAttendeeEvent.EchoType.ADD) {
                        colleague.setmIsSelected(true);
                    } else {
                        colleague.setmIsSelected(false);
                    }
                    break;
                }

            }


            // ADD and ALL append the event's own colleague, and only when it is non-null with
            // a positive id. For ALL, every row with a positive id not yet selected is added too.
            if ((event.getType() == EchoAttendeeEvent.EchoType.ADD || event.getType() == EchoAttendeeEvent.EchoType.ALL)) {

                if (event.getColleague() != null && event.getColleague().getId() > 0) {
                    selectedColleagues.add(event.getColleague());
                }
                // Worked example for ALL: with selected ids 4, rows 4, 6 and 0, and an event
                // colleague with id 8, the list becomes 4, 8, 6. Row 4 is already present, and row
                // 0 fails the positive-id test, though the loop above still flagged it.
                if (event.getType() == EchoAttendeeEvent.EchoType.ALL) {
                    for (MineColleague row : colleagues) {
                        boolean found = false;
                        for (MineColleague selected : selectedColleagues) {
                            if (selected.getId() == row.getId()) {
                                found = true;
                                break;
                            }
                        }
                        if (!found && row.getId() > 0) {
                            selectedColleagues.add(row);
                        }
                    }
                }
            } else if (event.getType() == EchoAttendeeEvent.EchoType.EMPTY) {
                // EMPTY empties the whole selection, to match the flags cleared above.
                selectedColleagues.clear();
            } else {
                //寻找需要移除的数据下标
                int removeIndex = -1;
                for (int i = 0; i < selectedColleagues.size(); i++) {
                    MineColleague colleague = selectedColleagues.get(i);
                    if (colleague.getId() == event.getColleague().getId()) {
                        removeIndex = i;
                        break;
                    }
                }
                //移除此条目
                if (removeIndex != -1) {
                    selectedColleagues.remove(removeIndex);
                }
            }

            // This point is reached only when rows are loaded. By then initAdapter has already set
            // colleagueAdapter.
            colleagueAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies a single add or remove carried by an IntoAttendeeEvent. Unlike the echo handler it
     * has no source check, but it likewise does nothing before rows are loaded.
     */
    @Subscriber
    public void onEvent(IntoAttendeeEvent event) {

        if (event == null)
            return;

        if (colleagues != null && colleagues.size() > 0) {
            for (MineColleague colleague : colleagues) {
                if (colleague.getId() != event.getColleague().getId())
                    continue;

                if (event.getType() == IntoAttendeeEvent.EchoType.ADD) {
                    colleague.setmIsSelected(true);
                } else {
                    colleague.setmIsSelected(false);
                }
                break;
            }

            // ADD appends the event's colleague without checking its id or whether it is already
            // present. Any other type removes the first entry with a matching id.
            if (event.getType() == IntoAttendeeEvent.EchoType.ADD) {
                selectedColleagues.add(event.getColleague());
            } else {
                //寻找需要移除的数据下标
                int removeIndex = -1;
                for (int i = 0; i < selectedColleagues.size(); i++) {
                    MineColleague colleague = selectedColleagues.get(i);
                    if (colleague.getId() == event.getColleague().getId()) {
                        removeIndex = i;
                        break;
                    }
                }

                //移除此条目
                if (removeIndex != -1) {
                    selectedColleagues.remove(removeIndex);
                }
            }
            colleagueAdapter.notifyDataSetChanged();
        }
    }
}
