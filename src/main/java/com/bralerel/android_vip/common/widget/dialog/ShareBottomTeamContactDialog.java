/*
 * Shows one team member's contact card as a bottom sheet, with an avatar, a name and up to three
 * buttons for chat, WeChat and phone. The constructor stores the avatar path, name, phone and
 * WeChat values. onCreate inflates the layout, hides the phone or WeChat button and its frame when
 * that value is empty, loads the avatar and finally sizes the window. A button tap first dismisses
 * the sheet and then calls the matching ContactListLisener method. That listener must be set
 * through setContactListLisener before any tap. The phone and WeChat strings only decide what is
 * visible; no listener method receives them.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;

public class ShareBottomTeamContactDialog extends Dialog implements View.OnClickListener {

    private CircleImageView circleImageView;
    private TextView mContactName;
    private ImageView ivTeamChat, ivTeamShareWechat, ivTeamPhone;
    public ContactListLisener contactListLisener;
    /**
     * Set only in the constructor and read in onCreate, which builds the card from them when the
     * dialog is first created.
     */
    private String mUserUrl, mUserName, mContactPhone, mWX;

    public ShareBottomTeamContactDialog(Activity context, String mUserUrl, String userName, String Phone, String WX) {
        super(context, R.style.bottom_loading_dialog);
        this.mUserUrl = mUserUrl;
        this.mUserName = userName;
        this.mContactPhone = Phone;
        this.mWX = WX;
    }

    @Override
    public void onClick(View view) {
        // Each case dismisses before it calls the listener, so the sheet is already closing when
        // the listener begins its action. Taps on any other view do nothing and leave the sheet
        // open.
        switch (view.getId()) {
            //聊天
            case R.id.iv_team_chat:
                dismiss();
                contactListLisener.openEaseChatFragment();
                break;

            //微信
            case R.id.iv_team_wechat:
                dismiss();
                contactListLisener.copyWeChatAccount();
                break;

            //电话
            case R.id.iv_team_phone:
                dismiss();
                contactListLisener.callTelephone();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_contact_bottom_dialog);
        circleImageView = (CircleImageView) findViewById(R.id.team_member_portrait);
        mContactName = (TextView) findViewById(R.id.tv_contact_name);
        ivTeamChat = (ImageView) findViewById(R.id.iv_team_chat);
        ivTeamShareWechat = (ImageView) findViewById(R.id.iv_team_wechat);
        ivTeamPhone = (ImageView) findViewById(R.id.iv_team_phone);

        ivTeamChat.setOnClickListener(this);
        ivTeamShareWechat.setOnClickListener(this);
        ivTeamPhone.setOnClickListener(this);

        // TextUtils.isEmpty is true for both null and "", so a missing name keeps whatever text
        // the layout gives the name view.
        if (!TextUtils.isEmpty(mUserName)) {
            mContactName.setText(mUserName);
        }

        // The phone button is shown only for a non-empty number. GONE removes it from layout
        // instead of just hiding it. The VISIBLE branch matters if the layout starts the button
        // hidden.
        if (TextUtils.isEmpty(mContactPhone)) {
            ivTeamPhone.setVisibility(View.GONE);
        } else {
            ivTeamPhone.setVisibility(View.VISIBLE);
        }

        // Same rule for the WeChat button: a null or empty WeChat value removes it.
        if(TextUtils.isEmpty(mWX)) {
            ivTeamShareWechat.setVisibility(View.GONE);
        } else {
            ivTeamShareWechat.setVisibility(View.VISIBLE);
        }
        // each button stands in a frame with its word: the frame goes and comes with it
        ((View) ivTeamPhone.getParent()).setVisibility(ivTeamPhone.getVisibility());
        ((View) ivTeamShareWechat.getParent()).setVisibility(ivTeamShareWechat.getVisibility());

        // The avatar URL comes from ImageUrlUtils for a 74 dp view. While it loads, the
        // placeholder is a 74 dp drawable that AvatarGenerator builds from the name, in white 17
        // dp text with setMaxLength(2, false). The Glide request uses the application context, so
        // it is not tied to this dialog's lifecycle. dontAnimate drops the fade-in when the image
        // arrives.
        Glide.with(WEApplication.getInstance()).load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(),mUserUrl, ViewUtils.dp2px(74.0F)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(74.0F)).setHeight(ViewUtils.dp2px(74.0F))
                                .setTextSize(ViewUtils.dp2px(17.0F)).setTextColor(WEApplication.getInstance().getResources().getColor(R.color.white)).setMaxLength(2, false)
                                .createDrawable(mUserName))
                        .dontAnimate()).into(circleImageView);

        // MATCH_PARENT and WRAP_CONTENT give a full-width sheet at the bottom, as
        // tall as its content.
        windowDeploy(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, R.style.bottomDialogWindowAnim);
    }

    /**
     * 设置dialog的width，height位置，动画等等
     *
     * @param w
     * @param h
     * @param gravity
     * @param animationStyle
     */
    public void windowDeploy(int w, int h, int gravity, int animationStyle) {
        // Same steps as the other sheets: an animation is set only for a non-zero style, then a
        // 0.5 dim, the size and the gravity are written back through setAttributes.
        Window window = this.getWindow(); // 得到对话框的窗口
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle); // 设置窗口弹出动画
        }
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = 0.5f;
        wl.width = w;
        wl.height = h;
        wl.gravity = gravity;
        window.setAttributes(wl);
    }

    public void setContactListLisener(ContactListLisener contactListLisener) {
        this.contactListLisener = contactListLisener;
    }

    public interface ContactListLisener {
        void openEaseChatFragment();

        void copyWeChatAccount();

        void callTelephone();
    }
}
