/*
 * Shows a full-screen, half-dimmed welfare tip with a round avatar image. onCreate sets the
 * layout, stretches the window over the whole screen including the status bar area, gets the image
 * loader from PresenterFactory and wires the views. Android runs onCreate on the first show(), and
 * setContent uses the loader and logo view assigned there, so setContent must come after show().
 * Tapping the outer rl_dialog area dismisses the dialog, while taps inside the rl_content panel
 * are swallowed so it stays open.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.CircleCropTransform;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;

/**
 * 玩转福利 温馨提示
 */

public class TipWelfareDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout rl_dialog, rl_content;
    private CircleImageView iv_logo;
    private ImageView iv_close;
    private ImageLoader mImageLoader;

    public TipWelfareDialog(Context context) {
        super(context, R.style.DynamicMoreDialog);
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        iv_logo = findViewById(R.id.iv_logo);
        rl_dialog = findViewById(R.id.rl_dialog);
        rl_content = findViewById(R.id.rl_content);
        // Giving rl_content a listener makes it clickable, so touches on the panel stop there
        // instead of reaching rl_dialog's dismiss handler.
        rl_dialog.setOnClickListener(this);
        rl_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_content:
                // 点击内容区域不关闭
                break;
            case R.id.rl_dialog:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_welfare_layout);
        Window dialogWindow = this.getWindow();
        // Lets the layout extend under the status bar; on API 21 and up the status bar is drawn
        // transparent over it, so the backdrop reaches the top edge.
        dialogWindow.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.setStatusBarColor(Color.TRANSPARENT);
        }
        // MATCH_PARENT in both directions makes rl_dialog the whole tap-outside area; the edited
        // attributes only take effect once passed back through setAttributes.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        mImageLoader = PresenterFactory.with(getContext()).getImageLoader();
        initView();
    }

    /**
     * A non-empty avatar is turned into a URL by ImageUrlUtils, with a size from
     * ViewUtils.dp2px(85.0F), and loaded into iv_logo with a circle crop. A null or "" avatar
     * shows the def_dynamic_small drawable instead.
     */
    public void setContent(String avatar) {
        if (!TextUtils.isEmpty(avatar)) {
            mImageLoader.load(getContext(), GlideOptionsBuilder.newBuilder()
                    .load(ImageUrlUtils.getImageUrl(getContext(), avatar, ViewUtils.dp2px(85.0F)))
                    .transform(new CircleCropTransform())
                    .into(iv_logo)
                    .build());
        } else {
            iv_logo.setImageResource(R.drawable.def_dynamic_small);
        }
    }

}
