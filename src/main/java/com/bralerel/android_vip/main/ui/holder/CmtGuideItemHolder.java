/*
 * Shows one guide entry in a list row: bindData puts the entry's guide title into tvLableName,
 * while rl_bg is bound from the layout but left unchanged.
 */
package com.bralerel.android_vip.main.ui.holder;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.main.model.entity.CmtGuideBean;

public class CmtGuideItemHolder extends BaseViewHolder<CmtGuideBean.GuideListBean>{
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.tv_lable_name)
    TextView tvLableName;

    @Override
    public void bindData(CmtGuideBean.GuideListBean item, int position) {
        tvLableName.setText(item.getGuideTitle());
    }

    /**
     * Passes null as the item view to BaseViewHolder.
     */
    protected CmtGuideItemHolder() {
        super(null);
    }
}
