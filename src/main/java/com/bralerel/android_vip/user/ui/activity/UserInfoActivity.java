package com.bralerel.android_vip.user.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.ImagePicker;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.event.RefreshUserDetailEvent;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.user.model.entity.MemberInfoBean;
import com.bralerel.android_vip.user.model.entity.PhotoClipResult;
import com.bralerel.android_vip.user.model.entity.UserBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Calendar;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

import org.simple.eventbus.Subscriber;

/**
 * 个人资料: the logged-in user's own profile, one row a field. The text fields open the shared
 * one-line editor (ChangeNameCommonActivity types 1 nick, 2 signature, 3 contact phone, 4 email),
 * community and industry open the shared list picker (ChangeCommonListActivity), gender and
 * birthday are chosen here, the avatar is picked and cropped (the crop screen uploads it and comes
 * back here). The editors post the new MemberInfoBean, which this screen shows.
 */
public class UserInfoActivity extends BaseActivity implements MvpView {
    @BindView(R.id.iv_user_pic)
    CircleImageView ivUserPic;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    @BindView(R.id.tv_completeness)
    TextView tvCompleteness;
    @BindView(R.id.ll_completeness)
    LinearLayout llCompleteness;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_nick_autograph)
    TextView tvNickAutograph;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.tv_link_phone)
    TextView tvLinkPhone;
    @BindView(R.id.rl_5)
    RelativeLayout rl5;
    @BindView(R.id.tv_user_email)
    TextView tvUserEmail;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.rl_7)
    RelativeLayout rl7;
    @BindView(R.id.rl_8)
    RelativeLayout rl8;
    @BindView(R.id.rl_10)
    RelativeLayout rl10;
    @BindView(R.id.nsw_content)
    ScrollView nswContent;
    @BindView(R.id.iv_user_info_tips_close)
    ImageView ivUserInfoTipsClose;
    @BindView(R.id.rl_user_info_tips)
    RelativeLayout rlUserInfoTips;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;

    private MemberInfoBean memberInfo;
    private String avatarPath;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.mainuser_activity_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText(getString(R.string.mainuser_user_info));
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(getString(R.string.mainuser_preview));
        avatarPath = getExternalCacheDir() + "/avatar_clip.jpg";
        loadProfile();
    }

    private void loadProfile() {
        ((UserPresenter) mPresenter).getEditUserInfo3(Message.obtain(this));
    }

    /**
     * Shows the profile. Empty fields read "请填写" in grey; the completeness counts the filled ones
     * among avatar, nick, signature, gender, birthday, contact phone, email and community, and the
     * tips banner stays while the server says the profile is not complete yet.
     */
    private void showProfile(MemberInfoBean info) {
        memberInfo = info;
        UserBean user = info.getUser();
        if (user == null) {
            return;
        }
        SharedPrefs.saveUserDetail(user);
        SharedPrefs.setAlreadyDone(info.getAlreadyDone());
        Glide.with(this)
                .load(ImageUrlUtils.buildImageUrl(WEApplication.getInstance(), user.getAvatar(), ViewUtils.dp2px(60.0F)))
                .apply(new RequestOptions().placeholder(R.drawable.def_steward_icon))
                .into(ivUserPic);
        String gender = "1".equals(user.getGender()) ? getString(R.string.mainuser_gender_male)
                : "2".equals(user.getGender()) ? getString(R.string.mainuser_gender_female) : null;
        String[] values = {user.getAvatar(), user.getNick(), user.getSlogan(), gender, user.getBirthday(),
                user.getLinkPhone(), user.getEmail(), user.getCommunityName()};
        setValue(tvNickName, user.getNick());
        setValue(tvNickAutograph, user.getSlogan());
        setValue(tvGender, gender);
        setValue(tvBirthday, user.getBirthday());
        setValue(tvLinkPhone, user.getLinkPhone());
        setValue(tvUserEmail, user.getEmail());
        setValue(tvCompanyName, user.getCompanyName());
        setValue(tvCommunityName, user.getCommunityName());
        int filled = 0;
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) filled++;
        }
        int percent = filled * 100 / values.length;
        tvCompleteness.setText(getString(R.string.mainuser_completeness, percent));
        llCompleteness.setVisibility(percent < 100 ? View.VISIBLE : View.GONE);
        rlUserInfoTips.setVisibility(info.getAlreadyDone() == 0 ? View.VISIBLE : View.GONE);
    }

    private void setValue(TextView view, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setText(getString(R.string.person_please_fill));
            view.setTextColor(Color.parseColor("#999999"));
        } else {
            view.setText(value);
            view.setTextColor(Color.parseColor("#666666"));
        }
    }

    private void openTextEditor(int type, String text) {
        Intent intent = new Intent(this, ChangeNameCommonActivity.class);
        intent.putExtra("TYPE_KEY", type);
        intent.putExtra("TEXT_CONTENT", text);
        startActivity(intent);
    }

    private void chooseGender() {
        final String[] genders = {getString(R.string.mainuser_gender_male), getString(R.string.mainuser_gender_female)};
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.mainuser_choose_gender))
                .setItems(genders, (dialog, which) -> ((UserPresenter) mPresenter)
                        .editMemberGender(Message.obtain(this, new Object[]{which + 1})))
                .show();
    }

    /**
     * Starts at the stored birthday (yyyy-MM-dd), or at 1990-01-01 when there is none.
     */
    private void chooseBirthday() {
        int year = 1990, month = 0, day = 1;
        String birthday = SharedPrefs.getBirthday();
        String[] parts = birthday == null ? new String[0] : birthday.split("-");
        if (parts.length == 3) {
            try {
                year = Integer.parseInt(parts[0]);
                month = Integer.parseInt(parts[1]) - 1;
                day = Integer.parseInt(parts[2]);
            } catch (NumberFormatException ignored) {
                // keeps the default date
            }
        }
        DatePickerDialog picker = new DatePickerDialog(this, (view, y, m, d) -> ((UserPresenter) mPresenter)
                .editMemberBirthday(Message.obtain(this, new Object[]{String.format(Locale.CHINA, "%04d-%02d-%02d", y, m + 1, d)})),
                year, month, day);
        picker.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        picker.show();
    }

    @OnClick({R.id.rl_pic, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id.rl_6, R.id.rl_7, R.id.rl_8,
            R.id.rl_10, R.id.iv_user_info_tips_close, R.id.iv_back_image, R.id.tv_right_title})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.iv_user_info_tips_close:
                rlUserInfoTips.setVisibility(View.GONE);
                break;
            case R.id.rl_pic:
                ImagePicker.builder().multiSelect(false).crop(true).clipType(0).preview(true).outputPath(avatarPath).start(this, 233);
                break;
            case R.id.rl_1:
                openTextEditor(1, SharedPrefs.getNick());
                break;
            case R.id.rl_2:
                openTextEditor(2, SharedPrefs.getSlogan());
                break;
            case R.id.rl_3:
                chooseGender();
                break;
            case R.id.rl_4:
                chooseBirthday();
                break;
            case R.id.rl_5:
                openTextEditor(3, SharedPrefs.getLinkPhone());
                break;
            case R.id.rl_6:
                openTextEditor(4, SharedPrefs.getEmail());
                break;
            case R.id.rl_7:
                if (memberInfo == null) return;
                intent = new Intent(this, ChangeCommonListActivity.class);
                intent.putExtra("FROM_PAGE", 1);
                intent.putExtra("TYPE_KEY", 1);
                intent.putExtra("SELECT_ID", memberInfo.getUser().getCommunityId());
                intent.putParcelableArrayListExtra("DATA_LIST", memberInfo.getCommunities());
                startActivity(intent);
                break;
            case R.id.rl_8:
                if (memberInfo == null) return;
                intent = new Intent(this, ChangeCommonListActivity.class);
                intent.putExtra("FROM_PAGE", 1);
                intent.putExtra("TYPE_KEY", 2);
                intent.putExtra("SELECT_ID", memberInfo.getUser().getIndustry() == null ? 0 : memberInfo.getUser().getIndustry().getIndustryId());
                startActivity(intent);
                break;
            case R.id.rl_10:
                intent = new Intent(this, UserInfoUpdateActivity.class);
                intent.putExtra("headUrl_key", SharedPrefs.getAvatar());
                intent.putExtra("job_key", memberInfo == null ? "" : memberInfo.getUser().getJob());
                intent.putExtra("intro_key", memberInfo == null ? "" : memberInfo.getUser().getIntro());
                intent.putExtra("name_key", SharedPrefs.getName2());
                startActivity(intent);
                break;
            case R.id.tv_right_title:
                intent = new Intent(this, UserDetailActivity.class);
                intent.putExtra("user_key", SharedPrefs.getId());
                intent.putExtra("pic_url", SharedPrefs.getAvatar());
                intent.putExtra("user_name", SharedPrefs.getNick());
                startActivity(intent);
                break;
        }
    }

    /**
     * An editor saved a field and posted the new profile.
     */
    @Subscriber
    public void onEvent(MemberInfoBean info) {
        showProfile(info);
    }

    /**
     * The crop screen uploaded a new avatar.
     */
    @Subscriber
    public void onEvent(PhotoClipResult result) {
        loadProfile();
    }

    /**
     * The introduction editor saved the introduction.
     */
    @Subscriber
    public void onEvent(RefreshUserDetailEvent event) {
        loadProfile();
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 6 the profile, 7 gender saved, 8 birthday saved (each with the MemberInfoBean).
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 6:
            case 7:
            case 8:
                if (message.obj != null) {
                    showProfile((MemberInfoBean) message.obj);
                }
                break;
        }
    }
}
