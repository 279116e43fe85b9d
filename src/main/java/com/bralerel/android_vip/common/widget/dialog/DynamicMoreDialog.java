/*
 * Shows a small menu of up to three text options under an optional title and reports which option
 * was tapped. Callers fill it through setTitle, setMessage and setRedPosition before the first
 * show(), because those values are read only by initData while onCreate builds the views. onCreate
 * finds the views, wires their clicks to onClick, and hides each slot whose text is empty. A tap
 * is passed to OnSelectedListener as 1, 2 or 3. The dialog does not dismiss itself, so the
 * listener decides whether to close it.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;

public class DynamicMoreDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvBtn1;
    private TextView tvBtn2;
    private TextView tvBtn3;
    private View v_1;
    private View v_2;

    private String titleStr;
    private String content1;
    private String content2;
    private String content3;
    private int mPosition;
    private OnSelectedListener mOnSelectedListener;



    public DynamicMoreDialog(Context context) {
        //不带样式的dialog会背景会黑色的
        super(context,R.style.DynamicMoreDialog);

    }

    /**
     * All three option views share this object as their click listener, so onClick tells them
     * apart by view id.
     */
    private void initView(){
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvBtn1 = (TextView) findViewById(R.id.tv_btn1);
        tvBtn2 = (TextView) findViewById(R.id.tv_btn2);
        tvBtn3 = (TextView) findViewById(R.id.tv_btn3);
        v_1 = findViewById(R.id.v_1);
        v_2 = findViewById(R.id.v_2);

        tvBtn1.setOnClickListener(this);
        tvBtn2.setOnClickListener(this);
        tvBtn3.setOnClickListener(this);

    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one hides a slot. A slot whose number
     * equals mPosition gets the red text color, and with mPosition left at 0 no option is red. For
     * example, setMessage("A", "", "C") with setRedPosition(3) shows A in the default color, hides
     * the second slot, and shows C in red.
     */
    private void initData(){
        if (TextUtils.isEmpty(titleStr))
            tvTitle.setVisibility(View.GONE);
        else{
            tvTitle.setText(titleStr);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(content1)) {
            // Hiding the first option also hides its separator view v_1, so the separator does not
            // stay behind without its row.
            tvBtn1.setVisibility(View.GONE);v_1.setVisibility(View.GONE);
        } else {
            if(mPosition==1) tvBtn1.setTextColor(getContext().getResources().getColor(R.color.redfe3824));
            tvBtn1.setText(content1);
            tvBtn1.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(content2))
            tvBtn2.setVisibility(View.GONE);
        else {
            if(mPosition==2) tvBtn2.setTextColor(getContext().getResources().getColor(R.color.redfe3824));
            tvBtn2.setText(content2);
            tvBtn2.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(content3))
            tvBtn3.setVisibility(View.GONE);
        else {
            if(mPosition==3) tvBtn3.setTextColor(getContext().getResources().getColor(R.color.redfe3824));
            tvBtn3.setText(content3);
            tvBtn3.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // The position sent depends on which view was tapped, not on which slots are visible: if
        // only the third option shows, tapping it still reports 3.
        switch (v.getId()) {
            case R.id.tv_btn1:
                if (mOnSelectedListener != null)
                    mOnSelectedListener.onSelected(1);
                break;
            case R.id.tv_btn2:
                if (mOnSelectedListener != null)
                    mOnSelectedListener.onSelected(2);

                break;
            case R.id.tv_btn3:
                if (mOnSelectedListener != null)
                    mOnSelectedListener.onSelected(3);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_more);
        //获得dialog的window窗口
        Window window = getWindow();
        //设置window属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f; // 背景变暗程度
        // WRAP_CONTENT on both sides sizes the window to the layout rather than to the screen.
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        //将属性设置给window
        window.setAttributes(lp);

        initView();
        initData();

    }

    public void setTitle(String str){
        this.titleStr = str;
    }

    public void setMessage(String content1, String content2,String content3){
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
    }


    /**
     * Positions count from 1 to match onSelected; any value other than 1, 2 or 3 leaves every
     * option in the default color.
     */
    public void setRedPosition(int position){
        this.mPosition = position;
    }


    public void setOnSelectedListener(OnSelectedListener mOnSelectedListener) {
        this.mOnSelectedListener = mOnSelectedListener;
    }

    //选项点击的回调接口
    public interface OnSelectedListener {
        public void onSelected(int position);
    }
}
