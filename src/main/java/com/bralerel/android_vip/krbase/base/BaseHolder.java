package com.bralerel.android_vip.krbase.base;

import android.view.View;

/**
 * A list row holder that also knows how many rows its list has when it is bound.
 */
public abstract class BaseHolder<T> extends BaseViewHolder<T> {

    /** Size of the list at the time of the latest bind; set by the adapter before bindData. */
    public int itemCount;

    public BaseHolder(View itemView) {
        super(itemView);
    }
}
