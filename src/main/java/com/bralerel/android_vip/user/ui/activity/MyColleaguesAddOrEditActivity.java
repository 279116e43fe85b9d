/*
 * Lets the user either add a new colleague or edit or delete an existing one on a single screen,
 * with the mode chosen by the EXTRA_ENTER_TYPE intent extra ("ADD" or "EDIT") read in initData.
 * Name fields are filtered as the user types, and the leader flag is toggled by tapping its row.
 * Save taps validate the name and phone before handing an argument array to UserPresenter. Results
 * come back through handleMessage, which shows a toast, posts a ColleaguesState event naming the
 * action on the default EventBus, and closes the screen after a delay. initData uses the bound
 * views directly, so it must run after binding.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.ColleaguesState;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

public class MyColleaguesAddOrEditActivity extends BaseActivity implements MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.et_name_add)
    EditText etNameAdd;
    @BindView(R.id.phone_num_add)
    EditText phoneNumAdd;
    @BindView(R.id.isleader_add)
    ImageView isleaderAdd;
    @BindView(R.id.tv_save_add)
    TextView tvSaveAdd;
    @BindView(R.id.layout_add)
    LinearLayout layoutAdd;
    @BindView(R.id.et_name_edit)
    EditText etNameEdit;
    @BindView(R.id.phone_num_edit)
    EditText phoneNumEdit;
    @BindView(R.id.isleader_edit)
    ImageView isleaderEdit;
    @BindView(R.id.tv_save_edit)
    TextView tvSaveEdit;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    @BindView(R.id.rl_isleader_add)
    RelativeLayout rlIsleaderAdd;
    @BindView(R.id.rl_isleader_edit)
    RelativeLayout rlIsleaderEdit;

    /**
     * isLeaderAdd starts false, so a new colleague is sent as non-leader unless the row is tapped;
     * isLeaderEdit is loaded from the IsLeader extra in EDIT mode.
     */
    private boolean isLeaderAdd;
    private boolean isLeaderEdit;
    /**
     * nameText and phoneText hold the trimmed values captured at submit time; after a successful
     * edit, handleMessage reads phoneText to update stored preferences.
     */
    private String nameText;
    private String phoneText;
    private String editName;
    private String editPhone;
    /**
     * initData and handleMessage both switch on this; a value other than "ADD" or "EDIT" changes
     * no layout visibility and makes success message 1 do nothing.
     */
    private String enterType;
    /**
     * Defaults to 0 when the extra is absent; it is compared with SharedPrefs.getId() to detect
     * the user editing their own record.
     */
    private int colleaguesId;
    private CenterLoadDialog loadDialog;

    @Override
    public int initView(Bundle bundle) {
        // The returned layout must contain every id bound in
        // MyColleaguesAddOrEditActivity_ViewBinding, or binding throws.
        return R.layout.activity_colleagues_add_or_edit;
    }

    @Override
    public void initData(Bundle bundle) {
        // Both name watchers remove, on every change, any character outside a-z, A-Z and the CJK
        // range U+4E00 to U+9FA5.
        etNameAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String input = etNameAdd.getText().toString();
                String regex = "[^a-zA-Z\u4E00-\u9FA5]";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(input);
                String s = m.replaceAll("");
                // Rewrites only when something was removed: setText fires onTextChanged again, and
                // that second pass finds input equal to s and stops. Without the check the watcher
                // would recurse without end; for example, "Li3" becomes "Li" and the cursor moves
                // to index 2.
                if (!input.equals(s)) {
                    etNameAdd.setText(s);
                    // Puts the cursor after the last kept character, since replacing the text
                    // discards the previous cursor position.
                    etNameAdd.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String input = etNameEdit.getText().toString();
                String regex = "[^a-zA-Z\u4E00-\u9FA5]";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(input);
                String s = m.replaceAll("");
                if (!input.equals(s)) {
                    etNameEdit.setText(s);
                    etNameEdit.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A missing EXTRA_ENTER_TYPE leaves enterType null, and a switch on a null String throws
        // NullPointerException, so callers must always supply it.
        enterType = getIntent().getStringExtra("EXTRA_ENTER_TYPE");
        colleaguesId = getIntent().getIntExtra("EXTRA_ENTER_COLLEAGUES_ID", 0);
        switch (enterType) {
            case "ADD":
                layoutAdd.setVisibility(View.VISIBLE);
                break;
            case "EDIT":
                // When editing one's own record, the leader row is disabled so it stops delivering
                // taps, and the delete button is hidden.
                if (colleaguesId == SharedPrefs.getId()) {
                    rlIsleaderEdit.setEnabled(false);
                    titleRightBtn.setVisibility(View.GONE);
                } else {
                    titleRightBtn.setVisibility(View.VISIBLE);
                    titleRightBtn.setText(getString(R.string.btn_delete));
                    titleRightBtn.setTextColor(Color.parseColor("#FF6868"));
                }
                layoutEdit.setVisibility(View.VISIBLE);
                editPhone = getIntent().getStringExtra("Phone");
                editName = getIntent().getStringExtra("Name");
                isLeaderEdit = getIntent().getBooleanExtra("IsLeader", false);
                phoneText = editPhone;
                nameText = editName;
                // setText triggers the name filter above, so a prefilled name is shown with
                // disallowed characters already stripped.
                etNameEdit.setText(editName);
                phoneNumEdit.setText(editPhone);
                if (isLeaderEdit) {
                    isleaderEdit.setImageResource(R.drawable.common_check_icon);
                } else {
                    isleaderEdit.setImageResource(R.drawable.common_uncheck_icon);
                }
                // The text is read back after setText so the cursor lands after the possibly
                // shortened, filtered name; using editName's length could point past the end.
                Editable etext = etNameEdit.getText();
                etNameEdit.setSelection(etext.length());
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back_image, R.id.tv_save_add, R.id.tv_save_edit, R.id.rl_isleader_add, R.id.rl_isleader_edit, R.id.title_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.tv_save_add:
                // isFastClick is a second guard on top of the binding's debounce; a rejected tap
                // returns without submitting.
                if (ViewUtils.isFastClick()) { return; }
                submitAdd();
                break;
            case R.id.tv_save_edit:
                if (ViewUtils.isFastClick()) { return; }
                submitEdit();
                break;
            case R.id.rl_isleader_add:
                // isLeaderAdd is the value submitAdd sends as 1 or 0.
                isLeaderAdd = !isLeaderAdd;
                if (isLeaderAdd) {
                    isleaderAdd.setImageResource(R.drawable.common_check_icon);
                } else {
                    isleaderAdd.setImageResource(R.drawable.common_uncheck_icon);
                }
                // falls through: the edit leader flag is toggled as well
            case R.id.rl_isleader_edit:
                isLeaderEdit = !isLeaderEdit;
                if (isLeaderEdit) {
                    isleaderEdit.setImageResource(R.drawable.common_check_icon);
                } else {
                    isleaderEdit.setImageResource(R.drawable.common_uncheck_icon);
                }
                break;
            case R.id.title_right_btn:
                showDeleteDialog();
                break;
        }
    }

    /**
     * 校验手机号
     */
    private boolean validatePhone(String phone) {
        // An empty or null phone gets its own prompt before the format check in
        // ViewUtils.isValidPhone; every failure path shows a toast and returns false, so callers
        // only test the boolean.
        if (TextUtils.isEmpty(phone)) {
            ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.please_phone_num), R.drawable.icon_kr_net_error);
            return false;
        } else if (ViewUtils.isValidPhone(phone)) {
            return true;
        } else {
            ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.phone_num_err), R.drawable.icon_kr_net_error);
            return false;
        }
    }

    /**
     * 提示删除
     */
    private void showDeleteDialog() {
        // The dialog is final so the button listeners can dismiss it; the delete request is sent
        // only from the positive button, and tapping outside closes it without sending.
        final MaterialDialog dialog = new MaterialDialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.layout_material_dialog_content1, null);
        TextView msgTextV = (TextView) inflate.findViewById(R.id.content1_message);
        msgTextV.setText(getString(R.string.ensure_delete));
        dialog.setView(inflate).setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling the presenter; the argument array holds only
                // colleaguesId, and the result arrives in handleMessage.
                dialog.dismiss();
                ((UserPresenter) mPresenter).deleteColleague(Message.obtain(MyColleaguesAddOrEditActivity.this, new Object[]{colleaguesId}));
            }
        }).setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }).setCanceledOnTouchOutside(true).show();
    }

    /**
     * 添加同事
     */
    private void submitAdd() {
        // Values are trimmed before the empty check, so a name of only spaces counts as empty;
        // they are kept in fields so handleMessage can read phoneText later.
        nameText = etNameAdd.getText().toString().trim();
        phoneText = phoneNumAdd.getText().toString().trim();
        if (TextUtils.isEmpty(nameText)) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(
                    R.string.please_input_name), R.drawable.icon_kr_net_error);
            return;
        }
        // Argument order is leader flag (1 or 0), name, phone; the edit request below inserts
        // colleaguesId as the second element, giving a four-element array.
        if (validatePhone(phoneText)) {
            ((UserPresenter) mPresenter).addColleagues2(Message.obtain(MyColleaguesAddOrEditActivity.this, new Object[]{isLeaderAdd ? 1 : 0, nameText, phoneText}));
        }
    }

    /**
     * 编辑同事提交
     */
    private void submitEdit() {
        nameText = etNameEdit.getText().toString().trim();
        phoneText = phoneNumEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nameText)) {
            ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(
                    R.string.please_input_name), R.drawable.icon_kr_net_error);
            return;
        }
        if (validatePhone(phoneText)) {
            ((UserPresenter) mPresenter).editColleagues2(Message.obtain(MyColleaguesAddOrEditActivity.this, new Object[]{isLeaderEdit ? 1 : 0, colleaguesId, nameText, phoneText}));
        }
    }

    /**
     * Creates a new UserPresenter on each call; obtainPresenter delegates here, and the mPresenter
     * casts in this class depend on this type.
     */
    public UserPresenter buildPresenter() {
        return new UserPresenter(PresenterFactory.create(this));
    }

    @Override
    public void handleMessage(Message message) {
        // message.what selects the outcome: 1 is a save success whose toast and event depend on
        // enterType, 2 is a delete success, -999999 shows the network error toast, and other
        // values are ignored.
        switch (message.what) {
            case 1:
                switch (enterType) {
                    case "ADD":
                        ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.create_success), R.drawable.icon_kr_success);
                        ColleaguesState colleaguesState = new ColleaguesState();
                        colleaguesState.setEnterType("add");
                        EventBus.getDefault().post(colleaguesState);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                        break;
                    case "EDIT":
                        ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.update_success), R.drawable.icon_kr_success);
                        // When the edited colleague is the signed-in user, the submitted phoneText
                        // is written to the bralerel_vip_sp preferences and the JPush alias is set
                        // again to that user's id.
                        if (colleaguesId == SharedPrefs.getId()) {
                            SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setString("phone", phoneText);
                            JPushInterface.setAlias(WEApplication.getInstance(), 0, "" + colleaguesId);
                        }
                        ColleaguesState colleaguesState2 = new ColleaguesState();
                        colleaguesState2.setEnterType("edit");
                        EventBus.getDefault().post(colleaguesState2);
                        // finish runs after 1000 ms here and in the add branch; the delete branch
                        // below waits 500 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                        break;
                }
                break;
            case 2:
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.delete_success), R.drawable.icon_kr_success);
                ColleaguesState colleaguesState = new ColleaguesState();
                colleaguesState.setEnterType("delete");
                EventBus.getDefault().post(colleaguesState);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
                break;
            case -999999:
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(
                        R.string.network_error), R.drawable.icon_kr_net_error);
                break;
        }
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return buildPresenter();
    }

    @Override
    public void showLoading() {
        // The dialog is created on the first showLoading and reused afterward; hideLoading does
        // nothing before that.
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }
}
