/*
 * Binds a list of strings to company rows, using each string only to choose the row's selection
 * icon.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.support.annotation.Nullable;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;

import java.util.List;

public class CompanyListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CompanyListAdapter(@Nullable List<String> data) {
        super(R.layout.item_company_apply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only the exact string "0" shows the pressed icon; any other value, including null, shows
        // the grey one.
        helper.setImageResource(R.id.iv_choose, "0".equals(item) ? R.drawable.icon_choose_press : R.drawable.icon_choose_gray);

    }
}
