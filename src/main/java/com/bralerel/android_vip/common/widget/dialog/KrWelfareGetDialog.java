/*
 * Shows a notice with a title and an amount fixed at construction, plus two buttons whose taps go
 * to an OnSelectedListener. onCreate inflates the layout, turns off cancel on outside touch, dims
 * the background to 0.7 and sizes the window to its content. initView then copies the stored title
 * and amount into their TextViews and wires both buttons. Neither button closes the dialog on its
 * own; the listener's onSelectedLookNow or onSelectedKnowe decides what happens next.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;

public class KrWelfareGetDialog extends Dialog implements View.OnClickListener {


    private TextView lookNowView;
    private TextView knowView;
    private TextView welfareTitle;
    private TextView welfareAmount;
    private String mwelfareTitle;
    private String mwelfareAmount;
    private OnSelectedListener mOnSelectedListener;

    public KrWelfareGetDialog(Activity context,
                              String mwelfareTitle,
                              String mwelfareAmount) {
        // 不带样式的dialog会背景会黑色的
        super(context, R.style.DynamicMoreDialog);
        this.mwelfareTitle=mwelfareTitle;
        this.mwelfareAmount=mwelfareAmount;
    }

    /**
     * The texts come from constructor fields rather than setters, so they are in place as soon as
     * the views are found during onCreate.
     */
    private void initView() {
        lookNowView=findViewById(R.id.tv_kr_welfare_look_now);
        knowView=findViewById(R.id.tv_kr_welfare_knowe);
        welfareTitle=findViewById(R.id.tv_dialog_welfare_detail_title);
        welfareAmount=findViewById(R.id.tv_kr_welfare_amount);

        welfareTitle.setText(mwelfareTitle);
        welfareAmount.setText(mwelfareAmount);


        lookNowView.setOnClickListener(this);
        knowView.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {

        // Both branches call the listener without a null check, so setOnSelectedListener must run
        // before the dialog is shown.
        switch (v.getId()) {
            case R.id.tv_kr_welfare_look_now:
                mOnSelectedListener.onSelectedLookNow();
                break;

            case R.id.tv_kr_welfare_knowe:
                mOnSelectedListener.onSelectedKnowe();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kr_welfare_detail_layout);
        // Outside taps are ignored, which leaves the two buttons and the back key as the ways the
        // user can act on the dialog.
        setCanceledOnTouchOutside(false);
        // 获得dialog的window窗口
        Window window = getWindow();
        // 设置window属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.7f; // 背景变暗程度
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // 将属性设置给window
        window.setAttributes(lp);

        initView();

    }

    public void setOnSelectedListener(OnSelectedListener lis) {
        mOnSelectedListener = lis;
    }

    //按钮点击的回调接口
    public interface OnSelectedListener {
        void onSelectedLookNow();
        void onSelectedKnowe();


    }


}
