/*
 * Presents a bottom-anchored payment sheet where the user picks one of two pay options, then
 * confirms or closes. onCreate wires the views and restores the last choice from the SharedPrefs
 * pay habit: "0" selects the rl_alipay option, and anything else selects rl_weipay. It optionally
 * applies the yellow theme and places the window at the bottom with an animation style. Choosing
 * an option updates isAliPay, both checkboxes and the stored habit together. tv_pay hands isAliPay
 * to PayOnClickLisener.goPay. Closing through ib_close, the back key or an outside tap reports
 * cancelPay.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;

/**
 * 底部弹框
 */

public class PayBottomDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout rl_alipay, rl_weipay;
    private ImageButton ib_close;
    private TextView tv_pay;
    private MoneyTextView tv_money;
    /**
     * Mirrors the checkbox state, with true meaning the rl_alipay option is chosen; this is the
     * value passed to goPay.
     */
    private boolean isAliPay;
    public PayOnClickLisener mPayOnClickLisener;
    /**
     * Set by the constructor; when true, onCreate swaps the pay button and checkbox drawables for
     * the yellow variants.
     */
    private boolean isYellow;
    private CheckBox checkbox_ali;
    private CheckBox checkbox_wei;

    public PayBottomDialog(Activity context, boolean isYellow) {
        super(context, R.style.bottom_loading_dialog);
        this.isYellow = isYellow;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_alipay:
                isAliPay = true;
                checkbox_ali.setChecked(true);
                checkbox_wei.setChecked(false);
                // The habit is stored as "0" here and "1" below. Because onCreate treats only "0"
                // as this option, a missing or unknown habit falls back to the rl_weipay option.
                SharedPrefs.setPayHabit("0");
                break;
            case R.id.rl_weipay:
                isAliPay = false;
                checkbox_ali.setChecked(false);
                checkbox_wei.setChecked(true);
                SharedPrefs.setPayHabit("1");
                break;
            case R.id.ib_close:
                // dismiss() does not go through cancel(), so cancelPay is called here directly and
                // fires once.
                dismiss();
                if (mPayOnClickLisener != null) mPayOnClickLisener.cancelPay();
                break;
            case R.id.tv_pay:
                // Without a listener the tap does nothing and the sheet stays open. With one,
                // goPay runs first, then the sheet closes through dismiss(), which skips cancel()
                // and so does not also report cancelPay.
                if (mPayOnClickLisener!=null){
                    mPayOnClickLisener.goPay(isAliPay);
                    dismiss();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_dialog_layout);

        rl_alipay = (RelativeLayout) findViewById(R.id.rl_alipay);
        rl_weipay = (RelativeLayout) findViewById(R.id.rl_weipay);
        ib_close = (ImageButton) findViewById(R.id.ib_close);
        tv_money = (MoneyTextView) findViewById(R.id.tv_money);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        checkbox_ali = (CheckBox) findViewById(R.id.checkbox_ali);
        checkbox_wei = (CheckBox) findViewById(R.id.checkbox_wei);

        rl_alipay.setOnClickListener(this);
        rl_weipay.setOnClickListener(this);
        ib_close.setOnClickListener(this);
        tv_pay.setOnClickListener(this);

        setCanceledOnTouchOutside(true);
        if ("0".equals(SharedPrefs.getPayHabit())){
            isAliPay = true;
            checkbox_ali.setChecked(true);
            checkbox_wei.setChecked(false);
        }else{
            isAliPay = false;
            checkbox_ali.setChecked(false);
            checkbox_wei.setChecked(true);
        }
        if (isYellow){
            tv_pay.setBackgroundResource(R.drawable.shape_gradual_yellow_8);
            tv_pay.setTextColor(Color.parseColor("#624D17"));
            checkbox_ali.setButtonDrawable(R.drawable.paycheckbox_yellow);
            checkbox_wei.setButtonDrawable(R.drawable.paycheckbox_yellow);
        }
        // Full width, content height and pinned to the bottom edge, with bottomDialogWindowAnim
        // used for entering and leaving.
        windowDeploy(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, R.style.bottomDialogWindowAnim);
    }

    // 设置窗口宽高、位置和动画，anim为0时不设置动画
    public void windowDeploy(int width, int height, int gravity, int anim) {
        Window window = getWindow();
        // 0 is never a valid style resource id, so passing it keeps the window's current
        // animations.
        if (anim != 0)
            window.setWindowAnimations(anim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = 0.5f;
        wl.width = width;
        wl.height = height;
        wl.gravity = gravity;
        window.setAttributes(wl);
    }

    /**
     * tv_money is assigned only in onCreate, so call this after the dialog has been created. The
     * 0.56 scale is applied before the amount text is set.
     */
    public void setMoneyText(String money) {
        tv_money.setScaleF(0.56f);
        tv_money.setTextMoney(money);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (mPayOnClickLisener != null) mPayOnClickLisener.cancelPay();
    }

    public void setPayOnClickLisener(PayOnClickLisener lisener) {
        this.mPayOnClickLisener = lisener;
    }

    /**
     * cancelPay has an empty default, so an implementer needs only goPay unless it must react to
     * the sheet closing without payment.
     */
    public interface PayOnClickLisener {
        void goPay(boolean isAliPay);

        /** The dialog was closed without paying. */
        default void cancelPay() {
        }
    }
}
