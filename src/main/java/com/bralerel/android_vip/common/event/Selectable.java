/*
 * Declares a selection contract over PhotoItem values: test an item, toggle it, count the selected
 * items and clear them all.
 */
package com.bralerel.android_vip.common.event;

import com.bralerel.android_vip.common.photo.PhotoItem;

public interface Selectable {
    boolean isSelected(PhotoItem photoItem);

    void toggleSelection(PhotoItem photoItem);

    int getSelectedItemCount();

    void clearSelection();
}
