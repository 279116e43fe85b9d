package com.bralerel.android_vip.common.adapter.entity;

/**
 * One row of a sectioned list: either a section header (isHeader, with its header text) or an
 * item row carrying t.
 */
public abstract class SectionEntity<T> {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
