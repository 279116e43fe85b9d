/*
 * Holds a login response: the access token and the user it belongs to, both null until set. The
 * nested TagBean groups five tag strings for gender, city, community, company and leader.
 * LoginBean itself has no field of type TagBean, so a TagBean is filled and passed around
 * separately.
 */
package com.bralerel.android_vip.main.model.entity;

import com.bralerel.android_vip.user.model.entity.UserBean;

public class LoginBean {

    /**
     * Held as given; this class does not check the token for null or emptiness.
     */
    private String accessToken;
    private UserBean user;

    public String getAccessToken() {
        return accessToken;
    }

    public UserBean getUser() {
        return user;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Every tag starts as null, since none has a default.
     */
    public static class TagBean {
        private String genderTag;
        private String cityTag;
        private String communityTag;
        private String companyTag;
        private String leaderTag;

        public String getGenderTag() {
            return genderTag;
        }

        public void setGenderTag(String genderTag) {
            this.genderTag = genderTag;
        }

        public String getCityTag() {
            return cityTag;
        }

        public void setCityTag(String cityTag) {
            this.cityTag = cityTag;
        }

        public String getCommunityTag() {
            return communityTag;
        }

        public void setCommunityTag(String communityTag) {
            this.communityTag = communityTag;
        }

        public String getCompanyTag() {
            return companyTag;
        }

        public void setCompanyTag(String companyTag) {
            this.companyTag = companyTag;
        }

        public String getLeaderTag() {
            return leaderTag;
        }

        public void setLeaderTag(String leaderTag) {
            this.leaderTag = leaderTag;
        }
    }
}
