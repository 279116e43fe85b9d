/*
 * Lets the user pick one of four meeting-reminder options and returns the choice to the calling
 * screen. initData marks the row whose text equals the incoming "backDisplay" extra. Onclick turns
 * the tapped row into an index into the parallel CODES and TEXTS arrays and puts both the text and
 * the code into the result Intent before finishing. Back finishes without setting a result, so the
 * caller gets the default cancelled result, and the hidden help button does nothing.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Picks when to be reminded of a booked meeting. The booking screen passes the current choice's
 * text as "backDisplay"; a tap on a row returns its text (EXTRA_MEET_REMIND_TIME) and its code for
 * the server (EXTRA_MEET_REMIND_TIME2: NOALERT, FIVE, FIFTEEN, THIRTY, the codes the reservation
 * details screen reads back).
 */
public class MeetRemindActivity extends BaseActivity implements MvpView {
    /**
     * Parallel to TEXTS: index i of each array describes the same row, so reordering one without
     * the other would return a server code that does not match the text shown.
     */
    private static final String[] CODES = {"NOALERT", "FIVE", "FIFTEEN", "THIRTY"};
    private static final int[] TEXTS = {R.string.push_remind1, R.string.push_remind2, R.string.push_remind3, R.string.push_remind4};

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_right_help)
    LinearLayout ivRightHelp;
    @BindView(R.id.div_tab_bar2)
    View divTabBar2;
    @BindView(R.id.iv_remind_selected1)
    ImageView ivRemindSelected1;
    @BindView(R.id.rl_remind1)
    RelativeLayout rlRemind1;
    @BindView(R.id.iv_remind_selected2)
    ImageView ivRemindSelected2;
    @BindView(R.id.rl_remind2)
    RelativeLayout rlRemind2;
    @BindView(R.id.iv_remind_selected3)
    ImageView ivRemindSelected3;
    @BindView(R.id.rl_remind3)
    RelativeLayout rlRemind3;
    @BindView(R.id.iv_remind_selected4)
    ImageView ivRemindSelected4;
    @BindView(R.id.rl_remind4)
    RelativeLayout rlRemind4;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.mainuser_activity_meet_remind;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText(getString(R.string.mainuser_meet_remind));
        ivRightHelp.setVisibility(View.GONE);
        // If the extra is absent, current is null, equals never matches, and no row is marked.
        String current = getIntent().getStringExtra("backDisplay");
        ImageView[] marks = {ivRemindSelected1, ivRemindSelected2, ivRemindSelected3, ivRemindSelected4};
        for (int i = 0; i < marks.length; i++) {
            // The match is on the localized text, so the caller must pass back exactly the text
            // this screen returned earlier; each mark is set to VISIBLE or INVISIBLE on every
            // call.
            marks[i].setVisibility(getString(TEXTS[i]).equals(current) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The help button is bound here but falls into the default branch and returns without effect.
     */
    @OnClick({R.id.iv_back_image, R.id.iv_right_help, R.id.rl_remind1, R.id.rl_remind2, R.id.rl_remind3, R.id.rl_remind4})
    public void Onclick(View view) {
        int chosen;
        // The chosen index feeds both arrays; for example rl_remind3 gives 2, which returns
        // push_remind3's text and "FIFTEEN".
        switch (view.getId()) {
            case R.id.rl_remind1:
                chosen = 0;
                break;
            case R.id.rl_remind2:
                chosen = 1;
                break;
            case R.id.rl_remind3:
                chosen = 2;
                break;
            case R.id.rl_remind4:
                chosen = 3;
                break;
            case R.id.iv_back_image:
                finish();
                return;
            default:
                return;
        }
        Intent data = new Intent();
        data.putExtra("EXTRA_MEET_REMIND_TIME", getString(TEXTS[chosen]));
        data.putExtra("EXTRA_MEET_REMIND_TIME2", CODES[chosen]);
        // RESULT_OK carries both extras, the display text and the server code.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {

    }
}
