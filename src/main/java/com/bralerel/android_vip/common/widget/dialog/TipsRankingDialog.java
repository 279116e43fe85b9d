/*
 * Shows a full-screen, dimmed ranking notice. setTextRule fills in its number and text once the
 * dialog has been created. The dialog declares its own OnClickListener interface, separate from
 * View.OnClickListener, so a caller can react to the tv_old button. onClick invokes that callback
 * when one is set and then dismisses. tv_know and a backdrop tap only dismiss, and taps inside the
 * card are absorbed.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;

public class TipsRankingDialog extends Dialog implements View.OnClickListener {
    private TextView tv_know;
    private TextView tv_old;
    private RelativeLayout rl_dialog;
    private LinearLayout rl_content;
    private TextView tv_content;
    private TextView tv_rank_num;
    /**
     * Optional caller callback. While it is null, tv_old just closes the dialog like tv_know.
     */
    private OnClickListener mOnClickListener;

    public TipsRankingDialog(Context context) {
        super(context, R.style.DynamicMoreDialog);
    }

    private void initView() {
        tv_know = (TextView) findViewById(R.id.tv_know);
        tv_old = (TextView) findViewById(R.id.tv_old);
        rl_dialog = (RelativeLayout) findViewById(R.id.rl_dialog);
        rl_content = (LinearLayout) findViewById(R.id.rl_content);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_rank_num = (TextView) findViewById(R.id.tv_rank_num);
        tv_know.setOnClickListener(this);
        tv_old.setOnClickListener(this);
        rl_dialog.setOnClickListener(this);
        rl_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
            case R.id.rl_dialog:
                dismiss();
                break;
            case R.id.tv_old:
                // The callback runs before dismiss, so the dialog is still showing while it
                // executes.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
                dismiss();
                break;
            // Taps inside the card end here without closing the dialog.
            case R.id.rl_content:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_ranking_dialog);

        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Half-strength dim over a window that fills the screen, so rl_dialog covers everything
        // outside the card.
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        initView();
    }

    /**
     * This only stores the reference, which onClick reads at tap time. It may therefore be called
     * before or after show().
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Uses views found in onCreate, so it must be called after the dialog is created. Before that,
     * tv_rank_num is null.
     */
    public void setTextRule(CharSequence num, CharSequence text) {
        tv_rank_num.setText(num);
        tv_content.setText(text);
    }

    /**
     * Inside this class the simple name OnClickListener means this interface. That is why the
     * implements clause writes View.OnClickListener in full.
     */
    public interface OnClickListener {
        void onClick();
    }
}
