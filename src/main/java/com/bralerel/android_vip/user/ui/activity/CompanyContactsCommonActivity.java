/*
 * Lets the user edit one contact field of a company, chosen by the int extra TYPE_KEY. The value
 * 1, which is also the default, edits the contact name; any other value edits the contact phone.
 * initData reads the CompanyInfoBean from the PARAM extra and sets up the single text field for
 * that mode. The confirm button calls submitContact, which checks the input and sends the whole
 * company record to UserPresenter.editCompany2 with only the edited field replaced. The presenter
 * replies through handleMessage, where code 101 posts RefreshCompanyDetailEvent and closes the
 * screen half a second later.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.event.RefreshCompanyDetailEvent;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.CompanyInfoBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

public class CompanyContactsCommonActivity extends BaseActivity implements MvpView {
    @BindView(R.id.et_change_name)
    EditText etChangeUserJob;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.tv_message)
    TextView tv_message;

    /**
     * Progress dialog for a pending edit request. It is created in initData, created again in
     * submitContact if still null, and dismissed by hideLoading or on any reply in handleMessage.
     */
    private CenterLoadDialog loadDialog;


    /**
     * Builds the presenter that obtainPresenter hands to the base class. Requests then go through
     * mPresenter, cast back to UserPresenter.
     */
    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainComponent(this));
    }

    /**
     * 验证手机号码
     */
    private boolean checkPhoneNumber(String num) {

        // Shows a toast and returns false for empty text, then for text that
        // ViewUtils.isPhoneNumber rejects. Only the phone mode of submitContact calls this,
        // passing the trimmed input.
        if (TextUtils.isEmpty(num)) {
            ToastTools.showShort(WEApplication.getInstance(), getResources().getString(R.string.please_phone_num));
            return false;
        } else if (!ViewUtils.isPhoneNumber(num)) {
            ToastTools.showShort(WEApplication.getInstance(), getResources().getString(R.string.phone_num_err));
            return false;
        }

        return true;
    }

    private Intent intent;
    /**
     * Edit mode from the TYPE_KEY extra: 1 means contact name, anything else means contact phone.
     * It selects both the field setup in initData and the request layout in submitContact.
     */
    private int type;
    /**
     * Company record from the PARAM extra. Its other fields are sent back unchanged with each
     * edit.
     */
    private CompanyInfoBean companyInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        intent = getIntent();
        intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("TYPE_KEY", 1);
            companyInfo = intent.getParcelableExtra("PARAM");
            if (type == 1) {
                tv_message.setText("");
                titleName.setText(getString(R.string.contacts));
                etChangeUserJob.setHint(getString(R.string.hint_please_name2));
                // Caps the name at 15 characters. setFilters replaces any input filters that were
                // set in the layout.
                etChangeUserJob.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                if (!TextUtils.isEmpty(companyInfo.getLinkName())) {
                    etChangeUserJob.setText(companyInfo.getLinkName());
                    etChangeUserJob.setSelection(etChangeUserJob.getText().length());
                }
                etChangeUserJob.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Checks the whole current text on every change, not just the inserted
                        // part, so pasted text is filtered too. For example, entering "Li3 Ming"
                        // leaves "LiMing", because the digit and the space fall outside the
                        // allowed class.
                        String sRegex = etChangeUserJob.getText().toString();
                        String repl = "";//替换为空字符
                        //只能输入字母和汉字，正则表达式为“[^a-zA-Z\u4E00-\u9FA5]”，利用Pattern类对字符串进行匹配：
                        Pattern pattern = Pattern.compile("[^a-zA-Z\u4E00-\u9FA5]");
                        //Matcher是一个状态机，它依据Pattern对象做为匹配模式对字符串展开匹配检查
                        Matcher matcher = pattern.matcher(sRegex);
                        //返回的是一个字符串
                        String newStr = matcher.replaceAll(repl);
                        //对比内容
                        if (!sRegex.equals(newStr)) {
                            // Setting the text re-enters onTextChanged, but that second pass finds
                            // nothing to remove and stops. The cursor is then put back at the end
                            // of the cleaned text.
                            etChangeUserJob.setText(newStr);
                            etChangeUserJob.setSelection(newStr.length());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else {
                tv_message.setText("");
                titleName.setText(getString(R.string.contacts_phone));
                // Phone mode uses a numeric keyboard and an 11-character cap; no letter filter is
                // installed here.
                etChangeUserJob.setInputType(InputType.TYPE_CLASS_NUMBER);
                etChangeUserJob.setHint(getString(R.string.hint_please_contact));
                etChangeUserJob.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                if (!TextUtils.isEmpty(companyInfo.getLinkPhone())) {
                    // The + "" turns the stored phone into a String, and the length of the text
                    // actually shown puts the cursor at its end.
                    etChangeUserJob.setText(companyInfo.getLinkPhone() + "");
                    etChangeUserJob.setSelection(etChangeUserJob.getText().length());
                }
            }
        } else {
            // With no intent, neither mode is set up and only the title changes.
            titleName.setText(getString(R.string.edit));
        }
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(getString(R.string.btn_confirm));
        loadDialog = new CenterLoadDialog(CompanyContactsCommonActivity.this);
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_back_image, R.id.tv_right_title})
    public void onClick(View view) {
        // Handles the two ids listed in @OnClick: back closes the screen, and the right title
        // submits.
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.tv_right_title:
                // Returns without submitting when ViewUtils.isFastClick reports true. This is in
                // addition to the binding's own click debouncing.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                submitContact();
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_change_text_common;
    }

    /**
     * 修改联系人
     */
    private void submitContact() {
        // The trimmed text is what gets sent. An empty result shows the prompt for the current
        // mode and stops before any dialog or request.
        String contact = etChangeUserJob.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            if (type == 1) {
                ToastTools.showShort(WEApplication.getInstance(), getString(R.string.please_contact_name));
            } else {
                ToastTools.showShort(WEApplication.getInstance(), getString(R.string.please_contact_phone));
            }
            return;
        }
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        // The Object array order is companyId, industryId, introduce, linkName, linkPhone. Name
        // mode puts the new text in the fourth slot and keeps the stored phone. Phone mode puts it
        // in the fifth slot and keeps the stored name.
        if (type == 1) {
            loadDialog.show();
            ((UserPresenter) mPresenter).editCompany2(Message.obtain(this, new Object[]{companyInfo.getCompanyId(), companyInfo.getIndustryId(), companyInfo.getIntroduce(), contact, companyInfo.getLinkPhone()}));
        } else {
            // The phone is checked before the dialog is shown, so a rejected number leaves no
            // dialog open.
            if (!checkPhoneNumber(contact)) {
                return;
            }
            loadDialog.show();
            ((UserPresenter) mPresenter).editCompany2(Message.obtain(this, new Object[]{companyInfo.getCompanyId(), companyInfo.getIndustryId(), companyInfo.getIntroduce(), companyInfo.getLinkName(), contact}));
        }
    }

    /**
     * Left empty; this screen shows its dialog directly in submitContact instead.
     */
    @Override
    public void showLoading() {


    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // The dialog is dismissed for any reply, so other codes also end the loading state. Only
        // 101 continues to the success path.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        switch (message.what) {
            case 101:
                //修改成功的广播
                EventBus.getDefault().post(new RefreshCompanyDetailEvent());
                // The refresh event is posted first so listeners can reload the company details.
                // finish then runs 500 ms later through a Handler created here.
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
