/*
 * Binds print-record rows from PrintBean. The description goes to a plain text view and the cost
 * goes to a MoneyTextView through its setTextMoney method.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.support.annotation.Nullable;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.user.model.entity.PrintBean;

import java.util.List;

public class PrintAdapter2 extends BaseQuickAdapter {

    public PrintAdapter2(@Nullable List data) {
        super(R.layout.item_print_layout, data);
    }

    protected void bindPrintItem(BaseViewHolder helper, PrintBean item) {
        helper.setText(R.id.tv_content, item.getDescr());
        ((MoneyTextView) helper.getView(R.id.tv_money)).setTextMoney(item.getCost());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item is cast to PrintBean, so a list holding any other type fails with
        // ClassCastException at bind time.
        bindPrintItem(helper, (PrintBean) item);
    }

}
