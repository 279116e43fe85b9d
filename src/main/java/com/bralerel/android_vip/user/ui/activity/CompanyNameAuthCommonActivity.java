/*
 * Edits one line of company text and hands it back to the caller. initData reads TYPE_KEY and
 * PARAM from the launching intent, picks the title, hint and length limit for mode 1 or for the
 * other mode, and pre-fills the field with PARAM. Tapping confirm runs submit, which returns the
 * trimmed text under the CompanyInfoBean extra and finishes; back finishes without setting a
 * result. The presenter is created, but none of its callbacks do any work here.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.presenter.UserPresenter;

public class CompanyNameAuthCommonActivity extends BaseActivity implements MvpView {
    @BindView(R.id.et_change_name)
    EditText etChangeUserJob;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;

    /**
     * Copied from PARAM in both modes; stays null when there is no intent, so the field starts
     * empty.
     */
    private String initialText;
    /**
     * 1 selects the company-name mode; any other value selects the second mode, both in initData
     * and in submit.
     */
    private int type;
    private Intent intent;
    private String param;

    /**
     * Blank or whitespace-only input only shows a toast naming the field for the current mode and
     * leaves the screen open.
     */
    private void submit() {
        String jobName = etChangeUserJob.getText().toString().trim();
        if (TextUtils.isEmpty(jobName)) {
            ToastTools.showShort(type == 1 ? WEApplication.getInstance() : WEApplication.getInstance(),
                    type == 1 ? getString(R.string.please_company_name) : getString(R.string.please_company_licence));
            return;
        }

        Intent intent = new Intent();
        // Both modes use the same extra key, so the caller tells them apart by result code: mode 1
        // returns 1 and any other type returns 2, so a TYPE_KEY of 3 also yields 2.
        if (type == 1) {
            intent.putExtra("CompanyInfoBean", jobName);
            setResult(1, intent);
        } else {
            intent.putExtra("CompanyInfoBean", jobName);
            setResult(2, intent);
        }
        finish();
    }


    public UserPresenter newPresenter() {
        return new UserPresenter(PresenterFactory.create(this));
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_message.setVisibility(View.GONE);
        intent = getIntent();
        if (null != intent) {
            // A missing TYPE_KEY falls back to mode 1.
            type = intent.getIntExtra("TYPE_KEY", 1);
            param = intent.getStringExtra("PARAM");

            if (type == 1) {
                initialText = param;
                tv_message.setText("");
                titleName.setText(getResources().getString(R.string.company_name));
                etChangeUserJob.setHint(getResources().getString(R.string.hint_please_company_name));
                // setFilters replaces any filters from the layout; the limit is 50 characters here
                // and 20 in the other mode.
                etChangeUserJob.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            } else {
                initialText = param;
                tv_message.setText("");
                titleName.setText(getString(R.string.company_short_name));
                etChangeUserJob.setHint(getString(R.string.hint_please_company_licence));
                etChangeUserJob.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
        } else {
            // Without an intent, type keeps its default of 0, so submit would answer with result
            // code 2.
            titleName.setText(getString(R.string.edit));
        }
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(getString(R.string.btn_confirm));

        if (!TextUtils.isEmpty(initialText)) {
            // setText runs through the length filter set above, so a longer PARAM is cut to 50 or
            // 20 characters; the cursor is then put after the last character.
            etChangeUserJob.setText(initialText);
            etChangeUserJob.setSelection(etChangeUserJob.getText().length());
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_change_text_common;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return newPresenter();
    }

    @OnClick({R.id.iv_back_image, R.id.tv_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image: //返回
                finish();
                break;
            case R.id.tv_right_title://确认
                // Returns without submitting when ViewUtils.isFastClick reports a rapid repeat
                // tap.
                if (ViewUtils.isFastClick()) return;
                submit();
                break;
        }
    }
}
