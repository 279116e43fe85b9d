/*
 * Asks for a developer password and reports success through OnSureViewClick. Every constructor
 * inflates the layout and sets it as content at once, so the views are ready right after
 * construction. Cancel closes the dialog without a callback. Confirm either accepts the input,
 * calls back and closes, or shows an error toast, clears the field and stays open.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.ToastUtil;

public class DeveloperPasswordDialog extends RxDialog {

    private Button mTvCancel;
    private EditText editText;
    private Button mTvSure;

    // 确定的回调
    private OnSureViewClick mOnSureViewClick;

    public DeveloperPasswordDialog(Activity context) {
        super(context);
        initView();
    }

    public DeveloperPasswordDialog(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();

    }

    public DeveloperPasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();

    }

    public DeveloperPasswordDialog(Context context, boolean cancelable,
                               DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public DeveloperPasswordDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.developer_password_dialog, null);
        mTvSure = (Button) view.findViewById(R.id.btn_p);
        mTvCancel = (Button) view.findViewById(R.id.btn_n);
        editText = (EditText) view.findViewById(R.id.et_password);

        setContentView(view);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editText.getText().toString();
                // Input is accepted only when it equals one of two fixed strings, the second
                // compared ignoring case; empty input always goes to the error branch.
                if (!TextUtils.isEmpty(s) && ("666".equals(s) || "devmode".equalsIgnoreCase(s))) {
                    if (mOnSureViewClick != null) {
                        // The callback is only ever called with true; a wrong password never
                        // reaches it.
                        mOnSureViewClick.callBack(true);
                    }
                    dismiss();
                } else {
                    ToastUtil.showToast(WEApplication.getInstance().getResources().getString(R.string.wrong_password));
                    // The field is cleared so the next attempt starts empty, and the dialog stays
                    // open.
                    editText.setText("");
                }
            }
        });
    }

    /**
     * Implemented by the caller to react to an accepted password.
     */
    public interface OnSureViewClick {
        void callBack(boolean isSure);
    }


    public OnSureViewClick getmOnSureViewClick() {
        return mOnSureViewClick;
    }

    public void setmOnSureViewClick(OnSureViewClick mOnSureViewClick) {
        this.mOnSureViewClick = mOnSureViewClick;
    }


}
