package com.bralerel.android_vip.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells that a scanned door code could not be used, showing the first six characters of the code
 * for the front desk.
 */
public class ScanCodeErrorDialog extends RxDialog {

    private TextView numText;

    public ScanCodeErrorDialog(Context context) {
        super(context);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText("扫码失败，请将以下编号告知前台");
        numText = new TextView(context);
        numText.setGravity(Gravity.CENTER);
        numText.setTextSize(24);
        numText.setPadding(0, pad, 0, 0);
        TextView close = new TextView(context);
        close.setText("知道了");
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, pad, 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(message);
        root.addView(numText);
        root.addView(close);
        setContentView(root);
    }

    /** Shows the first six characters; the caller passes at least six. */
    public void setNum(char[] num) {
        numText.setText(new String(num, 0, Math.min(6, num.length)));
    }
}
