/*
 * Screen for editing the member's personalised signature. initData fills the field from the
 * TEXT_CONTENT intent extra and caps input at 30 characters. A text watcher shows the clear button
 * and enables the confirm title only while the field is non-empty. Confirming trims the text,
 * rejects anything shorter than 2 characters with a toast, shows a loading dialog and passes the
 * text to UserPresenter.editMemberSlogan. handleMessage closes the dialog; for what == 2 it stores
 * the trimmed text under "slogan", finishes after 500 ms and posts the returned MemberInfoBean on
 * EventBus after 700 ms.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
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
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.MemberInfoBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import org.simple.eventbus.EventBus;

public class EditSloganActivity extends BaseActivity implements MvpView {
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    /**
     * Stays null when the activity has no intent or no TEXT_CONTENT extra, in which case the field
     * starts empty.
     */
    private String initialSlogan;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.et_change_name)
    EditText etSlogan;
    @BindView(R.id.ll_result_clear)
    LinearLayout llResultClear;
    /**
     * Created in initData and recreated in submitSlogan if it is null; handleMessage dismisses it
     * for every message.
     */
    private CenterLoadDialog loadingDialog;
    @BindView(R.id.iv_result_clear)
    ImageView ivResultClear;

    @Override
    public void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (null != intent) {
            initialSlogan = intent.getStringExtra("TEXT_CONTENT");
        }
        titleName.setText(getString(R.string.dynamic_signature));
        etSlogan.setHint(getString(R.string.hint_please_personalized_signature));
        // LengthFilter blocks typed or pasted characters beyond 30, so a value that passes
        // submitSlogan's check has 2 to 30 characters after trimming.
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        etSlogan.setFilters(filters);
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(getString(R.string.btn_confirm));
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(getResources().getColor(R.color.gray6));
        // Prefills the field and moves the cursor to the end. The watcher is added later, so this
        // setText does not run it, and the clear button and confirm state stay as set above until
        // the first edit.
        if (!TextUtils.isEmpty(initialSlogan)) {
            etSlogan.setText(initialSlogan);
            etSlogan.setSelection(etSlogan.getText().length());
        }
        loadingDialog = new CenterLoadDialog(this);
        etSlogan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The untrimmed text is tested, so a field holding only spaces enables confirm;
                // submitSlogan then trims it and rejects it.
                if (TextUtils.isEmpty(etSlogan.getText().toString())) {
                    llResultClear.setVisibility(View.GONE);
                    tvRightTitle.setClickable(false);
                    tvRightTitle.setTextColor(getResources().getColor(R.color.gray9));
                } else {
                    llResultClear.setVisibility(View.VISIBLE);
                    tvRightTitle.setClickable(true);
                    tvRightTitle.setTextColor(getResources().getColor(R.color.gray6));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_edit_slogan;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {

        // Dismissed before the what check, so the loading dialog closes for any reply, not only
        // the one handled below.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Only what == 2 saves the signature and leaves the screen; any other message just closes
        // the dialog.
        if (message.what == 2) {
            final MemberInfoBean memberInfo = (MemberInfoBean) message.obj;
            // Stores the trimmed text currently in the field, not a value read from memberInfo.
            SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setString("slogan", etSlogan.getText().toString().trim());
            // This post fires 200 ms after the finish below. A Handler runnable is not cancelled
            // by finish, so the event is still posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(memberInfo);
                }
            }, 700);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);

        }
    }

    @OnClick({R.id.iv_back_image, R.id.tv_right_title, R.id.ll_result_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.tv_right_title:
                // When ViewUtils.isFastClick reports true, the tap is ignored and nothing is
                // submitted.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                submitSlogan();
                break;
            case R.id.ll_result_clear:
                // Clearing the text runs the watcher, which hides the clear button and greys out
                // confirm.
                etSlogan.setText("");
                break;
        }
    }

    private void submitSlogan() {
        String slogan = etSlogan.getText().toString().trim();
        // For example, "  a " trims to "a", which has length 1, so the toast shows and nothing is
        // sent; an empty field is rejected the same way.
        if (TextUtils.isEmpty(slogan) || slogan.length() < 2) {
            ToastTools.showShort(WEApplication.getInstance(), getString(R.string.personalized_signature_regular));
            return;
        }
        if (loadingDialog == null)
            loadingDialog = new CenterLoadDialog(this);
        loadingDialog.show();
        ((UserPresenter) mPresenter).editMemberSlogan(Message.obtain(this, new Object[]{slogan}));
    }

    /**
     * Builds a UserPresenter from the component obtained for this activity; obtainPresenter
     * delegates here.
     */
    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainComponent(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }
}
