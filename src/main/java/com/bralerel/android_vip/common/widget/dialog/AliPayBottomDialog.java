/*
 * Builds a dialog that sits at the bottom of the screen: onCreate inflates the layout, finds the
 * cost and confirm views, then calls windowDeploy to size and place the window. The window setup
 * runs after setContentView, so it edits the dialog's existing window.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;

public class AliPayBottomDialog extends Dialog {
    private OnAliPayItemListener mOnAliPayItemListener;
    private MoneyTextView mPayCost;


    private TextView mComfirmPay;

    /**
     * The same style resource is later passed to windowDeploy as the window animation.
     */
    public AliPayBottomDialog(Activity activity) {
        super(activity, R.style.CommonBottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanstate) {
        super.onCreate(savedInstanstate);
        setContentView(R.layout.alipay_selected_layout);//设置主体view
        mPayCost = (MoneyTextView) findViewById(R.id.tv_alipay_cost);
        mComfirmPay = (TextView) findViewById(R.id.tv_alipay_comfirm);
        setCanceledOnTouchOutside(true);

        mComfirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // With MATCH_PARENT and WRAP_CONTENT the dialog spans the full width, sizes
        // to its content and sits at the bottom.
        windowDeploy(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, R.style.CommonBottomDialog);//设置窗口显示
    }

    public void setOnPayItemClickListener(OnAliPayItemListener listener) {
        mOnAliPayItemListener = listener;
    }

    public void setPayCost(int cost) {

    }

    // 自定义 设置窗口显示
    public void windowDeploy(int w, int h, int gravity, int animations) {

        Window window = getWindow(); // 得到对话框窗口
        if (animations != 0) {
            window.setWindowAnimations(animations);
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.75f;
        attributes.width = w;
        attributes.height = h;
        attributes.gravity = gravity; // 设置对话框位置
        window.setAttributes(attributes);
    }

    public interface OnAliPayItemListener {

    }
}
