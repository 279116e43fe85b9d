/*
 * A single text-editing screen for one of five values, chosen by the "TYPE_KEY" extra: nickname,
 * signature, contact phone, email or meeting theme. initData sets the title, hint and length limit
 * for that type. It also registers a TextWatcher that keeps the confirm and clear buttons in step
 * with the input and, for nicknames, strips characters that are not allowed. submitInput validates
 * the trimmed text. For types 1–4 it calls a UserPresenter edit method, and handleMessage then
 * caches the value in SharedPrefs, posts the returned MemberInfoBean on EventBus and finishes.
 * Type 5 hands the text straight back to the caller through setResult.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.AppSession;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.mvp.IPresenter;
import com.bralerel.android_vip.user.model.entity.MemberInfoBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

/**
 * 修改昵称、个性签名、联系方式、邮箱
 */
public class ChangeNameCommonActivity extends BaseActivity implements MvpView {

    @BindView(R.id.ll_result_clear)
    LinearLayout llResultClear;
    /**
     * One input field serves all five types.
     */
    @BindView(R.id.et_change_name)
    EditText etChangeUserJob;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    /**
     * 1 nickname, 2 signature, 3 contact phone, 4 email, 5 meeting theme. Any other value only
     * gets the generic title, and submitInput does nothing for it.
     */
    private int type; //修改名字的类型

    /**
     * Kept so that type 5 can put the result extra into it and return it with setResult.
     */
    private Intent intent;
    /**
     * The caller's current value, or null if the extra is absent.
     */
    private String textContent;
    private CenterLoadDialog loadDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_change_text_common;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        intent = getIntent();
        if (intent != null) {
            // Falls back to the nickname type (1) when the extra is missing.
            type = intent.getIntExtra("TYPE_KEY", 1);
            textContent = intent.getStringExtra("TEXT_CONTENT");

            switch (type) {
                case 1:
                    tv_message.setText(getResources().getString(R.string.nick_regular));
                    titleName.setText(getResources().getString(R.string.nickname));
                    etChangeUserJob.setHint(getResources().getString(R.string.hint_please_nick_name));
                    // Limits the nickname to 10 characters. The signature gets 30 and the meeting
                    // theme 15, while contact and email have no length limit.
                    etChangeUserJob.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    break;
                case 2:
                    titleName.setText(getResources().getString(R.string.dynamic_signature));
                    tv_message.setVisibility(View.GONE);
                    etChangeUserJob.setHint(getResources().getString(R.string.hint_please_personalized_signature));
                    etChangeUserJob.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                    break;
                case 3:
                    titleName.setText(getResources().getString(R.string.contact_way));
                    tv_message.setVisibility(View.GONE);
                    etChangeUserJob.setHint(getResources().getString(R.string.hint_please_contact_way));
                    break;
                case 4:
                    titleName.setText(getResources().getString(R.string.person_email));
                    tv_message.setVisibility(View.GONE);
                    etChangeUserJob.setHint(getResources().getString(R.string.hint_please_email));
                    break;
                case 5:
                    titleName.setText(getResources().getString(R.string.meetroom_theme));    //会议室主题
                    tv_message.setVisibility(View.GONE);
                    etChangeUserJob.setHint(getResources().getString(R.string.hint_please_meet_theme));
                    etChangeUserJob.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    break;
                default:
                    titleName.setText(getResources().getString(R.string.edit));
                    break;
            }

        }

        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(getResources().getString(R.string.btn_confirm));
        tvRightTitle.setTextSize(14);

        // With no initial text the confirm button starts greyed out and unclickable, and the
        // watcher enables it once the user types.
        if (TextUtils.isEmpty(textContent)) {
            tvRightTitle.setClickable(false);
            tvRightTitle.setTextColor(getResources().getColor(R.color.gray9));
        } else {
            tvRightTitle.setClickable(true);
            tvRightTitle.setTextColor(getResources().getColor(R.color.gray6));
        }

        if (!TextUtils.isEmpty(textContent)) {
            // This runs before the watcher is added below, so the prefilled text is not filtered
            // and does not update the clear button.
            etChangeUserJob.setText(textContent);
            etChangeUserJob.requestFocus();
        }

        // submitInput recreates this dialog if it is ever null.
        loadDialog = new CenterLoadDialog(this);

        etChangeUserJob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String string = etChangeUserJob.getText().toString();
                // For type 1 the pattern matches every character other than ASCII letters, digits,
                // the CJK range U+4E00–U+9FA5, underscore and hyphen. For other types the empty
                // pattern removes nothing, so only trim() can change the text.
                String regex = "";
                switch (type) {
                    case 1:
                        regex = "[^a-zA-Z0-9\u4E00-\u9FA5_-]";
                        break;
                }


                if (TextUtils.isEmpty(string)) {
                    tvRightTitle.setClickable(false);
                    tvRightTitle.setTextColor(getResources().getColor(R.color.gray9));
                } else {
                    Pattern p = Pattern.compile(regex);
                    Matcher m = p.matcher(string);
                    String replaceAll = m.replaceAll("").trim();
                    // setText re-enters this watcher. On that second pass the text is already
                    // cleaned, so the values are equal and the recursion stops.
                    if (!string.equals(replaceAll)) {
                        // Moves the cursor back by the number of removed characters. Example:
                        // typing "!" into "ab" gives "ab!" with the cursor at 3; one character is
                        // stripped, so selection = 3 − 1 = 2.
                        int selection = etChangeUserJob.getSelectionStart() - (string.length() - replaceAll.length());
                        etChangeUserJob.setText(replaceAll);
                        // Clamped into [0, length], because trimming can remove characters after
                        // the cursor and the subtraction can go negative.
                        etChangeUserJob.setSelection(Math.max(0, Math.min(selection, etChangeUserJob.getText().length())));
                        etChangeUserJob.requestFocus();
                    }
                    tvRightTitle.setClickable(true);
                    tvRightTitle.setTextColor(getResources().getColor(R.color.gray6));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The clear button is visible only while the field holds text.
                if (etChangeUserJob.getText().length() == 0) {
                    llResultClear.setVisibility(View.GONE);
                } else {
                    llResultClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public IPresenter obtainPresenter() {
        return createPresenter();
    }

    /**
     * submitInput casts mPresenter to UserPresenter, so the presenter returned here must stay of
     * that type.
     */
    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
    }


    /**
     * Left empty; the request's progress is shown through loadDialog instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {
        // Dismissed for any message, including what values that no case handles.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        // The cases what 1–4 are the replies for nickname, signature, contact phone and email.
        // Each one caches the input only when it matches the screen's type.
        switch (message.what) {
            case 1:
                final MemberInfoBean memberInfoBean = (MemberInfoBean) message.obj;
                if (type == 1) {
                    // Reads the field again at reply time, not the text that was sent. The
                    // nickname is also passed to the user helper.
                    SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setString("nick", etChangeUserJob.getText().toString().trim());
                    syncNickname();
                }
                // finish is scheduled at 500 ms and the EventBus post at 700 ms, so the activity
                // finishes first. The post still runs because the runnable holds the bean.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EventBus.getDefault().post(memberInfoBean);
                    }
                }, 700L);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 500L);
                break;
            case 2:
                final MemberInfoBean memberInfoBean1 = (MemberInfoBean) message.obj;
                if (type == 2) {
                    SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setString("slogan", etChangeUserJob.getText().toString().trim());
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EventBus.getDefault().post(memberInfoBean1);
                    }
                }, 700L);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 500L);

                break;
            case 3:
                final MemberInfoBean memberInfoBean2 = (MemberInfoBean) message.obj;
                if (type == 3) {
                    SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setString("link_phone", etChangeUserJob.getText().toString().trim());
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EventBus.getDefault().post(memberInfoBean2);
                    }
                }, 700L);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 500L);

                break;
            case 4:
                final MemberInfoBean memberInfoBean3 = (MemberInfoBean) message.obj;
                if (type == 4) {
                    SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setString("email", etChangeUserJob.getText().toString().trim());
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EventBus.getDefault().post(memberInfoBean3);
                    }
                }, 700L);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 500L);
                break;

        }
    }

    @OnClick({R.id.iv_back_image, R.id.tv_right_title, R.id.ll_result_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.tv_right_title:
                // A second guard against repeated submits, on top of the debouncing listener in
                // the binding.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                submitInput();
                break;
            case R.id.ll_result_clear:
                // Clearing fires the watcher, which greys out the confirm button and hides this
                // clear button.
                etChangeUserJob.setText("");
                break;
        }
    }

    //输入框提交
    private void submitInput() {
        // The trimmed text is used both for validation and as the value that is sent or returned.
        final String text = etChangeUserJob.getText().toString().trim();
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(ChangeNameCommonActivity.this);
        }
        switch (type) {
            case 1:
                // A nickname must have 2 characters after trimming. With the length filter of 10,
                // accepted lengths are 2–10.
                if (TextUtils.isEmpty(text) || text.length() < 2) {
                    ToastTools.showShort(WEApplication.getInstance(), getResources().getString(R.string.nick_name_regular));
                    return;
                } else {
                    loadDialog.show();
                }
                break;
            case 2:
                if (TextUtils.isEmpty(text) || text.length() < 2) {
                    ToastTools.showShort(WEApplication.getInstance(), getResources().getString(R.string.personalized_signature_regular));
                    return;
                } else {
                    loadDialog.show();
                }
                break;
            case 3:
                // On failed validation the method returns with a toast, before the dialog is shown
                // or any request is made.
                if (!ViewUtils.isPhoneNumber(text)) {
                    ToastTools.showShort(WEApplication.getInstance(), getResources().getString(R.string.please_right_phone_num));
                    return;
                } else {
                    loadDialog.show();
                }

                break;
            case 4:
                if (!ViewUtils.isEmail(text)) {
                    ToastTools.showShort(WEApplication.getInstance(), getResources().getString(R.string.please_right_email));
                    return;
                } else {
                    loadDialog.show();
                }
                break;
            case 5:
                // The theme only needs to be non-empty. No dialog is shown because no request
                // follows.
                if (TextUtils.isEmpty(text)) {
                    ToastTools.showShort(WEApplication.getInstance(), getResources().getString(R.string.please_theme_title));
                    return;
                }
                break;
        }

        // Reached only when validation passed, since every failure returns above.
        switch (type) {
            case 1:
                ((UserPresenter) mPresenter).editMemberNick(Message.obtain(this, new Object[]{text}));
                break;
            case 2:
                ((UserPresenter) mPresenter).editMemberSlogan(Message.obtain(this, new Object[]{text}));
                break;
            case 3:
                ((UserPresenter) mPresenter).editMemberLinkPhone(Message.obtain(this, new Object[]{text}));
                break;
            case 4:
                ((UserPresenter) mPresenter).editMemberEmail(Message.obtain(this, new Object[]{text}));
                break;
            case 5:
                // Without an incoming intent, setResult still reports RESULT_OK but carries no
                // theme extra.
                if (intent != null) {
                    intent.putExtra("extra_meet_theme", text);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    //同步昵称
    private void syncNickname() {
        // The nickname update runs on a new background thread. The value is read from the field
        // when the thread runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppSession.getInstance().getUserHelper().updateNickname(etChangeUserJob.getText().toString().trim());
            }
        }).start();
    }
}
