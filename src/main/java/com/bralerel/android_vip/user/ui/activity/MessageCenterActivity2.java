package com.bralerel.android_vip.user.ui.activity;

/**
 * The message center under its second name: the same screen as MessageCenterActivity.
 */
public class MessageCenterActivity2 extends MessageCenterActivity {
}
