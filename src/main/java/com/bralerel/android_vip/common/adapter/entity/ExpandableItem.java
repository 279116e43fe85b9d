/*
 * Describes a tree node that can be opened or closed and that holds its children and depth level.
 */
package com.bralerel.android_vip.common.adapter.entity;

import java.util.List;

/**
 * @Description 可扩展的层级项
 */
public interface ExpandableItem<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
