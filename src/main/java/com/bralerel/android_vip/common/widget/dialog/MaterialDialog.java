package com.bralerel.android_vip.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * A confirm dialog set up through chained calls: a title and message or a custom view, and up to
 * two buttons whose View.OnClickListener decides itself whether to dismiss. Every show() builds the
 * window from the values set so far, so the same object can be set up again and shown again.
 */
public class MaterialDialog {

    private Context mContext;
    private AlertDialog mAlertDialog;
    private String mTitle;
    private String mMessage;
    private View mView;
    private String mPositiveText;
    private View.OnClickListener mPositiveListener;
    private String mNegativeText;
    private View.OnClickListener mNegativeListener;
    private boolean mCanceledOnTouchOutside = true;

    public MaterialDialog(Context context) {
        this.mContext = context;
    }

    public MaterialDialog setTitle(String title) {
        mTitle = title;
        if (mAlertDialog != null) mAlertDialog.setTitle(title);
        return this;
    }

    public MaterialDialog setMessage(String message) {
        mMessage = message;
        if (mAlertDialog != null) mAlertDialog.setMessage(message);
        return this;
    }

    public MaterialDialog setView(View view) {
        mView = view;
        return this;
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        if (mAlertDialog != null) mAlertDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (mTitle != null) builder.setTitle(mTitle);
        if (mMessage != null) builder.setMessage(mMessage);
        if (mView != null) {
            // A view shown before sits in the old window's tree and must leave it first.
            if (mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            builder.setView(mView);
        }
        if (mPositiveText != null) builder.setPositiveButton(mPositiveText, (DialogInterface.OnClickListener) null);
        if (mNegativeText != null) builder.setNegativeButton(mNegativeText, (DialogInterface.OnClickListener) null);
        mAlertDialog = builder.create();
        mAlertDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        mAlertDialog.show();
        // Set after show, when the buttons exist: the caller's listener replaces the dismiss the
        // builder would do.
        bindButton(mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE), mPositiveListener);
        bindButton(mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE), mNegativeListener);
    }

    private static void bindButton(Button button, View.OnClickListener listener) {
        if (button != null && listener != null) {
            button.setOnClickListener(listener);
        }
    }

    public void dismiss() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }
}
