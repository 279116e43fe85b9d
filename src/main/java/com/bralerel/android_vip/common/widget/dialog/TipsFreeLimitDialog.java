/*
 * Shows a full-screen, dimmed popup about a free quota. onCreate inflates the layout and stretches
 * the window over the whole screen under a transparent status bar. Only after that does it look up
 * the child views, so setContent works only once the dialog has been created, for example by
 * show(). Taps on the backdrop or on image_view2 close the dialog, and taps inside the card are
 * absorbed. setContent fills in the title and state text and picks one of two ways to show the
 * quota, based on its string type.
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
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.user.model.entity.FreeQuotaBean;

public class TipsFreeLimitDialog extends Dialog implements View.OnClickListener {
    private ImageView imageView;
    private RelativeLayout rl_dialog;
    private RelativeLayout rl_content;
    private TextView tv_title;
    private MoneyTextView tv_money;
    private TextView tv_content;
    private LinearLayout ll_content_1;
    private TextView tv_money2;

    public TipsFreeLimitDialog(Context context) {
        super(context, R.style.DynamicMoreDialog);
    }

    /**
     * Runs at the end of onCreate, after setContentView. Before that, findViewById finds nothing
     * and every field stays null.
     */
    private void initView() {
        imageView = (ImageView) findViewById(R.id.image_view2);
        rl_dialog = (RelativeLayout) findViewById(R.id.rl_dialog);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_money = (MoneyTextView) findViewById(R.id.tv_money);
        tv_content = (TextView) findViewById(R.id.tv_content);
        ll_content_1 = (LinearLayout) findViewById(R.id.ll_content_1);
        tv_money2 = (TextView) findViewById(R.id.tv_money2);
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
            // Taps inside the card land here and do nothing, so they never reach the rl_dialog
            // case and never close the dialog.
            case R.id.rl_content:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_free_limit_layout);

        Window window = getWindow();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content extend under the status bar. The
        // LOLLIPOP block then makes the bar transparent, which only takes effect once
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dims whatever lies behind at half strength. Because the window is MATCH_PARENT both
        // ways, rl_dialog acts as a backdrop covering the whole screen, so a tap outside the card
        // hits it.
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        initView();
    }

    public void setContent(FreeQuotaBean quotaBean) {
        tv_title.setText(quotaBean.getTitle());
        // Type 1 shows the quota inside ll_content_1 and formats it through
        // MoneyTextView.setTextMoney. Any other value, 0 included, hides that row and puts the raw
        // quota string into tv_money2.
        if (quotaBean.getStrType() == 1) {
            ll_content_1.setVisibility(View.VISIBLE);
            tv_money2.setVisibility(View.GONE);
            tv_money.setTextMoney(quotaBean.getQuota());
        } else {
            ll_content_1.setVisibility(View.GONE);
            tv_money2.setVisibility(View.VISIBLE);
            tv_money2.setText(quotaBean.getQuota());
        }
        tv_content.setText(quotaBean.getState());
    }
}
