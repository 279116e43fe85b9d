/*
 * Lets an object store and report whether its content is expanded or collapsed.
 */
package com.bralerel.android_vip.common.widget.textview.model;

import com.bralerel.android_vip.common.widget.textview.app.StatusType;

public interface ExpandableStatusFix {
    StatusType getStatus();

    void setStatus(StatusType status);
}
