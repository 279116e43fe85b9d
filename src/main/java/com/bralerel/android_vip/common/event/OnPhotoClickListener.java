/*
 * Click callback for a photo view; it receives the view, its position and whether the item is
 * checkable.
 */
package com.bralerel.android_vip.common.event;

import android.view.View;

public interface OnPhotoClickListener {
    void onClick(View view, int position, boolean isCheckable);
}
