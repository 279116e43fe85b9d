/*
 * Quick adapter for the recharge record list, whose items are strings; convert casts each one and
 * hands it to bindRecord.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.support.annotation.Nullable;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;

import java.util.List;

public class RechargeRecordAdapter extends BaseQuickAdapter {

    public RechargeRecordAdapter(@Nullable List data) {
        super(R.layout.item_recharge_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item that is not a String throws ClassCastException here.
        bindRecord(helper, (String) item);
    }

    protected void bindRecord(BaseViewHolder helper, String item) {

    }
}
