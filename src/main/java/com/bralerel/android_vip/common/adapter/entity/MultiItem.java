/*
 * Lets a list item report which view type it should be shown with.
 */
package com.bralerel.android_vip.common.adapter.entity;

/**
 * @Description 实现多类型的项
 */
public interface MultiItem {

    int getItemType();
}
