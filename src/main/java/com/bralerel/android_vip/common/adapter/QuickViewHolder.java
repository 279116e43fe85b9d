package com.bralerel.android_vip.common.adapter;

import android.view.View;

/**
 * The holder {@link BaseQuickAdapter} creates for its rows; adapters may bind through this name
 * (convert(QuickViewHolder, Object)) or through BaseViewHolder.
 */
public class QuickViewHolder extends BaseViewHolder {

    public QuickViewHolder(View view) {
        super(view);
    }
}
