/*
 * Shows a full-screen, dimmed notice with two buttons and a line of text that fades in half a
 * second after the dialog is created. The constructor keeps the Activity, so btn_look can start
 * BrowserAgentActivity from it. onCreate sets up the window, then initView binds the views and
 * schedules the fade. btn_look opens a page whose address is read from SharedPrefs and then closes
 * the dialog. btn_yes and a backdrop tap only close it, and taps inside the card are absorbed.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.utils.SharedPrefs;

public class TipsPermissionDialog extends Dialog implements View.OnClickListener {
    private TextView btn_look;
    private RelativeLayout rl_dialog;
    private RelativeLayout rl_content;
    private TextView tv_anim;
    /**
     * startActivity is called directly on this Activity. That is why the intent in onClick carries
     * no FLAG_ACTIVITY_NEW_TASK.
     */
    private Activity mContext;
    private TextView btn_yes;

    public TipsPermissionDialog(Activity context) {
        super(context, R.style.DynamicMoreDialog);
        mContext = context;
    }

    private void initView() {
        btn_yes = (TextView) findViewById(R.id.btn_yes);
        btn_look = (TextView) findViewById(R.id.btn_look);
        rl_dialog = (RelativeLayout) findViewById(R.id.rl_dialog);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        tv_anim = (TextView) findViewById(R.id.tv_anim);
        rl_dialog.setOnClickListener(this);
        rl_content.setOnClickListener(this);
        btn_yes.setOnClickListener(this);
        btn_look.setOnClickListener(this);

        // The Handler attaches to the looper of the thread running onCreate, which is the UI
        // thread for a dialog. So showAnim runs there about 500 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showAnim(tv_anim);
            }
        }, 500);
    }

    private void showAnim(View view) {
        // Animates alpha from 0 to 1 over 300 ms. The view is then switched to VISIBLE so the
        // changing alpha can actually be seen.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0f, 1f});
        animator.setDuration(300);
        animator.start();
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_look:
                // The address stored in SharedPrefs becomes the url extra, and a fixed desc label
                // goes with it.
                String communityList = SharedPrefs.getCommunityList();
                Intent intent_desc = new Intent(mContext, BrowserAgentActivity.class);
                intent_desc.putExtra("url", communityList);
                intent_desc.putExtra("desc", "预约参观");
                mContext.startActivity(intent_desc);
            // The btn_look case has no break. After starting the page it falls through to here, so
            // the dialog closes as well.
            case R.id.btn_yes:
            case R.id.rl_dialog:
                dismiss();
                break;
            // Taps inside the card stop here, so they do not close the dialog.
            case R.id.rl_content:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_permission_dialog);

        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Half-strength dim. MATCH_PARENT in both directions makes rl_dialog span the screen as
        // the backdrop that closes the dialog on a tap.
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        initView();
    }
}
