/*
 * Shows a rule text in a full-screen, half-dimmed dialog with no callback. onCreate sets the
 * layout and window, then wires three views: tapping the outer rl_dialog area or image_view2
 * dismisses, and tapping the rl_content panel keeps the dialog open. setTextRule writes into a
 * view assigned in onCreate, so callers must show the dialog before setting the text.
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

/**
 * 规则提示
 */

public class TipsFlashRuleDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout rl_dialog, rl_content;
    private ImageView imageView;

    private TextView tv_content_rule;

    public TipsFlashRuleDialog(Context context) {
        super(context, R.style.DynamicMoreDialog);
    }

    private void initView() {
        imageView = findViewById(R.id.image_view2);
        rl_dialog = findViewById(R.id.rl_dialog);
        rl_content = findViewById(R.id.rl_content);
        tv_content_rule = findViewById(R.id.tv_content_rule);
        imageView.setOnClickListener(this);
        rl_dialog.setOnClickListener(this);
        // rl_content's listener makes the panel clickable, so taps inside it are consumed and
        // never reach rl_dialog's dismiss.
        rl_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_content:
                // 点击内容区域不关闭
                break;
            case R.id.rl_dialog:
            case R.id.image_view2:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_flash_rule_dialog);
        Window dialogWindow = this.getWindow();
        // Content extends under the status bar, which is made transparent on API 21 and up, and
        // the MATCH_PARENT window lets rl_dialog cover the whole screen.
        dialogWindow.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.setStatusBarColor(Color.TRANSPARENT);
        }

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        initView();
    }

    /**
     * Each call replaces the shown text; tv_content_rule is only assigned once onCreate has run.
     */
    public void setTextRule(String rule) {
        tv_content_rule.setText(rule);
    }
}
