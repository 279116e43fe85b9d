/*
 * Binds a list of plain strings, one per row, into a single text view.
 */
package com.bralerel.android_vip.company.ui.adapter;

import android.support.annotation.Nullable;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;

import java.util.List;

public class WelfareTypeAdapter extends BaseQuickAdapter {


    public WelfareTypeAdapter(@Nullable List data) {
        super(R.layout.adapter_welfare_type_item, data);
    }

    protected void convertType(BaseViewHolder helper, String str) {
        helper.setText(R.id.tv_welfare_type, str);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be String; any other type throws ClassCastException.
        convertType(helper, (String) item);
    }
}
