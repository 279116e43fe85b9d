package com.bralerel.android_vip.main.ui.adapter;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;

import java.util.List;

/**
 * The steps of using a card goods, in one row, each with its number.
 */
public class GoodsFlowAdapter extends BaseRecyclerAdapter<String, BaseViewHolder> {

    public GoodsFlowAdapter(List<String> data) {
        super(R.layout.equity_item_flow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_flow, (mData.indexOf(item) + 1) + "." + item);
    }
}
