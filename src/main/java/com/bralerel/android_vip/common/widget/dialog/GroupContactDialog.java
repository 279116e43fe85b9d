/*
 * Shows a full-screen dimmed notice whose text is set through setTextRule. onCreate inflates the
 * layout, stretches the window over the whole screen and routes three views to onClick.
 * image_view2 and rl_dialog close the dialog. rl_content gets a listener that does nothing, so a
 * tap there is handled without dismissing.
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

public class GroupContactDialog extends Dialog implements View.OnClickListener {
    private ImageView imageView;
    private RelativeLayout rl_dialog;
    private RelativeLayout rl_content;
    private TextView tv_content_rule;

    public GroupContactDialog(Context context ){
        //不带样式的dialog会背景会黑色的
        super(context,R.style.DynamicMoreDialog);
    }

    private void initView(){
        imageView = findViewById(R.id.image_view2);
        rl_dialog = findViewById(R.id.rl_dialog);
        rl_content = findViewById(R.id.rl_content);
        tv_content_rule = findViewById(R.id.tv_content_rule);
        imageView.setOnClickListener(this);
        rl_dialog.setOnClickListener(this);
        rl_content.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_view2:
                dismiss();
            break;

            case R.id.rl_dialog:
                dismiss();
                break;

            // Taps on the content area end here and leave the dialog open.
            case R.id.rl_content:

                break;


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_remind_dialog);
        //获得dialog的window窗口
        Window window = getWindow();
        //设置window属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f; // 背景变暗程度
        // MATCH_PARENT on both sides makes the window cover the screen, so the layout's views can
        // take taps anywhere on it.
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;

        //将属性设置给window
        window.setAttributes(lp);

        initView();

    }


    /**
     * tv_content_rule is looked up only in initView during onCreate, so call this after the dialog
     * has been created, for example after show(); an earlier call reaches a null field.
     */
    public void setTextRule(String mText){
        tv_content_rule.setText(mText);


    }


}
