/*
 * Shows the meeting attendees passed in through the starting intent and opens a user's detail
 * screen when a row is tapped. initView returns the layout resource, and initData fills the header
 * and builds the list. ButterKnife binds the header fields and routes the back button to Onclick,
 * which closes the screen. The MvpView callbacks are empty, and obtainPresenter supplies a
 * CommunityPresenter built from PresenterFactory.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.presenter.CommunityPresenter;
import com.bralerel.android_vip.user.model.entity.MineColleague;
import com.bralerel.android_vip.user.ui.adapter.MeetingAttendeeAdapter;

import java.util.List;

public class MeetRoomAttendersActivity extends BaseActivity implements MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    /**
     * Looked up by hand in setupAttendersList rather than bound, so it stays null until initData
     * runs.
     */
    private RecyclerView recyclerView;
    private MeetingAttendeeAdapter adapter;
    private KrLayoutManager layoutManager;

    /**
     * Stays null when the intent carries no attendee list.
     */
    private List<MineColleague> attenders = null;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupAttendersList();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_meet_room_attender;
    }

    private void setupAttendersList() {
        titleName.setText(getString(R.string.meetroom_attender));
        divTabBar.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new KrLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The list is read as Parcelables from the EXTRA_MEET_ATTENDERS extra, so the starting
        // screen must put it under that key or the screen stays empty.
        if (getIntent() != null) {
            attenders = getIntent().getParcelableArrayListExtra("EXTRA_MEET_ATTENDERS");
        }

        // With a null or empty list no adapter is set, so the RecyclerView shows nothing and no
        // tap handler is installed.
        if (attenders != null && attenders.size() > 0) {

            adapter = new MeetingAttendeeAdapter(attenders);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // Open the profile of the tapped attender
                    Intent intent = new Intent(MeetRoomAttendersActivity.this, UserDetailActivity.class);
                    // The tapped position indexes the same list that was given to the adapter, so
                    // position 2 opens the third attendee's id under user_key.
                    intent.putExtra("user_key", attenders.get(i).getId());
                    startActivity(intent);
                }
            });

        }

    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * obtainPresenter returns this result, and the concrete CommunityPresenter type is kept in the
     * return type.
     */
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(PresenterFactory.create(this));
    }

    /**
     * Only the back button is routed here; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.iv_back_image})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
