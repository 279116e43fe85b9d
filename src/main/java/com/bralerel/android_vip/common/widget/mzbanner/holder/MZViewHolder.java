/*
 * Contract for a banner page: createView builds the page and onBind fills it with data of type T.
 */
package com.bralerel.android_vip.common.widget.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
