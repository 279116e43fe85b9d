/*
 * Shows a full-screen, half-dimmed notice that claiming a welfare reward failed. onCreate sets the
 * layout and window, then wires three views: tapping the outer rl_dialog area or btn_yes
 * dismisses, and tapping the rl_content panel does nothing. There is no callback, so callers learn
 * of the close only through Dialog's own hooks.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;

/**
 * 玩转福利 领取失败的提示
 */

public class TipWelfareErrorDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout rl_dialog, rl_content;
    private TextView btn_yes;

    public TipWelfareErrorDialog(Context context) {
        super(context, R.style.DynamicMoreDialog);
    }

    private void initView() {
        btn_yes = findViewById(R.id.btn_yes);
        rl_dialog = findViewById(R.id.rl_dialog);
        rl_content = findViewById(R.id.rl_content);
        // rl_content gets a listener so it becomes clickable and taps inside the panel are
        // consumed there rather than falling through to rl_dialog's dismiss.
        rl_dialog.setOnClickListener(this);
        rl_content.setOnClickListener(this);
        btn_yes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_content:
                // 点击内容区域不关闭
                break;
            case R.id.rl_dialog:
            case R.id.btn_yes:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_welfare_error_layout);
        Window dialogWindow = this.getWindow();
        // Draws the content under the status bar, made transparent on API 21 and up, then sets a
        // dim of 0.5 and MATCH_PARENT size so rl_dialog covers the whole screen.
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

}
