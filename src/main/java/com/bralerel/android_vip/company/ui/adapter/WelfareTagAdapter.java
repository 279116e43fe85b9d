/*
 * Binds welfare tags as text chips. Text colour and background switch between a selected and an
 * unselected pair, chosen by the tag's select flag.
 */
package com.bralerel.android_vip.company.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.company.model.entity.WelfareHomeBean;

import java.util.List;

public class WelfareTagAdapter extends BaseQuickAdapter {


    public WelfareTagAdapter(@Nullable List<WelfareHomeBean.TagsBean> data) {
        super(R.layout.welfare_tab_label_14_layout, data);
    }

    protected void convertTag(BaseViewHolder helper, WelfareHomeBean.TagsBean item) {
        helper.setText(R.id.item_dev, item.getTagName());
        // Both branches set colour and background, so a recycled chip never keeps the other
        // state's styling.
        if (item.isSelect()) {
            helper.setTextColor(R.id.item_dev, Color.parseColor("#D29D01"));
            helper.setBackgroundResource(R.id.item_dev, R.drawable.shape_rect_8_ffdd54);
        } else {
            helper.setTextColor(R.id.item_dev, Color.parseColor("#666666"));
            helper.setBackgroundResource(R.id.item_dev, R.drawable.shape_f3f3f3_8);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertTag(helper, (WelfareHomeBean.TagsBean) item);
    }
}
