/*
 * Enumerates the fourteen anchor values a badge position can be measured from: sides, content
 * sides, centres and edge centres.
 */
package com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.titles.badge;

/**
 * 角标参照物，角标 View 的定位以此为参照物
 */
public enum BadgeAnchor {
    LEFT, TOP, RIGHT, BOTTOM,
    CONTENT_LEFT, CONTENT_TOP, CONTENT_RIGHT, CONTENT_BOTTOM,
    CENTER_X, CENTER_Y,
    LEFT_EDGE_CENTER_X, TOP_EDGE_CENTER_Y, RIGHT_EDGE_CENTER_X, BOTTOM_EDGE_CENTER_Y
}
