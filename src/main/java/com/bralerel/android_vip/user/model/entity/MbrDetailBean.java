/*
 * Holds a member's profile detail: avatar, community name, level, follow count and follow state,
 * gender, id, name, slogan, a neighborType text, the member's team and a list of talk points. The
 * team and the talk points use the nested TeamInfo and TalkPoint classes, and every member is a
 * plain getter or setter with no logic.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.List;

public class MbrDetailBean {
    /**
     * avatar :
     * teamLogo:
     * cmtName :
     * currLevel : 0
     * followCount : 0
     * followed : 0
     * gender : 1
     * memberId :
     * name :
     * slogan :
     * team :
     * talkpoints : * teamId
     */

    private String avatar;
    private String cmtName;
    private int currLevel;
    /**
     * followCount is a count, while followed and gender are int codes rather than booleans or
     * enums, so callers compare them against numbers.
     */
    private int followCount;
    private int followed;
    private int gender;
    private int memberId;
    private String name;
    private String slogan;
    /**
     * team has no default, so getTeam returns null until setTeam runs; the team's logo and name
     * are reached through it rather than through fields on this class.
     */
    private TeamInfo team;
    /**
     * talkpoints is likewise null until set, so callers iterating it must check for null first.
     */
    private List<TalkPoint> talkpoints;
    /**
     * neighborType starts as empty text, unlike avatar, cmtName, name and slogan, which start
     * null.
     */
    private String neighborType = "";

    public String getAvatar() {
        return avatar;
    }

    public String getCmtName() {
        return cmtName;
    }

    public int getCurrLevel() {
        return currLevel;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFollowed() {
        return followed;
    }

    public int getGender() {
        return gender;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public String getNeighborType() {
        return neighborType;
    }

    public String getSlogan() {
        return slogan;
    }

    public List<TalkPoint> getTalkpoints() {
        return talkpoints;
    }

    public TeamInfo getTeam() {
        return team;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCmtName(String cmtName) {
        this.cmtName = cmtName;
    }

    public void setCurrLevel(int currLevel) {
        this.currLevel = currLevel;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeighborType(String neighborType) {
        this.neighborType = neighborType;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setTalkpoints(List<TalkPoint> talkpoints) {
        this.talkpoints = talkpoints;
    }

    public void setTeam(TeamInfo team) {
        this.team = team;
    }

    /**
     * One talk point: an int id, and a title that starts as empty text rather than null.
     */
    public static class TalkPoint {
        /**
         * talkpointId : 1
         * talkpointTitle :
         */

        private int talkpointId;
        private String talkpointTitle = "";

        public int getTalkpointId() {
            return talkpointId;
        }

        public String getTalkpointTitle() {
            return talkpointTitle;
        }

        public void setTalkpointId(int talkpointId) {
            this.talkpointId = talkpointId;
        }

        public void setTalkpointTitle(String talkpointTitle) {
            this.talkpointTitle = talkpointTitle;
        }
    }

    /**
     * The member's team: an int id that starts at 0, with logo and name starting as empty text so
     * they read "" until set.
     */
    public static class TeamInfo {
        /**
         * teamId
         * teamName:
         * teamLogo:
         */

        private int teamId;
        private String teamLogo = "";
        private String teamName = "";

        public int getTeamId() {
            return teamId;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }
    }
}
