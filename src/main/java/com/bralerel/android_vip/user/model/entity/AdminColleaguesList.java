/*
 * Wraps a list of MineColleague items, stored and returned by reference without a null check.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.List;

public class AdminColleaguesList {
    private List<MineColleague> items;

    public List<MineColleague> getItems() {
        return items;
    }

    public void setItems(List<MineColleague> items) {
        this.items = items;
    }
}
