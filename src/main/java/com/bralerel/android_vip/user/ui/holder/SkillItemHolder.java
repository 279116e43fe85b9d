/*
 * Shows one skill label in a list row and hands clicks on its remove button to the holder itself.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.user.model.entity.AccountInfoBean;

public class SkillItemHolder extends BaseViewHolder<AccountInfoBean.SkillListBean> {
    @BindView(R.id.tv_lable_name)
    TextView tvLableName;
    @BindView(R.id.rl_remove_btn)
    ImageButton rlRemoveBtn;

    public SkillItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AccountInfoBean.SkillListBean homeNewsBean, int position) {
        tvLableName.setText(homeNewsBean.getSkill());
        // The holder acts as its own click listener through BaseViewHolder; setting it on each
        // bind just replaces the previous listener.
        rlRemoveBtn.setOnClickListener(this);
    }
}
