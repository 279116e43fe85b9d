/*
 * Carries a MineColleague list for the activity detail screen; the constructor and setter store
 * the given reference without copying, so later changes to that list show through
 * getColleagueList.
 */
package com.bralerel.android_vip.main.model.entity;

import com.bralerel.android_vip.user.model.entity.MineColleague;

import java.util.List;

// 活动详情传递数据
public class DetailAttendeeEvent {
    private List<MineColleague> colleagueList;

    public DetailAttendeeEvent(List<MineColleague> colleagueList) {
        this.colleagueList = colleagueList;
    }

    public List<MineColleague> getColleagueList() {
        return colleagueList;
    }

    public void setColleagueList(List<MineColleague> colleagueList) {
        this.colleagueList = colleagueList;
    }
}
