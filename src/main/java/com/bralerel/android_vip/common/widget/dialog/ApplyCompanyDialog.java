/*
 * A centred RxDialog whose content is a white, padded column with the question above a confirm
 * text. Tapping the confirm text calls the ConfirmListener if one is set. Nothing here dismisses
 * the dialog, so with no listener the tap does nothing and the dialog closes only by touching
 * outside it or pressing back.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks a team leader to confirm the star-company application; the listener does the applying
 * and closes the dialog.
 */
public class ApplyCompanyDialog extends RxDialog {

    private ConfirmListener mListener;

    public ApplyCompanyDialog(Context context) {
        super(context);
        // Turns 20 dp into pixels by screen density; at density 2.0 this is 40 px.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText("确认以所在企业报名明星企业？");
        TextView confirm = new TextView(context);
        confirm.setText("确认报名");
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(0, pad, 0, 0);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setConfirmListener can be called after
                // construction.
                if (mListener != null) mListener.confirm();
            }
        });
        root.addView(message);
        root.addView(confirm);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.mListener = listener;
    }

    public interface ConfirmListener {
        void confirm();
    }
}
