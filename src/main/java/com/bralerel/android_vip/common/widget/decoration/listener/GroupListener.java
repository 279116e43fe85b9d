package com.bralerel.android_vip.common.widget.decoration.listener;

/**
 * Names the group a list row belongs to; rows with the same name share one group header.
 */
public interface GroupListener {

    String getGroupName(int position);
}
