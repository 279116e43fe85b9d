/*
 * Holds a member record nested two levels deep: ChatSetInfor holds a MemberMapBean, which holds a
 * Value with the member's id, avatar, nick, job, company name and community name. Nothing is set
 * at construction, so memberMap and mValue are null until assigned. Callers must check both for
 * null before they read any Value field.
 */
package com.bralerel.android_vip.main.model.entity;

public class ChatSetInfor {
    private MemberMapBean memberMap;

    public MemberMapBean getMemberMap() {
        return memberMap;
    }

    public void setMemberMap(MemberMapBean memberMap) {
        this.memberMap = memberMap;
    }

    public static class MemberMapBean {
        /**
         * The getter and setter are named getmValue and setmValue, after the m-prefixed field.
         */
        private Value mValue;

        public Value getmValue() {
            return mValue;
        }

        public void setmValue(Value mValue) {
            this.mValue = mValue;
        }

        public static class Value {
            /**
             * All five strings start null and id starts at 0 until the setters run.
             */
            private String avatar, communityName, companyName, job, nick;
            private int id;

            public String getAvatar() {
                return avatar;
            }

            public String getCommunityName() {
                return communityName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public int getId() {
                return id;
            }

            public String getJob() {
                return job;
            }

            public String getNick() {
                return nick;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCommunityName(String communityName) {
                this.communityName = communityName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }
        }
    }
}
