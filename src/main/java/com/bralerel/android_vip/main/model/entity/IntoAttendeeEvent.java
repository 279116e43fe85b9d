/*
 * Carries an add or delete signal as a single event object, optionally together with the colleague
 * it concerns.
 */
package com.bralerel.android_vip.main.model.entity;

import com.bralerel.android_vip.user.model.entity.MineColleague;

public class IntoAttendeeEvent {

    private MineColleague colleague;
    private EchoType type;

    public enum EchoType{

       ADD,DEL

    }

    /**
     * Leaves colleague null, so a receiver of this form gets only the action and must not expect a
     * value from getColleague().
     */
    public IntoAttendeeEvent(EchoType type) {
        this.type = type;
    }

    public IntoAttendeeEvent(MineColleague colleague, EchoType type) {
        this.colleague = colleague;
        this.type = type;
    }

    public MineColleague getColleague() {
        return colleague;
    }

    public EchoType getType() {
        return type;
    }

    public void setColleague(MineColleague colleague) {
        this.colleague = colleague;
    }

    public void setType(EchoType type) {
        this.type = type;
    }
}
