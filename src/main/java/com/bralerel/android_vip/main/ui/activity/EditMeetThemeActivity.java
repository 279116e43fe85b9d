/*
 * Lets the user edit a meeting theme of at most 15 characters, prefilled from the TEXT_CONTENT
 * extra of the launching intent. On confirm it trims the text, rejects an empty result with a
 * toast, and otherwise returns the theme under extra_meet_theme with RESULT_OK. The result is
 * written into the same intent that started the activity. A text watcher shows or hides the clear
 * button and enables or disables confirm as the field changes. Back finishes without calling
 * setResult, so the caller gets the platform default RESULT_CANCELED.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.AppUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.user.presenter.UserPresenter;

public class EditMeetThemeActivity extends BaseActivity {

    /**
     * The field is named etSlogan but is bound to the et_change_name view.
     */
    @BindView(R.id.et_change_name)
    EditText etSlogan;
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
    @BindView(R.id.ll_result_clear)
    LinearLayout llResultClear;
    @BindView(R.id.iv_result_clear)
    ImageView ivResultClear;

    /**
     * The initial text from the launching intent; it may be null or empty, and in that case no
     * prefill happens.
     */
    private String content;
    private CenterLoadDialog loadDialog;
    /**
     * The launching intent, kept so that submitTheme can reuse it as the result data.
     */
    private Intent intent;

    public UserPresenter createPresenter() {
        return new UserPresenter(AppUtils.obtainAppComponent(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        intent = getIntent();
        if (intent != null) {
            content = intent.getStringExtra("TEXT_CONTENT");
        }
        titleName.setText(getString(R.string.meetroom_theme));

        etSlogan.setHint(getString(R.string.hint_please_meet_theme));
        // Set before the prefill, and setText runs input filters, so a 20-character TEXT_CONTENT
        // is cut to its first 15 characters. Typed and pasted text is capped the same way.
        etSlogan.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(getString(R.string.btn_confirm));
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(getResources().getColor(R.color.gray6));

        if (!TextUtils.isEmpty(content)) {
            etSlogan.setText(content);
            // Puts the cursor at the end of the prefilled text, using the length after the filter
            // has been applied.
            etSlogan.setSelection(etSlogan.getText().length());
        }
        loadDialog = new CenterLoadDialog(EditMeetThemeActivity.this);

        // Registered after the prefill, so the prefill does not trigger it; the clear button and
        // the confirm state change only on later edits.
        etSlogan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself, not the s argument. Whitespace-only text such as "  "
                // counts as non-empty here and enables confirm, and submitTheme then trims it to
                // empty and shows a toast.
                if (TextUtils.isEmpty(etSlogan.getText().toString())) {
                    llResultClear.setVisibility(View.GONE);
                    // With clickable false, taps on the confirm view no longer reach onClick, and
                    // the gray9 color marks it as disabled.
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
        etSlogan.setFocusable(true);
        etSlogan.setFocusableInTouchMode(true);
        etSlogan.requestFocus();
        // Asks for the soft keyboard to show when this window gains focus, together with the focus
        // request on the field above.
        this.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_edit_meet_theme;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * Clicks arrive through the debouncing listeners from the view binding. The confirm view adds
     * its own fast-double-click check before submitting.
     */
    @OnClick({R.id.iv_back_image, R.id.tv_right_title, R.id.ll_result_clear})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_image) {
            finish();
        } else if (v.getId() == R.id.tv_right_title) {
            if (ViewUtils.isFastDoubleClick()) {
                return;
            }
            submitTheme();
        } else if (v.getId() == R.id.ll_result_clear) {
            // Clearing the field fires the text watcher, which hides the clear button and disables
            // confirm.
            etSlogan.setText("");
        }
    }

    /**
     * Trims before checking, so " Team sync " is returned as "Team sync" and all-whitespace input
     * is rejected with a toast while the screen stays open.
     */
    private void submitTheme() {
        String theme = etSlogan.getText().toString().trim();
        if (TextUtils.isEmpty(theme)) {
            ToastTools.showShort(WEApplication.getInstance(), getString(R.string.please_theme_title));
            return;
        }
        if (intent != null) {
            // The caller gets back the launching intent with this extra added, so TEXT_CONTENT and
            // any other original extras come back along with the theme.
            intent.putExtra("extra_meet_theme", theme);
        }
        // If intent is null, the result is still RESULT_OK but carries no data, so the caller
        // receives no theme.
        setResult(RESULT_OK, intent);
        finish();
    }
}
