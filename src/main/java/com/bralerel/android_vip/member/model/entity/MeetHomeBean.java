package com.bralerel.android_vip.member.model.entity;

import java.util.List;

/**
 * Head of the community feed: the current community's name, its newest member and team, and
 * featured teams.
 */
public class MeetHomeBean {

    private String currCmtName;
    private KrNeighborBean krNeighborUser;
    private KrNeighborBean krNeighborTeam;
    private List<TeamDetailBean> krTeams;

    public String getCurrCmtName() {
        return currCmtName;
    }

    public KrNeighborBean getKrNeighborUser() {
        return krNeighborUser;
    }

    public KrNeighborBean getKrNeighborTeam() {
        return krNeighborTeam;
    }

    public List<TeamDetailBean> getKrTeams() {
        return krTeams;
    }

    /**
     * The newest neighbour (member or team) of the community: name, logo, the day they came
and, for members, the avatars of the latest arrivals.
     */
    public static class KrNeighborBean {
        private String neighborName;
        private String avatar;
        private List<String> avatars;
        private String comeDate;

        public String getNeighborName() {
            return neighborName;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<String> getAvatars() {
            return avatars;
        }

        public String getComeDate() {
            return comeDate;
        }
    }
}
