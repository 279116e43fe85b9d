/*
 * Shows the full rules text in a full-screen, half-dimmed dialog and requires a ticked checkbox
 * before confirming. When confirm is pressed with the box ticked, the agreement is saved through
 * SharedPrefs.setFinalRule(true), the dialog is dismissed and the optional ConfirmListener is
 * told. Without the tick, only a toast appears. Any other wired view dismisses without saving or
 * calling back. setTextRule writes into a view assigned in onCreate, so it must be called after
 * the dialog is first shown.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastTools;

/**
 * 完整规则
 */

public class TipsFinalRuleDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout rl_dialog, rl_content;
    private TextView btn_confirm, tv_content_rule;
    private CheckBox checkbox;
    private ImageView imageView;
    public ConfirmListener mConfirmListener;

    public TipsFinalRuleDialog(Context context) {
        super(context, R.style.DynamicMoreDialog);
    }

    private void initView() {
        checkbox = findViewById(R.id.checkbox);
        btn_confirm = findViewById(R.id.btn_confirm);
        imageView = findViewById(R.id.image_view2);
        rl_dialog = findViewById(R.id.rl_dialog);
        rl_content = findViewById(R.id.rl_content);
        tv_content_rule = findViewById(R.id.tv_content_rule);
        imageView.setOnClickListener(this);
        rl_dialog.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        rl_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_content:
                // 点击内容区域不关闭
                break;
            case R.id.btn_confirm:
                // The checkbox has no listener of its own; its state is read only here, at the
                // moment of confirming.
                if (!checkbox.isChecked()) {
                    ToastTools.showShort(getContext(), "请阅读并勾选");
                } else {
                    // Saving comes first, then dismiss(), then the callback, so the listener runs
                    // after the flag is set and the dialog has closed.
                    SharedPrefs.setFinalRule(true);
                    dismiss();
                    // The listener is optional: with none set, confirming still saves the flag and
                    // closes.
                    if (mConfirmListener != null) {
                        mConfirmListener.confirm();
                    }
                }
                break;
            // image_view2, rl_dialog and any other id share the default branch, so they close the
            // dialog without saving the flag.
            case R.id.image_view2:
            case R.id.rl_dialog:
            default:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_final_rule_dialog);
        Window dialogWindow = this.getWindow();
        // Content is laid out under the status bar, which becomes transparent on API 21 and up.
        // The window then fills the screen at a dim of 0.5, so rl_dialog acts as the tap-outside
        // area.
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

    public void setListener(ConfirmListener listener) {
        this.mConfirmListener = listener;
    }

    /**
     * 设置规则内容
     *
     * @param rule 规则文本
     */
    public void setTextRule(String rule) {
        tv_content_rule.setText(rule);
    }


    public interface ConfirmListener {
        void confirm();
    }
}
