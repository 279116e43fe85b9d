/*
 * Binds each recharge type of a goods to a text label, coloured by the item's selected flag.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.graphics.Color;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.main.model.entity.GoodsBean;

import java.util.List;

/**
 * The recharge types of a direct goods; the selected one is gold.
 */
public class RechargeTypeAdapter extends BaseRecyclerAdapter<GoodsBean.GoodsRechargeTypeVosBean, BaseViewHolder> {

    public RechargeTypeAdapter(List<GoodsBean.GoodsRechargeTypeVosBean> data) {
        super(R.layout.equity_item_recharge_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean.GoodsRechargeTypeVosBean item) {
        helper.setText(R.id.tv_recharge_type, item.getRechargeType());
        // #FBAA32 for the selected item and #333333 for the rest; moving the highlight needs the
        // flags changed and the adapter notified.
        helper.setTextColor(R.id.tv_recharge_type, Color.parseColor(item.isSelected() ? "#FBAA32" : "#333333"));
    }
}
