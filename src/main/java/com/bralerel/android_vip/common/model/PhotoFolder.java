package com.bralerel.android_vip.common.model;

import com.bralerel.android_vip.common.photo.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder (bucket) of local photos for the picker: its name, cover and photos.
 */
public class PhotoFolder {

    private String name;
    private String coverPath;
    private List<PhotoItem> items = new ArrayList<>();

    public PhotoFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<PhotoItem> getItems() {
        return items;
    }

    public void setItems(List<PhotoItem> items) {
        this.items = items;
    }

    /** The paths of the photos, in the folder's order; a new list each call. */
    public List<String> getPaths() {
        List<String> paths = new ArrayList<>();
        if (items != null) {
            for (PhotoItem item : items) {
                paths.add(item.getPath());
            }
        }
        return paths;
    }
}
