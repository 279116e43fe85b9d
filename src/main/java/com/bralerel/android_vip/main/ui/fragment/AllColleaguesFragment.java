/*
 * Shows every colleague in an alphabetical list with pinned letter headers, a select-all row and a
 * letter sidebar, and keeps a selection in step with other pages. newInstance passes a starting
 * selection that initData copies into selectedList before asking the presenter for the list.
 * handleMessage receives the result, builds the rows on a worker thread and hands them to
 * setupViews on the UI thread. Clicks, and events posted by other pages, update both the per-row
 * selected flags in displayList and selectedList. updateSelectAllState then recomputes the
 * select-all row by comparing selectedList with totalCount.
 */
package com.bralerel.android_vip.main.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cc.solart.turbo.OnItemClickListener;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.sidebar.ComparatorLetter;
import com.bralerel.android_vip.common.widget.sidebar.PinnedHeaderDecoration;
import com.bralerel.android_vip.common.widget.sidebar.WaveSideBarView;
import com.bralerel.android_vip.krbase.base.BaseFragment;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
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
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AllColleaguesFragment extends BaseFragment<UserPresenter> implements MultiStateView.OnRetryClickListener, MvpView {
    private ColleagueAdapter adapter;
    private MineColleaguesList colleaguesList;
    /**
     * Rows shown by the adapter: the select-all row at index 0, then headers and colleagues in
     * sorted order. The adapter holds this same list, so it is cleared and refilled rather than
     * replaced.
     */
    private List<MineColleague> displayList = new ArrayList<>();
    /**
     * Selected colleagues, matched by id rather than by reference, because entries can come from
     * the arguments, from clicks or from events.
     */
    private List<MineColleague> selectedList = new ArrayList<>();
    /**
     * Number of colleagues in the loaded list, counted before headers are added. selectedList
     * reaching this size means everything is selected.
     */
    private int totalCount;

    // one header entry per distinct first letter
    private List<MineColleague> buildLetterHeaders(List<MineColleague> list) {
        // A linear scan of the headers found so far keeps the first occurrence of each letter in
        // input order. For example, first letters A, B, A give headers A, B.
        List<MineColleague> letters = new ArrayList<>();
        for (MineColleague colleague : list) {
            boolean find = false;
            for (MineColleague header : letters) {
                if (colleague.getFirstLetter().equals(header.getFirstLetter())) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                // The 1 passed here is the same value initData registers as a pinned header type.
                letters.add(new MineColleague(colleague.getFirstLetter(), 1));
            }
        }
        final int totalCount = letters.size();
        return letters;
    }
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_colleague, container, false);
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(PresenterFactory.create(getActivity()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments selectedList stays empty, so nothing starts selected. The key matches
        // the one written by newInstance.
        if (getArguments() != null) {
            selectedList.clear();
            selectedList.addAll(getArguments().<MineColleague>getParcelableArrayList("EXTRA_SELECTED_ATTENDER"));
        }
        multiStateView.setOnRetryClickListener(this);
        mRecyclerView.setLayoutManager(new KrLayoutManager(getActivity()));
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        // Every row of type 1 gets a pinned header, because the creator returns true for any
        // position.
        decoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean create(RecyclerView parent, int adapterPosition) {
                return true;
            }
        });

        mRecyclerView.addItemDecoration(decoration);
        loadColleagues();
    }

    private void setupViews() {
        // A new adapter over displayList is created on each successful load, because setupViews
        // runs from the load callback.
        adapter = new ColleagueAdapter(getActivity(), displayList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                if (displayList == null || displayList.size() <= 0) return;
                // Row 0 is the select-all entry, and its own flag decides whether this click
                // clears or selects everything.
                if (position == 0) {//全选按钮
                    if (displayList.get(position).getmIsSelected()) {
                        allSelected = false;
                        selectedList.clear();
                        for (MineColleague item : displayList) {
                            item.setmIsSelected(false);
                        }
                        // Events carry this page's simpleName so that its own onEvent ignores the
                        // echo. EMPTY tells other pages to drop their whole selection.
                        EventBus.getDefault().post(new EchoAttendeeEvent(simpleName, EchoAttendeeEvent.EchoType.EMPTY));
                    } else {
                        allSelected = true;
                        selectedList.clear();
                        for (MineColleague item : displayList) {
                            item.setmIsSelected(true);
                            // Headers and row 0 are flagged too, but only positive ids enter
                            // selectedList, so its size can match totalCount.
                            if(item.getId() > 0){
                                selectedList.add(item);
                            }
                        }
                        EventBus.getDefault().post(new EchoAttendeeEvent(simpleName, EchoAttendeeEvent.EchoType.ALL));
                    }
                    adapter.notifyDataSetChanged();
                    UmengAgent.onEvent(getActivity(), "click_selected_all_attendee");
                } else {
                    // Rows with an id of zero or below ignore clicks.
                    if(displayList.get(position).getId()<=0) return;
                    if (displayList.get(position).getmIsSelected()) {
                        displayList.get(position).setmIsSelected(false);
                        int pos = -1;
                        // Search by id because the selected entry may be a different object than
                        // the displayed row.
                        for (int i = 0; i < selectedList.size(); i++) {
                            MineColleague item = selectedList.get(i);
                            if (displayList.get(position).getId() == item.getId()) {
                                pos = i;
                                break;
                            }
                        }
                        if(pos != -1){
                            selectedList.remove(pos);
                        }
                        // Recompute the select-all flag before refreshing, so row 0 redraws in the
                        // same pass.
                        updateSelectAllState();
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EchoAttendeeEvent(simpleName, displayList.get(position), EchoAttendeeEvent.EchoType.DEL));
                    } else {
                        displayList.get(position).setmIsSelected(true);
                        selectedList.add(displayList.get(position));
                        updateSelectAllState();
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EchoAttendeeEvent(simpleName, displayList.get(position), EchoAttendeeEvent.EchoType.ADD));
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        mSideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // findPositionByLetter returns -1 when no row has that letter, and then nothing
                // scrolls.
                int position = adapter.findPositionByLetter(letter);

                if(position != -1) {
                    mRecyclerView.scrollToPosition(position);
                    KrLayoutManager mLayoutManager = (KrLayoutManager)
                            mRecyclerView.getLayoutManager();
                    // An offset of 0 aligns the matched row's top with the top of the list.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.recyclerview_mine_colleagues)
    RecyclerView mRecyclerView;
    @BindView(R.id.side_view)
    WaveSideBarView mSideBarView;

    /**
     * Whether every colleague is selected. updateSelectAllState mirrors it into row 0's flag.
     */
    private boolean allSelected = false;

    private void loadColleagues() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        // The presenter answers through handleMessage, with this fragment as the message target.
        presenter.getAllAttendersList2(Message.obtain(AllColleaguesFragment.this));
    }

    @Override
    public void handleMessage(Message message) {
        hideLoading();
        // -999999 shows the error state, -1 is ignored, and 1 carries a MineColleaguesList in obj.
        switch (message.what) {
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case -1:
                break;
            case 1:
                colleaguesList = (MineColleaguesList) message.obj;
                // A null or empty list shows the empty state and builds no rows.
                if(colleaguesList.getItems()== null || colleaguesList.getItems().size() == 0){
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    return;
                }
                // The steps below change the received list in place off the UI thread; the
                // finished rows are then handed to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // This is checked before headers are added, so it compares against the
                        // bare colleague count.
                        if (selectedList.size() == colleaguesList.getItems().size()) {
                            allSelected = true;
                        }
                        totalCount = colleaguesList.getItems().size();

                        // Headers go in before the sort, so ComparatorLetter orders them together
                        // with the colleagues.
                        colleaguesList.getItems().addAll(0, buildLetterHeaders(colleaguesList.getItems()));

                        // Each preselected entry flags only the first row with the same id.
                        if (selectedList != null && selectedList.size() > 0) {
                            for (int j = 0; j < selectedList.size(); j++) {
                                MineColleague item = selectedList.get(j);
                                for (int i = 0; i < colleaguesList.getItems().size(); i++) {
                                    if (item.getId() == colleaguesList.getItems().get(i).getId()) {
                                        colleaguesList.getItems().get(i).setmIsSelected(true);
                                        break;
                                    }
                                }
                            }
                        }

                        // Sort first and then insert the select-all row, so the sort cannot move
                        // it and its flag starts from allSelected.
                        Collections.sort(colleaguesList.getItems(), new ComparatorLetter());
                        // select-all entry always sits at position 0
                        colleaguesList.getItems().add(0, new MineColleague(2, allSelected));
                        final List<MineColleague> items = colleaguesList.getItems();

                        Activity activity = getActivity();
                        // If the fragment has detached by the time the rows are ready, they are
                        // dropped.
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again, because the fragment may detach while this
                                // runnable waits in the UI queue.
                                if (getActivity() == null) return;
                                displayList.clear();
                                // Refilled in place, because the click and event handlers read
                                // this same list.
                                displayList.addAll(items);
                                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                                setupViews();
                                // A second full refresh runs 100 ms after the adapter is attached.
                                mRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                    }
                                },100);
                            }
                        });
                    }
                }).start();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void offNetClick(View view) {
        // Reloads the whole list, showing the loading state until handleMessage runs.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadColleagues();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static AllColleaguesFragment newInstance(List<MineColleague> selects) {
        AllColleaguesFragment fragment = new AllColleaguesFragment();
        Bundle bundle = new Bundle();
        // The raw cast requires selects to be an ArrayList, otherwise it throws
        // ClassCastException.
        bundle.putParcelableArrayList("EXTRA_SELECTED_ATTENDER", (ArrayList) selects);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRetryClick(View view) {

    }

    private void updateSelectAllState(){
        // Example: with 12 colleagues and 12 selected, allSelected becomes true; deselecting one
        // leaves 11 and clears it.
        if(selectedList!= null && selectedList.size() == totalCount){
            allSelected = true;
        }else{
            allSelected = false;

        }
        if(displayList != null && displayList.size() > 0){
            // Once rows are loaded, row 0 is the select-all entry, so its flag follows
            // allSelected.
            displayList.get(0).setmIsSelected(allSelected);
        }
    }

    @Subscriber
    public void onEvent(EchoAttendeeEvent event) {
        if(event == null) return;
        // Skips events this page posted itself, since its click handler already applied them.
        if(simpleName.equals(event.getFromPage())){
            return;
        }
        // Until rows are loaded the event is ignored, leaving selectedList unchanged.
        if (displayList != null && displayList.size() > 0) {
            for (MineColleague item : displayList) {
                if (item.getId() == event.getColleague().getId()) {
                    if (event.getType() == EchoAttendeeEvent.EchoType.ADD) {
                        item.setmIsSelected(true);
                    } else {
                        item.setmIsSelected(false);
                    }
                    break;
                }

            }
            int pos_r = -1;
            // ADD appends the event's colleague; any other type removes the first entry with the
            // same id, if there is one.
            if(event.getType() != EchoAttendeeEvent.EchoType.ADD){

                for (int i = 0; i < selectedList.size(); i++) {
                    MineColleague item = selectedList.get(i);
                    if (event.getColleague().getId() == item.getId()) {
                        pos_r = i;
                        break;
                    }
                }

                if(pos_r != -1){
                    selectedList.remove(pos_r);
                }
            }else{
                selectedList.add(event.getColleague());
            }
            updateSelectAllState();
            // adapter exists here because a non-empty displayList is only filled just before
            // setupViews creates it.
            adapter.notifyDataSetChanged();
        }
    }

    @Subscriber
    public void onEvent(IntoAttendeeEvent event) {
        // Same synchronization as the EchoAttendeeEvent handler but without the source check, so
        // every IntoAttendeeEvent is applied.
        if(event == null) return;
        if (displayList != null && displayList.size() > 0) {
            for (MineColleague item : displayList) {
                if (item.getId() == event.getColleague().getId()) {
                    if (event.getType() == IntoAttendeeEvent.EchoType.ADD) {
                        item.setmIsSelected(true);
                    } else {
                        item.setmIsSelected(false);
                    }
                    break;
                }

            }
            int pos_r = -1;
            if(event.getType() != IntoAttendeeEvent.EchoType.ADD){

                for (int i = 0; i < selectedList.size(); i++) {
                    MineColleague item = selectedList.get(i);
                    if (event.getColleague().getId() == item.getId()) {
                        pos_r = i;
                        break;
                    }
                }

                if(pos_r != -1){
                    selectedList.remove(pos_r);
                }
            }else{
                selectedList.add(event.getColleague());
            }
            updateSelectAllState();
            adapter.notifyDataSetChanged();
        }
    }


}
