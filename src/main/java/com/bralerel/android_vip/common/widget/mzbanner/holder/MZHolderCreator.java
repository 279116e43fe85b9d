/*
 * Factory interface whose single method produces a view holder of type VH.
 */
package com.bralerel.android_vip.common.widget.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
