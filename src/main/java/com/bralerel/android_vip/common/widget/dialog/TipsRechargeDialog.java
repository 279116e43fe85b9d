/*
 * Shows a full-screen, dimmed rule notice with a title and body text that setTextRule fills in.
 * onCreate covers the screen under a transparent status bar and then binds the views. tv_know,
 * image_close and a backdrop tap each dismiss the dialog, while taps inside the card are absorbed.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;

public class TipsRechargeDialog extends Dialog implements View.OnClickListener {
    private TextView tv_know;
    private RelativeLayout rl_dialog;
    private LinearLayout rl_content;
    private TextView tv_content_rule;
    private TextView tv_title;
    private ImageView image_close;

    public TipsRechargeDialog(Context context) {
        super(context, R.style.DynamicMoreDialog);
    }

    /**
     * Runs as the last step of onCreate. Until then every view field is null.
     */
    private void initView() {
        image_close = (ImageView) findViewById(R.id.image_close);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_know = (TextView) findViewById(R.id.tv_know);
        rl_dialog = (RelativeLayout) findViewById(R.id.rl_dialog);
        rl_content = (LinearLayout) findViewById(R.id.rl_content);
        tv_content_rule = (TextView) findViewById(R.id.tv_content_rule);
        tv_know.setOnClickListener(this);
        image_close.setOnClickListener(this);
        rl_dialog.setOnClickListener(this);
        rl_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
            case R.id.image_close:
            case R.id.rl_dialog:
                dismiss();
                break;
            // Taps inside the card stop here, so only the backdrop closes the dialog.
            case R.id.rl_content:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_recharge_dialog);

        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dims the screen behind at half strength. The MATCH_PARENT size lets rl_dialog serve as
        // the full-screen backdrop.
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        initView();
    }

    /**
     * Works only after onCreate has bound tv_title and tv_content_rule. CharSequence arguments let
     * styled text, such as spans, keep its formatting.
     */
    public void setTextRule(CharSequence title,CharSequence text) {
        tv_title.setText(title);
        tv_content_rule.setText(text);
    }
}
