/*
 * Lets the user choose between following the system language, Chinese or English, and applies the
 * choice on save. selectLanguage resets all three rows, then highlights the chosen one and records
 * it. initData starts from the stored default tag, and clicks on the rows only change this pending
 * choice. Saving calls applyLanguage, which stores the language and restarts MainActivity in a
 * fresh task.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.util.LanguageType;
import com.bralerel.android_vip.common.adapter.util.LocaleUtil;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.main.ui.activity.MainActivity;

/**
 * Description：更换语言
 */
public class ChangeLanActivity extends BaseActivity implements MvpView {
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.rl_lan_sys)
    RelativeLayout rlLanSys;
    @BindView(R.id.iv_remind_selected1)
    ImageView ivRemindSelected1;
    @BindView(R.id.rl_lan_zh)
    RelativeLayout rlLanZh;
    @BindView(R.id.iv_remind_selected2)
    ImageView ivRemindSelected2;
    @BindView(R.id.rl_lan_en)
    RelativeLayout rlLanEn;
    @BindView(R.id.iv_remind_selected3)
    ImageView ivRemindSelected3;

    /**
     * The pending choice. Only selectLanguage writes it, and it is read when the save title is
     * tapped.
     */
    private String selectedLanguage = LanguageType.DEFAULT.getValue();

    /**
     * 选中并指定语言
     */
    private void selectLanguage(String language) {
        // All rows and check marks are reset first, so exactly one row is highlighted afterwards.
        rlLanSys.setBackgroundResource(R.drawable.selector_meet_remind_bg);
        rlLanZh.setBackgroundResource(R.drawable.selector_meet_remind_bg);
        rlLanEn.setBackgroundResource(R.drawable.selector_meet_remind_bg);
        ivRemindSelected1.setVisibility(View.GONE);
        ivRemindSelected2.setVisibility(View.GONE);
        ivRemindSelected3.setVisibility(View.GONE);
        selectedLanguage = language;
        // The system row is the fallback: any value other than the Chinese or English value
        // highlights the first row and shows its check mark.
        ImageView imageView = ivRemindSelected1;
        if (LanguageType.CHINESE.getValue().equals(language)) {
            rlLanZh.setBackgroundColor(getResources().getColor(R.color.f6f6f6));
            imageView = ivRemindSelected2;
        } else if (LanguageType.ENGLISH.getValue().equals(language)) {
            rlLanEn.setBackgroundColor(getResources().getColor(R.color.f6f6f6));
            imageView = ivRemindSelected3;
        } else {
            rlLanSys.setBackgroundColor(getResources().getColor(R.color.f6f6f6));
        }
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置并更新页面语言
     */
    private void applyLanguage(String language) {
        // 低于7.0的系统手动设置语言
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Before Android 7.0 the locale is also set on the application object directly; on
            // newer releases only the stored preference is written here.
            LocaleUtil.setLocale(WEApplication.getInstance(), language);
        }
        SharedPrefs.setAppLanguage(language);
        // Clearing the task and starting MainActivity again removes every existing activity, so
        // screens are rebuilt with the new language; finish closes this one too.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_change_language;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText(R.string.setting_language);
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(R.string.btn_save);
        // Preselects the stored language tag; nothing is applied until save is tapped.
        selectLanguage(SharedPrefs.getDefaultLanguageTag());
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * Supplies the presenter through obtainPresenter; this screen sends it no requests, and
     * handleMessage ignores every message.
     */
    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.obtainAppComponent(this));
    }

    /**
     * Row clicks only change the pending selection. tv_right_title, labelled with the save string,
     * applies it, and the back button leaves without applying.
     */
    @OnClick({R.id.iv_back_image, R.id.tv_right_title, R.id.rl_lan_sys, R.id.rl_lan_zh, R.id.rl_lan_en})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.tv_right_title:
                applyLanguage(selectedLanguage);
                break;
            case R.id.rl_lan_sys:
                selectLanguage(LanguageType.DEFAULT.getValue());
                break;
            case R.id.rl_lan_zh:
                selectLanguage(LanguageType.CHINESE.getValue());
                break;
            case R.id.rl_lan_en:
                selectLanguage(LanguageType.ENGLISH.getValue());
                break;
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
