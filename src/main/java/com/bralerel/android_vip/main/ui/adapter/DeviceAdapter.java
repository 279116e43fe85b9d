/*
 * Binds a list of plain strings to rows of device_item_layout2, writing each string into the
 * item_dev text view; convert casts every item to String before handing it to bindDevice.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.support.annotation.Nullable;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;

import java.util.List;

public class DeviceAdapter extends BaseQuickAdapter {
    public DeviceAdapter(@Nullable List data) {
        super(R.layout.device_item_layout2, data);
    }

    protected void bindDevice(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_dev, item);
    }

    /**
     * Any item that is not a String throws ClassCastException here, so the list given to the
     * constructor must hold only strings.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDevice(helper, (String) item);
    }
}
