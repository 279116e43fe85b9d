/*
 * Holds a list of TeamDetailBean entries under one field, exposed through a plain getter and
 * setter.
 */
package com.bralerel.android_vip.member.model.entity;

import java.util.List;

public class TeamListNewBean {
    private List<TeamDetailBean> krTeams;

    public List<TeamDetailBean> getKrTeams() {
        return krTeams;
    }

    public void setKrTeams(List<TeamDetailBean> krTeams) {
        this.krTeams = krTeams;
    }
}
