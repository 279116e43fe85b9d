/*
 * Shows one community row in a list: bindData paints a selected item grey with a visible check
 * mark, an unselected one white with the check mark gone, and then writes the community name into
 * the label.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.user.model.entity.MemberInfoBean;

public class CommunityItemHolder extends BaseViewHolder<MemberInfoBean.CommunitiesBean> {


    @BindView(R.id.tv_lable_name)
    TextView tvLableName;
    @BindView(R.id.iv_sure)
    ImageView iv_sure;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;

    public CommunityItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(MemberInfoBean.CommunitiesBean data, int position) {
        // Each branch sets both the background and the check mark, because a reused holder would
        // otherwise keep whatever the previous item left.
        if (data.isSelected()){
            rl_bg.setBackgroundResource(R.color.f6f6f6);
            iv_sure.setVisibility(View.VISIBLE);
        }else {
            rl_bg.setBackgroundResource(R.color.white);
            iv_sure.setVisibility(View.GONE);
        }
        tvLableName.setText(data.getCommunityName());
    }
}
