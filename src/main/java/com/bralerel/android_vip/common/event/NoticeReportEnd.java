package com.bralerel.android_vip.common.event;

/**
 * Posted by the last report page with the label the user picked, for the closing page.
 */
public class NoticeReportEnd {

    public String title;

    public NoticeReportEnd(String title) {
        this.title = title;
    }
}
