/*
 * Plays a two-page rules walkthrough made of images that fade in one after another. onCreate finds
 * every image, wires iv_meet_get and iv_know to onClick, sets up a full-screen window that draws
 * behind the status bar, and starts the first sequence. Each sequence schedules its fades on one
 * Handler at multiples of mDuration. Tapping iv_meet_get hides the first page group and starts the
 * second sequence, and tapping iv_know closes the dialog.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bralerel.android_vip.R;

public class MeetRoomRuleDialog extends Dialog implements View.OnClickListener {




    private ImageView mIv_meet_title;
    private View  mView_meet_room_instruction1;
    private ImageView mIv_question_one;
    private ImageView mIv_answer_one;
    private ImageView mIv_question_tow;
    private ImageView mIv_answer_tow;
    private ImageView mIv_meet_get;
    private ImageView mIv_question_three;
    private ImageView mIv_answer_three;
    private ImageView mIv_answer_four;
    private ImageView mIv_question_four;
    private ImageView mIv_know;


    /**
     * Used both as the length of each fade and as the step between fades, in milliseconds; at 300
     * each image starts fading in just as the previous one finishes.
     */
    private int mDuration = 300;
    /**
     * A Handler built with no Looper argument binds to the creating thread's Looper, so the dialog
     * must be constructed on a thread that has one, normally the main thread; every delayed fade
     * then runs on that thread.
     */
    private Handler mHandler = new Handler();;

    public MeetRoomRuleDialog(Activity context ) {
        super(context, R.style.DynamicMoreDialog);

    }

    /**
     * With no start delay, ObjectAnimator.start applies the start value at once, so alpha is
     * already 0 when the view is made visible. The view then appears through the fade rather than
     * flashing at full opacity.
     */
    private void showAnim( View mView) {
        ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(mView, View.ALPHA, 0f, 1f);
        mObjectAnimator.setDuration(mDuration);
        mObjectAnimator.start();
        mView.setVisibility(View.VISIBLE);
    }

    /**
     * The title shows at once. Question one, answer one, question two, answer two and iv_meet_get
     * start fading in at 300, 600, 900, 1200 and 1500 ms. With the default mDuration, the first
     * page is complete after 1800 ms, when the last fade ends.
     */
    private void showAnimitor1(){
        mIv_meet_title.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnim(mIv_question_one);
            }
        }, mDuration * 1);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnim(mIv_answer_one);
            }
        }, mDuration * 2);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnim(mIv_question_tow);
            }
        }, mDuration * 3);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnim(mIv_answer_tow);
            }
        }, mDuration * 4);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnim(mIv_meet_get);
            }
        }, mDuration * 5);

    }

    /**
     * Setting view_meet_room_instruction1 to GONE removes the first page group and frees its
     * space. The third and fourth question and answer images and iv_know then fade in on the same
     * 300 ms steps, counted from the tap.
     */
    private void showAnimitor2(){
        mView_meet_room_instruction1.setVisibility(View.GONE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnim(mIv_question_three);
            }
        }, mDuration * 1);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnim(mIv_answer_three);
            }
        }, mDuration * 2);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnim(mIv_question_four);
            }
        }, mDuration * 3);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnim(mIv_answer_four);
            }
        }, mDuration * 4);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAnim(mIv_know);
            }
        }, mDuration * 5);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_meet_get:
                  // Each tap on iv_meet_get schedules a fresh run of the second sequence on the
                  // shared Handler.
                  showAnimitor2();
                break;

            case R.id.iv_know:
               dismiss();
                break;


            default:
                break;


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_room_instruction);
        mIv_meet_title = findViewById(R.id.iv_meet_title);
        mIv_question_one = findViewById(R.id.iv_question_one);
        mIv_answer_one = findViewById(R.id.iv_answer_one);
        mIv_question_tow = findViewById(R.id.iv_question_tow);
        mIv_answer_tow = findViewById(R.id.iv_answer_tow);
        mIv_meet_get = findViewById(R.id.iv_meet_get);

        mIv_question_three = findViewById(R.id.iv_question_three);
        mIv_answer_three = findViewById(R.id.iv_answer_three);
        mIv_question_four = findViewById(R.id.iv_question_four);
        mIv_answer_four = findViewById(R.id.iv_answer_four);
        mIv_know = findViewById(R.id.iv_know);

        mView_meet_room_instruction1 = findViewById(R.id.view_meet_room_instruction1);

        mIv_meet_get.setOnClickListener(this);
        mIv_know.setOnClickListener(this);



        // Outside taps do not close the dialog, so iv_know or the back key must end it.
        setCanceledOnTouchOutside(false);
        // 获得dialog的window窗口
        Window window = getWindow();
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets the content extend under the status
        // bar and keeps the layout insets steady while system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist only from API 21. With
        // both set, the status bar area turns transparent and shows the dialog's content beneath
        // it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // 设置window属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f; // 背景变暗程度
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;

        // 将属性设置给window
        window.setAttributes(lp);
        // Called last, so every field that the delayed runnables touch is already assigned.
        showAnimitor1();

    }
}
