/*
 * Lets the user register a visit: it collects the community, visit time, reason, visitor name and
 * phone, and sends them through CommunityPresenter. Each of these five inputs keeps a Boolean in
 * its view tag. Every change to an input updates its tag and calls updateSubmitState, which
 * enables the submit button only when all five are true. The presenter answers through
 * handleMessage: what 2 carries the reason list and builds the reason picker, and what 1 closes
 * the screen after half a second. A CitySelectEvent from LocationActivity changes the community,
 * and a network change event reloads the reasons.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.event.AppNetWorkChangeEvent;
import com.bralerel.android_vip.common.event.CitySelectEvent;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.datepicker.CustomDatePicker;
import com.bralerel.android_vip.common.widget.datepicker.CustomTextPicker;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.VisitReasonsListBean;
import com.bralerel.android_vip.main.presenter.CommunityPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

public class VisitorRegisterActivity extends BaseActivity implements MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_visitor_phone)
    EditText etVisitorPhone;
    @BindView(R.id.et_visitor_name)
    EditText etVisitorName;
    @BindView(R.id.tv_visitor_name)
    TextView tvVisitorName;
    @BindView(R.id.tv_visitor_com)
    TextView tvVisitorCom;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_matter)
    TextView tvMatter;
    @BindView(R.id.tv_visitor_time)
    TextView tvVisitorTime;
    @BindView(R.id.rl_content3)
    RelativeLayout rlContent3;
    @BindView(R.id.rl_content2)
    RelativeLayout rlContent2;
    @BindView(R.id.rl_content4)
    RelativeLayout rlContent4;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_content1)
    LinearLayout rlContent1;
    @BindView(R.id.rl_content5)
    RelativeLayout rlContent5;

    /**
     * Both start at 0 and are overwritten from SharedPrefs in initData, then by a matching
     * CitySelectEvent. They are passed to LocationActivity, and communityId is sent on submit.
     */
    private int cityId = 0;
    private int communityId = 0;
    private String communityName = "";
    /**
     * Holds a reason name, not a code; submit maps it back to a code by searching reasons.
     */
    private String selectedReason = "";
    /**
     * Formatted "yyyy-MM-dd HH:mm". It starts as the current time and is replaced by each picker
     * result.
     */
    String selectedTime;
    private List<String> reasonNames = new ArrayList<>();
    /**
     * Reassigned to the list inside the presenter's response in handleMessage, in the same order
     * as reasonNames.
     */
    private List<VisitReasonsListBean.ReasonsBean> reasons = new ArrayList<>();
    CustomDatePicker datePicker;
    CustomTextPicker reasonPicker;
    private CenterLoadDialog loadingDialog;

    /**
     * Unboxes the five tags, so each must already hold a Boolean: initData sets them all before
     * the watchers or pickers can call this, and a null tag would throw here. Returns whether the
     * button was enabled.
     */
    private boolean updateSubmitState() {
        Boolean isCommunitySelect = (Boolean) tvCommunityName.getTag();
        Boolean isSelectVisitTime = (Boolean) tvVisitorTime.getTag();
        Boolean isSelectMatter = (Boolean) tvMatter.getTag();
        Boolean isVisitorNameInput = (Boolean) etVisitorName.getTag();
        Boolean isVisitorPhoneInput = (Boolean) etVisitorPhone.getTag();
        // For example, a community loaded from prefs plus a picked time, but no reason and empty
        // name and phone, gives false, and the button turns grey and disabled.
        if (isCommunitySelect && isSelectVisitTime && isSelectMatter && isVisitorNameInput &&
                isVisitorPhoneInput) {
            tvSubmit.setEnabled(true);
            tvSubmit.setTextColor(Color.parseColor("#624D17"));
            tvSubmit.setBackgroundResource(R.drawable.shape_gradual_yellow_8);
            return true;
        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setTextColor(Color.parseColor("#FFFFFF"));
            tvSubmit.setBackgroundResource(R.drawable.shape_cccccc_8);
            return false;
        }
    }

    private void initDatePicker() {
        // The locale is fixed so the format does not change with device settings. The same format
        // is used for the picker's bounds and for the submitted time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = simpleDateFormat.format(new Date());
        Calendar calendar = Calendar.getInstance();
        // The picker's range runs from now to the same clock time 30 days later; that later value
        // is what sevenBeforeToday holds.
        calendar.add(Calendar.DATE, 30);
        Date loopTime = calendar.getTime();
        String sevenBeforeToday = simpleDateFormat.format(loopTime);

        selectedTime = now;
        datePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time, Date date) {
                // Clearing focus on both fields takes focus away from text entry once a time is
                // chosen.
                etVisitorName.clearFocus();
                etVisitorPhone.clearFocus();
                selectedTime = time;
                tvVisitorTime.setText(selectedTime);
                tvVisitorTime.setTag(true);
                updateSubmitState();
            }

            @Override
            public void dismiss(boolean hasSelect) {
            }
        }, now, sevenBeforeToday);
        datePicker.showSpecificTime(true);
        datePicker.setIsLoop(false);
    }

    private void addInputWatchers() {
        etVisitorName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text sets the tag back to false, so deleting the whole name disables
                // submit again.
                etVisitorName.setTag(TextUtils.isEmpty(s)? false : true);
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etVisitorPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only checks for non-empty text; the phone format is checked later in the submit
                // branch of onClick.
                etVisitorPhone.setTag(TextUtils.isEmpty(s) ? false : true);
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(PresenterFactory.create(this));
    }

    /**
     * Order matters: all tags are set before the watchers are attached, and the date picker exists
     * before any click. The reason picker is only built later, when the loadVisitReasons response
     * reaches handleMessage as what 2.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvVisitorName.setText(SharedPrefs.getName2());
        titleName.setText(getString(R.string.my_visitor));
        tvVisitorCom.setText(TextUtils.isEmpty(SharedPrefs.getCompanyName())
                ? getString(R.string.empty_company) : SharedPrefs.getCompanyName());
        cityId = SharedPrefs.getUserCityId();
        communityId = SharedPrefs.getUserCommunityId();
        communityName = SharedPrefs.getUserCommunityName();
        // An empty saved name counts as no community chosen, so the tag stays false until a
        // CitySelectEvent arrives.
        if ("".equals(communityName)) {
            tvCommunityName.setText(getString(R.string.please_select_cmt));
            tvCommunityName.setTag(false);
        } else {
            tvCommunityName.setText(communityName);
            tvCommunityName.setTag(true);
        }
        tvVisitorTime.setTag(false);
        tvMatter.setTag(false);
        etVisitorName.setTag(false);
        etVisitorPhone.setTag(false);

        addInputWatchers();
        initDatePicker();
        ((CommunityPresenter) mPresenter).loadVisitReasons(Message.obtain(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_visitor_register_layout;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void showLoading() {
        // Created on first use and reused, so repeated loading calls show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new CenterLoadDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Posted to a Handler on the calling thread's looper, so finish runs 500 ms later
                // rather than at once.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 500);
                break;
            case 2:
                VisitReasonsListBean reasonsListBean = (VisitReasonsListBean) msg.obj;
                // Both lists are cleared even when the response has no reasons, so old entries
                // disappear. The picker below is still rebuilt, possibly with an empty list.
                reasons.clear();
                reasonNames.clear();
                if (reasonsListBean != null && reasonsListBean.getReasons() != null &&
                        reasonsListBean.getReasons().size() > 0) {

                    reasons = reasonsListBean.getReasons();
                    for (VisitReasonsListBean.ReasonsBean bean : reasons) {
                        reasonNames.add(bean.getReasonName());
                    }
                    // Preselects the first name so the picker opens on it; tvMatter's tag stays
                    // false until the user confirms a choice.
                    selectedReason = reasonNames.get(0);
                }
                reasonPicker = new CustomTextPicker(this, new CustomTextPicker.ResultHandler() {
                    @Override
                    public void handle(String time, Date date) {
                        etVisitorName.clearFocus();
                        etVisitorPhone.clearFocus();
                        // The callback's parameter named time carries the chosen reason text here.
                        selectedReason = time;
                        tvMatter.setText(selectedReason);
                        tvMatter.setTag(true);
                        updateSubmitState();
                    }

                    @Override
                    public void dismiss(boolean hasSelect) {

                    }
                }, reasonNames);
                break;
        }
    }

    @OnClick({R.id.iv_back_image, R.id.tv_submit, R.id.tv_community_name, R.id.tv_matter, R.id
            .tv_visitor_time})
    public void onClick(View clickView) {
        String phoneStr = etVisitorPhone.getText().toString();
        switch (clickView.getId()) {
            case R.id.tv_community_name:
                Intent intent = new Intent(VisitorRegisterActivity.this, LocationActivity.class);
                // This marker is compared in onEvent, so only selections started from this screen
                // are applied.
                intent.putExtra("from_page", "VisitorRegisterActivity");
                intent.putExtra("cityid", cityId);
                intent.putExtra("communityid", communityId);
                intent.putExtra("time", "");
                startActivity(intent);
                break;
            case R.id.tv_matter:
                // reasonPicker is null until the first reasons response; the list is only
                // non-empty after that response has built the picker, so this check also guards
                // against null.
                if (reasonNames != null && reasonNames.size() > 0) {
                    reasonPicker.show(selectedReason);
                }
                break;
            case R.id.tv_visitor_time:
                // datePicker is always built in initData, so no null check is needed here.
                datePicker.show(selectedTime);
                break;
            case R.id.iv_back_image:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(clickView.getWindowToken(), 0);
                finish();
                break;
            case R.id.tv_submit:
                // The phone format is checked only here; an invalid number shows a toast and sends
                // nothing.
                if (!ViewUtils.isPhoneNumber(etVisitorPhone.getText().toString())) {
                    ToastTools.showShort(WEApplication.getInstance(), getResources().getString(R
                            .string.phone_num_err));
                    return;
                }
                // Stays "" when no reason name matches selectedReason, and "" is then sent as the
                // code.
                String reasonCode = "";
                for (VisitReasonsListBean.ReasonsBean bean : reasons) {
                    if (selectedReason.equals(bean.getReasonName())) {
                        reasonCode = bean.getReasonCode();
                        break;
                    }
                }
                // The label holds "yyyy-MM-dd HH:mm", so ":00" adds seconds: "14:30" becomes
                // "14:30:00". The array order is community id, name, reason code, phone, time.
                String time = tvVisitorTime.getText().toString();
                ((CommunityPresenter) mPresenter).saveVisitInfo2(Message.obtain(this, new Object[]{communityId,
                        etVisitorName.getText().toString(), reasonCode, etVisitorPhone.getText().toString(),
                        time + ":00"}));
                break;
        }
    }

    @Subscriber
    public void onEvent(CitySelectEvent cityEvent) {
        // Events started by other screens are ignored through the from-page check. A match sets
        // the community tag true and refreshes the button.
        if (cityEvent != null && "VisitorRegisterActivity".equals(cityEvent.getFromPage())) {
            cityId = cityEvent.getBean().getCityId();
            communityId = cityEvent.getBean().getCommunityId();
            communityName = cityEvent.getBean().getCommunityName();
            tvCommunityName.setText(communityName);
            tvCommunityName.setTag(true);
            updateSubmitState();
        }
    }


    /**
     * Every network change event reloads the reasons, and each response clears and rebuilds the
     * lists and the reason picker.
     */
    @Subscriber
    public void onEvent(AppNetWorkChangeEvent appNetWorkChangeEvent) {
        ((CommunityPresenter) mPresenter).loadVisitReasons(Message.obtain(this));
    }
}
