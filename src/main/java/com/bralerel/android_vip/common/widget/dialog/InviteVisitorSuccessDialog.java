/*
 * Shows a full-screen success notice and tells the caller when the user leaves it. onCreate
 * inflates the layout, fills the screen and routes clicks to onClick. Tapping the image, the
 * rl_dialog layout or the tv_visitor text all run the same path: OnclickDismiss.onClickButton
 * first, then dismiss. Taps on rl_content are caught and ignored, so they keep the dialog open.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;

public class InviteVisitorSuccessDialog extends Dialog implements View.OnClickListener {
    private ImageView imageView;
    private RelativeLayout rl_dialog;
    private RelativeLayout rl_content;
    private TextView tvInviteSuccess;
    private Context mContext;
    private OnclickDismiss onclickDismiss;
    private int inviteId;




    public InviteVisitorSuccessDialog(Context mContext,int inviteId ){
        //不带样式的dialog会背景会黑色的
        super(mContext,R.style.DynamicMoreDialog);
        this.mContext = mContext;
        this.inviteId = inviteId;


    }

    private void initView(){
        imageView = findViewById(R.id.image_view2);
        rl_dialog = findViewById(R.id.rl_dialog);
        rl_content = findViewById(R.id.rl_content);
        tvInviteSuccess = findViewById(R.id.tv_visitor);
        imageView.setOnClickListener(this);
        rl_dialog.setOnClickListener(this);
        rl_content.setOnClickListener(this);
        tvInviteSuccess.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The three cases share one branch, so the callback runs before dismiss() and sees the
        // dialog still showing.
        switch (v.getId()){
            case R.id.image_view2:
            case R.id.rl_dialog:
                case R.id.tv_visitor:
               // This call has no null check, so setOnclickDismiss must be called before any of
               // these views can be tapped.
               onclickDismiss.onClickButton();
                dismiss();
                break;

            case R.id.rl_content:

                break;


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_visitor_success_dialog);
        //获得dialog的window窗口
        Window window = getWindow();
        //设置window属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f; // 背景变暗程度
        // Filling the screen lets the layout's backdrop views receive taps anywhere outside the
        // content.
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;

        //将属性设置给window
        window.setAttributes(lp);
        initView();

    }



    public void setOnclickDismiss(OnclickDismiss onclickDismiss){
        this.onclickDismiss=onclickDismiss;
    }

    public interface OnclickDismiss{
        void onClickButton();
     }

}
