/*
 * Lists print records. For each row convert casts the item to PrintBean, and bindPrint fills the
 * description, formats the cost through MoneyTextView, and builds a printer line from the printer
 * string resource followed by the printer's name.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.support.annotation.Nullable;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.user.model.entity.PrintBean;

import java.util.List;

public class PrintAdapter extends BaseQuickAdapter {

    public PrintAdapter(@Nullable List data) {
        super(R.layout.item_print_layout, data);
    }

    protected void bindPrint(BaseViewHolder baseViewHolder, PrintBean printBean) {
        baseViewHolder.setText(R.id.tv_content, printBean.getDescr());
        ((MoneyTextView) baseViewHolder.getView(R.id.tv_money)).setTextMoney(printBean.getCost());
        // Forced visible on every bind, so the printer line shows whatever state the recycled view
        // was left in.
        baseViewHolder.setVisible(R.id.tv_person, true);
        // The resource text and getPrinter() are joined directly with no separator added.
        baseViewHolder.setText(R.id.tv_person, WEApplication.getInstance().getResources().getString(R.string.printer) + printBean.getPrinter());

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindPrint(baseViewHolder, (PrintBean) item);
    }

}
