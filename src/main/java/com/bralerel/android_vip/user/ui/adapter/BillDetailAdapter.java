/*
 * Binds bill detail rows into a quick-adapter list. Each row shows a description and a cost
 * formatted with a currency code. Row backgrounds are chosen by position so the rows together read
 * as one rounded card.
 */
package com.bralerel.android_vip.user.ui.adapter;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.krbase.utils.AppUtils;
import com.bralerel.android_vip.user.model.entity.BillDetailBeanList;

import java.util.List;

public class BillDetailAdapter extends BaseQuickAdapter {
    /**
     * Starts as the app default currency. setCurrency replaces it, and only rows bound after that
     * use the new value.
     */
    private String currency = AppUtils.getDefaultCurrency();

    public BillDetailAdapter(List data) {
        super(R.layout.item_billl_detail_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBill(helper, (BillDetailBeanList.BillDetailBean) item);
    }

    protected void bindBill(BaseViewHolder helper, BillDetailBeanList.BillDetailBean item) {
        // A single-item list gets the fully rounded shape. Otherwise layout position 1 gets the
        // top-rounded shape, position equal to the data size gets the bottom-rounded one, and any
        // other row is plain white. For example, with three items, positions 1, 2 and 3 give top,
        // white and bottom.
        helper.setBackgroundRes(R.id.ll_item, (getData() != null && getData().size() == 1 ? R.drawable.shape_white_8 : helper.getLayoutPosition() == 1 ? R.drawable.shape_white_top4_bg : helper.getLayoutPosition() == getData().size() ? R.drawable.shape_white_bottom4_bg : R.color.white));
        helper.setText(R.id.tv_content, item.getDetailDesc());
        ((MoneyTextView) helper.getView(R.id.tv_money)).setTextMoney(currency, item.getDetailCost());
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
