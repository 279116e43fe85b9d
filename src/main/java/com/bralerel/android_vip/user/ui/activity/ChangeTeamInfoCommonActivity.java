/*
 * Lets the user edit one team field, chosen by an integer type from the intent: 1, 2, 4 and 5 each
 * pick their own title and hint resources, and 1 and 2 also get a length cap and counter. initData
 * reads the intent extras, sets up the title, hint and limits, and attaches a TextWatcher. The
 * watcher strips disallowed characters for some types, enables the confirm button only for
 * non-blank text and updates the counter and clear button. Confirm calls submitEdit, which passes
 * the trimmed text to UserPresenter.editTeamInfo2. When handleMessage gets what == 2, it posts
 * EditTeamInfoEvent and closes the screen after 500 ms.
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
import com.bralerel.android_vip.common.event.EditTeamInfoEvent;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

public class ChangeTeamInfoCommonActivity extends BaseActivity implements MvpView {

    @BindView(R.id.et_change_name)
    EditText etChangeUserJob;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.ll_result_clear)
    LinearLayout llResultClear;
    @BindView(R.id.ll_count_result_clear)
    LinearLayout llCountResultClear;
    @BindView(R.id.text_edit_count)
    TextView mTextEditCount;
    /**
     * Initial text from the intent; used only during setup to prefill the field and set the
     * confirm button's first state.
     */
    private String content;
    /**
     * Field selector read in initData; it stays 0 only when there is no intent, which takes the
     * default branch everywhere.
     */
    private int editType;
    @BindView(R.id.text_count)
    TextView textCount;
    private CenterLoadDialog loadDialog;
    private Intent intent;
    /**
     * Team id sent as element 0 of every edit request; 0 when the extra is absent.
     */
    private int teamId;

    //提交修改
    private void submitEdit() {
        // Leading and trailing spaces are dropped before sending, e.g. "  abc " is sent as "abc".
        String etcontent = etChangeUserJob.getText().toString().trim();
        // The text goes into the array slot whose index equals the type (1, 2, 4 or 5), and every
        // other slot after teamId is null. Any other type sends no request, so confirm does
        // nothing.
        switch (editType) {
            case 1:
                ((UserPresenter) mPresenter).editTeamInfo2(Message.obtain(this,new Object[]{teamId, etcontent, null, null, null, null, null, null, null, null}));
                break;
            case 2:
                ((UserPresenter) mPresenter).editTeamInfo2(Message.obtain(this,new Object[]{teamId, null, etcontent, null, null, null, null, null, null, null}));
                break;
            case 4:
                ((UserPresenter) mPresenter).editTeamInfo2(Message.obtain(this,new Object[]{teamId, null, null, null, etcontent, null, null, null, null, null}));
                break;
            case 5:
                ((UserPresenter) mPresenter).editTeamInfo2(Message.obtain(this,new Object[]{teamId, null, null, null, null, etcontent, null, null, null, null}));
                break;
        }
    }


    @Override
    public BasePresenter2 obtainPresenter() {
        // submitEdit casts mPresenter to UserPresenter, which holds because this is the presenter
        // handed to the base class.
        return createPresenter();
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public void showLoading() {
        // loadDialog is only created in initData, so calls that arrive earlier are ignored.
        if(loadDialog!=null){
            loadDialog.show();
        }

    }

    @Override
    public void hideLoading() {
        if(loadDialog!=null){
            loadDialog.dismiss();
        }

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_change_team_info_common;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        intent = getIntent();
        if(loadDialog==null) loadDialog = new CenterLoadDialog(this);
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(getResources().getString(R.string.btn_confirm));
        tvRightTitle.setTextSize(14);

        if (intent != null) {
            editType = intent.getIntExtra("team_edit_type_key", 1);
            content = intent.getStringExtra("team_edit_content_key");
            teamId = intent.getIntExtra("team_edit_team_id_key",0);
        }

        // Sets the confirm button's first state from the preloaded content; after that the watcher
        // keeps it in step with the typed text.
        if (TextUtils.isEmpty(content)) {
            tvRightTitle.setClickable(false);
            tvRightTitle.setTextColor(getResources().getColor(R.color.gray9));
        } else {
            tvRightTitle.setClickable(true);
            tvRightTitle.setTextColor(getResources().getColor(R.color.gray6));
        }
        // This runs before the watcher is attached, so preloaded text is not filtered by it. For
        // types 1 and 2 the counter is set in the switch below instead.
        if (!TextUtils.isEmpty(content)) {
            etChangeUserJob.setText(content);
            etChangeUserJob.requestFocus();
        }
        // Types 1 and 2 show the counter row and cap input at 25 and 30 characters. Types 4 and 5
        // hide the row and set no cap. Any other type only gets a generic title.
        switch (editType) {
            case 1:
                llCountResultClear.setVisibility(View.VISIBLE);
                textCount.setText("/25");
                // The count uses the raw length, e.g. "Team A" shows 6 next to "/25".
                mTextEditCount.setText(etChangeUserJob.getText().toString().length()+"");
                titleName.setText(getResources().getString(R.string.teamname));
                etChangeUserJob.setHint(getResources().getString(R.string.hint_please_team_name));
                etChangeUserJob.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                break;
            case 2:
                llCountResultClear.setVisibility(View.VISIBLE);
                titleName.setText(getResources().getString(R.string.team_signature));
                textCount.setText("/30");
                mTextEditCount.setText(etChangeUserJob.getText().toString().length()+"");
                etChangeUserJob.setHint(getResources().getString(R.string.hint_please_team_signature));
                etChangeUserJob.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                break;
            case 4:
                llCountResultClear.setVisibility(View.GONE);
                titleName.setText(getResources().getString(R.string.contact_phone));
                etChangeUserJob.setHint(getResources().getString(R.string.hint_please_team_phone_num));
                break;
            case 5:
                llCountResultClear.setVisibility(View.GONE);
                titleName.setText(getResources().getString(R.string.weixin_num));
                etChangeUserJob.setHint(getResources().getString(R.string.hint_please_team_wx));
                break;
            default:
                titleName.setText(getResources().getString(R.string.edit));
                break;
        }
        etChangeUserJob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = etChangeUserJob.getText().toString();
                String regEx = "";
                // Case 1 falls through to 5, so both keep only ASCII letters, digits, CJK
                // ideographs, '_' and '-'. For types 2 and 4 the pattern stays empty. Replacing
                // empty matches with "" changes nothing, so nothing is stripped.
                switch (editType) {
                    case 1:

                    case 5:
                        regEx = "[^a-zA-Z0-9\u4E00-\u9FA5_-]";
                        break;
                }
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(trim);
                //被替换字符串
                String replaceAll = m.replaceAll("");
                if (!trim.equals(replaceAll)) {
                    // The caret moves back by the number of removed characters and is clamped to
                    // the new text. For "ab!c" with the caret at 4, one character is removed, so
                    // the caret goes to 3 in "abc". setText runs this method again, but the second
                    // pass finds nothing to strip, so there is no loop.
                    int sel = etChangeUserJob.getSelectionStart() - (trim.length() - replaceAll.length());
                    etChangeUserJob.setText(replaceAll);
                    etChangeUserJob.setSelection(Math.max(0, Math.min(replaceAll.length(), sel)));
                    etChangeUserJob.requestFocus();
                }

                // Whitespace-only text such as "   " counts as empty and disables confirm.
                if (TextUtils.isEmpty(replaceAll.trim())) {
                    tvRightTitle.setClickable(false);
                    tvRightTitle.setTextColor(getResources().getColor(R.color.gray9));
                } else {
                    tvRightTitle.setClickable(true);
                    tvRightTitle.setTextColor(getResources().getColor(R.color.gray6));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the untrimmed length. The clear button is shown only while
                // there is text.
                mTextEditCount.setText(etChangeUserJob.getText().toString().length()+"");
                if (etChangeUserJob.getText().length() == 0) {
                    llResultClear.setVisibility(View.GONE);
                } else {
                    llResultClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 2 is acted on, and any other message is ignored. The Handler posts to the
        // current thread's looper, so finish runs 500 ms after the event is posted.
        if(message.what==2){
            EditTeamInfoEvent modifyUserInfoEvent=new EditTeamInfoEvent();
            EventBus.getDefault().post(modifyUserInfoEvent);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }


    @OnClick({R.id.iv_back_image,R.id.tv_right_title, R.id.ll_result_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.tv_right_title:
                // Skips the submit when isFastClick reports a rapid repeat, so one tap does not
                // send duplicate requests.
                if (ViewUtils.isFastClick()) return;
                submitEdit();
                break;
            case R.id.ll_result_clear:
                // Clearing fires the watcher, which disables confirm, hides this clear button and
                // resets the counter to 0.
                etChangeUserJob.setText("");
                break;
        }
    }

}
