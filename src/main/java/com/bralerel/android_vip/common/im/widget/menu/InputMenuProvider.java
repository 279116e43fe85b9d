package com.bralerel.android_vip.common.im.widget.menu;

/**
 * Supplies the extra entries of a chat screen's input menu; the chat screen asks its
 * ChatEventListener for one. Entries are reported through ChatEventListener.onExtendMenuClick.
 */
public interface InputMenuProvider {
}
