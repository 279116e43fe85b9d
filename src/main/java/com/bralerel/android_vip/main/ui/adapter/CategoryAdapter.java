/*
 * Binds each CategoryBean to a tab, its name coloured by the selected flag.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.graphics.Color;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.main.model.entity.CategoryBean;

import java.util.List;

/**
 * The category tabs of the market and of the all-brands screen; the selected one is gold.
 */
public class CategoryAdapter extends BaseRecyclerAdapter<CategoryBean, BaseViewHolder> {

    public CategoryAdapter(List<CategoryBean> data) {
        super(R.layout.equity_item_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.tv_category_name, item.getCategoryName());
        // Gold #FBAA32 when selected, grey #999999 otherwise; the colour is set on every bind, so
        // a recycled view never keeps an old one.
        helper.setTextColor(R.id.tv_category_name, Color.parseColor(item.isSelected() ? "#FBAA32" : "#999999"));
    }
}
