/*
 * Describes a change to a colleague selection as a source page string, an EchoType of ADD, DEL,
 * ALL or EMPTY, and optionally the colleague affected.
 */
package com.bralerel.android_vip.main.model.entity;

import com.bralerel.android_vip.user.model.entity.MineColleague;

// 同事选择的回显通知
public class EchoAttendeeEvent {
    /**
     * The "" default is always overwritten, because both constructors assign their fromPage
     * argument, null included.
     */
    private String fromPage = "";
    private EchoType type;
    private MineColleague colleague;

    /**
     * Leaves colleague null, so getColleague returns null for events built this way.
     */
    public EchoAttendeeEvent(String fromPage, EchoType type) {
        this.fromPage = fromPage;
        this.type = type;
    }

    public EchoAttendeeEvent(String fromPage, MineColleague colleague, EchoType type) {
        this.fromPage = fromPage;
        this.colleague = colleague;
        this.type = type;
    }

    public MineColleague getColleague() {
        return this.colleague;
    }

    public String getFromPage() {
        return fromPage;
    }

    public EchoType getType() {
        return type;
    }

    public void setColleague(MineColleague colleague) {
        this.colleague = colleague;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setType(EchoType type) {
        this.type = type;
    }

    public enum EchoType {
        ADD, DEL, ALL, EMPTY
    }

}
