/*
 * A recharge detail screen: it inflates activity_recharge_detail, has its views bound by
 * RechargeDetailActivity_ViewBinding, and sets the title to 充值详情 in initData. It creates a
 * CommunityPresenter through obtainPresenter, and its handleMessage ignores every message. The
 * only click handled is the back area, which finishes the activity.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.presenter.CommunityPresenter;

/**
 * @备注 充值详情
 */
public class RechargeDetailActivity extends BaseActivity implements MvpView {
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_money_desc)
    TextView tvMoneyDesc;
    @BindView(R.id.tv_way_desc)
    TextView tvWayDesc;
    @BindView(R.id.tv_time_desc)
    TextView tvTimeDesc;
    @BindView(R.id.tv_order_desc)
    TextView tvOrderDesc;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * Empty: no message code changes this screen.
     */
    @Override
    public void handleMessage(Message message) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_recharge_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title is the only view this method sets.
        titleName.setText("充值详情");

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only iv_back_image is wired here, so the switch has a single case.
     */
    @OnClick({R.id.iv_back_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
        }
    }
}
