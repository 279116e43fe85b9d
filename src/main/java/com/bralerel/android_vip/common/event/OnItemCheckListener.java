/*
 * Callback for checking a photo item; it receives the position, the item and the selected count,
 * and returns a boolean.
 */
package com.bralerel.android_vip.common.event;

import com.bralerel.android_vip.common.photo.PhotoItem;

public interface OnItemCheckListener {
    boolean onItemCheck(int position, PhotoItem item, int selectedItemCount);
}
