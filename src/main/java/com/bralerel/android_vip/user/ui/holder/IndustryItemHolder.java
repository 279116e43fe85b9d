/*
 * Shows one industry row: bindData gives a selected item a grey background and a visible check
 * mark, clears both for an unselected one, and writes the industry name.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.user.model.entity.UserBean;

public class IndustryItemHolder extends BaseViewHolder<UserBean.IndustryBean> {


    @BindView(R.id.tv_lable_name)
    TextView tvLableName;
    @BindView(R.id.iv_sure)
    ImageView iv_sure;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;

    public IndustryItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(UserBean.IndustryBean data, int position) {
        // Both states are set in each branch because holders are reused, so a row that was once
        // selected would otherwise keep its grey background and check mark.
        if (data.isSelected()){
            rl_bg.setBackgroundResource(R.color.f6f6f6);
            iv_sure.setVisibility(View.VISIBLE);
        }else {
            rl_bg.setBackgroundResource(R.color.white);
            iv_sure.setVisibility(View.GONE);
        }
        tvLableName.setText(data.getName());
    }
}
