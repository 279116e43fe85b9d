/*
 * Feedback menu screen whose only logic is onClick. The back row finishes the activity, and the
 * three other rows open the common-questions page, the user's own feedback list or the complaint
 * screen. The last two first pass a KrPermission check and do nothing when it fails. Each
 * forwarding row sends an event key to UmengAgent before starting the next activity. The MvpView
 * callbacks and initData are empty, and the StewardPresenter built in obtainPresenter is not
 * called from this class.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.IPresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.StewardPresenter;

public class FeedBackPanelActivity extends BaseActivity implements MvpView {


    @BindView(R.id.ll_steward_feedback)
    RelativeLayout llStewardFeedback;
    @BindView(R.id.ll_my_feedback)
    RelativeLayout llMyFeedback;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;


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
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_feedbackpanel;
    }



    @Override
    public IPresenter obtainPresenter() {
        return createPresenter();
    }



    public StewardPresenter createPresenter() {
        return new StewardPresenter(PresenterFactory.obtainComponent(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * ll_faq has no field and is bound only for its click.
     */
    @OnClick({R.id.iv_back_image, R.id.ll_faq, R.id.ll_my_feedback, R.id.ll_steward_feedback})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back_image:
               finish();
                break;
            case R.id.ll_faq:
                UmengAgent.onEvent(this,"feed_common_question");
                intent = new Intent(this, BrowserAgentActivity.class);
                // The URL comes from the "setting_sp" preferences under "mCommonProblem". When the
                // key is unset, an empty string is passed on as is.
                String commonUrl = SharedPrefs.getInstance(WEApplication.getInstance(), "setting_sp").getString("mCommonProblem", "");
                intent.putExtra("url", commonUrl);
                intent.putExtra("is_show", false);

                startActivity(intent);
                break;
            case R.id.ll_my_feedback:
                // Returning before the event call means a failed login check neither logs the
                // event nor navigates.
                if(!KrPermission.checkLogin(this)){
                    return;
                }
                UmengAgent.onEvent(this,"mine_feed_back_question");
                Intent myfeedbackIntent = new Intent(this, MyFeedBackActivity.class);
                startActivity(myfeedbackIntent);
                break;
            case R.id.ll_steward_feedback:
                // Same pattern as above: the check on "FeedBackBase" must pass before the event is
                // sent and MainComplaintActivity starts.
                if(!KrPermission.checkAll(this,"FeedBackBase")){
                    return;
                }
                UmengAgent.onEvent(this, "maine_click_complaint");
                Intent stewardFeedbackIntent = new Intent(this, MainComplaintActivity.class);
                startActivity(stewardFeedbackIntent);
                break;
        }
    }
}
