/*
 * Shows a full-screen, dimmed reminder whose single rule text is set by setTextRule. onCreate lays
 * the window over the whole screen under a transparent status bar, then binds the views.
 * image_view2 and a backdrop tap dismiss the dialog, and taps inside the card are absorbed.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;

public class TipsRemindDialog extends Dialog implements View.OnClickListener {
    private ImageView imageView;
    private RelativeLayout rl_dialog;
    private RelativeLayout rl_content;
    private TextView tv_content_rule;

    public TipsRemindDialog(Context context) {
        super(context, R.style.DynamicMoreDialog);
    }

    /**
     * Runs at the end of onCreate, after setContentView. Before that the view fields are null.
     */
    private void initView() {
        imageView = (ImageView) findViewById(R.id.image_view2);
        rl_dialog = (RelativeLayout) findViewById(R.id.rl_dialog);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        tv_content_rule = (TextView) findViewById(R.id.tv_content_rule);
        imageView.setOnClickListener(this);
        rl_dialog.setOnClickListener(this);
        rl_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_view2:
            case R.id.rl_dialog:
                dismiss();
                break;
            // Taps inside the card land here and do nothing, so the dialog stays open.
            case R.id.rl_content:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_remind_dialog);

        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Half-strength dim. The full-screen size makes rl_dialog the backdrop whose tap closes
        // the dialog.
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        initView();
    }

    /**
     * Call after the dialog is created, because tv_content_rule is found in onCreate. This takes a
     * String, so no styled text can be passed.
     */
    public void setTextRule(String text) {
        tv_content_rule.setText(text);
    }
}
