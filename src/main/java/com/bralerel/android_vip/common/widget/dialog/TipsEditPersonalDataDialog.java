/*
 * A centred RxDialog with a message above a confirm text. setConfirmListener installs the caller's
 * listener directly on that text, and nothing here dismisses the dialog, so the listener has to
 * close it. Until setConfirmListener is called, the confirm text does not react to taps.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Invites the user to complete the personal profile; the confirm listener opens the profile
 * editor.
 */
public class TipsEditPersonalDataDialog extends RxDialog {

    /**
     * Kept as a field so setConfirmListener can reach the view after construction.
     */
    private TextView confirm;

    public TipsEditPersonalDataDialog(Context context) {
        super(context);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText("完善个人资料，领取更多福利");
        confirm = new TextView(context);
        confirm.setText("去完善");
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(0, pad, 0, 0);
        root.addView(message);
        root.addView(confirm);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    /**
     * A later call replaces the earlier listener, because a view holds only one click listener.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }
}
