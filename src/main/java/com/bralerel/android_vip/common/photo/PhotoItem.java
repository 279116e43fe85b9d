package com.bralerel.android_vip.common.photo;

/**
 * One photo of the picker: an id and its local path.
 */
public class PhotoItem {

    private int id;
    private String path;

    public PhotoItem(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoItem && path != null && path.equals(((PhotoItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? id : path.hashCode();
    }
}
