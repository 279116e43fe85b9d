/*
 * Shows a wrap-content, half-dimmed empty-state prompt whose only wired control is the tv_ok
 * button. onCreate sets the layout, turns off cancelling on outside touch, sizes the window and
 * then wires the button. A tap on it calls OnSelectedListener.onSelected, so setOnSelectedListener
 * must be called before the user can press it.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bralerel.android_vip.R;

/**
 * 空状态提示，点击确定时回调监听
 */

public class TipsEmptyDialog extends Dialog implements View.OnClickListener {
    private TextView okView;
    private OnSelectedListener mOnSelectedListener;

    public TipsEmptyDialog(Activity context) {
        super(context, R.style.DynamicMoreDialog);
    }

    private void initView() {
        okView = findViewById(R.id.tv_ok);
        okView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Nothing here dismisses the dialog after the callback, so it stays open unless
                // the listener closes it.
                mOnSelectedListener.onSelected();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_loading_layout);
        // Touches outside the window no longer cancel the dialog; setCancelable is left unchanged
        // here.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.setStatusBarColor(Color.TRANSPARENT);
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.5f;
        // WRAP_CONTENT sizes the window to the layout, so the area around the prompt lies outside
        // the window rather than inside a full-screen view.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        initView();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.mOnSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onSelected();
    }
}
