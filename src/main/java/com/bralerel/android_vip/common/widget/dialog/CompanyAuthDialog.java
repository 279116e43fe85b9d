/*
 * Shows a full-screen dimmed dialog with a tip message and an OK button. A tap on the outer area
 * or on the close image dismisses it. OK dismisses it and then calls the OnClickAuthListener. The
 * views are bound only in onCreate, so setTipsMsg must run after the dialog has been created.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;

public class CompanyAuthDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView mTipsMsg;
    private ImageView imageView;
    private TextView tv_ok;
    private RelativeLayout relativeLayout2;
    private RelativeLayout rl_dialog;

    /**
     * Public and also set through setOnClickAuthListener; while null, OK only dismisses.
     */
    public OnClickAuthListener mOnClickAuthListener;

    public CompanyAuthDialog(Context context) {
        super(context, R.style.DynamicMoreDialog);
        this.context = context;
    }

    private void initView() {
        relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
        rl_dialog = (RelativeLayout) findViewById(R.id.rl_dialog);
        imageView = (ImageView) findViewById(R.id.image_view3);
        mTipsMsg = (TextView) findViewById(R.id.tv_msg);
        tv_ok = (TextView) findViewById(R.id.tv_ok);

        relativeLayout2.setOnClickListener(this);
        rl_dialog.setOnClickListener(this);
        imageView.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Having a listener makes this inner area clickable, so a tap on it is consumed here
            // and does nothing. Otherwise the tap would reach rl_dialog and dismiss the dialog.
            case R.id.relativeLayout2:
                break;

            case R.id.image_view3:
            case R.id.rl_dialog:
                dismiss();
                break;

            case R.id.tv_ok:
                // The dialog is dismissed before the callback, so the listener runs while the
                // dialog is already closing.
                dismiss();
                if(mOnClickAuthListener != null){
                    mOnClickAuthListener.onClick();
                }
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_auth_dialog_layout);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.5f;
        // Full width and height let the outer layout catch taps across the whole screen.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        initView();
    }

    public void setOnClickAuthListener(OnClickAuthListener listener) {
        this.mOnClickAuthListener = listener;
    }

    public void setTipsMsg(String tipsMsg){
        mTipsMsg.setText(tipsMsg);
    }

    public interface OnClickAuthListener {
        void onClick();
    }
}
