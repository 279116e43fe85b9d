/*
 * Decides which view type the item at a position has and which layout id belongs to that type.
 * Subclasses supply the type rule for non-null items, and layout ids are looked up by type in a
 * sparse map.
 */
package com.bralerel.android_vip.common.adapter.util;

import android.util.SparseIntArray;

import java.util.List;

/**
 * @Description 多类型在层级Adapter中的使用策略
 */
public abstract class MultiTypeDelegate<T> {

    /**
     * view类型到布局id的映射
     */
    private SparseIntArray viewTypes = new SparseIntArray();

    /**
     * 未找到对应布局时返回的默认值
     */
    private static final int TYPE_NOT_FOUND = -404;
    /**
     * 数据为空时返回的默认类型
     */
    private static final int TYPE_DEFAULT = -255;


    /**
     * 获得该数据对应的类型的 layoutId
     */
    public final int getLayoutId(int viewType) {
        // A type with no registered layout yields the -404 sentinel rather than the map's usual 0,
        // so callers can tell a missing layout from a real id.
        return viewTypes.get(viewType, TYPE_NOT_FOUND);
    }

    /**
     * 子类实现项的类型的获取规则
     *
     * @return 项类型
     */
    protected abstract int getItemType(T t);

    /**
     * 获得对应数据的 itemType
     *
     * @param list     原始数据
     * @param position 索引
     */
    public final int getItemType(List<T> list, int position) {
        T item = list.get(position);
        // Null entries never reach the subclass and map to the -255 default type. The position
        // must be inside the list bounds, or list.get throws.
        return item != null ? getItemType(item) : TYPE_DEFAULT;
    }


}
