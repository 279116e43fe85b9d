/*
 * Shows a company admin panel: company name, a certification icon, the unpaid bill amount and the
 * names in the leader list, plus rows that open billing, reservation, print, visitor and member
 * screens. The leader list is requested from UserPresenter in initData, again when a started
 * screen returns result code 1 with data, and whenever a MeetingRoomNoPayFlag event arrives. Each
 * successful reply comes back to handleMessage as what 1 carrying a LeadListBean, which
 * refreshLeadInfo renders into the amount and name labels.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.event.MeetingRoomNoPayFlag;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.user.model.entity.LeadListBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import org.simple.eventbus.Subscriber;

public class AdminFunctionActivity extends BaseActivity implements MvpView {
    @BindView(R.id.tv_lead_company)
    TextView tvLeadCompany;
    @BindView(R.id.iv_company_valid)
    ImageView ivCompanyValid;
    @BindView(R.id.ll_company_name)
    LinearLayout llCompanyName;
    @BindView(R.id.tv_lead_list_name)
    TextView tvLeadListName;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.rl_5)
    RelativeLayout rl5;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;
    private Intent nextIntent;
    /**
     * Reused across refreshes; refreshLeadInfo resets its length to zero before each rebuild.
     */
    StringBuilder leadNamesBuilder = new StringBuilder();
    private String leadNames;
    /**
     * Latest reply from getLeaderList, set in handleMessage just before refreshLeadInfo reads it.
     */
    private LeadListBean leadListBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        ((UserPresenter) mPresenter).getLeaderList(Message.obtain(this, new Object[0]));
        tvLeadCompany.setText(SharedPrefs.getCompanyName());
        // Only the value 4 picks the certified icon; every other value shows the unauthorized one.
        if (SharedPrefs.getCompanyValid() == 4) {
            ivCompanyValid.setImageResource(R.drawable.icon_person_certified);
        } else {
            ivCompanyValid.setImageResource(R.drawable.icon_person_unauthorized);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_admin_function;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 with a non-null data intent reloads the list, whatever the request
        // code.
        if (data != null) {
            if (resultCode == 1) {
                if (resultCode == 1) {
                    ((UserPresenter) mPresenter).getLeaderList(Message.obtain(this, new Object[0]));
                }
            }
        }
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.from(this));
    }

    @Subscriber
    public void onEvent(MeetingRoomNoPayFlag meetingRoomNotPaid) {
        ((UserPresenter) mPresenter).getLeaderList(Message.obtain(this, new Object[0]));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 renders the reply; -1 and any other value leave the screen as it was.
        switch (msg.what) {
            case 1:
                leadListBean = (LeadListBean) msg.obj;
                refreshLeadInfo();
                break;
            case -1:
                break;
        }
    }

    private void refreshLeadInfo() {
        //有未支付账单
        if (!TextUtils.isEmpty(leadListBean.getNotPaidMoney()) && !"0.0".equals(leadListBean.getNotPaidMoney())) {
            tvPayMoney.setText(getResources().getString(R.string.unpaid_placeholder_yuan, leadListBean.getNotPaidMoney()));
        } else {
            tvPayMoney.setText("");
        }

        // Without this reset, names from the previous reply would stay at the front of the list.
        leadNamesBuilder.setLength(0);
        if (leadListBean.getItems() != null && leadListBean.getItems().size() > 0) {
            for (int i = 0; i < leadListBean.getItems().size(); i++) {
                // Every name gets a trailing "、", and the last character is then cut off, e.g.
                // names A and B give "A、B"; the text is set on each pass, so the final pass shows
                // the full list.
                leadNamesBuilder.append(leadListBean.getItems().get(i).getName() + "、");
                leadNames = leadNamesBuilder.toString();
                leadNames = leadNames.substring(0, leadNames.length() - 1);
                // Scrolling movement lets a long name list scroll inside the label.
                tvLeadListName.setMovementMethod(ScrollingMovementMethod.getInstance());
                tvLeadListName.setText(leadNames);
            }
        } else {
            // A null or empty item list shows the no-admin string instead.
            tvLeadListName.setText(getResources().getString(R.string.no_admin));
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id.rl_6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Started for result with request code 1, so that returning from billing can trigger a
            // reload in onActivityResult.
            case R.id.rl_1: //缴费入口
                UmengAgent.onEvent(this, "click_business_pay");
                nextIntent = new Intent(this, MyBillsListActivity.class);
                startActivityForResult(nextIntent, 1);
                break;
            case R.id.rl_3: //查看预约
                nextIntent = new Intent(this, CompanyReservationActivity.class);
                startActivity(nextIntent);
                break;
            case R.id.rl_4: //印刷管理
                nextIntent = new Intent(this, CompanyPrintActivity.class);
                startActivity(nextIntent);
                break;
            case R.id.rl_5: //访客管理
                nextIntent = new Intent(this, CompanyVisitorActivity.class);
                startActivity(nextIntent);
                break;
            case R.id.rl_6: //成员管理
                nextIntent = new Intent(this, MyColleaguesActivity.class);
                startActivity(nextIntent);
                break;
            default:
                break;
        }
    }
}
