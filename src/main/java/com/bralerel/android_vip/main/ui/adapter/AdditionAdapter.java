/*
 * Binds each AdditionBean to an equity_item_addition card, copying its name, spec and three price
 * strings into text views and deriving a stock label from its inventory.
 */
package com.bralerel.android_vip.main.ui.adapter;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.main.model.entity.AdditionBean;

import java.util.List;

/**
 * The markup cards of the Mid-Autumn page: name, term, prices, the gift markup and whether any
 * are left.
 */
public class AdditionAdapter extends BaseRecyclerAdapter<AdditionBean, BaseViewHolder> {

    public AdditionAdapter(List<AdditionBean> data) {
        super(R.layout.equity_item_addition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdditionBean item) {
        helper.setText(R.id.tv_addition_card_name, item.getCardName());
        helper.setText(R.id.tv_spec, item.getSpec());
        helper.setText(R.id.tv_price, item.getPrice());
        helper.setText(R.id.tv_sale_price, item.getSalePrice());
        helper.setText(R.id.tv_addition_price, item.getAdditionPrice());
        // Any positive inventory shows the buy-now label; zero or a negative count shows the
        // sold-out label.
        helper.setText(R.id.tv_inventory, item.getInventory() > 0 ? "立即抢购" : "已抢光");
    }
}
