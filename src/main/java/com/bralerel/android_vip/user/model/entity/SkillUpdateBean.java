package com.bralerel.android_vip.user.model.entity;

/**
 * Answer of adding a skill label: its new id.
 */
public class SkillUpdateBean {

    private int skillId;

    public int getSkillId() {
        return skillId;
    }

}
