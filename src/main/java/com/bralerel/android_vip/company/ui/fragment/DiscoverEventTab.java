package com.bralerel.android_vip.company.ui.fragment;

/**
 * One tab of the discover tab's event pager: the city (kept in title, which the pager hands to
 * DiscoverEventFragment.newInstance) and the kind of events ("community", "local" or "line").
 * Two tabs are the same page when both values match.
 */
public class DiscoverEventTab {

    public int title;
    public String type;

    public DiscoverEventTab(int title, String type) {
        this.title = title;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DiscoverEventTab)) return false;
        DiscoverEventTab tab = (DiscoverEventTab) o;
        return title == tab.title && (type == null ? tab.type == null : type.equals(tab.type));
    }

    @Override
    public int hashCode() {
        return 31 * title + (type == null ? 0 : type.hashCode());
    }
}
