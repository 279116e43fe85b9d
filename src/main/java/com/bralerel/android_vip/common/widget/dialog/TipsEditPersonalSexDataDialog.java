/*
 * Asks the user to pick a sex in a full-screen, half-dimmed dialog and reports the choice through
 * OnSelectedListener. Choosing boys or girls calls the matching listener method and then
 * dismisses. Tapping the background rl_sexdialog or image_view4 dismisses without a callback, and
 * taps on linearLayout leave the dialog open. onClick calls the listener directly, so
 * setOnSelectedListener must run before the user can tap either option.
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

import com.bralerel.android_vip.R;

/**
 * 点击性别
 */

public class TipsEditPersonalSexDataDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout rl_sexdialog;
    private LinearLayout linearLayout;
    private ImageView imageView;
    private LinearLayout mLlBoys, mLlGirls;
    public OnSelectedListener onSelectedListener;

    public TipsEditPersonalSexDataDialog(Context context) {
        super(context, R.style.DynamicMoreDialog);
    }

    private void initView() {
        rl_sexdialog = findViewById(R.id.rl_sexdialog);
        linearLayout = findViewById(R.id.linearLayout);
        imageView = findViewById(R.id.image_view4);
        mLlBoys = findViewById(R.id.ll_selected_boys);
        mLlGirls = findViewById(R.id.ll_selected_girls);
        // linearLayout is given a listener so it becomes clickable and consumes taps that would
        // otherwise reach rl_sexdialog and dismiss.
        linearLayout.setOnClickListener(this);
        rl_sexdialog.setOnClickListener(this);
        imageView.setOnClickListener(this);
        mLlBoys.setOnClickListener(this);
        mLlGirls.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every case that breaks goes on to the shared dismiss() below; only the default case,
        // reached by linearLayout, returns early, so the panel itself never closes the dialog.
        switch (v.getId()) {
            case R.id.image_view4:
            case R.id.rl_sexdialog:
                break;
            case R.id.ll_selected_boys:
                // The listener runs before dismiss(), so it is called while the dialog is still
                // showing.
                onSelectedListener.onBoySelected();
                break;
            case R.id.ll_selected_girls:
                onSelectedListener.onGirlsSelected();
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_boys_girls_layout);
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
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        initView();
    }

    public void setOnSelectedListener(OnSelectedListener onClickListener) {
        this.onSelectedListener = onClickListener;
    }

    public interface OnSelectedListener {
        void onBoySelected();

        void onGirlsSelected();
    }
}
