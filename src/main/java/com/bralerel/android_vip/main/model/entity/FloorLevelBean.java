/*
 * Holds one floor label string plus a selection flag that starts false and changes only through
 * setSelected.
 */
package com.bralerel.android_vip.main.model.entity;

/**
 * 楼层数字及其选中状态
 */

public class FloorLevelBean {
    private String floorStr;
    private boolean isSelected =false;

    public String getFloorStr() {
        return floorStr;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setFloorStr(String floorStr) {
        this.floorStr = floorStr;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
