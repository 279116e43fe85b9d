/*
 * Edits a company's introduction text and shows a live character counter. initData sets up the
 * title bar and installs a watcher that recolors the counter as the length approaches 800. It then
 * fills the field from the CompanyInfoBean in the PARAM extra. The confirm button sends that
 * record to UserPresenter.editCompany2, with the field's text replacing the stored introduction.
 * Any reply first hides the loading dialog, and code 101 then posts RefreshCompanyDetailEvent and
 * closes the screen after 500 ms.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.event.RefreshCompanyDetailEvent;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.CompanyInfoBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import org.simple.eventbus.EventBus;

public class CompanyInfoUpdateActivity extends BaseActivity implements MvpView {
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.text_edit_count)
    TextView textEditCount;
    @BindView(R.id.text_count)
    TextView textCount;

    /**
     * Created lazily by showLoading; hideLoading only dismisses it and never recreates it.
     */
    private CenterLoadDialog loadDialog;
    /**
     * Counter thresholds: above warnCount the count turns the warning color, and at exactly
     * maxCount the total label does too. For example, 790 characters keep both labels gray, 795
     * colors only the count, and 800 colors both.
     */
    private final int maxCount = 800;
    private final int warnCount = 790;
    private CompanyInfoBean companyInfo;


    @Override
    public void initData(Bundle savedInstanceState) {


        titleName.setText(getString(R.string.company_introduce));
        tvRightTitle.setText(getString(R.string.btn_confirm));
        tvRightTitle.setVisibility(View.VISIBLE);

        // The watcher is installed before the stored introduction is set below. That way setText
        // fires it, and the counter starts at the loaded length rather than its layout value.
        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String description = s.toString();
                int length = description.length();

                // Appending "" turns the int into a String, so setText treats it as text rather
                // than as a resource id.
                textEditCount.setText(length + "");
                if (s.toString().length() > warnCount) {
                    textEditCount.setTextColor(Color.parseColor("#FF6868"));
                    textCount.setTextColor(getResources().getColor(R.color.gray6));
                }else{
                    textEditCount.setTextColor(getResources().getColor(R.color.gray6));
                    textCount.setTextColor(getResources().getColor(R.color.gray6));
                }
                // Checked after the if/else so that, at the limit, it overrides the total label's
                // gray. A length other than exactly 800 leaves the total gray.
                if (s.toString().length() == maxCount) {
                    textEditCount.setTextColor(Color.parseColor("#FF6868"));
                    textCount.setTextColor(Color.parseColor("#FF6868"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // The record is kept for onClick, which copies its id, industry and contact fields
            // into the request.
            companyInfo = (CompanyInfoBean) intent.getParcelableExtra("PARAM");
            if (!TextUtils.isEmpty(companyInfo.getIntroduce())) {
                etInfo.setText(companyInfo.getIntroduce());
                // Focus goes to the field only when there was existing text to show.
                etInfo.requestFocus();
            }

        }

    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainComponent(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @OnClick({R.id.iv_back_image, R.id.tv_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            // Sends the field's text untrimmed and without an empty check. The array order is
            // companyId, industryId, introduce, linkName, linkPhone, and every slot except the
            // third keeps its stored value.
            case R.id.tv_right_title:
                ((UserPresenter) mPresenter).editCompany2(Message.obtain(this, new Object[]{companyInfo.getCompanyId(), companyInfo.getIndustryId(), etInfo.getText().toString(), companyInfo.getLinkName(), companyInfo.getLinkPhone()}));
                break;
            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_companyinfo_update;
    }

    @Override
    public void showLoading() {
        // Creates the dialog on first use, so later calls reuse the same instance.
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(CompanyInfoUpdateActivity.this);
        }
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // The dialog is hidden for every reply. Only 101 continues to the refresh event and the
        // delayed finish.
        hideLoading();
        switch (message.what) {
            case 101:
                EventBus.getDefault().post(new RefreshCompanyDetailEvent());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
                break;
        }
    }
}
