/*
 * Shows each brand's name in the index column, coloured by its selected flag.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.graphics.Color;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.main.model.entity.BrandBean;

import java.util.List;

/**
 * The brand index column beside the goods list; the selected brand is gold.
 */
public class BrandIndexAdapter extends BaseRecyclerAdapter<BrandBean, BaseViewHolder> {

    public BrandIndexAdapter(List<BrandBean> data) {
        super(R.layout.equity_item_brand_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        helper.setText(R.id.tv_brand_name, item.getBrandName());
        // The colour is recomputed from isSelected on every bind, so moving the highlight means
        // changing the flags and notifying the adapter; selected is #FBAA32, others #666666.
        helper.setTextColor(R.id.tv_brand_name, Color.parseColor(item.isSelected() ? "#FBAA32" : "#666666"));
    }
}
