/*
 * Plain mutable holder with three parts: a nested TagBean of five string labels, a unionid string
 * and a UserBean. Every field is read and written only through its paired getter and setter, with
 * no checks or conversions, so a field stays null until something sets it.
 */
package com.bralerel.android_vip.user.model.entity;

public class WXUserInfo {

    /**
     * tag : {"cityTag":"城市标签","communityTag":"园区标签","companyTag":"公司标签","genderTag":"性别标签","leaderTag":"CEO标签"}
     * unionid : 微信 unionid
     * user : {}
     */

    private TagBean tag;
    private String unionid;
    /**
     * UserBean is declared outside this class; the setter stores the reference it is given, so a
     * later change to that object shows through getUser.
     */
    private UserBean user;

    /**
     * Returns the stored TagBean itself, so edits to the returned object change this holder's tags
     * too.
     */
    public TagBean getTag() {
        return tag;
    }

    public String getUnionid() {
        return unionid;
    }

    public UserBean getUser() {
        return user;
    }

    public void setTag(TagBean tag) {
        this.tag = tag;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested, so it can be built without a WXUserInfo instance. Its five fields are
     * independent and have no defaults, so any tag missing from the input stays null.
     */
    public static class TagBean {
        /**
         * cityTag : 城市标签
         * communityTag : 园区标签
         * companyTag : 公司标签
         * genderTag : 性别标签
         * leaderTag : CEO标签
         */

        private String cityTag;
        private String communityTag;
        private String companyTag;
        private String genderTag;
        private String leaderTag;

        public String getCityTag() {
            return cityTag;
        }

        public String getCommunityTag() {
            return communityTag;
        }

        public String getCompanyTag() {
            return companyTag;
        }

        public String getGenderTag() {
            return genderTag;
        }

        public String getLeaderTag() {
            return leaderTag;
        }

        public void setCityTag(String cityTag) {
            this.cityTag = cityTag;
        }

        public void setCommunityTag(String communityTag) {
            this.communityTag = communityTag;
        }

        public void setCompanyTag(String companyTag) {
            this.companyTag = companyTag;
        }

        public void setGenderTag(String genderTag) {
            this.genderTag = genderTag;
        }

        public void setLeaderTag(String leaderTag) {
            this.leaderTag = leaderTag;
        }
    }

}
