/*
 * Binds bill records into list rows, and convert casts each item to a bill and hands it to
 * bindBill. The styleType fixed at construction first sets the font weight, the money-title
 * visibility and the base money color. The sign of the amount then sets the title text and can
 * override those colors. Negative amounts are shown as their absolute value under the
 * remaining-limit title.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.user.model.entity.AllBillBeanList;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter {
    /**
     * Style variant from the constructor: 1 bolds both texts and hides the money title, 2 bolds
     * only the money and shows the title, and any other value uses plain text with money in
     * #333333.
     */
    private int styleType;

    public BillAdapter(List<AllBillBeanList.BillBean> data, int styleType) {
        super(R.layout.item_billl_layout, data);
        this.styleType = styleType;
    }


    protected void bindBill(BaseViewHolder holder, AllBillBeanList.BillBean billBean) {

        // The divider is set on every bind and hidden only at the last data position, because a
        // reused holder keeps whatever visibility the previous row left.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            holder.setVisible(R.id.view_fenge, false);
        } else
            holder.setVisible(R.id.view_fenge, true);

        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvMoneyTitle = holder.getView(R.id.tv_money_title);
        MoneyTextView tvMoney = holder.getView(R.id.tv_money);

        TextPaint contentPaint = tvContent.getPaint();
        TextPaint moneyPaint = tvMoney.getPaint();
        if (styleType == 1) {
            contentPaint.setFakeBoldText(true);
            moneyPaint.setFakeBoldText(true);
            tvMoneyTitle.setVisibility(View.GONE);
            tvMoney.setTextColor(Color.parseColor("#FF6868"));
        } else if (styleType == 2) {
            contentPaint.setFakeBoldText(false);
            moneyPaint.setFakeBoldText(true);
            tvMoneyTitle.setVisibility(View.VISIBLE);
            tvMoney.setTextColor(Color.parseColor("#FF6868"));
        }else{
            contentPaint.setFakeBoldText(false);
            moneyPaint.setFakeBoldText(false);
            tvMoneyTitle.setVisibility(View.GONE);
            tvMoney.setTextColor(Color.parseColor("#333333"));
        }
        tvContent.setText(billBean.getBillName());

        // Example: -12.5 gives the remaining-limit title, the amount 12.5 and #00A699 on both
        // views; 12.5 gives the total title and keeps the money color chosen by styleType.
        double billMoney = billBean.getBillMoney();
        if (billMoney < 0) {
            tvMoneyTitle.setText(mContext.getString(R.string.residue_limit));
            tvMoney.setTextMoney(billBean.getPriceSign(), Math.abs(billMoney));
            tvMoneyTitle.setTextColor(Color.parseColor("#00A699"));
            tvMoney.setTextColor(Color.parseColor("#00A699"));

        } else {
            tvMoneyTitle.setText(mContext.getString(R.string.total_money));
            tvMoney.setTextMoney(billBean.getPriceSign(), billMoney);
            tvMoneyTitle.setTextColor(Color.parseColor("#FF6868"));
        }
        // setGone receives false only for a PRINT bill whose amount is zero or negative; every
        // other bill gets true.
        if("PRINT".equals(billBean.getBillType()) && billMoney<=0){
            holder.setGone(R.id.ll_money,false);
        }else{
            holder.setGone(R.id.ll_money,true);
        }
        holder.setText(R.id.tv_cmt_name, billBean.getCmtName());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBill(helper, (AllBillBeanList.BillBean) item);
    }

}
