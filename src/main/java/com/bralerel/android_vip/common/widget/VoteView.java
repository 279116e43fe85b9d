/*
 * Renders one poll option as a row. After voting the row shows the option name, the percentage,
 * the vote count and a bar that grows by animation. initData fills the row from an option bean and
 * the poll state. selectView toggles only the check mark, which lets the containing list mark
 * picks before voting. The bar is resized through the LayoutParams taken from it in init.
 */
package com.bralerel.android_vip.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.utils.NumberFormatter;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.member.model.entity.PollInfoBean;

import java.text.DecimalFormat;

public class VoteView extends RelativeLayout {

    private PollInfoBean.OptionsBean mBean;
    private TextView tv_option;
    private TextView tv_rate;
    private TextView tv_poll;
    private View v_progress;
    /**
     * Holds the progress bar's layout params, kept so that each width change reuses the same
     * object.
     */
    private RelativeLayout.LayoutParams lp;
    private int mHasPoll;
    /**
     * The icon's bounds are set once in init because setCompoundDrawables draws a drawable using
     * its existing bounds.
     */
    private Drawable drawable;

    public VoteView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_vote_view,this);
        tv_option = (TextView) findViewById(R.id.tv_option);
        tv_rate = (TextView) findViewById(R.id.tv_rate);
        tv_poll = (TextView) findViewById(R.id.tv_poll);
        v_progress = findViewById(R.id.v_progress);
        lp = (LayoutParams) v_progress.getLayoutParams();
        setBackgroundResource(R.drawable.shape_white_7);
         drawable = getResources().getDrawable(R.drawable.icon_true);
         drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
    }

    /**
     * 针对列表控制选项的样式
     */
    public void selectView(boolean isSelect) {
        if (tv_option != null) {
            if (isSelect) {
                //圆点对号
                tv_option.setCompoundDrawables(null,null,drawable,null);
            } else {
                tv_option.setCompoundDrawables(null,null,null,null);
            }
        }
    }

    public int getDataId() {
        return mBean.getOptionId();
    }

    public void initData(final PollInfoBean.OptionsBean bean,final int hasPoll) {
        mBean = bean;
        mHasPoll = hasPoll;

        if (mBean != null) {
            tv_option.setText(mBean.getOptionName());
            //已投票
            if (hasPoll == 1) {
                tv_rate.setVisibility(View.VISIBLE);
                tv_poll.setVisibility(View.VISIBLE);
                //设置小数点后一位
                DecimalFormat df = new DecimalFormat("##0.0");
                if(!TextUtils.isEmpty(mBean.getOptionRate())){
                    // The rate is a fraction. For example, "0.456" becomes 45.6 and shows as
                    // "45.6%", while "0.5" formats as "50.0" and has its ".0" removed to show
                    // "50%".
                    String rate = df.format(Float.valueOf(mBean.getOptionRate())* 100F).replace(".0","");
                    tv_rate.setText(rate+"%");
                }else{
                    tv_rate.setText("0%");
                }
                tv_poll.setText(getResources().getString(R.string.num_poll, NumberFormatter.formatNumber(mBean.getOptionCount())));

                if (mBean.getPolled() == 1) {
                    tv_option.setCompoundDrawables(null,null,drawable,null);
                } else {
                    tv_option.setCompoundDrawables(null,null,null,null);
                }

                //投过票之后按比例和票数的宽度调整选项的padding
                tv_poll.post(new Runnable() {
                    @Override
                    public void run() {
                        int padding = tv_rate.getWidth() + tv_poll.getWidth() + ViewUtils.dp(30.0F);
                        tv_option.setPadding(0,0,padding,ViewUtils.dp(9.0F));
                    }
                });

                // The bar width is the rate times (row width minus 9 dp), plus 9 dp. With rate
                // 0.4, a 300 px row and 9 dp equal to 27 px, it grows to 109 + 27 = 136 px.
                if (mBean.getOptionCount() > 0) {
                    //以下加载进度动画
                    ValueAnimator va = ValueAnimator.ofFloat(0.0F,  Float.valueOf(mBean.getOptionRate()));
                    va.setDuration(500);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float cVal = (float)animation.getAnimatedValue();
                            lp.width = (int) (cVal * (VoteView.this.getMeasuredWidth() - ViewUtils.dp(9.0F)));
                            lp.width += ViewUtils.dp(9.0F);
                            v_progress.setLayoutParams(lp);
                        }
                    });
                    va.start();
                } else {
                    lp.width = 0;
                    v_progress.setLayoutParams(lp);
                }

            } else {
                // Before voting, the bar is collapsed, both stats are hidden and the right padding
                // is a fixed 10 dp.
                tv_rate.setVisibility(View.GONE);
                tv_poll.setVisibility(View.GONE);
                lp.width = 0;
                v_progress.setLayoutParams(lp);
                tv_option.setPadding(0,0,ViewUtils.dp(10.0F),ViewUtils.dp(9.0F));
            }
        }
    }


}
