package com.bralerel.android_vip.user.model.entity;

import java.util.List;

/**
 * A list of colleagues (team members, attendees).
 */
public class MineColleaguesList {

    private List<MineColleague> items;

    public List<MineColleague> getItems() {
        return items;
    }

}
