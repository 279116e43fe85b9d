package com.bralerel.android_vip.common;

/**
 * One friend or group invitation, a row of new_friends_msgs.
 */
public class InviteMessage {

    public int id;
    public String from;
    public String groupId;
    public String groupName;
    public String reason;
    public int status;
    public boolean inviteFromMe;
    public int unreadMsgCount;
    public long time;
    public String groupInviter;
}
