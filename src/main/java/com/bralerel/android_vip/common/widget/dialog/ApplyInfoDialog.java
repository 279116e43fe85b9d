package com.bralerel.android_vip.common.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The star-member application form, opened as a screen after the apply rules. The server has no
 * endpoint to take an application, so the screen says the application is not open and closes
 * without a result.
 */
public class ApplyInfoDialog extends Activity {

    /** Request code the member page starts this screen with. */
    public static final int APPLYINFO_CODE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(this);
        message.setText("报名暂未开放");
        message.setGravity(Gravity.CENTER);
        TextView close = new TextView(this);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setPadding(pad, pad, pad, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(message);
        root.addView(close);
        setContentView(root);
    }
}
