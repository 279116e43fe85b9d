/*
 * Binds one goods order per row of equity_item_goods_order. It fills in the name, status, amount
 * and time, and sets two action buttons whose labels depend on the status. The goods picture is
 * loaded through Glide.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.user.model.entity.GoodsOrderListBean;

import java.util.List;

/**
 * The member's goods orders: goods, state, amount and time, with "buy again" (btn_1) and
 * "delete" (btn_2) reported as child clicks.
 */
public class GoodsOrderAdapter extends BaseRecyclerAdapter<GoodsOrderListBean.OrderBean, BaseViewHolder> {

    public GoodsOrderAdapter(List<GoodsOrderListBean.OrderBean> data) {
        super(R.layout.equity_item_goods_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsOrderListBean.OrderBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        // Only the exact status "FINISH" counts as done; any other value, null included, shows as
        // awaiting payment, and calling equals on the literal keeps a null status from throwing.
        helper.setText(R.id.tv_order_status, "FINISH".equals(item.getOrderStatus()) ? "已完成" : "待支付");
        helper.setText(R.id.tv_amount, "¥ " + item.getAmount());
        helper.setText(R.id.tv_order_time, item.getCtime());
        // The label uses the same FINISH test as the status line, so the two always agree.
        helper.setText(R.id.btn_1, "FINISH".equals(item.getOrderStatus()) ? "再来一单" : "重新下单");
        helper.setText(R.id.btn_2, "删除订单");
        helper.addOnClickListener(R.id.btn_1);
        helper.addOnClickListener(R.id.btn_2);
        Glide.with(WEApplication.getInstance()).load(item.getGoodsListPic())
                .apply(new RequestOptions().error(R.drawable.def_photo_bg))
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
