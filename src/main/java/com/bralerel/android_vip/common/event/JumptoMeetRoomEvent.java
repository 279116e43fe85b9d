package com.bralerel.android_vip.common.event;

//跳转到会议室
public class JumptoMeetRoomEvent {
}
