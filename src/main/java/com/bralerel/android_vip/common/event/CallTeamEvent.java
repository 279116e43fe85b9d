/*
 * Bundles four values about a team call: the page it came from, a team id, a call count and a
 * called flag. The single constructor sets all four, and each has its own getter and setter.
 */
package com.bralerel.android_vip.common.event;

public class CallTeamEvent {
    /**
     * The empty-string default is always replaced by the constructor argument, so passing null
     * makes getFromPage return null.
     */
    private String fromPage = "";
    private int teamId;
    private int callCount;
    private boolean called;

    public CallTeamEvent(String fromPage, int teamId, int callCount, boolean called) {
        this.fromPage = fromPage;
        this.teamId = teamId;
        this.callCount = callCount;
        this.called = called;
    }

    public int getCallCount() {
        return callCount;
    }

    public String getFromPage() {
        return fromPage;
    }

    public int getTeamId() {
        return teamId;
    }

    public boolean isCalled() {
        return called;
    }

    public void setCallCount(int callCount) {
        this.callCount = callCount;
    }

    public void setCalled(boolean called) {
        this.called = called;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }
}
