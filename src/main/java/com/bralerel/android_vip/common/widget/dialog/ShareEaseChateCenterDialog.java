/*
 * Shows a confirmation card with a user's avatar, name and company, plus a cancel button and a
 * confirm button. The constructor stores the three strings. onCreate inflates the layout, makes
 * the window edge to edge and full screen, and then calls initView to bind and fill the views.
 * Cancel only closes the card. Confirm closes it and then calls easeChatePage on the listener from
 * setOnEaseChateOnclickLisener, which must be set before confirm is tapped.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;

public class ShareEaseChateCenterDialog extends Dialog implements View.OnClickListener {

    private CircleImageView circleImageView;

    private TextView tvUserName, tvCompanyName, tvCancle, tvComfirm;

    public EaseChateOnclickLisener easeChateOnclickLisener;
    private String avtarUrl, userName, cmpanyName;

    public ShareEaseChateCenterDialog(Context context, String avtarUrl, String userName, String cmpanyName) {
        super(context, R.style.DynamicMoreDialog);
        this.avtarUrl = avtarUrl;
        this.userName = userName;
        this.cmpanyName = cmpanyName;
    }

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout.
     * onCreate keeps that order.
     */
    private void initView() {
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        circleImageView = (CircleImageView) findViewById(R.id.team_member_portrait);
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        tvCancle = (TextView) findViewById(R.id.tv_cancle_sent);
        tvComfirm = (TextView) findViewById(R.id.tv_comfirm);
        tvCancle.setOnClickListener(this);
        tvComfirm.setOnClickListener(this);
        // An empty or null avatar path skips the Glide request entirely, so the portrait keeps the
        // layout's image and not the name placeholder. A non-empty path loads at 38 dp with a
        // generated placeholder in 10 dp white text.
        if (!TextUtils.isEmpty(avtarUrl)) {
            Glide.with(WEApplication.getInstance()).load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), avtarUrl, ViewUtils.dp2px(38.0F)))
                    .apply(new RequestOptions()
                            .placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(38.0F)).setHeight(ViewUtils.dp2px(38.0F))
                                    .setTextSize(ViewUtils.dp2px(10.0F)).setTextColor(WEApplication.getInstance().getResources().getColor(R.color.white)).setMaxLength(2, false)
                                    .createDrawable(userName))
                            .dontAnimate()).into(circleImageView);
        }
        // Empty name or company values keep the layout's own text in those views.
        if (!TextUtils.isEmpty(userName))
            tvUserName.setText(userName);
        if (!TextUtils.isEmpty(cmpanyName))
            tvCompanyName.setText(cmpanyName);
    }


    @Override
    public void onClick(View view) {
        // Only the two button ids do anything; other views are ignored.
        switch (view.getId()) {
            case R.id.tv_cancle_sent:
                dismiss();
                break;
            case R.id.tv_comfirm:
                dismiss();
                easeChateOnclickLisener.easeChatePage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_ease_chate_center_dialog);
        Window window = getWindow();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content draw under the status bar while
        // insets stay as if the bars were shown. On API 21 and up, the transparent status bar
        // colour takes effect only because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added first.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Width and height of MATCH_PARENT make the window fill the screen, so placing the
        // card is left to the layout.
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A dimAmount of 0.5 darkens the screen behind to half.
        attributes.dimAmount = 0.5f;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        // initView runs last, after the window setup, so the views it binds already belong to the
        // fully configured window.
        initView();

    }

    public void setOnEaseChateOnclickLisener(EaseChateOnclickLisener easeChateOnclickLisener) {
        this.easeChateOnclickLisener = easeChateOnclickLisener;
    }

    public interface EaseChateOnclickLisener {
        void easeChatePage();
    }
}
