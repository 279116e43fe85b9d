/*
 * Binds each GoodsDetailVosBean to a spec label and a price label, with the spec coloured by
 * selection.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.graphics.Color;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.main.model.entity.GoodsBean;

import java.util.List;

/**
 * The values of the chosen recharge type, each with its price; the selected one is gold.
 */
public class RechargeValueAdapter extends BaseRecyclerAdapter<GoodsBean.GoodsDetailVosBean, BaseViewHolder> {

    public RechargeValueAdapter(List<GoodsBean.GoodsDetailVosBean> data) {
        super(R.layout.equity_item_recharge_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean.GoodsDetailVosBean item) {
        helper.setText(R.id.tv_spec, item.getSpec());
        // The ¥ sign is added here, in front of whatever getPrice returns.
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        // Only the spec text follows the selection (#FBAA32 or #333333); the price keeps its
        // layout colour.
        helper.setTextColor(R.id.tv_spec, Color.parseColor(item.isSelected() ? "#FBAA32" : "#333333"));
    }
}
