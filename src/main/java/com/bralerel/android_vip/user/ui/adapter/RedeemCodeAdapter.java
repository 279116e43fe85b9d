/*
 * Fills one equity_item_redeem_code row per redeem code, prefixing number, password and deadline
 * with their labels and registering both copy icons for child clicks.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.text.TextUtils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.user.model.entity.GoodsOrderListBean;

import java.util.List;

/**
 * The redeem codes of a card order: number, password (when the card has one) and deadline, with
 * copy buttons reported as child clicks.
 */
public class RedeemCodeAdapter extends BaseRecyclerAdapter<GoodsOrderListBean.MobileGoodsRedeemCode, BaseViewHolder> {

    public RedeemCodeAdapter(List<GoodsOrderListBean.MobileGoodsRedeemCode> data) {
        super(R.layout.equity_item_redeem_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsOrderListBean.MobileGoodsRedeemCode item) {
        helper.setText(R.id.tv_card_num, "卡号：" + item.getCard_number());
        helper.setText(R.id.tv_card_pwd, "密码：" + item.getCard_pwd());
        // This call and the next both take whether the password is non-empty, so the password text
        // and its copy icon are shown or hidden together; an empty or null password counts as
        // none.
        helper.setGone(R.id.tv_card_pwd, !TextUtils.isEmpty(item.getCard_pwd()));
        helper.setGone(R.id.iv_copy_pwd, !TextUtils.isEmpty(item.getCard_pwd()));
        helper.setText(R.id.tv_card_deadline, "有效期至：" + item.getCard_deadline());
        helper.addOnClickListener(R.id.iv_copy_num);
        helper.addOnClickListener(R.id.iv_copy_pwd);
    }
}
